/*
 * Shows VPN profiles in a one-column list and passes the user's choices to a host through
 * VPNInterface. The host sets that interface with setInterface, or onAttach takes it from a host
 * that implements it. onCreateView binds the views and builds the adapter over the shared profiles
 * list. Call updateDataProfiles only after onCreateView, because it refills that list in place and
 * then tells the adapter to redraw. The adapter calls back into saveProfile and gotobuyVip, and
 * disiableVip hides the try-free label and puts the adapter into VIP mode.
 */
package de.blinkt.openvpn.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.activities.mainVPN.VPNInterface;
import de.blinkt.openvpn.activities.mainVPN.VipActivity;
import de.blinkt.openvpn.adapters.VpnVipAdapter;
import de.blinkt.openvpn.models.Profile;

import java.util.ArrayList;
import java.util.List;

public class VPNVipFragment extends Fragment implements VpnVipAdapter.ClickListener {

    @BindView(R.id.list_vpn)
    RecyclerView listVpnVip;
    @BindView(R.id.try_free)
    TextView tryFree;
    Unbinder unbinder;
    private VPNInterface vpnInterface;
    private VpnVipAdapter vpnVipAdapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<Profile> profiles = new ArrayList<>();
    private boolean isVip = false;

    public void setInterface(VPNInterface vpnInterface) {
        this.vpnInterface = vpnInterface;
    }


    /**
     * A fragment the system restores is not built by Pager.getItem, so it takes its host instead.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (vpnInterface == null && context instanceof VPNInterface) {
            vpnInterface = (VPNInterface) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vpn_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // isVip is read only here, when the adapter is built; later switches go through setUpVip
        // in disiableVip.
        vpnVipAdapter = new VpnVipAdapter(getActivity(), profiles, this,isVip);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        listVpnVip.setHasFixedSize(true);
        listVpnVip.setLayoutManager(manager);
        listVpnVip.setAdapter(vpnVipAdapter);
        return view;
    }

    public void disiableVip(){
        tryFree.setVisibility(View.GONE);
        // The adapter exists only after onCreateView, so this check skips the adapter update until
        // then.
        if(vpnVipAdapter != null){
            vpnVipAdapter.setUpVip(true);
        }
    }
    public void updateDataProfiles(List<Profile> profiles) {
        // Clearing first and then copying keeps the list the adapter holds. If the caller passes
        // this.profiles itself, clear empties it before addAll, so the list ends up empty.
        this.profiles.clear();
        this.profiles.addAll(profiles);
        vpnVipAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveProfile(Profile profile) {
        // Set by setInterface or, for a restored fragment, by onAttach.
        vpnInterface.onselectVPN(profile);
    }

    @Override
    public void gotobuyVip() {
        getActivity().startActivity(new Intent(getActivity(), VipActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; unbinding twice without a new bind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.try_free)
    public void onViewClicked() {
        // A click that comes before the host has supplied the interface is ignored here.
        if (vpnInterface != null) {
            vpnInterface.buyFree();
        }
    }
}
