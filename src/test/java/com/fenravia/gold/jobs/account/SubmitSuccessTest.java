/*
 * Checks SubmitSuccessActivity for each type it is opened with: the title and heading text,
 * whether the tip and the order-list button show, and which records screen that button opens.
 * orderList taps the button, requires the page to finish, and returns the started intent, so each
 * destination is asserted in one line. Types 10 and 2 are titled as payments, the other types
 * shown here as submissions, and type 3 hides the order list.
 */
package com.fenravia.gold.jobs.account;

import android.content.Intent;
import android.view.View;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.CustomOrderDetailActivity;
import com.fenravia.gold.ui.activity.DepositRecordActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.MyRepurchaseOrderActivity;
import com.fenravia.gold.ui.activity.SubmitSuccessActivity;
import com.fenravia.gold.ui.activity.TradeRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.fenravia.gold.jobs.account.Account.nextStarted;
import static com.fenravia.gold.jobs.account.Account.started;
import static com.fenravia.gold.jobs.account.Account.tap;
import static com.fenravia.gold.jobs.account.Account.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The result page after the security-password check, its wording by type and the way to the records. */
public class SubmitSuccessTest extends AppTestBase {

    /**
     * orderId is passed through as given and may be null; of the types shown, only 10 is checked
     * to pass it on.
     */
    private static SubmitSuccessActivity open(int type, String orderId) {
        return Robolectric.buildActivity(SubmitSuccessActivity.class,
                new Intent().putExtra("type", type).putExtra("orderId", orderId)).setup().get();
    }

    /** Taps the order-list button and answers the screen it opened. */
    private static Intent orderList(SubmitSuccessActivity a) {
        tap(a.findViewById(R.id.btnOrderList));
        // The order-list button finishes the page, unlike home, as the first test shows.
        assertTrue(a.isFinishing());
        return nextStarted();
    }

    @Test
    public void aDepositPointsToTheDepositRecordsAndHomeOpensMain() {
        SubmitSuccessActivity screen = open(5, null);
        assertEquals("订单提交成功，请前去定存记录订单查看", text(screen, R.id.tvTip));
        assertEquals("提交成功", text(screen, R.id.text));
        assertEquals("提交成功", text(screen, R.id.tvTitle));

        // Home starts MainActivity but leaves this page open.
        tap(screen.findViewById(R.id.btnHome));
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
        assertFalse(screen.isFinishing());
        assertEquals(DepositRecordActivity.class.getName(), started(orderList(screen)));
    }

    @Test
    public void eachTypeHasItsWordingAndItsRecords() {
        // Payments are titled so and carry no tip; a custom order goes back to that order.
        SubmitSuccessActivity custom = open(10, "5001");
        assertEquals("支付成功", text(custom, R.id.tvTitle));
        assertEquals("支付成功", text(custom, R.id.text));
        // A payment hides the tip, while the deposit in the first test shows one.
        assertEquals(View.GONE, custom.findViewById(R.id.tvTip).getVisibility());
        Intent order = orderList(custom);
        assertEquals(CustomOrderDetailActivity.class.getName(), started(order));
        assertEquals("5001", order.getStringExtra("orderId"));

        SubmitSuccessActivity bars = open(2, "6001");
        assertEquals("支付成功", text(bars, R.id.tvTitle));
        Intent trades = orderList(bars);
        assertEquals(TradeRecordActivity.class.getName(), started(trades));
        // Type 2 opens TradeRecordActivity without isGold, which tells it apart from type 7 below.
        assertFalse(trades.getBooleanExtra("isGold", false));

        // Selling bars has no order list.
        SubmitSuccessActivity sold = open(3, null);
        assertEquals("提交成功", text(sold, R.id.tvTitle));
        assertEquals(View.GONE, sold.findViewById(R.id.btnOrderList).getVisibility());

        SubmitSuccessActivity repurchase = open(1, "7001");
        assertEquals("提交成功", text(repurchase, R.id.tvTitle));
        Intent repo = orderList(repurchase);
        assertEquals(MyRepurchaseOrderActivity.class.getName(), started(repo));
        // The repurchase list is opened with MAIN_ACTIVITY set to 0.
        assertEquals(0, repo.getIntExtra(Contacts.MAIN_ACTIVITY, -1));

        // Types 4 and 6 have only their destination checked: 4 shares TradeRecordActivity with 2
        // and 7, and 6 shares DepositRecordActivity with 5.
        assertEquals(TradeRecordActivity.class.getName(), started(orderList(open(4, "8001"))));
        assertEquals(DepositRecordActivity.class.getName(), started(orderList(open(6, null))));
        Intent gold = orderList(open(7, null));
        assertEquals(TradeRecordActivity.class.getName(), started(gold));
        // Type 7 is the only case shown that opens trade records with isGold true.
        assertTrue(gold.getBooleanExtra("isGold", false));
    }
}
