/*
 * Exercises the location list against the StubApi server. It covers picking a free row from the
 * main screen through to connecting, picking after the list is recreated, the VIP page with and
 * without a subscription, and a failed list load. Rows are found through the list helper, which
 * waits for the expected row count.
 */
package de.blinkt.openvpn;

import static de.blinkt.openvpn.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.AppStore;

import de.blinkt.openvpn.activities.MainActivity;
import de.blinkt.openvpn.activities.mainVPN.MainVPNActivity;
import de.blinkt.openvpn.activities.mainVPN.VipActivity;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.fragments.VPNFreeFragment;
import de.blinkt.openvpn.fragments.VPNVipFragment;
import de.blinkt.openvpn.models.Profile;

import okhttp3.mockwebserver.MockResponse;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Rule
    public StubApi api = new StubApi();

    static RecyclerView list(MainActivity activity, Class<? extends Fragment> tab, int rows) {
        // Takes the first attached fragment of the given class, so the lookup works whatever order
        // the pages were added in.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get();
        RecyclerView list = fragment.getView().findViewById(R.id.list_vpn);
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void pickedFreeProfileIsImportedAndConnected() {
        // The permissions in StartTest.STORAGE are granted before the main screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.STORAGE);
        MainVPNActivity main = Robolectric.setupActivity(MainVPNActivity.class);
        waitFor(() -> "Singapore".equals(((TextView) main.findViewById(R.id.tv_optimal)).getText().toString()));
        main.findViewById(R.id.rl_optimal_location).performClick();
        // The location screen is opened for a result, and building MainActivity from that same
        // intent mirrors the real launch.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        MainActivity locations = Robolectric.buildActivity(MainActivity.class, pick).setup().get();
        // Free row 1 is Germany in the stub's list, whose Free page has three rows.
        list(locations, VPNFreeFragment.class, 3).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(locations).getResultCode());
        Intent picked = shadowOf(locations).getResultIntent();
        assertEquals("Germany", picked.<Profile>getParcelableExtra("Profile").getmName());
        // Handing the pick back to the main screen makes it show Germany and start LaunchVPN.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        waitFor(() -> "Germany".equals(((TextView) main.findViewById(R.id.tv_optimal)).getText().toString()));
        Intent launch = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(LaunchVPN.class, launch).setup();
        // Building LaunchVPN from that intent records its profile UUID as the last connected
        // profile.
        assertEquals(launch.getStringExtra("de.blinkt.openvpn.shortcutProfileUUID"), VpnStatus.getLastConnectedVPNProfile());
        assertTrue(main.findViewById(R.id.disconnect_vpn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rotatedListStillPicksFreeProfile() {
        MainActivity locations = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        list(locations, VPNFreeFragment.class, 3).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(locations).getResultCode());
    }

    @Test
    public void vipRowWithoutSubscriptionOpensVipAndTryFreeAsksForTrial() {
        MainActivity locations = Robolectric.setupActivity(MainActivity.class);
        list(locations, VPNVipFragment.class, 2).getChildAt(0).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(locations).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // The VIP page is taken by its index 1 among the manager's fragments.
        VPNVipFragment vip = (VPNVipFragment) locations.getSupportFragmentManager().getFragments().get(1);
        vip.getView().findViewById(R.id.try_free).performClick();
        // The store used under test refuses the trial purchase, so buy shows purchase_refused with
        // the trial SKU.
        assertEquals(locations.getString(R.string.purchase_refused, "delaroy_trailer"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscriberPicksVipRow() {
        AppStore.setOwnedSubscriptionForTest("delaroy_monthly", true);
        MainActivity locations = Robolectric.setupActivity(MainActivity.class);
        RecyclerView vipList = list(locations, VPNVipFragment.class, 2);
        // The subscription is set before the activity is created, because BaseActivity and the
        // list load read the store state then. With a subscription the try-free button is gone,
        // and VIP row 0, United States, can be picked.
        assertEquals(View.GONE, ((View) vipList.getParent()).findViewById(R.id.try_free).getVisibility());
        vipList.getChildAt(0).performClick();
        assertEquals("United States", shadowOf(locations).getResultIntent().<Profile>getParcelableExtra("Profile").getmName());
    }

    @Test
    public void listErrorIsShown() {
        // A 503 on /profiles sends the list request to its error callback, which shows
        // load_failed.
        api.overrides.put("/profiles", new MockResponse().setResponseCode(503));
        MainActivity locations = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> locations.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
