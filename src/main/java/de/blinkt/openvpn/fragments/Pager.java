/*
 * Supplies the fragments for a tabbed pager. Each position gets a freshly built free or VIP list
 * fragment. Every fragment gets the same VPNInterface, so a profile picked in any tab reaches that
 * host. The tab count is fixed when the pager is built.
 */
package de.blinkt.openvpn.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import de.blinkt.openvpn.activities.mainVPN.VPNInterface;

public class Pager extends FragmentStatePagerAdapter{

    // count tab
    int tabCount;
    Context context;
    VPNInterface vpnInterface;
    public Pager(FragmentManager fm, int tabCount, Context context, VPNInterface vpnInterface) {
        super(fm);
        this.tabCount = tabCount;
        this.context = context;
        this.vpnInterface = vpnInterface;

    }

    //Returning the current tabs
    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to the free list and position 1 to the VIP list; any other position,
        // such as 2 when tabCount is 3, also gets a VIP list.
        switch (position) {
            case 0:
                VPNFreeFragment vpnFreeFragment = new VPNFreeFragment();
                vpnFreeFragment.setInterface(vpnInterface);
                return vpnFreeFragment;
            case 1:
                VPNVipFragment vpnVipFragment = new VPNVipFragment();
                vpnVipFragment.setInterface(vpnInterface);
                return vpnVipFragment;
            default:
                VPNVipFragment defaultVipFragment = new VPNVipFragment();
                defaultVipFragment.setInterface(vpnInterface);
                return defaultVipFragment;
        }
    }

    //Returning the count of the tabs
    @Override
    public int getCount() {
        return tabCount;
    }

}
