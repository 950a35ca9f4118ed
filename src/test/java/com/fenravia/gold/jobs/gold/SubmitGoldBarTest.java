/*
 * Drives the gold-bar purchase screen from order to payment against the backend. openOrder hands
 * in two bar kinds, payAndEnterPassword walks the payment popup through to the password screen,
 * and onlyOrder reads the single order the backend recorded. The tests cover custody versus
 * delivery, a paid versus a refused bank charge, and the address and card checks that come before
 * any order. PayRoutes.paid is a static switch shared across tests; the test that sets it restores
 * it in finally, so a failed assertion cannot carry a paying bank into the next test.
 */
package com.fenravia.gold.jobs.gold;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.ConfirmGoldBarOrderInfoBean;
import com.fenravia.gold.stub.GoldRoutes;
import com.fenravia.gold.stub.PayRoutes;
import com.fenravia.gold.ui.activity.AddAddressActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SubmitGoldBarActivity;
import com.fenravia.gold.ui.activity.SubmitSuccessActivity;
import com.fenravia.gold.ui.activity.TradeRecordActivity;
import com.fenravia.gold.ui.activity.VerifiedDataActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.fenravia.gold.jobs.gold.GoldSteps.address;
import static com.fenravia.gold.jobs.gold.GoldSteps.barKind;
import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.heldBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.ledger;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.row;
import static com.fenravia.gold.jobs.gold.GoldSteps.safePassword;
import static com.fenravia.gold.jobs.gold.GoldSteps.screenText;
import static com.fenravia.gold.jobs.gold.GoldSteps.signedCard;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static com.fenravia.gold.jobs.gold.GoldSteps.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Submitting and paying a gold-bar purchase. */
public class SubmitGoldBarTest extends AppTestBase {

    /**
     * Screen under test, set by openOrder.
     */
    private SubmitGoldBarActivity submit;

    /** Two 10 g bars and one 5 g bar, as the buy list hands them on. */
    private void openOrder() throws Exception {
        // Each entry names a bar code and a count: 2 × 10 g + 1 × 5 g = 25 g, which is the weight
        // the label wait expects.
        ArrayList<ConfirmGoldBarOrderInfoBean.barOrderInfo> bars = new ArrayList<>();
        bars.add(new ConfirmGoldBarOrderInfoBean.barOrderInfo("302", "TC-AU-10", 2, ""));
        bars.add(new ConfirmGoldBarOrderInfoBean.barOrderInfo("301", "TC-AU-5", 1, ""));
        submit = open(SubmitGoldBarActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubmitGoldBarActivity.class)
                .putParcelableArrayListExtra("data", bars));
        waitFor(() -> screenText(submit, R.id.tvWeight).equals("25克"));
    }

    /**
     * The payment dialog is a PopupWindow rather than a Dialog, so it is found as the latest popup
     * the application shadow has seen.
     */
    private PopupWindow payDialog() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Pays in the payment dialog and answers the password screen it leads to. */
    private PaymentPwdVerificationActivity payAndEnterPassword() throws Exception {
        // Waits until the popup is showing before clicking pay-now. The password screen it starts
        // must carry type 2 and payType 20.
        click(submit, R.id.btnSubmit);
        waitFor(() -> payDialog() != null && payDialog().isShowing());
        click(payDialog().getContentView().findViewById(R.id.btnPayNow));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next()) != null);
        assertEquals(PaymentPwdVerificationActivity.class.getName(), target(started[0]));
        assertEquals(2, started[0].getIntExtra("type", 0));
        assertEquals(20, started[0].getIntExtra("payType", 0));
        PaymentPwdVerificationActivity pwd = open(PaymentPwdVerificationActivity.class, started[0]);
        typePassword((PasswordView) pwd.findViewById(R.id.passwordView), GoldSteps.PASSWORD);
        return pwd;
    }

    /**
     * Asserts that exactly one bar order exists and returns it. With a single entry, the iteration
     * order of values() does not matter.
     */
    private GoldRoutes.BarOrder onlyOrder() {
        assertEquals(1, ledger(backend).barOrders.size());
        return ledger(backend).barOrders.values().iterator().next();
    }

    @Test
    public void custodyPurchasePaidByCardShowsSuccessAndFillsTheHoldings() throws Exception {
        signIn(GoldSteps.PHONE);
        signedCard(backend);
        safePassword(backend);
        address(backend, "A1", "北京市");
        // Every total below is worked from this 452.30 price.
        assertEquals(452.30, backend.state.goldPrice, 0);
        openOrder();
        RecyclerView items = submit.findViewById(R.id.recyclerView);
        assertEquals("天成金条 10克", text(row(items, 0), R.id.tvTypeName));
        assertEquals("5.0克", text(row(items, 1), R.id.tvWeight));
        assertEquals("452.30元/克", text(submit, R.id.tvBuyGoldPrice));
        // 25 g × 452.30 = 11307.50.
        assertEquals("¥11307.50", text(submit, R.id.tvBuyGoldTotalPrice));
        assertEquals("¥260.00", text(submit, R.id.tvBuyGoldTotalFee));
        assertEquals("¥10.00", text(submit, R.id.tvPostalFee));
        // 11307.50 + 260.00 fee + 10.00 postage = 11577.5.
        assertEquals("¥ 11577.5", text(submit, R.id.tvTotalPrice));
        assertEquals("王小明", text(submit, R.id.tvName));
        waitFor(() -> text(submit, R.id.tvBuyRule).contains("买入按实时金价加工费成交"));

        // Custody: no address, no postage.
        ((Switch) submit.findViewById(R.id.stch)).setChecked(true);
        assertEquals(View.GONE, submit.findViewById(R.id.clAddress).getVisibility());
        assertEquals(View.GONE, submit.findViewById(R.id.rlPostFee).getVisibility());
        // Custody drops the 10.00 postage: 11577.5 − 10 = 11567.5, and the popup charges the same
        // amount.
        assertEquals("¥ 11567.5", text(submit, R.id.tvTotalPrice));

        // Lets the bank charge succeed for this test only; finally resets it.
        PayRoutes.paid = true;
        try {
            click(submit, R.id.btnSubmit);
            waitFor(() -> payDialog() != null && payDialog().isShowing());
            View dialog = payDialog().getContentView();
            assertEquals("¥11567.5", text(dialog, R.id.tvPayPrice));
            assertEquals("工商银行 1234", text(dialog, R.id.tvBankCardTypeName));
            // The first popup is dismissed so that payAndEnterPassword opens a new one and waits
            // for that one.
            payDialog().dismiss();
            PaymentPwdVerificationActivity pwd = payAndEnterPassword();
            click(pwd, R.id.btnSure);
            Intent[] done = new Intent[1];
            waitFor(() -> (done[0] = next()) != null);
            assertEquals(SubmitSuccessActivity.class.getName(), target(done[0]));
            assertTrue(pwd.isFinishing());
            // Once payment succeeds, the password screen finishes with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());

            // The paid custody order puts the bars into holdings (2 and 1), and the 10 g kind's
            // inventory then reads 38.
            assertTrue(onlyOrder().paid);
            assertTrue(onlyOrder().hosting);
            assertEquals(2, heldBars(backend, "TC-AU-10"));
            assertEquals(1, heldBars(backend, "TC-AU-5"));
            assertEquals(38, barKind(backend, "TC-AU-10").get("inventoryNum").getAsInt());

            SubmitSuccessActivity success = open(SubmitSuccessActivity.class, done[0]);
            assertEquals("支付成功", text(success, R.id.tvTitle));
            assertEquals("支付成功", text(success, R.id.text));
            click(success, R.id.btnOrderList);
            assertEquals(TradeRecordActivity.class.getName(), target(next()));

            // The paid order closes the order screen with RESULT_OK.
            shadowOf(submit).receiveResult(new Intent(submit, PaymentPwdVerificationActivity.class), Activity.RESULT_OK, new Intent());
            assertTrue(submit.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        } finally {
            PayRoutes.paid = false;
        }
    }

    @Test
    public void deliveredPurchaseEndsAtThePaymentFailureWhileTheBankRefuses() throws Exception {
        signIn(GoldSteps.PHONE);
        signedCard(backend);
        safePassword(backend);
        address(backend, "A1", "北京市");
        openOrder();
        // The bank refuses by default. By the time the password screen opens, the order is already
        // recorded as delivered, with 10 postage and the province of the seeded address.
        PaymentPwdVerificationActivity pwd = payAndEnterPassword();
        GoldRoutes.BarOrder order = onlyOrder();
        assertFalse(order.hosting);
        assertEquals(10.0, order.detail.getOrderPostagePrice(), 0);
        assertEquals("北京市", order.detail.getReceivingProvince());

        click(pwd, R.id.btnSure);
        // A refused charge gives an error toast, leaves the order unpaid and holds no bars. The
        // password screen stays open.
        waitFor(() -> "支付失败:银行扣款未成功，订单未支付".equals(toast()));
        assertFalse(order.paid);
        assertTrue(ledger(backend).bars.isEmpty());
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void addressAndVerificationAreCheckedBeforePaying() throws Exception {
        signIn(GoldSteps.PHONE);
        // This test signs in but seeds no card and no address.
        openOrder();
        // No address yet: the screen asks for one and so does the submit button.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.tvSelectAddress).getVisibility());
        assertEquals(View.GONE, submit.findViewById(R.id.clHaveAddress).getVisibility());
        assertEquals("包邮", text(submit, R.id.tvPostalFee));
        click(submit, R.id.btnSubmit);
        assertEquals("请添加收货地址", toast());

        // The prompt opens the new-address screen; the address saved there brings its postage
        // (10 to 北京市), which the total takes in.
        click(submit, R.id.tvSelectAddress);
        Intent add = next();
        assertEquals(AddAddressActivity.class.getName(), target(add));
        // The returned bean is filled from an address also seeded in the backend, so both agree on
        // id, receiver and province.
        AddAddressBean saved = new AddAddressBean();
        AddressListBean a = address(backend, "A2", "北京市");
        saved.setAddressId(a.getAddressId());
        saved.setReceiver(a.getReceiver());
        saved.setProvince(a.getProvince());
        shadowOf(submit).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("data", saved));
        waitFor(() -> submit.findViewById(R.id.clHaveAddress).getVisibility() == View.VISIBLE);
        assertEquals("王小明", text(submit, R.id.tvName));
        // settle lets the postage request finish before the fee and total are read; the total is
        // back to 11577.5.
        settle();
        assertEquals("¥10.00", text(submit, R.id.tvPostalFee));
        assertEquals("¥ 11577.5", text(submit, R.id.tvTotalPrice));

        // No bank card: verification opens first, and nothing is ordered.
        click(submit, R.id.btnSubmit);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next()) != null);
        assertEquals(VerifiedDataActivity.class.getName(), target(started[0]));
        assertTrue(started[0].getBooleanExtra(Contacts.IS_ORDERING, false));
        // Verification opens before any order is created, so the backend holds no bar order.
        assertTrue(ledger(backend).barOrders.isEmpty());
    }
}
