/*
 * Shows a splash screen for SPLASH_DISPLAY_LENGTH milliseconds and then opens StartActivity if no
 * profile is stored under "result_vpnProfile" in the default preferences, or MainVPNActivity if
 * one is. One Handler holds the delayed routing task. Tapping the close button or destroying the
 * screen clears that task, so the timer cannot open a second screen afterwards.
 */
package de.blinkt.openvpn.activities.mainVPN;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.activities.BaseActivity;
import de.blinkt.openvpn.core.Preferences;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds (1500 means 1.5 s) before the posted task routes onward.
     */
    public static final int SPLASH_DISPLAY_LENGTH = 1500;
    @BindView(R.id.tv_point_vpn)
    TextView tvPointVpn;
    private SharedPreferences prefs;
    /**
     * Created while the activity is built on the main thread, so posted tasks run on the UI
     * thread.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // prefs must be set before splashScreenTime, because the posted task reads it.
        prefs = Preferences.getDefaultSharedPreferences(this);
        splashScreenTime();
    }

    /**
     * The posted task is cancelled when the close button is tapped or the screen is destroyed.
     */
    public void splashScreenTime() {
        handler.postDelayed(() -> {
            // StartActivity.downloadProfile writes this same key, so null here means no profile
            // has been imported yet.
            if (Preferences.getVpnProfile(prefs, "result_vpnProfile") == null) {
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, MainVPNActivity.class));
            }
            // finish keeps Back from returning to the splash.
            finish();
        }, SPLASH_DISPLAY_LENGTH);
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        // Close skips the wait and always goes to MainVPNActivity, whether or not a profile is
        // saved.
        handler.removeCallbacksAndMessages(null);
        Intent i = new Intent(SplashActivity.this, MainVPNActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
