/*
 * Drives the custom-order list screen against the stub backend, checking that each status tab
 * lists the right orders and that row buttons cancel, pay, track, confirm receipt, delete or
 * cancel a refund. Each test signs in one user with a default address, places orders through the
 * subOrder route, then rewrites their status fields directly in the ledger. The list shows newest
 * first, and every row index below depends on that. Rows are read only after the tab's adapter
 * holds the expected count, because the lists load asynchronously.
 */
package com.fenravia.gold.jobs.shop;

import android.app.Dialog;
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
import com.fenravia.gold.ui.activity.MyOrderActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.fragment.OrderAllFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My custom-product orders, by status. */
public class OrdersTest extends AppTestBase {

    private static final String PHONE = "13800000001";
    private State.User user;
    private MoneyRoutes.Ledger ledger;
    private AddressListBean home;

    /**
     * order() sends this address's id, so the address must exist before any order is placed.
     */
    @Before
    public void userWithAddress() throws Exception {
        signIn(PHONE);
        user = backend.state.users.get(PHONE);
        user.goldWeight = 100;
        ledger = MoneyRoutes.ledger(backend.state, user);
        home = Shop.address(backend.state, ledger, "李四", "13900000002", "浙江省", "杭州市", "西湖区", "文三路 1 号", true);
    }

    /** Places an order at the stand-in, then moves it to the status as the shop would. */
    private ShopRoutes.CustomOrder order(String productId, String extendId, int num, int status) throws Exception {
        // The order goes through the real route, so the backend builds the record whose no,
        // payPrice and id the assertions later read.
        String id = call("POST", "/platform-api/gold/api/goldproduct/subOrder",
                Shop.orderBody(home.getAddressId(), productId, extendId, num), user.token)
                .getAsJsonObject("data").get("orderId").getAsString();
        // The backend puts the newest order at index 0. The id check fails at once if that
        // changes, rather than editing the wrong order.
        ShopRoutes.CustomOrder o = ledger.customOrders.get(0);
        assertEquals(id, o.id);
        // Statuses 1 to 4 all count as paid, so they first get status 1 with payMethod 3 and a pay
        // time equal to the create time. Statuses 0 and 5 stay unpaid.
        if (status >= 1 && status <= 4) {
            o.status = 1;
            o.payMethod = 3;
            o.payTime = o.createTime;
        }
        // Statuses 2 to 4 are also shipped through the backend once the paid fields are set. The
        // logistics test later reads the order's logisticsNo.
        if (status >= 2 && status <= 4) {
            ShopRoutes.ship(backend.state, user, id);
        }
        // The requested status is written last. For example, order(..., 4) ends paid, shipped and
        // at status 4, while order(..., 5) only gets status 5.
        o.status = status;
        return o;
    }

    /**
     * The extra picks the starting tab. In these tests 0 shows all orders, 1 unpaid, 2 awaiting
     * delivery, 3 shipped and 4 finished.
     */
    private static MyOrderActivity open(int tab) {
        return Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra(Contacts.MAIN_ACTIVITY, tab)).setup().get();
    }

    /** The order rows of the tab now shown, after its list arrived. */
    private static List<View> rows(MyOrderActivity a, int count) throws Exception {
        // The list is read from whichever tab fragment is shown, since the hidden ones keep lists
        // of their own.
        RecyclerView rv = Shop.shownFragment(a).getView().findViewById(R.id.recyclerView);
        // Polls the adapter's data size rather than its item count, waiting out the asynchronous
        // load or reload.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == count);
        // Keeps only the first count rows of what Shop.rows laid out, the ones backed by the data
        // just waited for.
        return Shop.rows(rv).subList(0, count);
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tvStatus)).getText().toString();
    }

    private static String no(View row) {
        return ((TextView) row.findViewById(R.id.tvOrderNo)).getText().toString();
    }

    /**
     * Returns null for a hidden button, so assertEquals(null, ...) checks absence.
     */
    private static TextView button(View row, int id) {
        TextView b = row.findViewById(id);
        return b.getVisibility() == View.VISIBLE ? b : null;
    }

    @Test
    public void tabsListTheOrdersByStatus() throws Exception {
        // Orders are created oldest first. Because the list is newest first, unpaid1 is row 0 and
        // cancelled is row 5 on the all tab.
        ShopRoutes.CustomOrder cancelled = order("2004", "9008", 1, 5);
        ShopRoutes.CustomOrder done = order("2002", "9006", 1, 4);
        ShopRoutes.CustomOrder shipped = order("2002", "9005", 1, 2);
        ShopRoutes.CustomOrder paid = order("2003", "9007", 1, 1);
        ShopRoutes.CustomOrder unpaid2 = order("2004", "9009", 2, 0);
        ShopRoutes.CustomOrder unpaid1 = order("2002", "9005", 1, 0);

        MyOrderActivity a = open(0);
        List<View> all = rows(a, 6);
        assertEquals("订单编号：" + unpaid1.no, no(all.get(0)));
        assertTrue(Shop.texts(all.get(0)).contains("心形足金戒指"));
        assertEquals("¥ " + String.format("%.2f", unpaid1.payPrice), ((TextView) all.get(0).findViewById(R.id.tvTotalPrice)).getText().toString());
        assertEquals("待付款", status(all.get(0)));
        assertEquals("取消订单", button(all.get(0), R.id.btnStatusLeft).getText().toString());
        assertEquals("立即付款", button(all.get(0), R.id.btnStatusRight).getText().toString());
        assertEquals("待发货", status(all.get(2)));
        assertEquals(null, button(all.get(2), R.id.btnStatusRight));
        assertEquals("待收货", status(all.get(3)));
        assertEquals("查看物流", button(all.get(3), R.id.btnStatusLeft).getText().toString());
        assertEquals("确认收货", button(all.get(3), R.id.btnStatusRight).getText().toString());
        assertEquals("已完成", status(all.get(4)));
        assertEquals("删除订单", button(all.get(4), R.id.btnStatusRight).getText().toString());
        // A cancelled order's status label uses the same text as the cancel button on unpaid rows.
        assertEquals("取消订单", status(all.get(5)));

        // Each radio button switches tab, and rows() waits for that tab's own count. unpaid1 comes
        // before unpaid2 because it is newer.
        Shop.click(a.findViewById(R.id.rbPrePayment));
        List<View> unpaid = rows(a, 2);
        assertEquals("订单编号：" + unpaid1.no, no(unpaid.get(0)));
        assertEquals("订单编号：" + unpaid2.no, no(unpaid.get(1)));
        Shop.click(a.findViewById(R.id.rbPreDelivery));
        assertEquals("订单编号：" + paid.no, no(rows(a, 1).get(0)));
        Shop.click(a.findViewById(R.id.rbPreReceipt));
        assertEquals("订单编号：" + shipped.no, no(rows(a, 1).get(0)));
        Shop.click(a.findViewById(R.id.rbComplete));
        assertEquals("订单编号：" + done.no, no(rows(a, 1).get(0)));

        // A row opens the order's detail.
        Shop.click(rows(a, 1).get(0));
        Intent detail = Shop.nextStarted();
        assertEquals(CustomOrderDetailActivity.class.getName(), Shop.startedClass(detail));
        assertEquals(done.id, detail.getStringExtra("orderId"));
    }

    @Test
    public void unpaidOrdersCancelAfterAskingOrGoToPayment() throws Exception {
        // Adds the payment password and the signed card the pay popup shows.
        Shop.canPay(ledger);
        ShopRoutes.CustomOrder second = order("2004", "9009", 2, 0);
        ShopRoutes.CustomOrder first = order("2002", "9005", 1, 0);
        MyOrderActivity a = open(1);
        List<View> rows = rows(a, 2);

        // Row 0 is first, the newer order. Answering no only closes the dialog and leaves its
        // ledger status at 0.
        Shop.click(button(rows.get(0), R.id.btnStatusLeft));
        Dialog ask = ShadowDialog.getLatestDialog();
        Shop.click(ask.findViewById(R.id.tvNo));
        assertFalse(ask.isShowing());
        assertEquals(0, first.status);
        Shop.click(button(rows.get(0), R.id.btnStatusLeft));
        Shop.confirm("是否取消订单？");
        // After yes the backend marks the order 5. The tab still lists two rows, now with the
        // cancelled label on row 0.
        waitFor(() -> first.status == 5);
        waitFor(() -> "取消订单".equals(status(rows(a, 2).get(0))));

        // The pay popup is found through the application shadow and polled until it is showing.
        Shop.click(button(rows(a, 2).get(1), R.id.btnStatusRight));
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The card line joins the bank name with the last four digits of the card from canPay, so
        // 6225880112341234 gives 1234.
        assertEquals("招商银行 1234", ((TextView) pay.findViewById(R.id.tvBankCardTypeName)).getText().toString());
        assertEquals("¥" + String.format("%.2f", second.payPrice), ((TextView) pay.findViewById(R.id.tvPayPrice)).getText().toString());
        Shop.click(pay.findViewById(R.id.btnPayNow));
        Intent password = Shop.nextStarted();
        assertEquals(PaymentPwdVerificationActivity.class.getName(), Shop.startedClass(password));
        assertEquals(10, password.getIntExtra("type", 0));
        assertEquals(second.id, password.getStringExtra("orderId"));
        assertEquals(second.no, password.getStringExtra("orderNo"));

        // Paid meanwhile elsewhere: the stand-in refuses the cancel and the screen says why.
        second.status = 1;
        // The ledger now says paid while the row still shows unpaid, so the cancel request reaches
        // a backend that refuses it. The label stays as it was.
        Shop.click(button(rows(a, 2).get(1), R.id.btnStatusLeft));
        Shop.confirm("是否取消订单？");
        waitFor(() -> "订单已支付，不能取消".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("待付款", status(rows(a, 2).get(1)));
    }

    @Test
    public void shippedOrdersShowLogisticsAndConfirmReceipt() throws Exception {
        // older is created first, so on the shipped tab it is row 1 and newer is row 0.
        ShopRoutes.CustomOrder older = order("2004", "9009", 1, 2);
        ShopRoutes.CustomOrder newer = order("2002", "9005", 1, 2);
        MyOrderActivity a = open(3);
        List<View> rows = rows(a, 2);
        Shop.click(button(rows.get(1), R.id.btnStatusLeft));
        Intent route = Shop.nextStarted();
        assertEquals(LogisticsDetailActivity.class.getName(), Shop.startedClass(route));
        assertEquals(older.logisticsNo, route.getStringExtra(Contacts.ORDER_LOGISTICS_NO));

        Shop.click(button(rows.get(0), R.id.btnStatusRight));
        Shop.confirm("是否确认收货？");
        // Confirming receipt moves newer to status 4, and the reloaded tab keeps only older.
        waitFor(() -> newer.status == 4);
        List<View> left = rows(a, 1);
        assertEquals("订单编号：" + older.no, no(left.get(0)));
    }

    @Test
    public void deleteFinishedOrderAndCancelRefund() throws Exception {
        // gone is the newer order, so it is row 0 on the finished tab.
        ShopRoutes.CustomOrder kept = order("2004", "9009", 1, 4);
        ShopRoutes.CustomOrder gone = order("2002", "9005", 1, 4);
        MyOrderActivity done = open(4);
        Shop.click(button(rows(done, 2).get(0), R.id.btnStatusRight));
        Shop.confirm("是否删除订单？");
        waitFor(() -> !ledger.customOrders.contains(gone));
        assertEquals("订单编号：" + kept.no, no(rows(done, 1).get(0)));

        ShopRoutes.CustomOrder refunding = order("2003", "9007", 1, 1);
        call("POST", "/platform-api/gold/api/my/assets/refundProduct",
                "{\"objectId\":\"" + refunding.id + "\"}", user.token);
        // This paid order is newer, so on the awaiting-delivery tab it takes row 0 and the
        // refunding order moves to row 1.
        order("2002", "9006", 1, 1);
        MyOrderActivity waiting = open(2);
        View row = rows(waiting, 2).get(1);
        assertEquals("退款中", status(row));
        assertEquals(null, button(row, R.id.btnStatusLeft));
        Shop.click(button(row, R.id.btnStatusRight));
        Shop.confirm("是取消退款？");
        // The backend sets refundStatus to "3", and the row returns to the awaiting-delivery
        // label.
        waitFor(() -> "3".equals(refunding.refundStatus));
        waitFor(() -> "待发货".equals(status(rows(waiting, 2).get(1))));
    }

    @Test
    public void detailResultsUpdateTheRow() throws Exception {
        // drop is created second and is therefore newer, so it is row 0.
        ShopRoutes.CustomOrder keep = order("2004", "9009", 1, 0);
        ShopRoutes.CustomOrder drop = order("2002", "9005", 1, 5);
        MyOrderActivity a = open(0);
        Shop.click(rows(a, 2).get(0));
        Intent detail = Shop.nextStarted();
        assertEquals(0, detail.getIntExtra("position", -1));
        // The detail deleted the order: its row goes.
        ledger.customOrders.remove(drop);
        // The detail screen's deletion is imitated in the ledger, then reported with ORDER_DELETE
        // for the position it received.
        shadowOf(a).receiveResult(detail, OrderAllFragment.ORDER_DELETE, new Intent().putExtra("position", 0));
        waitFor(() -> Shop.texts(Shop.shownFragment(a).getView()).contains(keep.no) && !Shop.texts(Shop.shownFragment(a).getView()).contains(drop.no));
        // The detail cancelled the order: its row says so.
        Shop.click(rows(a, 1).get(0));
        Intent again = Shop.nextStarted();
        // The ledger still holds keep at status 0, so the cancelled label expected next has to
        // come from handling the ORDER_CANCEL result.
        shadowOf(a).receiveResult(again, OrderAllFragment.ORDER_CANCEL, new Intent().putExtra("position", 0));
        waitFor(() -> "取消订单".equals(status(rows(a, 1).get(0))));
    }
}
