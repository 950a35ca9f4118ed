/*
 * Drives the mail-in repurchase order screen against the backend from RepurchaseKit, with open()
 * supplying the valuation extras. Helpers pick a time slot and tick the agreement. Each test
 * checks how submit validates agreement, slot, sender, receiver and bank card before an order
 * lands in ledger().repoOrders. Sender, receiver and postage load asynchronously, so tests poll
 * with waitFor before tapping. The address picker is built as its own activity, so its result is
 * handed back with receiveResult.
 */
package com.fenravia.gold.jobs.repurchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.RepurchaseRoutes;
import com.fenravia.gold.ui.activity.AddAddressActivity;
import com.fenravia.gold.ui.activity.AddressListActivity;
import com.fenravia.gold.ui.activity.MyRepurchaseOrderActivity;
import com.fenravia.gold.ui.activity.SubmitRepoOrderActivity;
import com.fenravia.gold.ui.activity.SubmitSuccessActivity;
import com.fenravia.gold.ui.activity.VerifiedDataActivity;
import com.fenravia.gold.ui.activity.WebViewActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Submit a mail-in repurchase order (SubmitRepoOrderActivity). */
public class SubmitRepoOrderTest extends RepurchaseKit {

    /** The extras OldGoldValuationActivity's btnNext passes. */
    private SubmitRepoOrderActivity open() {
        // Every value is passed as a string except depositGoldType, and the screen shows them as
        // given. So "12.5" reads 12.5g and "450.30" keeps its trailing zero.
        Intent intent = new Intent()
                .putExtra("recoveryName", "18K金")
                .putExtra("recoveryId", "3")
                .putExtra("buyWeight", "12.5")
                .putExtra("recoveryPrice", "4222.4")
                .putExtra("price", "450.30")
                .putExtra("depositGoldType", 1)
                .putExtra("depositGoldName", "免费保管");
        return Robolectric.buildActivity(SubmitRepoOrderActivity.class, intent).setup().get();
    }

    /**
     * Reads the current text of a view. The cast fails if the id belongs to something other than a
     * TextView.
     */
    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that collects every NumberPicker under view in layout order, so in the time
     * dialog index 0 is the day wheel and index 1 the slot wheel. The same list is filled on the
     * way down and returned.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Turns a wheel as a finger would, so the wheels after it follow. */
    private static void turn(NumberPicker wheel, int index) {
        // The previous value is kept so the listener sees a real old-to-new change.
        int old = wheel.getValue();
        wheel.setValue(index);
        // NumberPicker.setValue does not notify the listener, so it is invoked through the shadow.
        // Without this the slot wheel would not follow the chosen day.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    /** Picks the day after tomorrow, second slot; answers the day chosen. */
    private String pickDayAfterTomorrowNineToTen(SubmitRepoOrderActivity a) {
        click(a.findViewById(R.id.rlSelectTime));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        List<NumberPicker> w = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        String[] days = w.get(0).getDisplayedValues();
        // The last day entry is the day after tomorrow. The full list of 14 hourly slots, 8:00 to
        // 22:00, is expected for it.
        assertEquals("后天", days[days.length - 1]);
        turn(w.get(0), days.length - 1);
        List<String> slots = Arrays.asList(w.get(1).getDisplayedValues());
        assertEquals(14, slots.size());
        assertEquals("8:00 ~ 9:00", slots.get(0));
        assertEquals("21:00 ~ 22:00", slots.get(13));
        // Index 1 is the second slot, 9:00 ~ 10:00.
        turn(w.get(1), 1);
        click(find(picker, "确定"));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 2);
        // Returns the chosen day as yyyy-MM-dd so the caller can match it against the stored
        // homeTime.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private void agree(SubmitRepoOrderActivity a) {
        // The click toggles the checkbox, so calling agree twice would untick it.
        click(a.findViewById(R.id.checkbox));
    }

    @Test
    public void submitAnOrderFromAChosenSenderAtAChosenSlot() throws Exception {
        // Seeds a signed-in user with two addresses, the first as default, and a verified card via
        // card(true).
        signInUser();
        address("李四", "13900000003", "广东省", "深圳市", "深南大道 100 号", true);
        address("赵六", "13900000004", "北京市", "北京市", "长安街 8 号", false);
        card(true);
        final SubmitRepoOrderActivity a = open();
        // The default address fills the sender, and the receiver comes from a separate request.
        // Both must have arrived before anything else is checked.
        waitFor(() -> shown(a, R.id.tvSenderInfo).equals("李四 13900000003")
                && shown(a, R.id.tvReceiverInf).equals("天成黄金回购中心 4000000000"));
        settle();
        assertEquals("18K金", shown(a, R.id.tvRecyclerType));
        assertEquals("12.5g", shown(a, R.id.tvRecyclerWeight));
        assertEquals("4222.4元", shown(a, R.id.tvRecyclerValuation));
        assertEquals("450.30元/克", shown(a, R.id.tvReValuation));
        assertEquals("免费保管", shown(a, R.id.tvSaveType));
        // The district 中心区 is not among the arguments given to address(), so it comes from the
        // seeded data.
        assertEquals("广东省 深圳市 中心区深南大道 100 号", shown(a, R.id.tvSenderAddress));
        assertEquals("广东省 深圳市 罗湖区 贝丽北路 88 号 黄金珠宝大厦 3 楼", shown(a, R.id.tvReceiverAddress));

        // The address list picks the other sender; the postage follows its province.
        click(a.findViewById(R.id.rlSender));
        // The sender row starts the address list for a result with close set. That makes a row tap
        // return its address instead of opening the book.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra("close", false));
        final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        final RecyclerView addresses = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows(addresses) == 2);
        click(row(addresses, 1));
        assertTrue(list.isFinishing());
        // The list was built separately, so its result code and intent are delivered to the order
        // screen by hand.
        shadowOf(a).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Choosing the Beijing sender refetches the postage. The wait ends when ¥10.00 shows, the
        // same 10.0 the order later stores.
        waitFor(() -> shown(a, R.id.tvPackageFee).equals("¥10.00"));
        assertEquals("赵六 13900000004", shown(a, R.id.tvSenderInfo));
        assertEquals("北京市 北京市 中心区长安街 8 号", shown(a, R.id.tvSenderAddress));

        click(a.findViewById(R.id.tvProtocol));
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("电子运单契约条款", web.getStringExtra("title"));

        agree(a);
        String day = pickDayAfterTomorrowNineToTen(a);
        assertEquals("后天 9:00 ~ 10:00", shown(a, R.id.tvTime));
        click(a.findViewById(R.id.btnSubmit));
        // Submit stores the order and finishes the screen. Both are awaited because they need not
        // happen together.
        waitFor(() -> !ledger().repoOrders.isEmpty() && a.isFinishing());

        RepurchaseRoutes.RepoOrder o = ledger().repoOrders.get(0);
        assertEquals(1, o.status);
        assertEquals("3", o.recoveryId);
        assertEquals(12.5, o.weight, 0);
        assertEquals(450.30, o.goldPrice, 0);
        assertEquals(1, o.depositGoldType);
        assertEquals(10.0, o.postage, 0);
        assertEquals("赵六", o.senderName);
        assertEquals("13900000004", o.senderPhone);
        assertEquals("北京市", o.senderProvince);
        assertEquals("长安街 8 号", o.senderAddress);
        // The 9:00 ~ 10:00 slot is stored by its end hour, so the chosen day plus " 10:00:00".
        assertEquals(day + " 10:00:00", o.homeTime);
        Intent done = nextStarted();
        assertEquals(SubmitSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(1, done.getIntExtra("type", 0));

        SubmitSuccessActivity success = Robolectric.buildActivity(SubmitSuccessActivity.class, done).setup().get();
        assertEquals("提交成功", shown(success, R.id.tvTitle));
        click(success.findViewById(R.id.btnOrderList));
        Intent orders = nextStarted();
        assertEquals(MyRepurchaseOrderActivity.class.getName(), orders.getComponent().getClassName());
        // getInt with a default of -1 tells an absent MAIN_ACTIVITY extra apart from the 0 that
        // must be sent.
        assertEquals(0, orders.getExtras().getInt(Contacts.MAIN_ACTIVITY, -1));
    }

    @Test
    public void agreementThenSlotAreCheckedAndAMissingSenderIsFetchedAgain() throws Exception {
        // No address is seeded, so the sender can't be filled and opening already asks for it.
        signInUser();
        card(true);
        final SubmitRepoOrderActivity a = open();
        waitFor(() -> "请填写寄件人信息".equals(toast())
                && shown(a, R.id.tvReceiverInf).startsWith("天成黄金回购中心"));
        settle();
        // With no address at all the sender row goes to adding one.
        click(a.findViewById(R.id.rlSender));
        // With no address on file, the sender row starts the add form instead of the list.
        ShadowActivity.IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddAddressActivity.class.getName(), add.intent.getComponent().getClassName());

        // Submit stops at the first failed check: agreement, then time slot, then sender. So each
        // tap shows one message.
        click(a.findViewById(R.id.btnSubmit));
        assertEquals("请同意\"电子运单契约条款\"", toast());
        agree(a);
        click(a.findViewById(R.id.btnSubmit));
        assertEquals("请选择期望上门时间", toast());
        pickDayAfterTomorrowNineToTen(a);

        // Reset so the wait below sees a toast from this tap, not the one shown on opening.
        ShadowToast.reset();
        click(a.findViewById(R.id.btnSubmit));
        // With agreement and slot done, a missing sender is reported again and no order is
        // written.
        waitFor(() -> "请填写寄件人信息".equals(toast()));
        assertTrue(ledger().repoOrders.isEmpty());

        // An address added meanwhile is what the next tap fetches; the tap after that submits.
        address("李四", "13900000003", "上海市", "上海市", "南京路 5 号", true);
        // This tap only refetches the sender, and with it the postage. The empty ledger below
        // confirms nothing was submitted yet.
        click(a.findViewById(R.id.btnSubmit));
        waitFor(() -> shown(a, R.id.tvSenderInfo).equals("李四 13900000003")
                && shown(a, R.id.tvPackageFee).equals("¥10.00"));
        assertTrue(ledger().repoOrders.isEmpty());
        // Only this following tap submits, now with the Shanghai sender.
        click(a.findViewById(R.id.btnSubmit));
        waitFor(() -> ledger().repoOrders.size() == 1);
        assertEquals("上海市", ledger().repoOrders.get(0).senderProvince);
    }

    @Test
    public void aMissingReceiverIsFetchedAgainBeforeSubmitting() throws Exception {
        signInUser();
        address("李四", "13900000003", "广东省", "深圳市", "深南大道 100 号", true);
        card(true);
        // The receiver's warehouse can't be had at first: the stand-in fails the request.
        JsonElement warehouse = backend.state.seed.remove("warehouse");
        final SubmitRepoOrderActivity a = open();
        waitFor(() -> "请求失败".equals(toast()) && shown(a, R.id.tvSenderInfo).startsWith("李四"));
        settle();
        // Put back before submit so the receiver fetch that submit triggers succeeds.
        backend.state.seed.add("warehouse", warehouse);
        agree(a);
        pickDayAfterTomorrowNineToTen(a);
        click(a.findViewById(R.id.btnSubmit));
        // A missing receiver makes submit show this message and refetch rather than send.
        assertEquals("获取收件人信息", toast());
        waitFor(() -> shown(a, R.id.tvReceiverInf).equals("天成黄金回购中心 4000000000"));
        assertTrue(ledger().repoOrders.isEmpty());
        // Now that the receiver has loaded, the next tap submits.
        click(a.findViewById(R.id.btnSubmit));
        waitFor(() -> ledger().repoOrders.size() == 1);
    }

    @Test
    public void anUnboundOrUnverifiedCardLeadsToVerification() throws Exception {
        // No card() call, so the user has no bound card.
        signInUser();
        address("李四", "13900000003", "广东省", "深圳市", "深南大道 100 号", true);
        final SubmitRepoOrderActivity a = open();
        waitFor(() -> shown(a, R.id.tvSenderInfo).startsWith("李四")
                && shown(a, R.id.tvReceiverInf).startsWith("天成黄金回购中心"));
        settle();
        agree(a);
        pickDayAfterTomorrowNineToTen(a);

        click(a.findViewById(R.id.btnSubmit));
        // The card is checked after agreement, slot, sender and receiver have all passed.
        waitFor(() -> "请绑定银行卡".equals(toast()));
        // The verification screen is not started at the moment of the toast.
        assertNull(nextStarted());
        // Advancing the main looper by 500 ms runs the delayed start of VerifiedDataActivity.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(VerifiedDataActivity.class.getName(), nextStarted().getComponent().getClassName());

        // card(false) gives the user an unverified card. That produces a different message but the
        // same destination.
        card(false);
        click(a.findViewById(R.id.btnSubmit));
        waitFor(() -> "请去验证银行卡".equals(toast()));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(VerifiedDataActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(ledger().repoOrders.isEmpty());
    }
}
