/*
 * Robolectric tests of MainVPNActivity, the screen that shows the selected VPN profile and starts
 * or stops it, each run against the StubApi rule's local HTTP server. Most tests seed a profile in
 * ProfileManager and in the default shared preferences under "result_vpnProfile" before creating
 * the activity. The rest create it with nothing stored, so that it fetches a free profile on its
 * own. Helpers click views with the main looper idled around each click and take the next started
 * intent. A connection is simulated by building the stub LaunchVPN from the intent the start
 * button sent.
 */
package de.blinkt.openvpn;

import static de.blinkt.openvpn.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gun0912.tedpermission.TedPermissionActivity;

import de.blinkt.openvpn.activities.DisconnectVPN;
import de.blinkt.openvpn.activities.mainVPN.FeedbackActivity;
import de.blinkt.openvpn.activities.mainVPN.MainVPNActivity;
import de.blinkt.openvpn.activities.mainVPN.SettingActivity;
import de.blinkt.openvpn.activities.mainVPN.VipActivity;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;

import java.time.Duration;
import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainVpnTest {
    /**
     * Runs before and after every test; its server field also supplies image URLs that resolve to
     * the local stub server.
     */
    @Rule
    public StubApi api = new StubApi();
    private MainVPNActivity main;

    /**
     * Seeds a "Japan" profile whose flag image URL points at the stub server, registers it with
     * ProfileManager and stores its Gson JSON as the selected profile, then creates the activity.
     * The storing has to come before setupActivity, since the tests assert the profile name right
     * after creation. Returns the seeded profile so callers can compare its UUID with launch
     * intents.
     */
    private VpnProfile openWithStoredProfile() {
        VpnProfile profile = new VpnProfile("Japan");
        profile.setImageLink(api.server.url("/files/jp.png").toString());
        ProfileManager.getInstance(RuntimeEnvironment.getApplication()).addProfile(profile);
        Preferences.setVpnProfile(Preferences.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()),
                "result_vpnProfile", new Gson().toJson(profile));
        main = Robolectric.setupActivity(MainVPNActivity.class);
        return profile;
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Idles before the click so posted setup work has run, and after so the click's posted effects
     * (dialogs, started activities, view changes) are in place for the assertions.
     */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStarted() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getData().toString();
    }

    /**
     * The stub LaunchVPN marks the profile connected in VpnStatus when it finds the intent's UUID
     * in ProfileManager, which is why the profile must have been registered first.
     */
    private void connect() {
        click(R.id.start_vpn);
        Robolectric.buildActivity(LaunchVPN.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void showsStoredProfileAndItsFlag() {
        openWithStoredProfile();
        assertEquals("Japan", text(R.id.tv_optimal));
        assertTrue(shown(R.id.start_vpn));
        assertFalse(shown(R.id.disconnect_vpn));
        // The flag image is requested in the background, so the request is polled for rather than
        // checked at once.
        waitFor(() -> api.find("GET", "/files/jp.png") != null);
    }

    @Test
    public void withoutStoredProfileImportsTheOptimalFreeOne() {
        // With storage granted, the stub TedPermission reports success without a request screen,
        // and the activity goes on to fetch profiles from the stub API.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.STORAGE);
        main = Robolectric.setupActivity(MainVPNActivity.class);
        waitFor(() -> "Singapore".equals(text(R.id.tv_optimal)));
        assertEquals("Singapore", Preferences.getVpnProfile(Preferences.getDefaultSharedPreferences(main), "result_vpnProfile").getName());
    }

    @Test
    public void noFreeProfileOrNoDataClosesProgressAndSaysNoVpnFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.STORAGE);
        // NO_FREE's only profile has type 2, and "{}" has no data key at all; both bodies must end
        // with the toast and a dismissed progress dialog.
        for (String body : new String[]{StartTest.NO_FREE, "{}"}) {
            // Without the reset, the toast left from the first body would satisfy the wait for the
            // second one at once.
            ShadowToast.reset();
            api.overrides.put("/profiles", new MockResponse().setBody(body));
            main = Robolectric.setupActivity(MainVPNActivity.class);
            waitFor(() -> "No VPN file".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void connectAfterDeniedPermissionAsksAgain() {
        // Storage is not granted here, so creating the activity starts the TedPermission request
        // screen; deny() answers it with both permissions refused.
        main = Robolectric.setupActivity(MainVPNActivity.class);
        StartTest.deny(shadowOf(main).getNextStartedActivity());
        // After the refusal, pressing start must open the request screen again rather than launch
        // the VPN.
        click(R.id.start_vpn);
        assertEquals(TedPermissionActivity.class.getName(), nextStarted());
    }

    @Test
    public void downloadThatIsNotAConfigStopsAndStoresNothing() {
        // An HTML page is served where the config file is expected; the test requires that nothing
        // is then stored as the selected profile.
        api.overrides.put("/files/singapore.ovpn", new MockResponse().setBody("<html>not found</html>"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.STORAGE);
        main = Robolectric.setupActivity(MainVPNActivity.class);
        waitFor(() -> api.find("GET", "/files/singapore.ovpn") != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(Preferences.getVpnProfile(Preferences.getDefaultSharedPreferences(main), "result_vpnProfile"));
    }

    @Test
    public void connectLaunchesStoredProfileAndShowsConnected() {
        VpnProfile profile = openWithStoredProfile();
        // The intent sent by the large icon must carry the seeded profile's UUID under LaunchVPN's
        // EXTRA_KEY.
        click(R.id.img_vpn);
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals(profile.getUUIDString(), launch.getStringExtra("de.blinkt.openvpn.shortcutProfileUUID"));
        // LaunchVPN sets VpnStatus to CONNECTED; the view assertions that follow run with no extra
        // idling.
        Robolectric.buildActivity(LaunchVPN.class, launch).setup();
        assertTrue(shown(R.id.img_connected));
        assertTrue(shown(R.id.disconnect_vpn));
        assertFalse(shown(R.id.pg_conecting));
    }

    /**
     * Connects the seeded profile, presses disconnect and returns the confirmation dialog it
     * opens. The cast requires the latest dialog to be a support AlertDialog.
     */
    private AlertDialog askToDisconnect() {
        openWithStoredProfile();
        connect();
        click(R.id.disconnect_vpn);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmedDisconnectShowsInterstitialAndDisconnected() {
        askToDisconnect().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts DisconnectVPN for a result. Robolectric delivers no result on its own,
        // so the test builds that activity and then feeds RESULT_OK back by hand.
        Intent disconnect = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DisconnectVPN.class.getName(), disconnect.getComponent().getClassName());
        Robolectric.buildActivity(DisconnectVPN.class, disconnect).setup();
        shadowOf(main).receiveResult(disconnect, Activity.RESULT_OK, null);
        // The stub InterstitialAd toasts "Ad" from show(), so this toast shows that the
        // interstitial was displayed after the result came back.
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.start_vpn));
        assertTrue(shown(R.id.img_connect));
    }

    @Test
    public void cancelledDisconnectStaysConnected() {
        askToDisconnect().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity gives null on an empty queue, so this checks that cancelling
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shown(R.id.disconnect_vpn));
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        openWithStoredProfile();
        ArrayList<View> menu = new ArrayList<>();
        // The toolbar's navigation button is found by its content description "Menu"; index 0
        // takes the first match.
        main.findViewById(R.id.toolbar_main).findViewsWithText(menu, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        menu.get(0).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens by animation. Twenty 50 ms steps advance the clock by 1 s, and each
        // computeScroll call moves the drawer's scroller so it reaches the open position.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.navigation_drawer)));
        click(R.id.ll_vpn_info);
        assertEquals(VipActivity.class.getName(), nextStarted());
        click(R.id.ll_rate_us);
        assertEquals("market://details?id=de.blinkt.openvpn", nextStarted());
        click(R.id.ll_help);
        assertEquals(FeedbackActivity.class.getName(), nextStarted());
        click(R.id.ll_settings);
        assertEquals(SettingActivity.class.getName(), nextStarted());
    }

    @Test
    public void shortcutsOpenVipAndStoreOrWebListing() {
        openWithStoredProfile();
        click(R.id.ll_faster_connection);
        assertEquals(VipActivity.class.getName(), nextStarted());
        click(R.id.im_google_play);
        assertEquals("market://details?id=de.blinkt.openvpn", nextStarted());
        // A browser is registered only for the web listing of the same app id, so that is the only
        // one of the two store intents that resolves.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.blinkt.openvpn"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        // From here, startActivity throws ActivityNotFoundException for intents that nothing
        // resolves, so the market intent fails and the click is expected to open the web URL
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.im_google_play);
        assertEquals(web.getData().toString(), nextStarted());
    }

    @Test
    public void bannerLoadsWithoutNetwork() {
        openWithStoredProfile();
        // The stub AdView sets its text to "Ad" in loadAd, so this shows that the banner requested
        // an ad.
        assertEquals("Ad", text(R.id.adView));
    }
}
