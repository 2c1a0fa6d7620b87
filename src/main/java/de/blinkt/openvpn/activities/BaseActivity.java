package de.blinkt.openvpn.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.billingclient.AppStore;

import de.blinkt.openvpn.R;

/**
 * Base of every screen: a shared progress dialog, and the subscription state read from the store
 * in onCreate, so subclasses can use it right after super.onCreate.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the store and not refreshed later, so a purchase finished while
     * this screen is open is seen only by the next onCreate.
     */
    protected boolean mSubscribedToDelaroy;
    protected boolean mAutoRenewEnabled;
    protected String mDelaroySku = "";
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null means no owned subscription; then auto-renew is false and the SKU field is "",
        // never null.
        String sku = AppStore.getOwnedSubscription();
        mSubscribedToDelaroy = sku != null;
        mAutoRenewEnabled = mSubscribedToDelaroy && AppStore.isAutoRenewing();
        mDelaroySku = mSubscribedToDelaroy ? sku : "";
    }

    public void showProgressDialog() {
        // Created once and reused, so repeated calls show the same dialog instead of stacking new
        // ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks the store for the subscription with this SKU and says so when it is refused.
     */
    public void buy(String sku) {
        // A false return means the store refused the request; nothing is retried.
        if (!AppStore.purchase(sku)) {
            Toast.makeText(this, getString(R.string.purchase_refused, sku), Toast.LENGTH_LONG).show();
        }
    }
}
