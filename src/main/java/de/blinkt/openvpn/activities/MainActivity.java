/*
 * Lists VPN locations on two pages, Free at position 0 and VIP at position 1, and keeps two tab
 * views in step with the pager through a page listener and tab clicks. Each onCreate fetches the
 * profiles once and splits them by type between the two page fragments. For a subscriber it then
 * calls disiableVip on the VIP page. onselectVPN and buyFree are the VPNInterface callbacks.
 * Requests run on an IO thread, report on the main thread and are disposed in onDestroy.
 */
package de.blinkt.openvpn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.annimon.stream.Stream;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.activities.config.AppConfig;
import de.blinkt.openvpn.activities.mainVPN.VPNInterface;
import de.blinkt.openvpn.fragments.Pager;
import de.blinkt.openvpn.fragments.VPNFreeFragment;
import de.blinkt.openvpn.fragments.VPNVipFragment;
import de.blinkt.openvpn.models.Profile;
import de.blinkt.openvpn.models.TypeProfile;
import de.blinkt.openvpn.servies.RestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Location list with a Free and a VIP tab; a picked profile is returned as the "Profile" extra.
 */
public class MainActivity extends BaseActivity implements VPNInterface {
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private ViewPager viewPager;
    private Pager pager;
    private View tabFree;
    private View tabVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.view_pager);
        tabFree = findViewById(R.id.tv_tab_free);
        tabVip = findViewById(R.id.tv_tab_vip);
        pager = new Pager(getSupportFragmentManager(), 2, this, this);
        viewPager.setAdapter(pager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page listener only reports later page changes, so the first page's tab is marked
        // here by hand.
        selectTab(0);
        tabFree.setOnClickListener(v -> viewPager.setCurrentItem(0));
        tabVip.setOnClickListener(v -> viewPager.setCurrentItem(1));
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
        loadProfiles();
    }

    /**
     * Exactly one tab is selected for positions 0 and 1; any other position clears both.
     */
    private void selectTab(int position) {
        tabFree.setSelected(position == 0);
        tabVip.setSelected(position == 1);
    }

    private void loadProfiles() {
        showProgressDialog();
        subscriptions.add(RestClient.getInstance(this).getApiService().getListVPN()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vpn -> {
                    dismissProgressDialog();
                    // A response without data only closes the dialog and leaves both pages as they
                    // were, with no message.
                    if (vpn.getData() != null) {
                        List<Profile> profiles = vpn.getData().getProfiles();
                        // The page fragments are taken from the pager at the same positions the
                        // tabs use; the casts assume position 0 holds VPNFreeFragment and position
                        // 1 VPNVipFragment.
                        VPNFreeFragment free = (VPNFreeFragment) pager.instantiateItem(viewPager, 0);
                        VPNVipFragment vip = (VPNVipFragment) pager.instantiateItem(viewPager, 1);
                        // A profile goes to the Free page only if its type equals TYPE_FREE.value,
                        // and to the VIP page only for TYPE_VIP.value; a type matching neither
                        // appears on no page. With types free, vip, free, the Free page gets two
                        // rows and the VIP page one.
                        free.updateDataProfiles(Stream.of(profiles).filter(p -> p.getmType() == TypeProfile.TYPE_FREE.value).toList());
                        vip.updateDataProfiles(Stream.of(profiles).filter(p -> p.getmType() == TypeProfile.TYPE_VIP.value).toList());
                        if (AppConfig.getInstance(this).isVip()) {
                            vip.disiableVip();
                        }
                    }
                }, e -> {
                    dismissProgressDialog();
                    Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show();
                }));
    }

    @Override
    public void onselectVPN(Profile profile) {
        setResult(RESULT_OK, new Intent().putExtra("Profile", profile));
        finish();
    }

    @Override
    public void buyFree() {
        buy("delaroy_trailer");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes any pending request, so its callbacks no longer reach this finished
        // activity.
        subscriptions.clear();
    }
}
