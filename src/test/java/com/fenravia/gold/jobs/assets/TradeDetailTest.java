/*
 * Robolectric tests that create trades through the backend's routes and then open the bar and gold
 * detail screens with the extras a record row sends. Each test signs in one user, marks its ledger
 * verified and reads the expected values from the ledger, where index 0 of a record list is the
 * latest trade and the order maps are keyed by order id. Bar trades open TradeDetailActivity and
 * gold trades open TradeGoldDetailActivity. The extraction and purchase tests also follow the
 * logistics button into LogisticsDetailActivity. Refused cases check the latest toast and that the
 * content layout `ll` stays hidden, and one test stops the backend and restarts it on the same
 * port to exercise the retry button.
 */
package com.fenravia.gold.jobs.assets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.TradeDetailGoldBean;
import com.fenravia.gold.m_model.TransactionRecordListBean;
import com.fenravia.gold.stub.GoldRoutes;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.ui.activity.LogisticsDetailActivity;
import com.fenravia.gold.ui.activity.TradeDetailActivity;
import com.fenravia.gold.ui.activity.TradeGoldDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.assets.Assets.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A trade's detail (gold bars and gold) from the stand-in by order id and type; the logistics button. */
public class TradeDetailTest extends AppTestBase {

    /**
     * Set by user(); the token is passed to every route call and the ledger is where the
     * assertions read records, orders and trades.
     */
    private String token;
    private MoneyRoutes.Ledger ledger;

    /**
     * Every test must call this first, because open() and the Assets helpers rely on the token and
     * ledger it sets; verified() prepares the ledger so trades are accepted.
     */
    private void user() throws Exception {
        token = signIn("13800000001").get("token").getAsString();
        ledger = MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000001"));
        Assets.verified(ledger);
    }

    /** The detail screen as a record row opens it. */
    private <T extends Activity> T open(Class<T> screen, TransactionRecordListBean.ListBean record) throws Exception {
        // Copies type, orderNo and orderId from the record, so the screen gets exactly the extras
        // a tapped list row would send.
        T a = Robolectric.buildActivity(screen, new Intent()
                .putExtra("type", record.getTradingType())
                .putExtra("orderNo", record.getOrderNo())
                .putExtra("orderId", record.getOrderId())).setup().get();
        // `ll` only becomes visible once the detail answer is bound, so returning after this wait
        // means the rows are filled; refused cases never get there and build their activities
        // directly.
        waitFor(() -> a.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Returns the raw visibility constant so the asserts can tell VISIBLE, INVISIBLE and GONE
     * apart.
     */
    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void anExtractionShowsItsParcelAndTheButtonFollowsIt() throws Exception {
        user();
        String addressId = Assets.address(this::call, token);
        // Puts two bars in the holding so the extraction of one has stock to draw from.
        Assets.hold(ledger, "TC-AU-10", 2);
        Assets.extractBars(this::call, token, addressId, "TC-AU-10", 1);
        // The extraction is the latest trade, so it sits at index 0; its order id then finds the
        // order that supplies the expected time and tracking number.
        TransactionRecordListBean.ListBean record = ledger.barRecords.get(0);
        GoldRoutes.BarOrder order = ledger.barOrders.get(record.getOrderId());

        TradeDetailActivity a = open(TradeDetailActivity.class, record);
        assertEquals("交易详情（金条）", text(a, R.id.tvTitle));
        assertEquals("金条提取", text(a, R.id.tvOrderType));
        assertEquals(record.getOrderNo(), text(a, R.id.tvOrderNo));
        assertEquals(order.detail.getCreateTime(), text(a, R.id.tvTimeDetail));
        // The unit price is the backend state's current gold price with the per-gram suffix
        // appended, not a value stored on the order.
        assertEquals(backend.state.goldPrice + "元/克", text(a, R.id.tvText3Name));
        // One extracted TC-AU-10 bar shows as its weight with one decimal, 10.0.
        assertEquals("10.0克", text(a, R.id.tvText4Name));
        assertEquals("天成金条 10克", text(a, R.id.tvText5Name));
        assertEquals("李明", text(a, R.id.tvName));
        assertEquals("广东省深圳市南山区 科技园 1 号", text(a, R.id.tvAddress));
        // This extraction detail hides the ll6 row.
        assertEquals(View.GONE, shown(a, R.id.ll6));

        Assets.tap(a.findViewById(R.id.button));
        // getNextStartedActivity consumes the intent the tap started, so a second call would not
        // return it again.
        Intent logistics = shadowOf(a).getNextStartedActivity();
        assertEquals(LogisticsDetailActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals(order.detail.getLogisticsNo(), logistics.getStringExtra(Contacts.ORDER_LOGISTICS_NO));
        // Builds the logistics screen from the very intent the button sent; the wait passes only
        // once that screen has loaded the tracking number carried in the extra.
        Activity parcel = Robolectric.buildActivity(LogisticsDetailActivity.class, logistics).setup().get();
        waitFor(() -> ("快递单号：" + order.detail.getLogisticsNo()).equals(text(parcel, R.id.tvLogisticsNo)));
    }

    @Test
    public void eachBarTradeKindFillsItsOwnRows() throws Exception {
        user();
        String addressId = Assets.address(this::call, token);
        // Buys two bars of product 301 and passes an address, so the purchase is posted rather
        // than kept in custody.
        Assets.buyBars(this::call, token, "301", 2, addressId);
        // Each trade becomes index 0 as it is made, so each record and order must be read before
        // the next trade pushes it down.
        TransactionRecordListBean.ListBean bought = ledger.barRecords.get(0);
        GoldRoutes.BarOrder buy = ledger.barOrders.get(bought.getOrderId());
        Assets.hold(ledger, "TC-AU-20", 2);
        Assets.sellBars(this::call, token, "TC-AU-20", 1);
        TransactionRecordListBean.ListBean sold = ledger.barRecords.get(0);
        GoldRoutes.BarOrder sell = ledger.barOrders.get(sold.getOrderId());
        Assets.convert(this::call, token, "TC-AU-20", 1);
        TransactionRecordListBean.ListBean converted = ledger.barRecords.get(0);

        // A purchase sent by post: not in custody, its address and the logistics button.
        TradeDetailActivity a = open(TradeDetailActivity.class, bought);
        assertEquals("金条买入", text(a, R.id.tvOrderType));
        // Two bars shown as 5-gram bars give a total weight of 2 × 5 = 10.0 grams.
        assertEquals("10.0克", text(a, R.id.tvText2Name));
        assertEquals("天成金条 5克", text(a, R.id.tvText3Name));
        // The custody row reads "no" because an address was given.
        assertEquals("否", text(a, R.id.tvText4Name));
        // Both prices are the order's own stored values, prefixed with the yuan sign.
        assertEquals("¥" + buy.detail.getPayPrice(), text(a, R.id.tvTotalPrice));
        assertEquals("¥" + buy.detail.getTotalCountCosts(), text(a, R.id.tvGoldTotalFee));
        assertEquals(View.VISIBLE, shown(a, R.id.llAddress));
        assertEquals(View.VISIBLE, shown(a, R.id.button));
        Assets.tap(a.findViewById(R.id.button));
        // The logistics intent carries this order's tracking number under the same key the
        // extraction test checks.
        assertEquals(buy.detail.getLogisticsNo(),
                shadowOf(a).getNextStartedActivity().getStringExtra(Contacts.ORDER_LOGISTICS_NO));

        // A sale pays into the wallet: received amount, no parcel.
        TradeDetailActivity s = open(TradeDetailActivity.class, sold);
        assertEquals("金条卖出", text(s, R.id.tvOrderType));
        // Selling one 20-gram bar shows the product name in the first row and 20.0 grams in the
        // second.
        assertEquals("天成金条 20克", text(s, R.id.tvText1Name));
        assertEquals("20.0克", text(s, R.id.tvText2Name));
        assertEquals("钱包收款", text(s, R.id.tvText4Name));
        assertEquals("实收款：", text(s, R.id.tvPayName));
        assertEquals("¥" + sell.detail.getPayPrice(), text(s, R.id.tvTotalPrice));
        // A sale has no parcel, so both the logistics button and the address block are GONE.
        assertEquals(View.GONE, shown(s, R.id.button));
        assertEquals(View.GONE, shown(s, R.id.llAddress));

        // A conversion is looked up by its order number.
        TradeDetailActivity c = open(TradeDetailActivity.class, converted);
        assertEquals("转黄金(减金条)", text(c, R.id.tvOrderType));
        // The conversion's own order number is shown, which the screen looks it up by.
        assertEquals(converted.getOrderNo(), text(c, R.id.tvOrderNo));
        assertEquals("20.0克", text(c, R.id.tvText1Name));
        // The conversion detail hides the ll3 row.
        assertEquals(View.GONE, shown(c, R.id.ll3));
    }

    @Test
    public void aBarDetailWithoutOrderIdOrOfAnUnknownOrderIsRefused() throws Exception {
        user();
        // With no orderId extra the empty-id toast is already shown when setup() returns, so it is
        // asserted without waiting.
        TradeDetailActivity a = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent().putExtra("type", 1).putExtra("orderNo", "MT1")).setup().get();
        assertEquals("订单id为空", ShadowToast.getTextOfLatestToast());
        // The bar screen leaves `ll` INVISIBLE here, while the gold screen in the last test leaves
        // it GONE.
        assertEquals(View.INVISIBLE, shown(a, R.id.ll));

        // An orderId the backend does not know gets its refusal only after the request returns,
        // hence the wait for the toast.
        TradeDetailActivity b = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent().putExtra("type", 1).putExtra("orderId", "404")).setup().get();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, shown(b, R.id.ll));
    }

    @Test
    public void goldTradesShowSaleConversionAndDeduction() throws Exception {
        user();
        // Sells 2.5 grams; the trade is read from goldTrades by the record's order id for the
        // expected number and prices.
        Assets.sellGold(this::call, token, "2.5");
        TransactionRecordListBean.ListBean sold = ledger.goldRecords.get(0);
        TradeDetailGoldBean trade = ledger.goldTrades.get(sold.getOrderId());
        // Holding one 5-gram bar and converting it adds a gold record, which then sits at index 0.
        Assets.hold(ledger, "TC-AU-5", 1);
        Assets.convert(this::call, token, "TC-AU-5", 1);
        TransactionRecordListBean.ListBean added = ledger.goldRecords.get(0);

        TradeGoldDetailActivity a = open(TradeGoldDetailActivity.class, sold);
        assertEquals("交易详情（黄金）", text(a, R.id.tvTitle));
        assertEquals("卖出", text(a, R.id.tvOrderType));
        assertEquals(trade.getOrderNo(), text(a, R.id.tvOrderNo));
        assertEquals("黄金", text(a, R.id.tvText1Name));
        assertEquals("2.5克", text(a, R.id.tvText2Name));
        // The price row is the trade's buying price with the per-gram suffix, and the total is its
        // bills price.
        assertEquals(trade.getBuyingGoldPrice() + "元/克", text(a, R.id.tvText3Name));
        assertEquals("钱包余额", text(a, R.id.tvText4Name));
        assertEquals("¥" + trade.getBillsPrice(), text(a, R.id.tvGoldTotalPrice));
        assertEquals("实收款：", text(a, R.id.tvPayName));
        assertEquals(View.GONE, shown(a, R.id.button));

        TradeGoldDetailActivity c = open(TradeGoldDetailActivity.class, added);
        assertEquals("转黄金（加黄金)", text(c, R.id.tvOrderType));
        assertEquals(added.getOrderNo(), text(c, R.id.tvOrderNo));
        // The converted 5-gram bar shows as 5.0 grams of gold added.
        assertEquals("5.0克", text(c, R.id.tvText1Name));

        // A custom order's gold deduction, as the shop's payment leaves it.
        TradeDetailGoldBean deduction = new TradeDetailGoldBean();
        // No route here creates a type-5 deduction, so the trade is written straight into
        // goldTrades under id 5001, where the gold detail request finds it.
        deduction.setTradingType(5);
        deduction.setOrderNo("DZ202406010001");
        deduction.setCreateTime("2024-06-01 10:00:00");
        deduction.setOrderWeight(3.2);
        deduction.setBuyingGoldPrice(450.5);
        ledger.goldTrades.put("5001", deduction);
        // The record carries the same type, number and id, so open() sends extras that match the
        // trade put in above.
        TransactionRecordListBean.ListBean custom = new TransactionRecordListBean.ListBean();
        custom.setTradingType(5);
        custom.setOrderNo("DZ202406010001");
        custom.setOrderId("5001");
        TradeGoldDetailActivity d = open(TradeGoldDetailActivity.class, custom);
        assertEquals("定制扣除", text(d, R.id.tvOrderType));
        // For this type the rows shift: weight in the first row and price in the second, shown as
        // stored (3.2 and 450.5) with their units.
        assertEquals("3.2克", text(d, R.id.tvText1Name));
        assertEquals("450.5元/克", text(d, R.id.tvText2Name));
        assertEquals(View.GONE, shown(d, R.id.llAddress));
    }

    @Test
    public void aGoldDetailWithoutOrderIdIsRefusedAndALostConnectionOffersARetry() throws Exception {
        user();
        // Only the type extra is given, so the empty-id toast appears during setup and `ll` stays
        // GONE.
        TradeGoldDetailActivity a = Robolectric.buildActivity(TradeGoldDetailActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals("订单id为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(a, R.id.ll));

        Assets.sellGold(this::call, token, "1");
        TransactionRecordListBean.ListBean sold = ledger.goldRecords.get(0);
        // Reads the port from a base URL ending in ":port/" so the backend can be restarted where
        // the app still points.
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        // Stopping the backend before the screen is built makes its detail request fail, which
        // shows the bad-network layout.
        backend.stop();
        TradeGoldDetailActivity b = Robolectric.buildActivity(TradeGoldDetailActivity.class, new Intent()
                .putExtra("type", 1).putExtra("orderNo", sold.getOrderNo()).putExtra("orderId", sold.getOrderId()))
                .setup().get();
        waitFor(() -> b.findViewById(R.id.clBadNet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shown(b, R.id.ll));

        backend.start(port);
        // Tapping retry resends the detail request to the restarted backend; idling the main
        // looper for 10 ms runs the work that tap posted.
        Assets.tap(b.findViewById(R.id.btnAgain));
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        waitFor(() -> b.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shown(b, R.id.clBadNet));
        // The 1-gram sale made before the stop now shows as 1.0 grams.
        assertEquals("1.0克", text(b, R.id.tvText2Name));
    }
}
