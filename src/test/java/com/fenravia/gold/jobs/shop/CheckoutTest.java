/*
 * Drives ConfirmProductOrderActivity end to end against the test backend. Each test seeds the
 * signed-in user's ledger (address, pay card, gold weight, bars), opens the screen with two cart
 * lines, then clicks through submit. It checks both the text shown and the ledger the backend
 * keeps. Results of child screens are fed back with receiveResult, and each started screen is read
 * with Shop.nextStarted, so every step checks a single hop. The cart lines made before each test
 * give the amounts the tests assert: 8.4 g of gold, a 356 fee and three items.
 */
package com.fenravia.gold.jobs.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.SubmitOrderBean;
import com.fenravia.gold.stub.GoldRoutes;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.AddAddressActivity;
import com.fenravia.gold.ui.activity.AddressListActivity;
import com.fenravia.gold.ui.activity.ConfirmProductOrderActivity;
import com.fenravia.gold.ui.activity.OldGoldRepoActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SelectGoldBarActivity;
import com.fenravia.gold.ui.activity.TCGoldActivity;
import com.fenravia.gold.ui.activity.VerifiedDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking out custom products. */
public class CheckoutTest extends AppTestBase {

    /**
     * Every test signs in under this one number, and the user, ledger and cart lines are all
     * looked up or created for it.
     */
    private static final String PHONE = "13800000001";
    private State.User user;
    private MoneyRoutes.Ledger ledger;
    private ShopRoutes.CartLine ring;
    private ShopRoutes.CartLine pendant;

    /**
     * Runs before each test. signIn must come first because the user record and ledger are found
     * in backend state by the same phone, and the cart lines are then made on that ledger.
     */
    @Before
    public void cartAndUser() throws Exception {
        signIn(PHONE);
        user = backend.state.users.get(PHONE);
        ledger = MoneyRoutes.ledger(backend.state, user);
        // From the trailing notes: the ring line is 2 × 3.2 g = 6.4 g at 40 per gram, giving 256.
        // The pendant is 1 × 2 g at 50 per gram, giving 100. Together that is 8.4 g and 356, which
        // the screen shows as weight and fee.
        ring = Shop.cartLine(backend.state, PHONE, "2002", "9005", 2);      // 3.2 g, ¥1575.00, 40/g
        pendant = Shop.cartLine(backend.state, PHONE, "2004", "9008", 1);   // 2 g, ¥1005.00, 50/g
    }

    /** The screen as the cart opens it with both lines checked. */
    private ConfirmProductOrderActivity openFromCart() throws Exception {
        // Each orderProduce carries product id, count, cart line id, unit price as text and extend
        // id, matching the lines made in cartAndUser. The first test checks that these cart lines
        // leave the cart once ordered.
        ArrayList<SubmitOrderBean.orderProduce> lines = new ArrayList<>();
        lines.add(new SubmitOrderBean.orderProduce("2002", 2, ring.id, "1575.0", "9005"));
        lines.add(new SubmitOrderBean.orderProduce("2004", 1, pendant.id, "1005.0", "9008"));
        ConfirmProductOrderActivity a = Robolectric.buildActivity(ConfirmProductOrderActivity.class,
                new Intent().putParcelableArrayListExtra("data", lines)).setup().get();
        // Waiting until tvSellWeight has text gives the screen's asynchronous load time to arrive
        // before callers assert on it.
        TextView held = a.findViewById(R.id.tvSellWeight);
        waitFor(() -> held.getText().length() > 0);
        return a;
    }

    /** The 仓库金量不足 dialog, once shown. */
    private static Dialog shortfall() {
        // Scans every dialog Robolectric recorded as shown for the ConfirmOrderDialog type. It
        // answers null until one has appeared, which the callers' waitFor conditions check.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof com.fenravia.gold.view.ConfirmOrderDialog) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void reserveGoldCoversOrderSoItIsCreatedAndGoesToPassword() throws Exception {
        // A default address plus Shop.canPay set up the path on which submit reaches the payment
        // popup.
        Shop.address(backend.state, ledger, "李四", "13900000002", "浙江省", "杭州市", "西湖区", "文三路 1 号", true);
        Shop.canPay(ledger);
        ConfirmProductOrderActivity a = openFromCart();
        assertEquals("李四", text(a, R.id.tvName));
        assertEquals("浙江省 杭州市 西湖区 文三路 1 号", text(a, R.id.tvAddress));
        String items = Shop.texts(a.findViewById(R.id.recyclerView));
        assertTrue(items, items.contains("心形足金戒指|12号    足金999    时尚|¥ 1575.0|×2|"));
        assertTrue(items, items.contains("生肖平安扣吊坠|龙    足金999    生肖/吉祥|¥ 1005.0|×1|"));
        // The numbers come from the cart lines: 8.4 g = 2 × 3.2 + 1 × 2, the fee is 356, and 356 +
        // 12 postage = 368. 共3件 counts 2 + 1 pieces.
        assertEquals("8.4克", text(a, R.id.tvProductWeight));
        assertEquals("¥ 356.0", text(a, R.id.tvFee));
        assertEquals("¥ 12.00", text(a, R.id.tvPostFee));
        assertEquals("¥ 368.00", text(a, R.id.tvProductTotalPrice));
        assertTrue(Shop.texts(a.findViewById(R.id.rootView)).contains("|共3件商品|"));
        // 12.50 g of available gold covers the 8.4 g needed, so submit leads to payment rather
        // than the shortfall dialog.
        assertEquals("可用黄金12.50克|金条0克", text(a, R.id.tvSellWeight));

        ((TextView) a.findViewById(R.id.etRemark)).setText("请加急");
        Shop.click(a.findViewById(R.id.btnSubmit));
        // The payment choice is a PopupWindow, not an activity, so it is found through the
        // application shadow's latest popup.
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("招商银行 1234", ((TextView) pay.findViewById(R.id.tvBankCardTypeName)).getText().toString());
        assertEquals("¥368.00", ((TextView) pay.findViewById(R.id.tvPayPrice)).getText().toString());
        Shop.click(pay.findViewById(R.id.btnPayNow));
        // Paying from the popup finishes this screen. After that, the order is checked on the
        // ledger rather than in the UI.
        waitFor(a::isFinishing);

        // Status 0 is the new, unpaid order. Its weight and pay price match the screen's 8.4 g and
        // 368, and the remark typed before submit is stored as its note.
        assertEquals(1, ledger.customOrders.size());
        ShopRoutes.CustomOrder order = ledger.customOrders.get(0);
        assertEquals(0, order.status);
        assertEquals(8.4, order.weight, 1e-9);
        assertEquals(368.0, order.payPrice, 1e-9);
        assertEquals("请加急", order.note);
        assertEquals("文三路 1 号", order.address.getAddress());
        assertTrue("the ordered lines left the cart", ledger.cart.isEmpty());
        // Next comes password verification with type 10 and payType 21, carrying the new order's
        // id and number. This screen also returns RESULT_OK to its caller.
        Intent next = Shop.nextStarted();
        assertEquals(PaymentPwdVerificationActivity.class.getName(), Shop.startedClass(next));
        assertEquals(10, next.getIntExtra("type", 0));
        assertEquals(21, next.getIntExtra("payType", 0));
        assertEquals(order.id, next.getStringExtra("orderId"));
        assertEquals(order.no, next.getStringExtra("orderNo"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void submitNeedsAddressThenPasswordThenCheckedCard() throws Exception {
        // There is no address and no payment setup, so submit stops first on the missing-address
        // toast.
        ConfirmProductOrderActivity a = openFromCart();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvSelectAddress).getVisibility());
        Shop.click(a.findViewById(R.id.btnSubmit));
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

        // No address yet: the add screen opens as a picker and its saved address is taken.
        Shop.click(a.findViewById(R.id.tvSelectAddress));
        Intent add = Shop.nextStarted();
        assertEquals(AddAddressActivity.class.getName(), Shop.startedClass(add));
        assertTrue(add.getBooleanExtra("close", false));
        // The address is inserted through the backend's HTTP route, so the bean handed back looks
        // like what AddAddressActivity returns.
        JsonSaved saved = new JsonSaved(call("POST", "/platform-api/api/mall/address/app/insertAddress",
                "{\"receiver\":\"王五\",\"receiverPhone\":\"13700000003\",\"province\":\"北京市\",\"city\":\"北京市\","
                        + "\"area\":\"朝阳区\",\"address\":\"建国路 2 号\",\"isDefault\":\"1\"}", user.token));
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("data", saved.bean));
        // Taking the new address reloads postage, here 10.0 instead of 12, so the total becomes
        // 356 + 10 = 366.
        waitFor(() -> "¥ 10.0".equals(text(a, R.id.tvPostFee)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.clHaveAddress).getVisibility());
        assertEquals("王五", text(a, R.id.tvName));
        assertEquals("¥ 366.00", text(a, R.id.tvProductTotalPrice));

        // No security password, then a password but no checked card: both send the user to verify.
        Intent[] next = new Intent[1];
        Shop.click(a.findViewById(R.id.btnSubmit));
        waitFor(() -> (next[0] = Shop.nextStarted()) != null);
        assertEquals(VerifiedDataActivity.class.getName(), Shop.startedClass(next[0]));
        // A security password on the ledger gets past the first check. Without a checked card,
        // submit still opens VerifiedDataActivity, and neither attempt creates an order.
        ledger.safePasswordMd5 = "e14fcd72fc01736928c70c08a0328de5";
        Shop.click(a.findViewById(R.id.btnSubmit));
        waitFor(() -> (next[0] = Shop.nextStarted()) != null);
        assertEquals(VerifiedDataActivity.class.getName(), Shop.startedClass(next[0]));
        assertTrue(ledger.customOrders.isEmpty());
    }

    @Test
    public void notEnoughReserveGoldOffersRepurchaseBuyingOrConvertingBars() throws Exception {
        Shop.address(backend.state, ledger, "李四", "13900000002", "浙江省", "杭州市", "西湖区", "文三路 1 号", true);
        Shop.canPay(ledger);
        // 5 g of reserve is below the 8.4 g the two lines need.
        user.goldWeight = 5;   // the order needs 8.4 g
        ConfirmProductOrderActivity a = openFromCart();
        Shop.click(a.findViewById(R.id.btnSubmit));
        // The dialog appears after a backend reply, so the test polls for it.
        waitFor(() -> shortfall() != null && shortfall().isShowing());
        Dialog short1 = shortfall();
        assertEquals("仓库金量不足", ((TextView) short1.findViewById(R.id.tvTipTitle)).getText().toString());
        assertEquals("购买金条", ((TextView) short1.findViewById(R.id.tvRight)).getText().toString());
        // The left button opens the repurchase screen and the right button opens the gold-buy
        // screen. The same dialog instance is shown again on each later submit.
        Shop.click(short1.findViewById(R.id.tvLeft));
        assertEquals(OldGoldRepoActivity.class.getName(), Shop.startedClass(Shop.nextStarted()));

        Shop.click(a.findViewById(R.id.btnSubmit));
        waitFor(short1::isShowing);
        Shop.click(short1.findViewById(R.id.tvRight));
        Intent buy = Shop.nextStarted();
        assertEquals(TCGoldActivity.class.getName(), Shop.startedClass(buy));

        // Back from buying with a 5 g bar in custody: reserve and bars together cover it now.
        GoldRoutes.Holding bar = new GoldRoutes.Holding();
        bar.goldBarNo = "TC-AU-5";
        bar.num = 1;
        ledger.bars.put(bar.goldBarNo, bar);
        shadowOf(a).receiveResult(buy, Activity.RESULT_CANCELED, null);
        // Now there is 5.00 g of reserve plus 5.00 g in bars. Together they reach 8.4 g only with
        // the bar, so the dialog changes its title and offers conversion instead of buying.
        waitFor(() -> text(a, R.id.tvSellWeight).equals("可用黄金5.00克|金条5.00克"));
        Shop.click(a.findViewById(R.id.btnSubmit));
        waitFor(short1::isShowing);
        assertEquals("仓库黄金量不足", ((TextView) short1.findViewById(R.id.tvTipTitle)).getText().toString());
        assertEquals("转换金条", ((TextView) short1.findViewById(R.id.tvRight)).getText().toString());
        Shop.click(short1.findViewById(R.id.tvRight));
        Intent convert = Shop.nextStarted();
        // SelectGoldBarActivity opens with isTransform set, and still no order exists.
        assertEquals(SelectGoldBarActivity.class.getName(), Shop.startedClass(convert));
        assertTrue(convert.getBooleanExtra("isTransform", false));
        assertTrue(ledger.customOrders.isEmpty());
    }

    @Test
    public void addressPickerAndRetryAfterNetworkFailure() throws Exception {
        // Home is the default and office is not, so the screen starts on home and the picker
        // result switches it.
        AddressListBean home = Shop.address(backend.state, ledger, "李四", "13900000002", "浙江省", "杭州市", "西湖区",
                "文三路 1 号", true);
        AddressListBean office = Shop.address(backend.state, ledger, "李四", "13900000002", "上海市", "上海市", "浦东新区",
                "世纪大道 8 号", false);
        ConfirmProductOrderActivity a = openFromCart();
        // With an address shown, tapping its block opens the address list as a picker, with the
        // close flag true.
        Shop.click(a.findViewById(R.id.clHaveAddress));
        Intent pick = Shop.nextStarted();
        assertEquals(AddressListActivity.class.getName(), Shop.startedClass(pick));
        assertTrue(pick.getBooleanExtra("close", false));
        // Returning the office bean selects it, and postage reloads to 10.0.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", office));
        waitFor(() -> "¥ 10.0".equals(text(a, R.id.tvPostFee)));
        assertEquals("上海市 上海市 浦东新区 世纪大道 8 号", text(a, R.id.tvAddress));

        // The chosen address deleted on the list, nothing picked: the screen asks for one again.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("deleteAddressId", office.getAddressId()));
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvSelectAddress).getVisibility());
        Shop.click(a.findViewById(R.id.btnSubmit));
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

        // No connection: the retry panel; the retry a second later loads the order.
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/", "$1"));
        backend.stop();
        // Opened from a product page instead of the cart, with productId, extend id and buyNum.
        // The backend is stopped, so the first load fails.
        ConfirmProductOrderActivity off = Robolectric.buildActivity(ConfirmProductOrderActivity.class,
                new Intent().putExtra("productId", "2002").putExtra("productTpExtendId", "9006").putExtra("buyNum", 1))
                .setup().get();
        waitFor(() -> off.findViewById(R.id.clBadNet).getVisibility() == View.VISIBLE);
        backend.start(port);
        Shop.click(off.findViewById(R.id.btnAgain));
        // The retry panel hides at once on click, but the reload runs after a delay, so the main
        // looper is advanced 1000 ms before waiting for the scroll view.
        assertEquals(View.GONE, off.findViewById(R.id.clBadNet).getVisibility());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitFor(() -> off.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // Extend id 9006 gives the size-14 ring at 1624.0 and 3.3 g, and the default address loads
        // again.
        assertTrue(Shop.texts(off.findViewById(R.id.recyclerView)).contains("14号    足金999    时尚|¥ 1624.0|×1|"));
        assertEquals("3.3克", text(off, R.id.tvProductWeight));
        assertEquals("李四", text(off, R.id.tvName));
    }

    /** The stand-in's saved address, as AddAddressActivity hands it back. */
    private static final class JsonSaved {
        final AddAddressBean bean;

        JsonSaved(com.google.gson.JsonObject envelope) {
            bean = new com.google.gson.Gson().fromJson(envelope.get("data"), AddAddressBean.class);
        }
    }
}
