/*
 * Shows a one-column list of free VPN profiles and hands the profile the user picks to the host's
 * VPNInterface. Views are bound in onCreateView and unbound in onDestroyView. The adapter is built
 * over this fragment's own profiles list, so updateDataProfiles refills that list in place and
 * then tells the adapter to redraw. The host comes from setInterface or, if that was never called,
 * from the attaching context.
 */
package de.blinkt.openvpn.fragments;

import android.content.Context;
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
import butterknife.Unbinder;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.activities.mainVPN.VPNInterface;
import de.blinkt.openvpn.adapters.VpnFreeAdapter;
import de.blinkt.openvpn.models.Profile;

import java.util.ArrayList;
import java.util.List;

public class VPNFreeFragment extends Fragment implements VpnFreeAdapter.ClickListener {
    @BindView(R.id.list_vpn)
    RecyclerView listVpnFree;
    @BindView(R.id.try_free)
    TextView tryFree;
    private VpnFreeAdapter vpnFreeAdapter;
    private List<Profile> profiles = new ArrayList<>();
    Unbinder unbinder;
    private VPNInterface vpnInterface;

    /**
     * Called by Pager.getItem; a restored fragment takes its host in onAttach instead.
     */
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
        View v = inflater.inflate(R.layout.vpn_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        vpnFreeAdapter = new VpnFreeAdapter(getActivity(), profiles, this);
        GridLayoutManager mainRecyclerViewLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        // Tells RecyclerView that changes to the items will not change its own size.
        listVpnFree.setHasFixedSize(true);
        listVpnFree.setLayoutManager(mainRecyclerViewLayoutManager);
        listVpnFree.setAdapter(vpnFreeAdapter);
        // The try-free label is hidden in this tab and no code here shows it again.
        tryFree.setVisibility(View.GONE);
        return v;
    }

    /**
     * Must run only after onCreateView, since the adapter it notifies is created there. The list
     * is cleared and then refilled, so passing an empty list leaves no rows.
     */
    public void updateDataProfiles(List<Profile> data) {
        profiles.clear();
        profiles.addAll(data);
        vpnFreeAdapter.notifyDataSetChanged();

    }

    @Override
    public void saveProfile(Profile profile) {
        vpnInterface.onselectVPN(profile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listVpnFree and tryFree so that no views are held after this fragment's view is
        // gone.
        unbinder.unbind();
    }



}
