/*
 * Checks each row and button of the me tab in the main screen. Signed in, each one opens its own
 * screen, with order rows carrying a tab index in the MAIN_ACTIVITY extra; the screens of other
 * areas are then built from those intents to check that they stay open. Signed out, all but
 * about-us and settings lead to the login screen, and the login's result decides whether the tab
 * reloads. tap clicks a view and returns the next activity the main screen started, or null if
 * there is none.
 */
package com.fenravia.gold.jobs.me;

import android.app.Activity;
import android.content.Intent;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.AboutUsActivity;
import com.fenravia.gold.ui.activity.AddressListActivity;
import com.fenravia.gold.ui.activity.FeedbackActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.MineInfoActivity;
import com.fenravia.gold.ui.activity.MyAccountActivity;
import com.fenravia.gold.ui.activity.MyAssetsActivity;
import com.fenravia.gold.ui.activity.MyOrderActivity;
import com.fenravia.gold.ui.activity.MyRepurchaseOrderActivity;
import com.fenravia.gold.ui.activity.SystemSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Every entry of the me tab opens its screen, behind the login gate where the code has one. */
public class MeEntriesTest extends MeTestBase {

    /** Taps the view of the me tab (the click goes through the binding's numeric ids). */
    private Intent tap(int id) {
        click(meFragment().getView().findViewById(id));
        // Each call consumes the recorded start, so a later tap sees only its own.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private static void assertOpens(Intent started, Class<? extends Activity> screen, Integer tab) {
        assertNotNull(screen.getSimpleName() + " not started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // A null tab skips the extra check, for screens opened without a tab index.
        if (tab != null) {
            assertEquals(tab.intValue(), started.getIntExtra(Contacts.MAIN_ACTIVITY, -1));
        }
    }

    @Test
    public void signedInEachEntryOpensItsScreen() throws Exception {
        signIn("13800000001");
        openMeTab();
        // Waiting for the name makes sure the tab has loaded the signed-in profile before any tap,
        // so the taps go through the signed-in branch.
        waitFor(() -> "金友小李".equals(meText(R.id.tvName)));

        Intent head = tap(R.id.clHead);
        assertOpens(head, MineInfoActivity.class, null);
        assertEquals("金友小李", head.getStringExtra("name"));

        // LinkedHashMap keeps insertion order, so the taps run as listed and order ends as the
        // intent of the last row, the completed tab 4.
        Map<Integer, Integer> orderTabs = new LinkedHashMap<>();
        orderTabs.put(R.id.tvProductOrderAll, 0);
        orderTabs.put(R.id.llProductPrePayment, 1);
        orderTabs.put(R.id.llProductDeliver, 2);
        orderTabs.put(R.id.llProductReceipt, 3);
        orderTabs.put(R.id.llProductComplete, 4);
        Intent order = null;
        for (Map.Entry<Integer, Integer> e : orderTabs.entrySet()) {
            order = tap(e.getKey());
            assertOpens(order, MyOrderActivity.class, e.getValue());
        }
        Map<Integer, Integer> repoTabs = new LinkedHashMap<>();
        repoTabs.put(R.id.tvOrderAll, 0);
        repoTabs.put(R.id.llPrePayment, 1);
        // The repurchase rows skip index 2, so the verified row opens tab 3.
        repoTabs.put(R.id.llVerified, 3);
        repoTabs.put(R.id.llConfirmed, 4);
        repoTabs.put(R.id.llAccounting, 5);
        repoTabs.put(R.id.llComplete, 6);
        Intent repo = null;
        for (Map.Entry<Integer, Integer> e : repoTabs.entrySet()) {
            repo = tap(e.getKey());
            assertOpens(repo, MyRepurchaseOrderActivity.class, e.getValue());
        }
        Intent assets = null;
        // Five different views of the assets area all open the same screen, with no tab extra.
        for (int id : new int[]{R.id.tvIntegral, R.id.tvTotalAssets, R.id.rlMyAssets, R.id.llTop, R.id.llMyAssets}) {
            assets = tap(id);
            assertOpens(assets, MyAssetsActivity.class, null);
        }
        Intent address = tap(R.id.llAddress);
        assertOpens(address, AddressListActivity.class, null);
        Intent account = tap(R.id.llMyAccount);
        assertOpens(account, MyAccountActivity.class, null);
        Intent feedback = tap(R.id.llFeedback);
        assertOpens(feedback, FeedbackActivity.class, null);
        Intent about = tap(R.id.llAboutUs);
        assertOpens(about, AboutUsActivity.class, null);
        Intent settings = tap(R.id.llRight);
        assertOpens(settings, SystemSettingActivity.class, null);

        // the screens of other areas open with what the tab passes (this area's own screens are
        // opened so by their own tests)
        for (Intent started : new Intent[]{order, repo, assets, address, account}) {
            // Only the last intent from each loop is built, so for orders and repurchase orders
            // only tabs 4 and 6 are tried here.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(cls, started).setup().get();
            // The message names the class of any screen that closed itself during setup.
            assertFalse(cls.getSimpleName() + " closed", screen.isFinishing());
        }
    }

    @Test
    public void signedOutEntriesAskForLoginExceptAboutAndSettings() throws Exception {
        openMeTab();
        // There is no signIn here, so the tab is in its signed-out state.
        for (int id : new int[]{R.id.clHead, R.id.tvProductOrderAll, R.id.llProductPrePayment, R.id.tvOrderAll,
                R.id.llComplete, R.id.llAddress, R.id.llMyAccount, R.id.llMyAssets, R.id.llFeedback}) {
            assertOpens(tap(id), LoginActivity.class, null);
        }
        assertOpens(tap(R.id.llAboutUs), AboutUsActivity.class, null);
        assertOpens(tap(R.id.llRight), SystemSettingActivity.class, null);
        // the favourites row is bound but leads nowhere
        assertNull(tap(R.id.llCollection));
    }

    @Test
    public void loginFromTheGateReloadsTheTab() throws Exception {
        MainActivity activity = openMeTab();
        Intent login = tap(R.id.llFeedback);
        assertOpens(login, LoginActivity.class, null);

        // backing out of the login screen leaves the tab signed out
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        // The canceled result with no data was handed to the main screen just above; settling lets
        // its handling run before the name is read.
        settle();
        assertEquals("请登录", meText(R.id.tvName));

        login = tap(R.id.llFeedback);
        // Signing in on the backend yields the token that a successful login screen would return.
        String token = signIn("13800000001").get("token").getAsString();
        // 10001 with the token in the data extra is the result LoginActivity sets on success, as
        // LoginTest checks.
        shadowOf(activity).receiveResult(login, 10001, new Intent().putExtra("data", token));
        waitFor(() -> "金友小李".equals(meText(R.id.tvName)));
        assertEquals("13800000001", meText(R.id.tvPhone));
    }
}
