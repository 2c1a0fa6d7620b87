/*
 * Checks where SplashActivity routes after its delay, that tapping close starts the main screen
 * only once, and that a splash recreated as on rotation still starts just one screen.
 */
package de.blinkt.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import de.blinkt.openvpn.activities.mainVPN.MainVPNActivity;
import de.blinkt.openvpn.activities.mainVPN.SplashActivity;
import de.blinkt.openvpn.activities.mainVPN.StartActivity;
import de.blinkt.openvpn.core.Preferences;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public StubApi api = new StubApi();

    private String routeAfterSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advancing the looper clock by the splash delay runs the delayed routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DISPLAY_LENGTH));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunOpensStartThenStoredProfileOpensMain() {
        assertEquals(StartActivity.class.getName(), routeAfterSplash());
        // Storing any profile under "result_vpnProfile" is enough to switch the route from the
        // start screen to the main screen.
        Preferences.setVpnProfile(Preferences.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()),
                "result_vpnProfile", "{\"mName\":\"Japan\"}");
        assertEquals(MainVPNActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void closeOpensOnlyMain() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.img_close).performClick();
        // Waiting twice the delay lets the timed route run if it is still scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DISPLAY_LENGTH * 2));
        assertEquals(MainVPNActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so null here means no second
        // screen was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void rotatedSplashRoutesOnce() {
        // recreate destroys the first instance and builds a new one, as after a rotation.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DISPLAY_LENGTH * 2));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
