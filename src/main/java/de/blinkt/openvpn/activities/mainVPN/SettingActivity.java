/*
 * Runs the settings screen: a switch mirrors the notification setting in AppConfig and writes each
 * change back at once, the back control finishes the screen, and the about row opens
 * AboutActivity.
 */
package de.blinkt.openvpn.activities.mainVPN;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.activities.BaseActivity;
import de.blinkt.openvpn.activities.config.AppConfig;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.sw_notification)
    Switch swNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The stored value is applied before the listener is attached, so loading it does not
        // trigger a save.
        swNotification.setChecked(AppConfig.getInstance(this).isNotification());
        swNotification.setOnCheckedChangeListener((compoundButton, b) -> {
            AppConfig.getInstance(this).saveNotification(b);
        });

    }
    @OnClick({R.id.imv_back, R.id.ll_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

}
