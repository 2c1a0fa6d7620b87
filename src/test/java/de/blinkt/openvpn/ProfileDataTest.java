/*
 * Checks that a VpnProfile stored as Gson JSON under "result_vpnProfile" reads back with the same
 * UUID, profile ID and image link. Also checks that the free locations list shows the signal icon
 * matching each server's strength. Native graphics mode is needed for the icon test, so that
 * decoded bitmaps hold real pixels to compare.
 */
package de.blinkt.openvpn;

import static de.blinkt.openvpn.StubApi.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.Gson;

import de.blinkt.openvpn.activities.MainActivity;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.fragments.VPNFreeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileDataTest {
    @Rule
    public StubApi api = new StubApi();

    @Test
    public void storedProfileSurvivesJsonRoundTrip() {
        VpnProfile profile = new VpnProfile("Japan");
        profile.setProfileID(3);
        profile.setImageLink("http://localhost:8089/files/jp.png");
        SharedPreferences prefs = Preferences.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Preferences.setVpnProfile(prefs, "result_vpnProfile", new Gson().toJson(profile));
        VpnProfile stored = Preferences.getVpnProfile(prefs, "result_vpnProfile");
        assertEquals(profile.getUUID(), stored.getUUID());
        assertEquals(3, stored.getProfileID());
        assertEquals(profile.getImageLink(), stored.getImageLink());
    }

    /**
     * Samples the middle pixel. The row's drawable is a different Bitmap object from the freshly
     * decoded resource, so equal centre pixels are taken to mean the same icon.
     */
    private static int center(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void signalIconsFollowStrength() {
        MainActivity locations = Robolectric.setupActivity(MainActivity.class);
        RecyclerView free = LocationTest.list(locations, VPNFreeFragment.class, 3);
        // Singapore 5, Germany 3, Japan 1
        int[] icons = {R.drawable.wifi_high, R.drawable.wifi_medium, R.drawable.wifi_low};
        for (int row = 0; row < 3; row++) {
            ImageView wifi = free.getChildAt(row).findViewById(R.id.img_wifi);
            // Icons are set after background work, so each row is polled until its drawable is a
            // bitmap before it is compared.
            waitFor(() -> wifi.getDrawable() instanceof BitmapDrawable);
            assertEquals(center(BitmapFactory.decodeResource(locations.getResources(), icons[row])),
                    center(((BitmapDrawable) wifi.getDrawable()).getBitmap()));
        }
    }
}
