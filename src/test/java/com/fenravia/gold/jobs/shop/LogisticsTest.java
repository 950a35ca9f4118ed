/*
 * Checks LogisticsDetailActivity in both ways it is opened: with a courier number under
 * Contacts.ORDER_LOGISTICS_NO, or with a repurchase order id under "orderId". A custom order is
 * placed and shipped through backend routes to produce a three-stop route. A repurchase order is
 * built by hand with its own route entries. Rows in rvRight read newest first, an unknown number
 * shows the empty view, and a stopped backend shows the retry panel until retried.
 */
package com.fenravia.gold.jobs.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.RepurchaseLogisticsListBean;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.RepurchaseRoutes;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.LogisticsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A parcel's route, by logistics number (custom orders) or by repurchase order id. */
public class LogisticsTest extends AppTestBase {

    private static final String PHONE = "13800000001";
    private State.User user;
    private MoneyRoutes.Ledger ledger;

    /**
     * Signs in and fetches the ledger, which the helpers below write orders and shipments into.
     */
    @Before
    public void user() throws Exception {
        signIn(PHONE);
        user = backend.state.users.get(PHONE);
        ledger = MoneyRoutes.ledger(backend.state, user);
    }

    /** A custom order sent to Hangzhou a day ago; answers its courier number. */
    private String shippedADayAgo() throws Exception {
        // The order is placed through the subOrder route, then set to status 1 before
        // ShopRoutes.ship, which gives it a logistics number.
        Shop.address(backend.state, ledger, "李四", "13900000002", "浙江省", "杭州市", "西湖区", "文三路 1 号", true);
        call("POST", "/platform-api/gold/api/goldproduct/subOrder", Shop.orderBody(ledger.addresses.get(0).getAddressId(),
                "2002", "9005", 1), user.token);
        ShopRoutes.CustomOrder o = ledger.customOrders.get(0);
        o.status = 1;
        ShopRoutes.ship(backend.state, user, o.id);
        // Backdates the send time by 25 hours (90,000,000 ms). For a parcel sent this long ago,
        // the tests expect a three-stop route.
        ledger.shipments.get(o.logisticsNo).sentAt = System.currentTimeMillis() - 25 * 3600_000L;
        return o.logisticsNo;
    }

    private static LogisticsDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(LogisticsDetailActivity.class, intent).setup().get();
    }

    private static String number(LogisticsDetailActivity a) {
        return ((TextView) a.findViewById(R.id.tvLogisticsNo)).getText().toString();
    }

    @Test
    public void routeByLogisticsNumberNewestFirst() throws Exception {
        String no = shippedADayAgo();
        LogisticsDetailActivity a = open(new Intent().putExtra(Contacts.ORDER_LOGISTICS_NO, no));
        // The number view holds short or empty text at first. More than five characters means the
        // prefixed number has arrived.
        waitFor(() -> number(a).length() > 5);
        assertEquals("快递单号：" + no, number(a));
        List<View> rows = Shop.rows((RecyclerView) a.findViewById(R.id.rvRight));
        // There are three stops, newest first: arrival and delivery, departure, pickup. rvLeft has
        // one item per stop, and the empty view stays hidden.
        assertEquals(3, rows.size());
        assertTrue(Shop.texts(rows.get(0)).startsWith("快件已到达杭州市，正在派送杭州市|"));
        assertTrue(Shop.texts(rows.get(1)).startsWith("快件已发出，发往杭州市深圳市|"));
        assertTrue(Shop.texts(rows.get(2)).startsWith("快件已由顺丰速运揽收深圳市|"));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rvLeft)).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void routeByRepurchaseOrderIdAndNoRoute() throws Exception {
        // The route entries are added oldest first, and the screen is expected to show them
        // reversed.
        RepurchaseRoutes.RepoOrder repo = new RepurchaseRoutes.RepoOrder();
        repo.id = "r1";
        repo.no = "HG0001";
        repo.courierNo = "SF200000000001";
        repo.route.add(entry("2024-05-01 09:00:00", "杭州市", "快件已揽收"));
        repo.route.add(entry("2024-05-02 10:00:00", "深圳市", "回购中心已签收"));
        ledger.repoOrders.add(repo);
        // Opened by order id, the screen takes the courier number from the repurchase order.
        LogisticsDetailActivity a = open(new Intent().putExtra("orderId", "r1"));
        waitFor(() -> number(a).length() > 5);
        assertEquals("快递单号：SF200000000001", number(a));
        List<View> rows = Shop.rows((RecyclerView) a.findViewById(R.id.rvRight));
        assertEquals("回购中心已签收深圳市|2024-05-02 10:00:00|", Shop.texts(rows.get(0)));
        assertEquals("快件已揽收杭州市|2024-05-01 09:00:00|", Shop.texts(rows.get(1)));

        // A number the courier has no route for yet.
        LogisticsDetailActivity none = open(new Intent().putExtra(Contacts.ORDER_LOGISTICS_NO, "SF000"));
        waitFor(() -> none.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("暂无物流信息", ((TextView) none.findViewById(R.id.tvEmpty)).getText().toString());
        assertEquals(View.GONE, none.findViewById(R.id.llLogistics).getVisibility());

        // Without either extra nothing is asked.
        LogisticsDetailActivity neither = open(new Intent());
        settle();
        assertEquals(View.INVISIBLE, neither.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void noConnectionShowsRetryThatLoadsTheRoute() throws Exception {
        String no = shippedADayAgo();
        // The port is kept so the backend can restart at the same URL after the stop.
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/", "$1"));
        backend.stop();
        LogisticsDetailActivity a = open(new Intent().putExtra(Contacts.ORDER_LOGISTICS_NO, no));
        waitFor(() -> a.findViewById(R.id.clBadNet).getVisibility() == View.VISIBLE);
        backend.start(port);
        Shop.click(a.findViewById(R.id.btnAgain));
        // The retry loads after a delay, so the looper is advanced one second before waiting for
        // the number.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitFor(() -> ("快递单号：" + no).equals(number(a)));
        assertEquals(View.GONE, a.findViewById(R.id.clBadNet).getVisibility());
        assertEquals(3, Shop.rows((RecyclerView) a.findViewById(R.id.rvRight)).size());
    }

    /**
     * Builds one route entry from time, place and remark. Rows show remark then place, then time.
     */
    private static RepurchaseLogisticsListBean.RouteResponseBean.ListBean entry(String time, String place, String remark) {
        RepurchaseLogisticsListBean.RouteResponseBean.ListBean e = new RepurchaseLogisticsListBean.RouteResponseBean.ListBean();
        e.setAcceptTime(time);
        e.setAcceptAddress(place);
        e.setRemark(remark);
        return e;
    }
}
