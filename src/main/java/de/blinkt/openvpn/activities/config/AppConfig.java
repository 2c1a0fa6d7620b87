/*
 * Reads and writes the notification switch in the private "app_config" preferences file, and
 * reports VIP status by asking the store on each call.
 */
package de.blinkt.openvpn.activities.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.AppStore;

/**
 * App settings kept in SharedPreferences, and the VIP state from the store.
 */
public class AppConfig {
    private static final String KEY_NOTIFICATION = "notification";
    private final SharedPreferences prefs;

    private AppConfig(Context context) {
        prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new object on every call; all instances read the same preferences file.
     */
    public static AppConfig getInstance(Context context) {
        return new AppConfig(context);
    }

    public boolean isVip() {
        return AppStore.getOwnedSubscription() != null;
    }

    public boolean isNotification() {
        // Defaults to on until a value has been saved.
        return prefs.getBoolean(KEY_NOTIFICATION, true);
    }

    public void saveNotification(boolean notification) {
        prefs.edit().putBoolean(KEY_NOTIFICATION, notification).apply();
    }
}
