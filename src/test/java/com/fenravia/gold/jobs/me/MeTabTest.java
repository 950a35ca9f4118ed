/*
 * Drives the main screen's me tab under Robolectric and checks what it shows against the backend
 * kept by the base class. One test reads the signed-out labels and a refresh that only toasts. One
 * seeds the signed-in user's ledger with product and repurchase orders of chosen statuses and
 * checks the profile, the balance and the badge for each status. The last two start from a token
 * the server rejects, and return from the order list and the assets screen. Each test calls
 * openMeTab before any view lookup, because meFragment and meText read the visible MeFragment of
 * that opened activity.
 */
package com.fenravia.gold.jobs.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.RepurchaseRoutes;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, signed out and signed in, and its figures renewed on the way back. */
public class MeTabTest extends MeTestBase {

    @Test
    public void signedOutShowsPleaseLoginAndRefreshSaysSo() throws Exception {
        openMeTab();
        assertEquals("请登录", meText(R.id.tvName));
        assertEquals("", meText(R.id.tvPhone));

        // meFragment() gives the MeFragment that is not hidden, and its view exists because
        // openMeTab already switched to the tab and settled.
        SwipeRefreshLayout refresh = meFragment().getView().findViewById(R.id.refreshLayout);
        // The spinner is turned on first, so the assertFalse below proves the listener switched it
        // off rather than it never having been on.
        refresh.setRefreshing(true);
        // The pull gesture ends in the listener the tab registered.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // Needed to read a non-public field from this package.
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        // Signed out, the refresh makes no load and only toasts the login prompt.
        assertEquals("请登录", toast());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void signedInShowsProfileAssetsAndOrderBadges() throws Exception {
        signIn("13800000001");
        // Users are keyed by phone number, and signIn has already stored this user's session for
        // the app.
        State.User user = backend.state.users.get("13800000001");
        // A gold weight of 0 shows as "0.00" on tvBox. The balance of 2345.6 is formatted to two
        // decimals, "2345.60", and the same figure appears on both tvTotalAssets and tvIntegral.
        user.goldWeight = 0;
        user.balance = 2345.6;
        // Orders added to this per-user ledger are what the tab's badges are counted from.
        MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(backend.state, user);
        // Two orders of status 0 give the payment badge 2, and status 1 and status 2 give one
        // each. The orders of status 3, 4 and 4 together give 3, so the tab counts statuses 3 and
        // 4 into one bucket.
        for (int status : new int[]{0, 0, 1, 2, 3, 4, 4}) {
            ShopRoutes.CustomOrder o = new ShopRoutes.CustomOrder();
            // nextId keeps every seeded order's id distinct.
            o.id = backend.state.nextId();
            o.status = status;
            ledger.customOrders.add(o);
        }
        // Status 1 gives 1 and the two 3s give 2. Status 5 gives 1 on tvAccountingNum and the
        // three 13s give 3. No status here feeds tvInTheGold, so that badge must stay hidden.
        for (int status : new int[]{1, 3, 3, 5, 13, 13, 13}) {
            RepurchaseRoutes.RepoOrder o = new RepurchaseRoutes.RepoOrder();
            o.id = backend.state.nextId();
            o.status = status;
            ledger.repoOrders.add(o);
        }

        openMeTab();
        // Waits for both the name and the asset figure, so no assertion below runs against a
        // half-filled screen.
        waitFor(() -> "金友小李".equals(meText(R.id.tvName)) && "2345.60".equals(meText(R.id.tvTotalAssets)));
        assertEquals("13800000001", meText(R.id.tvPhone));
        assertEquals("2345.60", meText(R.id.tvIntegral));
        assertEquals("0.00", meText(R.id.tvBox));
        // product orders: 2 to pay, 1 to deliver, 1 to receive, 3 completed
        assertBadge(R.id.tvProductPaymentNum, "2");
        assertBadge(R.id.tvDeliverNum, "1");
        assertBadge(R.id.tvProductReceiptNum, "1");
        assertBadge(R.id.tvProductCompleteNum, "3");
        // repurchase orders: 1 to check, 2 in transit, none in the gold check, 1 determined, 3 closed
        assertBadge(R.id.tvPrePaymentNum, "1");
        assertBadge(R.id.tvVerifiedNum, "2");
        // A zero count hides the badge as INVISIBLE, not GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, meFragment().getView().findViewById(R.id.tvInTheGold).getVisibility());
        assertBadge(R.id.tvAccountingNum, "1");
        assertBadge(R.id.tvCompleteNum, "3");
    }

    @Test
    public void staleSessionShowsTheServersMessage() throws Exception {
        // A token the server does not accept, stored before the tab loads with it.
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.TOKEN, "expired-token");
        openMeTab();
        // The server's own message is toasted, not a fixed text.
        waitFor(() -> "请先登录".equals(toast()));
        SwipeRefreshLayout refresh = meFragment().getView().findViewById(R.id.refreshLayout);
        // The failed load still switches the refresh indicator off.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void backFromOrdersAndAssetsTheFiguresAreRenewed() throws Exception {
        signIn("13800000001");
        State.User user = backend.state.users.get("13800000001");
        // The activity is kept so its started intents can be popped and answered through shadowOf.
        MainActivity activity = openMeTab();
        waitFor(() -> "金友小李".equals(meText(R.id.tvName)));
        // With no orders yet, the payment badge starts hidden.
        assertEquals(View.INVISIBLE, meFragment().getView().findViewById(R.id.tvProductPaymentNum).getVisibility());

        // an order placed meanwhile shows once the order list is left, however it was left
        click(meFragment().getView().findViewById(R.id.llProductPrePayment));
        // Popping the intent lets receiveResult below answer exactly this request.
        Intent orders = shadowOf(activity).getNextStartedActivity();
        ShopRoutes.CustomOrder o = new ShopRoutes.CustomOrder();
        o.id = backend.state.nextId();
        o.status = 0;
        // The order is added after the tab has loaded, so only a reload on return can show it.
        MoneyRoutes.ledger(backend.state, user).customOrders.add(o);
        // RESULT_CANCELED with no data shows that the tab reloads on any return from the list, not
        // only on RESULT_OK.
        shadowOf(activity).receiveResult(orders, Activity.RESULT_CANCELED, null);
        waitFor(() -> "1".equals(meText(R.id.tvProductPaymentNum)));
        assertEquals(View.VISIBLE, meFragment().getView().findViewById(R.id.tvProductPaymentNum).getVisibility());

        // the assets screen hands back its weights
        click(meFragment().getView().findViewById(R.id.llMyAssets));
        Intent assets = shadowOf(activity).getNextStartedActivity();
        // The assets screen returns "gold" and "goldBar" as strings. They are checked with no wait
        // below, so the tab writes them straight from the result instead of reloading.
        shadowOf(activity).receiveResult(assets, Activity.RESULT_OK,
                new Intent().putExtra("gold", "3.50").putExtra("goldBar", "20.00"));
        assertEquals("3.50", meText(R.id.tvBox));
        assertEquals("20.00", meText(R.id.tvGoldBar));
    }

    /**
     * Checks both text and visibility, since a hidden badge could still hold an old count.
     */
    private void assertBadge(int id, String count) {
        assertEquals(count, meText(id));
        assertEquals(View.VISIBLE, meFragment().getView().findViewById(id).getVisibility());
    }
}
