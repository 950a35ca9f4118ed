/*
 * Tests mailing bars out of custody from the extraction screen. The screen takes the chosen bars
 * as a parcelable list and loads the address and postage from the backend. It then sends the order
 * through the payment-password screen. On success the test checks the backend: the bars leave the
 * holdings, a bar order with a logistics number is recorded, and a broadcast goes out. Other tests
 * cover a missing address, dropping every bar, re-picking and the rule page, and the signed-out
 * refusal; child-screen results are delivered by hand through receiveResult.
 */
package com.fenravia.gold.jobs.gold;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.stub.GoldRoutes;
import com.fenravia.gold.ui.activity.AddAddressActivity;
import com.fenravia.gold.ui.activity.GoldBarExtractActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SelectGoldBarActivity;
import com.fenravia.gold.ui.activity.SubmitSuccessActivity;
import com.fenravia.gold.ui.activity.TradeRecordActivity;
import com.fenravia.gold.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.fenravia.gold.jobs.gold.GoldSteps.address;
import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.heldBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.holdBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.ledger;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.row;
import static com.fenravia.gold.jobs.gold.GoldSteps.safePassword;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static com.fenravia.gold.jobs.gold.GoldSteps.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mailing gold bars out of custody. */
public class GoldBarExtractTest extends AppTestBase {

    private GoldBarExtractActivity extract;

    private void openExtract(GoldBarExtractListBean... bars) throws Exception {
        // Copies the varargs into the ArrayList that putParcelableArrayListExtra takes.
        ArrayList<GoldBarExtractListBean> data = new ArrayList<>();
        for (GoldBarExtractListBean b : bars) {
            data.add(b);
        }
        extract = open(GoldBarExtractActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoldBarExtractActivity.class)
                .putParcelableArrayListExtra("data", data));
        // The extract button only appears once loading succeeds; in the signed-out test it stays
        // gone.
        waitFor(() -> extract.findViewById(R.id.btnExtract).getVisibility() == View.VISIBLE);
    }

    @Test
    public void barsGoToTheDefaultAddressAfterThePassword() throws Exception {
        signIn(GoldSteps.PHONE);
        safePassword(backend);
        address(backend, "A1", "北京市");
        holdBars(backend, "TC-AU-10", 2);
        holdBars(backend, "TC-AU-5", 1);
        // The weight total counts each bar by the third argument: 2 × 10.0 + 1 × 5.0 = 25.00 g.
        openExtract(new GoldBarExtractListBean("天成金条 10克", 2, 2, "TC-AU-10", 10.0, "", ""),
                new GoldBarExtractListBean("天成金条 5克", 1, 1, "TC-AU-5", 5.0, "", ""));
        assertEquals("王小明", text(extract, R.id.tvName));
        assertEquals("北京市 某市 某区 金街 8 号", text(extract, R.id.tvAddress));
        // The postage follows the address's province; this one gives 10.0.
        assertEquals("预计邮费： 10.0 元", text(extract, R.id.tvPostalFee));
        assertEquals("共计：25.00g", text(extract, R.id.tvTotalWeight));
        assertTrue(text(extract, R.id.tvRule).contains("金条可邮寄提取"));
        RecyclerView list = extract.findViewById(R.id.recyclerView);
        assertEquals("天成金条 5克 5.0克", text(row(list, 1), R.id.text));

        click(extract, R.id.btnExtract);
        Intent pay = next();
        assertEquals(PaymentPwdVerificationActivity.class.getName(), target(pay));
        assertEquals(4, pay.getIntExtra("type", 0));
        assertEquals("A1", pay.getStringExtra("addressId"));
        PaymentPwdVerificationActivity pwd = open(PaymentPwdVerificationActivity.class, pay);
        typePassword((PasswordView) pwd.findViewById(R.id.passwordView), GoldSteps.PASSWORD);
        click(pwd, R.id.btnSure);
        // A one-slot array lets the lambda keep the intent it polled, since a lambda cannot assign
        // a local variable.
        Intent[] done = new Intent[1];
        waitFor(() -> (done[0] = next()) != null);
        assertEquals(SubmitSuccessActivity.class.getName(), target(done[0]));
        assertEquals(4, done[0].getIntExtra("type", 0));

        // The stand-in took the bars out of custody and posted them.
        assertEquals(0, heldBars(backend, "TC-AU-10"));
        assertEquals(0, heldBars(backend, "TC-AU-5"));
        // The order is found by the id the success screen received; its weight matches the 25.00 g
        // shown before submitting.
        GoldRoutes.BarOrder order = ledger(backend).barOrders.get(done[0].getStringExtra("orderId"));
        assertEquals(2, order.detail.getOrderType());
        assertEquals("北京市", order.detail.getReceivingProvince());
        assertEquals(25.0, order.detail.getCountWeight(), 0);
        assertTrue(!order.detail.getLogisticsNo().isEmpty());
        // The broadcast is looked for by its action among all the application sent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "GoldBarGetSuccess".equals(i.getAction())));

        SubmitSuccessActivity success = open(SubmitSuccessActivity.class, done[0]);
        click(success, R.id.btnOrderList);
        assertEquals(TradeRecordActivity.class.getName(), target(next()));
        // The password screen's result closes the extract screen.
        shadowOf(extract).receiveResult(pay, Activity.RESULT_OK, new Intent());
        assertTrue(extract.isFinishing());
    }

    @Test
    public void addressAndBarsAreCheckedAndCanBeChosenAgain() throws Exception {
        signIn(GoldSteps.PHONE);
        openExtract(new GoldBarExtractListBean("天成金条 20克", 1, 1, "TC-AU-20", 20.0, "", ""));
        // No address: the add-address prompt and no postage.
        assertEquals(View.VISIBLE, extract.findViewById(R.id.tvSelectAddress).getVisibility());
        assertEquals(View.GONE, extract.findViewById(R.id.clHaveAddress).getVisibility());
        // Without an address no fee figure is shown.
        assertEquals("预计邮费： 包邮 元", text(extract, R.id.tvPostalFee));
        click(extract, R.id.btnExtract);
        assertEquals("请添加收货地址", toast());
        click(extract, R.id.clAddress);
        Intent add = next();
        assertEquals(AddAddressActivity.class.getName(), target(add));

        // The address saved there brings its postage.
        AddressListBean a = address(backend, "A7", "新疆维吾尔自治区");
        // Only the id, receiver and province are copied into the returned bean; that is enough for
        // the screen to show the name and fetch this province's postage, 25.00.
        AddAddressBean saved = new AddAddressBean();
        saved.setAddressId(a.getAddressId());
        saved.setReceiver(a.getReceiver());
        saved.setProvince(a.getProvince());
        shadowOf(extract).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("data", saved));
        waitFor(() -> text(extract, R.id.tvPostalFee).equals("预计邮费： 25.00 元"));
        assertEquals(View.VISIBLE, extract.findViewById(R.id.clHaveAddress).getVisibility());
        assertEquals("王小明", text(extract, R.id.tvName));

        // Minus to zero drops the bar: nothing to extract.
        RecyclerView list = extract.findViewById(R.id.recyclerView);
        // The only bar had count 1, so one minus drops it and the total falls to 0.00 g.
        click(row(list, 0).findViewById(R.id.ivMinus));
        assertEquals("共计：0.00g", text(extract, R.id.tvTotalWeight));
        assertEquals("选择", text(extract, R.id.tvSelectGoldBar));
        click(extract, R.id.btnExtract);
        assertEquals("请选择金条", toast());

        // The picker, started to return its choice, fills the list again.
        click(extract, R.id.tvSelectGoldBar);
        Intent pick = next();
        assertEquals(SelectGoldBarActivity.class.getName(), target(pick));
        // The read defaults to true, so this passes only if the extra was set to false.
        assertTrue(!pick.getBooleanExtra("isStart", true));
        ArrayList<GoldBarExtractListBean> chosen = new ArrayList<>();
        // The total uses the third argument, 2 × 5.0 = 10.00 g, not the second, which would give 3
        // × 5.0 = 15.
        chosen.add(new GoldBarExtractListBean("天成金条 5克", 3, 2, "TC-AU-5", 5.0, "", ""));
        shadowOf(extract).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", chosen));
        assertEquals("共计：10.00g", text(extract, R.id.tvTotalWeight));
        assertEquals("编辑", text(extract, R.id.tvSelectGoldBar));

        click(extract, R.id.tvDetailRule);
        Intent rule = next();
        assertEquals(WebViewActivity.class.getName(), target(rule));
        assertEquals(Contacts.EXTRACTION_RULE_DETAIL, rule.getStringExtra("type"));
    }

    @Test
    public void signedOutTheStandInsRefusalShowsAndNothingCanBeSubmitted() throws Exception {
        ArrayList<GoldBarExtractListBean> data = new ArrayList<>();
        data.add(new GoldBarExtractListBean("天成金条 20克", 1, 1, "TC-AU-20", 20.0, "", ""));
        // No signIn: the backend refuses the load, its message shows as a toast, and the extract
        // button never appears.
        extract = open(GoldBarExtractActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoldBarExtractActivity.class)
                .putParcelableArrayListExtra("data", data));
        waitFor(() -> "请先登录".equals(toast()));
        assertEquals(View.GONE, extract.findViewById(R.id.btnExtract).getVisibility());
    }
}
