/*
 * Fetches a multi-file VIP profile on a background thread into a folder for that profile. It
 * reuses DownLoadAndImport's static steps to download, import and deliver the result.
 */
package de.blinkt.openvpn.servies;

import android.content.Context;
import android.os.AsyncTask;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.models.Profile;
import de.blinkt.openvpn.models.VipKey;

import java.io.File;

/**
 * Downloads each key to its file name in one folder, then imports the config at index 0, which
 * names the other files; callbacks as in DownLoadAndImport.
 */
public class DownLoadAndImportVip extends AsyncTask<VipKey, Void, VpnProfile> {
    private final DownloadInterface downloadInterface;
    private final Profile profile;

    public DownLoadAndImportVip(Context context, DownloadInterface downloadInterface, Profile profile) {
        this.downloadInterface = downloadInterface;
        this.profile = profile;
    }

    @Override
    protected VpnProfile doInBackground(VipKey... vipKeys) {
        try {
            // Profile 7 uses the folder vip7 under the root folder.
            File folder = new File(Preferences.getRootFolder(), "vip" + profile.getmId());
            // Keys are downloaded in the given order; the first failure skips the rest and ends in
            // stop().
            for (VipKey vipKey : vipKeys) {
                DownLoadAndImport.download(vipKey.getUrl(), new File(folder, vipKey.getFileName()));
            }
            // With no keys the loop does nothing and this index throws, which also ends in stop().
            return DownLoadAndImport.importProfile(new File(folder, vipKeys[0].getFileName()), profile);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(VpnProfile vpnProfile) {
        DownLoadAndImport.finish(downloadInterface, vpnProfile);
    }
}
