/*
 * Static helpers for shared preferences and for a log folder on external storage. Profiles are
 * kept in preferences as JSON strings: setVpnProfile stores a string under a key and getVpnProfile
 * parses it back into a VpnProfile with Gson. writeLogOnSD appends timestamped entries to one log
 * file per day in a folder under getRootFolder.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Preferences {

    static SharedPreferences getSharedPreferencesMulti(String appName, Context context) {

        return context.getSharedPreferences(appName, Context.MODE_MULTI_PROCESS);
    }


    public static SharedPreferences getDefaultSharedPreferences(Context c) {
        // Opens the file named after the package plus "_preferences", the name Android uses for an
        // app's default preferences.
        return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
    }

    public static void setVpnProfile(SharedPreferences prefs, String key, String value) {
        // commit writes synchronously, so the value is stored when this returns; it should be JSON
        // that getVpnProfile can parse.
        prefs.edit().putString(key, value).commit();

    }

    public static VpnProfile getVpnProfile(SharedPreferences prefs, String key) {
        Gson gson = new Gson();
        String json = prefs.getString(key, "");

        // A missing key reads as the empty default, so an absent entry returns null without
        // parsing.
        if (!json.equalsIgnoreCase("")) {
            return gson.fromJson(json, VpnProfile.class);
        } else {
            return null;
        }
    }

    public static String getRootFolder() {
        String rootPath = Environment.getExternalStorageDirectory().toString() + "/Android" + "/data/com.fastvpn.hubvpnfree/cache" + "/";
        File file = new File(rootPath);
        // Creates the folder on first use so callers can write into it directly.
        if (!file.exists()) {
            file.mkdirs();
        }
        return rootPath;

    }

    public static void writeLogOnSD(String stringToWrite) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);

        try {
            // The day's date names the file, so entries from one day share a file.
            String fileNameDate = (dateFormat.format(new Date())).toUpperCase();

            File dir = new File(getRootFolder(), "API-LOGS");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File logFile = new File(dir, fileNameDate + ".txt");
            write(dir.getPath(), stringToWrite);
            try (FileWriter fw = new FileWriter(logFile, true)) {
                // Appends; each entry starts with the upper-cased time, so a month such as "Mar"
                // becomes "MAR", and ends with a blank line.
                fw.append((timeFormat.format(new Date())).toUpperCase() + ": " + stringToWrite + "\n\n");
                fw.flush();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Boolean write(String fname, String fcontent) {
        try {
            File file = new File(fname);
            if (!file.exists()) {
                file.createNewFile();
            }

            // Opened without append, so any earlier content of the file is replaced.
            FileWriter fw = new FileWriter(file.getAbsoluteFile());
            try (BufferedWriter bw = new BufferedWriter(fw)) {
                bw.write(fcontent);
            }
            Log.d("Suceess", "Sucess");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


}
