/*
 * Each test runs under the StubApi rule, so billing starts with nothing owned and purchases are
 * refused by the stub AppStore. A click helper idles the main looper afterwards, so toasts and
 * finish() calls are visible to the assertions. Screens opened from another screen are built by
 * hand from the intent that was started.
 */
package de.blinkt.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.android.billingclient.AppStore;

import de.blinkt.openvpn.activities.mainVPN.AboutActivity;
import de.blinkt.openvpn.activities.mainVPN.SettingActivity;
import de.blinkt.openvpn.activities.mainVPN.VipActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Subscribe, Settings and About. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public StubApi api = new StubApi();

    /**
     * Idles only after the click, unlike MainVpnTest's helper, which also idles before it.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachPlanAsksStoreAndRefusalIsShown() {
        VipActivity vip = Robolectric.setupActivity(VipActivity.class);
        // Buttons and SKUs are paired by index: month, year and trial. The stub AppStore.purchase
        // always returns false, so each click must toast purchase_refused formatted with its own
        // SKU.
        int[] buttons = {R.id.ll_buy_month, R.id.ll_buy_year, R.id.try_free};
        String[] skus = {"delaroy_monthly", "delaroy_yearly", "delaroy_trailer"};
        for (int i = 0; i < buttons.length; i++) {
            click(vip, buttons[i]);
            assertEquals(vip.getString(R.string.purchase_refused, skus[i]), ShadowToast.getTextOfLatestToast());
        }
        click(vip, R.id.imv_back);
        assertTrue(vip.isFinishing());
    }

    @Test
    public void subscriberDoesNotSeeOwnedPlan() {
        // Set before the activity is created so it sees the yearly plan as owned; the rule's
        // before() clears it again for the next test.
        AppStore.setOwnedSubscriptionForTest("delaroy_yearly", true);
        VipActivity vip = Robolectric.setupActivity(VipActivity.class);
        assertEquals(View.GONE, vip.findViewById(R.id.ll_buy_year).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_buy_month).getVisibility());
    }

    @Test
    public void notificationSwitchKeepsItsValue() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        Switch notification = settings.findViewById(R.id.sw_notification);
        assertTrue(notification.isChecked());
        // The new value must persist: a second, freshly created SettingActivity reads the switch
        // back as off.
        notification.performClick();
        assertFalse(((Switch) Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.sw_notification)).isChecked());
        click(settings, R.id.imv_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutOpensAndGoesBack() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings, R.id.ll_about);
        // Robolectric does not launch started activities, so the about screen is built from the
        // intent the settings screen started.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        click(about, R.id.imv_back);
        assertTrue(about.isFinishing());
    }
}
