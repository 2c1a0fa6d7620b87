/*
 * Runs first-launch setup. Once storage permissions are granted, it fetches the server list, picks
 * the first free profile, imports it and opens MainVPNActivity. The fetch runs on the io scheduler
 * and its result is handled on the main thread. Its subscription sits in a CompositeDisposable
 * that onDestroy clears. The download goes to DownLoadAndImport or DownLoadAndImportVip, which
 * report back through this class's stop or downloadProfile, and both of those dismiss the progress
 * dialog.
 */
package de.blinkt.openvpn.activities.mainVPN;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.activities.BaseActivity;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.models.Profile;
import de.blinkt.openvpn.models.TypeProfile;
import de.blinkt.openvpn.models.VipKey;
import de.blinkt.openvpn.servies.DownLoadAndImport;
import de.blinkt.openvpn.servies.DownLoadAndImportVip;
import de.blinkt.openvpn.servies.DownloadInterface;
import de.blinkt.openvpn.servies.RestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity implements DownloadInterface {

    /**
     * Holds the list request so it can be dropped when the screen is destroyed.
     */
    private CompositeDisposable subscriptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        subscriptions = new CompositeDisposable();
    }

    /**
     * Shows a progress dialog that is dismissed on error, on missing data or an empty free list,
     * in downloadProfile or in stop.
     */
    public void getProfileOptimal() {
        showProgressDialog();
        Disposable disposable = RestClient.getInstance(this).getApiService().getListVPN()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vpn -> {
                    if (vpn.getData() != null) {
                        // Keeps only profiles whose type equals TYPE_FREE's value and takes the
                        // first one in server order. For example, if the second and third entries
                        // are free, the second is chosen.
                        List<Profile> list = Stream.of(vpn.getData().getProfiles()).filter(value -> value.getmType() == TypeProfile.TYPE_FREE.value).toList();
                        if (list.size() > 0) {
                            Profile profile = list.get(0);
                            // Profiles that ship their own keys are downloaded as a set of files
                            if (!TextUtils.isEmpty(profile.getCacrt()) && !TextUtils.isEmpty(profile.getClientcrt()) && !TextUtils.isEmpty(profile.getClientkey()) && !TextUtils.isEmpty(profile.getTakey())) {
                                donwloadVipService(profile);
                            } else {
                            new DownLoadAndImport(this, this, profile).execute(profile.getmFile());
                            }
                        } else {
                            // No downloader runs on this path, so nothing else will call stop, and
                            // the dialog is closed here.
                            dismissProgressDialog();
                            Toast.makeText(this, "No VPN file", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        dismissProgressDialog();
                        Toast.makeText(this, "No VPN file", Toast.LENGTH_LONG).show();
                    }
                }, error -> {
                    // Any error from the request, whether network or parsing, lands here and
                    // leaves the user on this screen.
                    dismissProgressDialog();
                    Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show();
                });
        subscriptions.add(disposable);
    }

    /**
     * Pairs five profile values with local file names, the config first and then the CA, client
     * certificate, client key and ta key. They are passed to DownLoadAndImportVip in this order.
     */
    public void donwloadVipService(Profile profile) {
        VipKey[] vipKeys = new VipKey[5];

        vipKeys[0] = new VipKey(profile.getmFile(), "vpnvip.ovpn");
        vipKeys[1] = new VipKey(profile.getCacrt(), "ca.crt");
        vipKeys[2] = new VipKey(profile.getClientcrt(), "client.crt");
        vipKeys[3] = new VipKey(profile.getClientkey(), "client.key");
        vipKeys[4] = new VipKey(profile.getTakey(), "ta.key");
        new DownLoadAndImportVip(this, this, profile).execute(vipKeys);
    }

    private ProfileManager getPM() {
        return ProfileManager.getInstance(this);
    }

    @Override
    public void stop() {
        dismissProgressDialog();
    }


    @Override
    public void downloadProfile(VpnProfile profile) {
        dismissProgressDialog();
        String data = new Gson().toJson(profile, VpnProfile.class);
        // The profile is added to the manager before the list is saved, so the saved list includes
        // it.
        getPM().addProfile(profile);
        getPM().saveProfile(this, profile);
        getPM().saveProfileList(this);
        Preferences.setVpnProfile(Preferences.getDefaultSharedPreferences(this), "result_vpnProfile", data);
        startActivity(new Intent(this, MainVPNActivity.class));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Disposes a pending fetch so its callbacks no longer touch this destroyed activity's
        // dialog or show toasts.
        subscriptions.clear();
    }

    @OnClick(R.id.img_start)
    public void onViewClicked() {
        // Asks for external storage read and write at run time. Only a grant starts the fetch, and
        // a denial just shows a toast. setDeniedMessage sets the text TedPermission shows when
        // access is refused.
        TedPermission.with(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        getProfileOptimal();
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        Toast.makeText(StartActivity.this, getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                    }
                })
                .setDeniedMessage(R.string.permission_ask)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();

    }


}
