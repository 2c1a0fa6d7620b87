// Stand-in for the TedPermission library's request screen: asks for the permissions and hands the answer back.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.util.ArrayList;

public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_DENIED_MESSAGE = "denied_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionListener callback = TedPermission.listener;
        TedPermission.listener = null;
        if (denied.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            int message = getIntent().getIntExtra(EXTRA_DENIED_MESSAGE, 0);
            if (message != 0) {
                // A toast here; TedPermission itself shows the denied message in a dialog.
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
            callback.onPermissionDenied(denied);
        }
        finish();
    }
}
