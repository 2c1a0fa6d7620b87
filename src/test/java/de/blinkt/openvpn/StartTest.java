/*
 * Tests the flow behind StartActivity's start button: a storage permission check, then a profile
 * list fetched from the stub API, then the download of the first free profile's config, and
 * finally MainVPNActivity. start() grants or withholds storage before creating the activity and
 * presses the button. The tests then poll with waitFor for results that arrive from background
 * work. STORAGE, NO_FREE and deny() are shared with MainVpnTest.
 */
package de.blinkt.openvpn;

import static de.blinkt.openvpn.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.gun0912.tedpermission.TedPermissionActivity;

import de.blinkt.openvpn.activities.mainVPN.MainVPNActivity;
import de.blinkt.openvpn.activities.mainVPN.StartActivity;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;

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
public class StartTest {
    /**
     * The tests expect that holding both of these makes the permission check pass without the
     * request screen.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * One profile entry with id 4 and type 2, and nothing else; the tests expect it to yield no
     * free profile.
     */
    static final String NO_FREE = "{\"data\":{\"profiles\":[{\"id\":4,\"type\":2}]}}";
    @Rule
    public StubApi api = new StubApi();

    /**
     * The grant has to precede the click, because the permission check runs when img_start is
     * pressed.
     */
    private StartActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.findViewById(R.id.img_start).performClick();
        return activity;
    }

    @Test
    public void startImportsFirstFreeProfileAndOpensMain() {
        StartActivity activity = start(true);
        // peek leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainVPNActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        VpnProfile stored = Preferences.getVpnProfile(Preferences.getDefaultSharedPreferences(activity), "result_vpnProfile");
        assertEquals("Singapore", stored.getName());
        // The server name and TLS auth file come from the downloaded config, so these checks show
        // it was parsed into the stored profile.
        assertEquals("sg.vpn.example.net", stored.mServerName);
        assertNotNull(stored.mTLSAuthFilename);
        // The profile must also be registered with ProfileManager, where the stub LaunchVPN looks
        // it up by UUID.
        assertNotNull(ProfileManager.get(activity, stored.getUUIDString()));
    }

    @Test
    public void noFreeProfileOrNoDataClosesProgressAndSaysNoVpnFile() {
        for (String body : new String[]{NO_FREE, "{}"}) {
            ShadowToast.reset();
            api.overrides.put("/profiles", new MockResponse().setBody(body));
            start(true);
            waitFor(() -> "No VPN file".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void apiErrorClosesProgress() {
        // A 500 from /profiles; the test requires only that the progress dialog closes.
        api.overrides.put("/profiles", new MockResponse().setResponseCode(500));
        start(true);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedDownloadClosesProgress() {
        // Only the config download fails; the profile list is still served from its stub file.
        api.overrides.put("/files/singapore.ovpn", new MockResponse().setResponseCode(404));
        start(true);
        waitFor(() -> api.find("GET", "/files/singapore.ovpn") != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds the request screen from the intent TedPermission started and answers it with both
     * permissions denied. onRequestPermissionsResult is called directly because Robolectric
     * answers no permission request by itself. The arrays must have the same length, since the
     * stub pairs them by index.
     */
    static void deny(Intent ask) {
        TedPermissionActivity permission = Robolectric.buildActivity(TedPermissionActivity.class, ask).setup().get();
        permission.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void deniedPermissionSaysSoAndLoadsNothing() {
        StartActivity activity = start(false);
        deny(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        // No request for /profiles means the denial stopped the flow before any network call.
        assertNull(api.find("GET", "/profiles"));
    }
}
