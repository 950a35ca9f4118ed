/*
 * Covers the repurchase order detail screen in both its modes and the check result screen, using
 * orders made through the RepurchaseKit helpers. open builds GoldOrderInfoActivity from the extras
 * the order list sends, settlement asks the backend directly for the figures the screen should
 * show, and shown reads a text from any activity's window. The confirm test follows the password
 * screen to its result and back into the detail screen, and checks the user's balance, the order
 * status and the ledger. The other tests cover a free storage order and orders that are refused or
 * unknown.
 */
package com.fenravia.gold.jobs.repurchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenravia.gold.R;
import com.fenravia.gold.stub.RepurchaseRoutes;
import com.fenravia.gold.ui.activity.GoldOrderInfoActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.ViewGoldResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm the gold check or view its result (GoldOrderInfoActivity, ViewGoldResultActivity). */
public class GoldOrderInfoTest extends RepurchaseKit {

    /** As the order list opens it: confirm (orderInfo false) or view (true). */
    private GoldOrderInfoActivity open(RepurchaseRoutes.RepoOrder o, boolean view) {
        // orderInfo false opens confirm mode with its sure button; true opens the read-only order
        // info.
        Intent intent = new Intent().putExtra("orderId", o.id).putExtra("orderNo", o.no).putExtra("orderInfo", view);
        return Robolectric.buildActivity(GoldOrderInfoActivity.class, intent).setup().get();
    }

    /** The settlement the stand-in answers for the order. */
    private JsonObject settlement(RepurchaseRoutes.RepoOrder o) throws Exception {
        // Sends the session token, so the answer is the one the signed-in user's screen receives;
        // the tests compare the screen with this data object and not with fixed numbers.
        return call("GET", "/platform-api/gold/api/repurchase/confirm/inspection/gold/info?repurchaseOrderNo=" + o.no,
                null, session.get("token").getAsString()).getAsJsonObject("data");
    }

    /**
     * Reads through the decor view, so an id anywhere in the window is found.
     */
    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void confirmTheCheckResultWithThePasswordAndGetTheMoney() throws Exception {
        signInUser();
        safePassword();
        // Made at status 5; the confirm below moves it to 13.
        RepurchaseRoutes.RepoOrder o = order("1", "20", 0, 5);
        JsonObject s = settlement(o);
        // Read before the activity opens, so the credit from the confirm can be checked as an
        // exact difference.
        double before = user.balance;
        final GoldOrderInfoActivity a = open(o, false);
        assertEquals("确认验金", shown(a, R.id.tvTitle));
        // The order number appears only once the detail answer has landed, so the checks after
        // this wait see loaded data.
        waitFor(() -> shown(a, R.id.tvOrderNo).equals(o.no));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnSure).getVisibility());
        assertEquals("足金", shown(a, R.id.tvRecyclerType));
        assertEquals("20.0g", shown(a, R.id.tvRecyclerWeight));
        assertEquals("卖出换钱", shown(a, R.id.tvSaveType));
        assertEquals(s.get("purificationWeight").getAsDouble() + "g", shown(a, R.id.tvPurityWeight));
        assertEquals("450.0元/克", shown(a, R.id.tvGoldPrice));
        // The fee and the postage show as fixed negative amounts with two decimals, while the
        // purified weight and the total come from the settlement.
        assertEquals("-¥100.00", shown(a, R.id.tvFee));
        assertEquals("-¥10.00", shown(a, R.id.tvPostalFee));
        double payment = s.get("recoveryPayment").getAsDouble();
        assertEquals(String.format(Locale.ROOT, "¥%.2f", payment), shown(a, R.id.tvTotalPrice));
        assertEquals("回收实收款：", shown(a, R.id.text));
        assertEquals("回收实收款=(提纯重量*当前金价)-手续费-运费", shown(a, R.id.tvTip));

        // The check result can be viewed before confirming, and only the order id is passed to it.
        click(a.findViewById(R.id.viewGold));
        Intent result = nextStarted();
        assertEquals(ViewGoldResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(o.id, result.getStringExtra("orderId"));

        click(a.findViewById(R.id.btnSure));
        ShadowActivity.IntentForResult confirm = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PaymentPwdVerificationActivity.class.getName(), confirm.intent.getComponent().getClassName());
        // Confirming starts the password screen for a result, with type 11 and the order id.
        assertEquals(11, confirm.intent.getIntExtra("type", 0));
        assertEquals(o.id, confirm.intent.getStringExtra("orderId"));

        final PaymentPwdVerificationActivity pwd =
                Robolectric.buildActivity(PaymentPwdVerificationActivity.class, confirm.intent).setup().get();
        typePassword(pwd);
        click(pwd.findViewById(R.id.btnSure));
        waitFor(() -> "确认验金成功".equals(toast()));
        // After the password the screen finishes with RESULT_OK; the order is at 13, the balance
        // has grown by recoveryPayment within 0.001, and the newest bill names the repurchase.
        assertTrue(pwd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        assertEquals(13, o.status);
        assertEquals(before + payment, user.balance, 0.001);
        assertTrue(ledger().bills.get(0).getRemarks().contains("旧金回购足金"));

        // The result reaches the screen, which closes with OK so the list reloads.
        shadowOf(a).receiveResult(confirm.intent, Activity.RESULT_OK, shadowOf(pwd).getResultIntent());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // Its order info shows the total value in money on the row so labelled.
        final GoldOrderInfoActivity info = open(o, true);
        waitFor(() -> shown(info, R.id.tvOrderNo).equals(o.no));
        assertEquals("回收金总价值", shown(info, R.id.tvText1));
        // In info mode the row with the total value label shows totalValue as money, not as a
        // weight.
        assertEquals(String.format(Locale.ROOT, "¥%.2f", s.get("totalValue").getAsDouble()), shown(info, R.id.tvWeight));
    }

    @Test
    public void viewAFreeStorageOrderAndItsCheckResult() throws Exception {
        signInUser();
        RepurchaseRoutes.RepoOrder o = order("3", "8", 1, 13);
        JsonObject s = settlement(o);
        final GoldOrderInfoActivity a = open(o, true);
        assertEquals("订单信息", shown(a, R.id.tvTitle));
        waitFor(() -> shown(a, R.id.tvOrderNo).equals(o.no));
        assertEquals("18K金", shown(a, R.id.tvRecyclerType));
        assertEquals("8.0g", shown(a, R.id.tvRecyclerWeight));
        // 3600.00 equals 8 g at 450 per gram, the price shown in the confirm test.
        assertEquals("3600.00元", shown(a, R.id.tvAboutValue));
        assertEquals("免费保管", shown(a, R.id.tvSaveType));
        // For a free storage order the fee is a money amount plus the gold weight deducted for it,
        // and the total is a weight in grams, not money.
        assertEquals(String.format(Locale.ROOT, "-64.0元（抵扣金 %.2fg）", s.get("poundageWeight").getAsDouble()),
                shown(a, R.id.tvFee));
        assertEquals(String.format(Locale.ROOT, "%.2fg", s.get("recoveryPayment").getAsDouble()),
                shown(a, R.id.tvTotalPrice));
        assertEquals("回收实得金重：", shown(a, R.id.text));

        click(a.findViewById(R.id.viewGold));
        Intent next = nextStarted();
        assertEquals(ViewGoldResultActivity.class.getName(), next.getComponent().getClassName());
        final ViewGoldResultActivity r = Robolectric.buildActivity(ViewGoldResultActivity.class, next).setup().get();
        assertEquals("查看验金结果", shown(r, R.id.tvTitle));
        waitFor(() -> r.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertEquals("8.0克", shown(r, R.id.tvGoldWeight));
        assertEquals("18K金", shown(r, R.id.tvType));
        // Before melting: as sent; after: the melting loss, then purified at the kind's purity.
        assertEquals("75%", shown(r, R.id.tvInitialPurity));
        assertEquals("8.0克", shown(r, R.id.tvInitialWeight));
        assertEquals("75%", shown(r, R.id.tvPurityAfter));
        // 7.96 g after melting times the 75% purity gives 5.97 g.
        assertEquals("7.96克", shown(r, R.id.tvWeightAfter));
        assertEquals("5.97克", shown(r, R.id.tvWeightAfter99));
    }

    @Test
    public void anOrderNoLongerToConfirmOrUnknownIsRefused() throws Exception {
        signInUser();
        safePassword();
        RepurchaseRoutes.RepoOrder o = order("1", "5", 0, 5);
        final GoldOrderInfoActivity a = open(o, false);
        waitFor(() -> shown(a, R.id.tvOrderNo).equals(o.no));
        click(a.findViewById(R.id.btnSure));
        Intent confirm = nextStarted();
        // Confirmed elsewhere meanwhile.
        o.status = 13;
        // The password screen is built from the intent taken before the status change, so it
        // submits for an order the backend now holds at 13.
        PaymentPwdVerificationActivity pwd = Robolectric.buildActivity(PaymentPwdVerificationActivity.class, confirm)
                .setup().get();
        typePassword(pwd);
        click(pwd.findViewById(R.id.btnSure));
        waitFor(() -> "当前订单不能确认验金".equals(toast()));
        // The refusal leaves the password screen open.
        assertFalse(pwd.isFinishing());

        // An order the stand-in doesn't know: a toast, and nothing to confirm.
        RepurchaseRoutes.RepoOrder gone = new RepurchaseRoutes.RepoOrder();
        // This id and number match no order the test made.
        gone.id = "999";
        gone.no = "HG-none";
        final GoldOrderInfoActivity b = open(gone, false);
        waitFor(() -> "订单不存在".equals(toast()));
        // INVISIBLE, not GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, b.findViewById(R.id.btnSure).getVisibility());

        // No order id: no request, nothing shown.
        ViewGoldResultActivity r = Robolectric.buildActivity(ViewGoldResultActivity.class).setup().get();
        // The activity was built with no intent extras, so it has no order id; after settle() its
        // content is still GONE.
        settle();
        assertEquals(View.GONE, r.findViewById(R.id.scrollView).getVisibility());
        assertNull(r.getIntent().getStringExtra("orderId"));
    }
}
