/*
 * Downloads on AsyncTask's background thread, parses the saved file into a VpnProfile and labels
 * it from the API profile. download, importProfile and finish are static so that
 * DownLoadAndImportVip reuses the same steps.
 */
package de.blinkt.openvpn.servies;

import android.content.Context;
import android.os.AsyncTask;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.models.Profile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads one .ovpn file, imports it as the given Profile and hands the VpnProfile to the
 * DownloadInterface on the main thread; any failure calls stop() instead.
 */
public class DownLoadAndImport extends AsyncTask<String, Void, VpnProfile> {
    private final DownloadInterface downloadInterface;
    private final Profile profile;

    public DownLoadAndImport(Context context, DownloadInterface downloadInterface, Profile profile) {
        this.downloadInterface = downloadInterface;
        this.profile = profile;
    }

    @Override
    protected VpnProfile doInBackground(String... urls) {
        try {
            // The file is named after the profile id, so profile 7 is saved as 7.ovpn in the root
            // folder, and a later download of that profile replaces the file.
            File config = new File(Preferences.getRootFolder(), profile.getmId() + ".ovpn");
            // Only the first URL passed to execute is used; if none is passed, the array access
            // throws and the task ends in stop().
            download(urls[0], config);
            return importProfile(config, profile);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(VpnProfile vpnProfile) {
        finish(downloadInterface, vpnProfile);
    }

    static void finish(DownloadInterface downloadInterface, VpnProfile vpnProfile) {
        if (vpnProfile != null) {
            downloadInterface.downloadProfile(vpnProfile);
        } else {
            downloadInterface.stop();
        }
    }

    static void download(String url, File file) throws IOException {
        // Missing parent folders are created first; if that fails, the copy throws and the caller
        // reports failure.
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static VpnProfile importProfile(File config, Profile profile) throws IOException, ConfigParser.ConfigParseError {
        VpnProfile vpnProfile = new ConfigParser().parseConfig(config);
        // The name, image link and profile id from the API replace whatever the parsed file set.
        vpnProfile.setName(profile.getmName());
        vpnProfile.setImageLink(profile.getmImage());
        vpnProfile.setProfileID(profile.getmId());
        return vpnProfile;
    }
}
