/*
 * Shows the about layout with a back button that finishes the screen.
 */
package de.blinkt.openvpn.activities.mainVPN;

import android.os.Bundle;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.activities.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
    }
}
