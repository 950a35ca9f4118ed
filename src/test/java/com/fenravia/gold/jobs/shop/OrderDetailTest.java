/*
 * Exercises CustomOrderDetailActivity through each status an order passes: unpaid with a two-hour
 * countdown, paid and awaiting shipment with refund requests, shipped with logistics and receipt,
 * and cancelled or deleted. order(status) creates a real order through the backend route, then
 * forces its fields to the wanted status. open reproduces a list row's intent, so the delete
 * result can be checked against the position given. Every action passes a confirm dialog and is
 * checked both on screen and on the ledger's CustomOrder.
 */
package com.fenravia.gold.jobs.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.CustomOrderDetailActivity;
import com.fenravia.gold.ui.activity.LogisticsDetailActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.fenravia.gold.ui.fragment.OrderAllFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One custom order's detail and its actions. */
public class OrderDetailTest extends AppTestBase {

    private static final String PHONE = "13800000001";
    private State.User user;
    private MoneyRoutes.Ledger ledger;
    private AddressListBean home;

    /**
     * 100 g of reserve gold exceeds the 8.4 g an order needs, and every order gets the default
     * address made here.
     */
    @Before
    public void userWithAddress() throws Exception {
        signIn(PHONE);
        user = backend.state.users.get(PHONE);
        user.goldWeight = 100;
        ledger = MoneyRoutes.ledger(backend.state, user);
        home = Shop.address(backend.state, ledger, "李四", "13900000002", "浙江省", "杭州市", "西湖区", "文三路 1 号", true);
    }

    private ShopRoutes.CustomOrder order(int status) throws Exception {
        // The lines match the checkout cart, 2 rings and 1 pendant, so the total is 356 + 12
        // postage = 368.
        call("POST", "/platform-api/gold/api/goldproduct/subOrder", "{\"addressId\":\"" + home.getAddressId()
                + "\",\"productInfo\":[{\"productId\":\"2002\",\"productTpExtendId\":\"9005\",\"num\":\"2\"},"
                + "{\"productId\":\"2004\",\"productTpExtendId\":\"9008\",\"num\":\"1\"}]}", user.token);
        ShopRoutes.CustomOrder o = ledger.customOrders.get(0);
        // For status 1 and up, the order is marked paid with payMethod 3 at its creation time.
        if (status >= 1) {
            o.status = 1;
            o.payMethod = 3;
            o.payTime = o.createTime;
        }
        // For status 2 and up, it is shipped, which gives it a logistics number, while the status
        // is still 1.
        if (status >= 2) {
            ShopRoutes.ship(backend.state, user, o.id);
        }
        // The requested status is written last; for example, order(2) ends at 2 after passing
        // through 1 for shipping.
        o.status = status;
        return o;
    }

    /** The detail as a list row opens it (orderId, orderNo, position). */
    private CustomOrderDetailActivity open(ShopRoutes.CustomOrder o, int position) throws Exception {
        // position is carried so that a delete result can name the list row to remove.
        CustomOrderDetailActivity a = Robolectric.buildActivity(CustomOrderDetailActivity.class, new Intent()
                .putExtra("orderId", o.id).putExtra("orderNo", o.no).putExtra("position", position)).setup().get();
        waitFor(() -> a.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void unpaidOrderCountsDownThenCancelAndDelete() throws Exception {
        ShopRoutes.CustomOrder o = order(0);
        CustomOrderDetailActivity a = open(o, 3);
        assertEquals("待付款", text(a, R.id.tvStatus));
        String items = Shop.texts(a.findViewById(R.id.recyclerView));
        assertTrue(items, items.contains("心形足金戒指|12号    足金999    时尚|¥ 1575.0|×2|"));
        assertTrue(items, items.contains("生肖平安扣吊坠|龙    足金999    生肖/吉祥|¥ 1005.0|×1|"));
        assertEquals("李四", text(a, R.id.tvName));
        assertEquals("浙江省 杭州市 西湖区 文三路 1 号", text(a, R.id.tvAddress));
        assertEquals(o.no, text(a, R.id.tvOrderNo));
        assertEquals("¥ 368.00", text(a, R.id.tvTotalPrice));
        assertEquals("¥ 12.0", text(a, R.id.tvPostalFee));
        assertEquals("取消订单", text(a, R.id.btnStatusLeft));
        assertEquals("立即付款", text(a, R.id.btnStatusRight));
        // The two hours to pay run down second by second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String left = text(a, R.id.tvRemainingTime);
        assertTrue(left, left.startsWith("剩余：01时59分"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(!left.equals(text(a, R.id.tvRemainingTime)));

        // Cancelling sets status 5 and hides the countdown and the left button. The right button
        // then deletes.
        Shop.click(a.findViewById(R.id.btnStatusLeft));
        Shop.confirm("是否取消订单？");
        waitFor(() -> "取消订单".equals(text(a, R.id.tvStatus)));
        assertEquals(5, o.status);
        assertEquals(View.GONE, a.findViewById(R.id.tvRemainingTime).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btnStatusLeft).getVisibility());

        Shop.click(a.findViewById(R.id.btnStatusRight));
        Shop.confirm("是否删除订单？");
        // Delete finishes with result code ORDER_DELETE and hands back the same position, 3, given
        // at open.
        waitFor(a::isFinishing);
        assertTrue(ledger.customOrders.isEmpty());
        assertEquals(OrderAllFragment.ORDER_DELETE, shadowOf(a).getResultCode());
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void paidOrderRefundCancelRefundAndApplyAgain() throws Exception {
        ShopRoutes.CustomOrder o = order(1);
        CustomOrderDetailActivity a = open(o, 0);
        assertEquals("待发货", text(a, R.id.tvStatus));
        // payMethod 3 from order(1) appears as this pay-way text.
        assertEquals("银联支付", text(a, R.id.tvPayWay));
        assertEquals(View.GONE, a.findViewById(R.id.btnStatusLeft).getVisibility());
        assertEquals("申请退款", text(a, R.id.btnStatusRight));
        Shop.click(a.findViewById(R.id.btnStatusRight));
        Shop.confirm("是否申请退款？");
        waitFor(() -> "退款中".equals(text(a, R.id.tvStatus)));
        // refundStatus "0" marks a pending refund and "3" a withdrawn one. The status text
        // follows, moving between 退款中 and 待发货, and a new refund may be asked after a withdrawal.
        assertEquals("0", o.refundStatus);
        assertEquals("取消退款", text(a, R.id.btnStatusRight));

        Shop.click(a.findViewById(R.id.btnStatusRight));
        Shop.confirm("是取消退款？");
        waitFor(() -> "待发货".equals(text(a, R.id.tvStatus)));
        assertEquals("3", o.refundStatus);

        Shop.click(a.findViewById(R.id.btnStatusRight));
        Shop.confirm("是否申请退款？");
        waitFor(() -> "退款中".equals(text(a, R.id.tvStatus)));
        assertEquals("0", o.refundStatus);

        // A product row opens its page.
        List<View> rows = Shop.rows((RecyclerView) a.findViewById(R.id.recyclerView));
        // Row 1 is the pendant, so its product page opens with id 2004.
        Shop.click(rows.get(1));
        Intent product = Shop.nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), Shop.startedClass(product));
        assertEquals("2004", product.getStringExtra("productId"));
    }

    @Test
    public void shippedOrderLogisticsAndConfirmReceipt() throws Exception {
        ShopRoutes.CustomOrder o = order(2);
        o.refundStatus = "3";   // a refund asked for and taken back before shipping
        CustomOrderDetailActivity a = open(o, 0);
        assertEquals("待收货", text(a, R.id.tvStatus));
        // For a shipped order, the left button opens the route with the order's logistics number.
        // The right button confirms receipt and sets status 4.
        Shop.click(a.findViewById(R.id.btnStatusLeft));
        Intent route = Shop.nextStarted();
        assertEquals(LogisticsDetailActivity.class.getName(), Shop.startedClass(route));
        assertEquals(o.logisticsNo, route.getStringExtra(Contacts.ORDER_LOGISTICS_NO));

        Shop.click(a.findViewById(R.id.btnStatusRight));
        Shop.confirm("是否确认收货？");
        waitFor(() -> "已完成".equals(text(a, R.id.tvStatus)));
        assertEquals(4, o.status);
        assertEquals("删除订单", text(a, R.id.btnStatusRight));
    }

    @Test
    public void unpaidOrderPaysOrRunsOutOfTime() throws Exception {
        // The payment setup makes the pay button open the popup with the 368 total.
        Shop.canPay(ledger);
        ShopRoutes.CustomOrder o = order(0);
        CustomOrderDetailActivity a = open(o, 0);
        Shop.click(a.findViewById(R.id.btnStatusRight));
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥368.00", ((TextView) pay.findViewById(R.id.tvPayPrice)).getText().toString());
        Shop.click(pay.findViewById(R.id.btnPayNow));
        Intent password = Shop.nextStarted();
        assertEquals(PaymentPwdVerificationActivity.class.getName(), Shop.startedClass(password));
        assertEquals(o.id, password.getStringExtra("orderId"));
        // Paid on the password screen: back here the detail is loaded again.
        o.status = 1;
        shadowOf(a).receiveResult(password, Activity.RESULT_OK, null);
        waitFor(() -> "待发货".equals(text(a, R.id.tvStatus)));

        // An order whose two hours are nearly over: when they run out it shows as cancelled.
        ShopRoutes.CustomOrder late = order(0);
        // A creation time two hours minus 20 seconds ago, in the date format shown, leaves 20
        // seconds. Idling 25 seconds runs the countdown past zero.
        late.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 2 * 3600_000L + 20_000));
        CustomOrderDetailActivity b = open(late, 0);
        assertEquals("待付款", text(b, R.id.tvStatus));
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        // On expiry, the status reads as cancelled, delete is offered and the countdown is hidden.
        assertEquals("订单取消", text(b, R.id.tvStatus));
        assertEquals("删除订单", text(b, R.id.btnStatusRight));
        assertEquals(View.GONE, b.findViewById(R.id.tvRemainingTime).getVisibility());
    }
}
