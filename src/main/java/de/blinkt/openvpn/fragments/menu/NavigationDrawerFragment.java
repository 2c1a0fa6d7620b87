/*
 * Hosts the drawer menu and passes row ids to the host activity through NavigationDrawerCallbacks.
 * setUp links this fragment to the host's DrawerLayout and to the container view the fragment sits
 * in. setUp must run before isDrawerOpen, openDrawer or a row click, because all of them use the
 * fields it sets.
 */
package de.blinkt.openvpn.fragments.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import de.blinkt.openvpn.R;

/**
 * The left drawer: a click on a row closes the drawer and passes the row's id to the host.
 */
public class NavigationDrawerFragment extends Fragment {
    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NavigationDrawerCallbacks, or attaching fails with a
        // ClassCastException.
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The toolbar is the host's; its navigation button opens the drawer.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar, int width) {
        mDrawerLayout = drawerLayout;
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        // Sets the container's layout width to the given value, in pixels.
        mFragmentContainerView.getLayoutParams().width = width;
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void onViewClicked(View view) {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
        // The value passed is the clicked view's id, not a row index.
        mCallbacks.onNavigationDrawerItemSelected(view.getId());
    }
}
