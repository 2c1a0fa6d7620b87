/*
 * Drives the main VPN screen: it finds a profile to use, either the one saved in preferences or
 * one fetched from the server and imported, shows whether that profile's tunnel is up, and starts
 * or stops it. Imported profiles come back through downloadProfile, which stores them and, when a
 * profile was just picked on the selection screen (isLoad), connects it right away. Connection
 * state arrives through updateState, registered in onStart and removed in onStop, and switches
 * between the connect and disconnect views. Banner and interstitial ads load at creation, and the
 * interstitial is shown after a confirmed disconnect.
 */
package de.blinkt.openvpn.activities.mainVPN;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.R;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.activities.BaseActivity;
import de.blinkt.openvpn.activities.DisconnectVPN;
import de.blinkt.openvpn.activities.MainActivity;
import de.blinkt.openvpn.activities.config.AppConfig;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ImageLoader;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.fragments.menu.NavigationDrawerFragment;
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

public class MainVPNActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks, VpnStatus.ByteCountListener, VpnStatus.StateListener, DiconnectedPrfsDialog.DiconnectedInterface, DownloadInterface {
    private String TAG = MainVPNActivity.class.getSimpleName();
    private NavigationDrawerFragment mNavigationDrawerFragment;
    @BindView(R.id.toolbar_main)
    Toolbar toolbarMain;
    @BindView(R.id.img_connect)
    ImageView imgConnect;
    @BindView(R.id.img_connected)
    ImageView imgConnected;
    @BindView(R.id.start_vpn)
    RelativeLayout startVpn;
    @BindView(R.id.disconnect_vpn)
    RelativeLayout disconnectVpn;
    @BindView(R.id.tv_optimal)
    TextView tvOptimal;
    @BindView(R.id.pg_conecting)
    ProgressBar pgConecting;
    @BindView(R.id.img_flag)
    ImageView imgFlag;
    @BindView(R.id.ll_faster_connection)
    RelativeLayout llFasterConnection;
    private VpnProfile vpnProfile;
    /**
     * Set when a profile comes back from the selection screen, so that downloadProfile starts it
     * once its import finishes; the first automatic fetch leaves it false, so that profile is not
     * connected by itself.
     */
    private boolean isLoad= false;

    /**
     * Request codes that onActivityResult uses to tell a selection result from a disconnect
     * result, so the two values must differ.
     */
    public static int REQUEST_SELECT = 999;
    public static int REQUEST_DISCONNECT = 998;


    /**
     * Tag applied through TrafficStats in onCreate to network traffic from the calling thread.
     */
    private static final int THREAD_ID = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vpn);
        // Binding has to happen before anything reads the annotated views, such as tvOptimal in
        // setUpVpnProfileSelect or toolbarMain in setUpLeftMenu.
        ButterKnife.bind(this);
        MobileAds.initialize(this, getResources().getString(R.string.ad_id_interstitial));

        // prefs and subscriptions must be set before setUpVpnProfileSelect, which reads prefs and
        // may start a request that is added to subscriptions.
        prefs = Preferences.getDefaultSharedPreferences(this);
        subscriptions = new CompositeDisposable();
        TrafficStats.setThreadStatsTag(THREAD_ID);

        setUpVpnProfileSelect();
        setUpLeftMenu();

        checkhasSubscribed();

        // The interstitial has to exist before loadInterstitialAd runs; onActivityResult also
        // reads it after a disconnect.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        loadInterstitialAd();

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // After each close a fresh ad is requested, so one can be ready for the next disconnect.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);

            }
        });
    }


    /**
     * Runs in onCreate and again on every onResume, and only reaches AppConfig while
     * mSubscribedToDelaroy is false.
     */
    public void checkhasSubscribed() {
        if (!mSubscribedToDelaroy) {
            AppConfig appConfig = AppConfig.getInstance(this);
            appConfig.isVip();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkhasSubscribed();
    }

    /**
     * Uses the stored profile if there is one. Otherwise it asks for storage permission and then
     * fetches the optimal free profile. When permission is denied, no profile is set, and
     * startOrStop comes back here.
     */
    public void setUpVpnProfileSelect() {
        VpnProfile vpnProfile = Preferences.getVpnProfile(prefs, "result_vpnProfile");
        //check have vpn profile
        if (vpnProfile == null) {

            //get profile optimal
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    getProfileOptimal();
                }

                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    Toast.makeText(MainVPNActivity.this, getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                }
            };

            TedPermission.with(this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage(R.string.permission_ask)
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .check();
        } else {
            this.vpnProfile = vpnProfile;
            tvOptimal.setText(vpnProfile.getName());
            // The screen counts as connected only when a tunnel is active and the last connected
            // profile UUID equals this profile's; an active tunnel for some other profile still
            // shows the connect view.
            boolean connected = false;

            if (VpnStatus.isVPNActive()) {
                if (vpnProfile.getUUIDString().equals(VpnStatus.getLastConnectedVPNProfile())) {
                    connected = true;
                }
            }
            setUpUIConnect(connected);
        }
    }

    /**
     * Takes the first profile whose type is TYPE_FREE. It uses the five-file import only when all
     * four key fields are non-empty; otherwise it imports the single file from getmFile. When the
     * response has no data or no free profile, the progress dialog is dismissed and "No VPN file"
     * is shown; when the request fails, it is dismissed and the load failure is shown.
     */
    public void getProfileOptimal() {
        showProgressDialog();
        Disposable disposable = RestClient.getInstance(this).getApiService().getListVPN()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vpn -> {
                    if (vpn.getData() != null) {
                        // getmType is compared with the numeric value of TYPE_FREE; the filter
                        // keeps the server's order, so the first free entry in the response is the
                        // one used.
                        List<Profile> profiles = Stream.of(vpn.getData().getProfiles()).filter(profile -> profile.getmType() == TypeProfile.TYPE_FREE.value).toList();
                        if (profiles.size() > 0) {
                            Profile profile = profiles.get(0);
                            if(!TextUtils.isEmpty(profile.getCacrt())&& !TextUtils.isEmpty(profile.getClientcrt())
                                    &&!TextUtils.isEmpty(profile.getClientkey())&& !TextUtils.isEmpty(profile.getTakey()))
                            {
                                //donwload 5 service profile
                                donwloadVipService(profile);
                            }else {
                                new DownLoadAndImport(this, this,profile).execute(profile.getmFile());
                            }

                        } else {
                            dismissProgressDialog();
                            Toast.makeText(this, "No VPN file", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        dismissProgressDialog();
                        Toast.makeText(this, "No VPN file", Toast.LENGTH_LONG).show();
                    }
                }, e -> {
                    dismissProgressDialog();
                    Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show();
                });
        // Kept in subscriptions so onDestroy can dispose it, after which a late response no longer
        // reaches these callbacks.
        subscriptions.add(disposable);
    }

    /**
     * Shows exactly one view of each pair, the connect or connected image and the start or
     * disconnect button, then loads the flag from the profile's image link, or the worldwide
     * drawable when no profile is set yet.
     */
    public void setUpUIConnect(boolean isConnect) {
        imgConnect.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        imgConnected.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        startVpn.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        disconnectVpn.setVisibility(isConnect ? View.VISIBLE : View.GONE);

        if (vpnProfile != null) {
            ImageLoader.loadImageFromURL(this, imgFlag, vpnProfile.getImageLink());
        } else {
            ImageLoader.loadImageFromRes(this, imgFlag, R.drawable.worldwide);
        }

    }

    public void showLoading(boolean isLoading) {
        pgConecting.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.disconnect_vpn, R.id.img_vpn, R.id.rl_optimal_location, R.id.im_vip, R.id.im_google_play, R.id.ll_faster_connection, R.id.start_vpn})
    public void onViewClicked(View view) {
        // All three connect controls go through startOrStop; location and VIP both open the
        // selection screen under REQUEST_SELECT, whose result is handled in onActivityResult.
        switch (view.getId()) {
            case R.id.start_vpn:
                startOrStop();
                break;
            case R.id.disconnect_vpn:
                startOrStop();
                break;
            case R.id.img_vpn:
                startOrStop();
                break;
            case R.id.rl_optimal_location:
                startActivityForResult(new Intent(this, MainActivity.class), REQUEST_SELECT);
                break;
            case R.id.im_vip:
                startActivityForResult(new Intent(this, MainActivity.class), REQUEST_SELECT);
                break;
            case R.id.im_google_play:
                final String appPackageName = getPackageName();
                // Tries the Play Store app through a market URI first; if no activity can handle
                // it, the ActivityNotFoundException falls back to the web page for the same
                // package.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.ll_faster_connection:
                startActivity(new Intent(this, VipActivity.class));
                break;
        }
    }

    /**
     * left menu
     */

    private void setUpLeftMenu() {

        // set up the drawer
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The drawer offset is six sevenths of the screen width, with the division done first: on
        // a 1080-pixel screen 1080 / 7 = 154, times 6 gives 924.
        int left_offset = (displaymetrics.widthPixels / 7) * 6;
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                findViewById(R.id.drawer_layout), toolbarMain, left_offset);

        // The navigation icon only opens the drawer; a tap while it is already open does nothing
        // here.
        toolbarMain.setNavigationOnClickListener(view -> {
            if (!mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.openDrawer();
            }
        });

    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // The cases are view ids, so only a position equal to one of these ids leads anywhere; any
        // other value is ignored.
        switch (position) {
            case R.id.ll_vpn_info:
                startActivity(new Intent(this, VipActivity.class));
                break;
            case R.id.ll_rate_us:
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.ll_help:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.ll_settings:
                startActivity(new Intent(this, SettingActivity.class));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                // The progress dialog shown here is closed by downloadProfile once the import
                // arrives, or by stop.
                showProgressDialog();
                Profile profile = data.getParcelableExtra("Profile");
                // The connect view shows while the import runs; setting isLoad makes
                // downloadProfile start the new profile as soon as it arrives.
                setUpUIConnect(false);
                isLoad = true;
                if(!TextUtils.isEmpty(profile.getCacrt())&& !TextUtils.isEmpty(profile.getClientcrt())
                        &&!TextUtils.isEmpty(profile.getClientkey())&& !TextUtils.isEmpty(profile.getTakey()))
                {
                    //donwload 5 service profile
                    donwloadVipService(profile);
                }else {
                    new DownLoadAndImport(this, this,profile).execute(profile.getmFile());
                }

            }
        }
        else if (requestCode == REQUEST_DISCONNECT) {
            if (resultCode == Activity.RESULT_OK) {
                    // After DisconnectVPN returns RESULT_OK, the interstitial appears only if one
                    // has finished loading; otherwise nothing is shown.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }

            }
        }
    }

    /**
     * Pairs each download source with a fixed file name, the profile file as vpnvip.ovpn and then
     * ca.crt, client.crt, client.key and ta.key, and hands all five in that order to one
     * DownLoadAndImportVip task.
     */
    public void donwloadVipService(Profile profile){
        VipKey ovpnKey = new VipKey(profile.getmFile(),"vpnvip.ovpn");
        VipKey caKey = new VipKey(profile.getCacrt(),"ca.crt");
        VipKey clientCrtKey = new VipKey(profile.getClientcrt(),"client.crt");
        VipKey clientKey = new VipKey(profile.getClientkey(),"client.key");
        VipKey taKey = new VipKey(profile.getTakey(),"ta.key");
        VipKey [] vipKeys ={ovpnKey,caKey,clientCrtKey,clientKey,taKey};
        new DownLoadAndImportVip(this, this,profile).execute(vipKeys);
    }
    private SharedPreferences prefs;

    private ProfileManager getPM() {
        return ProfileManager.getInstance(this);
    }

    private CompositeDisposable subscriptions;

    /**
     * Opens the disconnect dialog only when the active tunnel is this profile; in every other case
     * it starts this profile. With no profile yet, it asks for one again.
     */
    private void startOrStop() {
        if (vpnProfile == null) {
            setUpVpnProfileSelect();
        } else if (VpnStatus.isVPNActive() && vpnProfile.getUUIDString().equals(VpnStatus.getLastConnectedVPNProfile())) {
            DiconnectedPrfsDialog diconnectedPrfsDialog = new DiconnectedPrfsDialog();
            diconnectedPrfsDialog.show(getSupportFragmentManager(), "POST_ACTION");
            diconnectedPrfsDialog.setUpDiconnectedInterface(this);
        } else {
            startVPNChoose();
        }
    }

    /**
     * disconnect vpn
     */

    @Override
    public void disconnectVPN() {
        // Called from DiconnectedPrfsDialog through DiconnectedInterface; the REQUEST_DISCONNECT
        // result then leads to the interstitial in onActivityResult.
        startActivityForResult(new Intent(this, DisconnectVPN.class), REQUEST_DISCONNECT);
    }

    /**
     * Shows the progress bar, which updateState hides on a connected or not-connected level, and
     * passes the profile UUID to LaunchVPN under the shortcut extra key; vpnProfile must be
     * non-null here, which startOrStop checks and downloadProfile ensures by setting it first.
     */
    private void startVPNChoose() {
        showLoading(true);
        Intent intent = new Intent(this, LaunchVPN.class);
        intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", vpnProfile.getUUID().toString());
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);

    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        // Status may be delivered off the main thread, so the view changes are posted with
        // runOnUiThread; levels other than connected and not connected leave the views and
        // progress bar as they are.
        runOnUiThread(() -> {
            if (level == ConnectionStatus.LEVEL_CONNECTED) {
                setUpUIConnect(true);
                showLoading(false);
            } else if (level == ConnectionStatus.LEVEL_NOTCONNECTED) {
                setUpUIConnect(false);
                showLoading(false);
            }
        });
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
    }


    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached only between onStart and onStop, so this screen gets no state
        // changes while it is stopped.
        VpnStatus.addStateListener(this);
        VpnStatus.addByteCountListener(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        VpnStatus.removeStateListener(this);
        VpnStatus.removeByteCountListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending server requests so their callbacks no longer touch this
        // activity's views.
        subscriptions.clear();
    }

    @Override
    public void downloadProfile(VpnProfile cachedProfile) {
        // Import callback: closes the progress dialog, makes the imported profile current and
        // works out the connected state by the same UUID rule as setUpVpnProfileSelect.
        dismissProgressDialog();
        vpnProfile = cachedProfile;
        tvOptimal.setText(cachedProfile.getName());

        boolean connected = false;

        if (VpnStatus.isVPNActive()) {
            if (vpnProfile.getUUIDString().equals(VpnStatus.getLastConnectedVPNProfile())) {
                connected = true;
            }
        }
        setUpUIConnect(connected);

        // The profile is added to ProfileManager and saved, and its JSON is stored under
        // result_vpnProfile, the key setUpVpnProfileSelect reads on the next launch.
        String profileJson = new Gson().toJson(cachedProfile, VpnProfile.class);
        getPM().addProfile(cachedProfile);
        getPM().saveProfile(this,cachedProfile);
        getPM().saveProfileList(this);
        Preferences.setVpnProfile(Preferences.getDefaultSharedPreferences(this), "result_vpnProfile", profileJson);

        // Only a profile picked through onActivityResult starts by itself; flipping isLoad back to
        // false keeps a later import from connecting on its own.
        if(isLoad)
        {
            startVPNChoose();
            isLoad=!isLoad;
        }

    }

    @Override
    public void setConnectedVPN(String uuid) {

    }

    /**
     * Closes the progress dialog without changing the current profile or the views.
     */
    @Override
    public void stop() {
        dismissProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private InterstitialAd mInterstitialAd;


}
