/*
 * Robolectric tests for TradeRecordActivity, opened with isGold to choose the gold or the bar
 * record list. Trades are made through the backend's routes or added straight to the ledger, and
 * the tests then read type labels and weights from the RecyclerView of whichever tab fragment is
 * not hidden. tab() taps a kind tab, waits for its SwipeRefreshLayout to stop refreshing and
 * collects the labels; the first tab lists every kind in ledger order, latest first. Other tests
 * cover paging in tens with a "no more" footer, the intent a row starts, pull-to-refresh, and
 * failed pulls made by clearing the backend's token map.
 */
package com.fenravia.gold.jobs.assets;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.TransactionRecordListBean;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.TradeDetailActivity;
import com.fenravia.gold.ui.activity.TradeGoldDetailActivity;
import com.fenravia.gold.ui.activity.TradeRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The trade records of gold and of gold bars, by kind, paged; a row opens its detail. */
public class TradeRecordTest extends AppTestBase {

    /**
     * Set by user(); the token is passed to the route calls and the ledger is what the assertions
     * and inserted records work on.
     */
    private String token;
    private MoneyRoutes.Ledger ledger;

    /**
     * Must run first in each test, because the trade helpers and the lookups below depend on the
     * token and ledger it sets.
     */
    private void user() throws Exception {
        token = signIn("13800000001").get("token").getAsString();
        ledger = MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000001"));
        Assets.verified(ledger);
    }

    /**
     * The isGold extra picks which records the screen asks for; idling the main looper runs the
     * work posted during setup, so the fragments exist before shown() looks for them.
     */
    private TradeRecordActivity open(boolean isGold) {
        TradeRecordActivity a = Robolectric.buildActivity(TradeRecordActivity.class,
                new Intent().putExtra("isGold", isGold)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The list of the tab on show. */
    private static View shown(TradeRecordActivity a) {
        // The tabs are fragments that are hidden and shown in turn, so the first one that is not
        // hidden and has a view is the tab on screen; if none qualifies, the test fails.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Taps the tab (null: stays on the first) and answers the kinds listed once the page arrived. */
    private List<String> tab(TradeRecordActivity a, Integer tabId) throws Exception {
        if (tabId != null) {
            a.findViewById(tabId).performClick();
            // Idling runs the tab switch, so shown() below already returns the newly chosen tab.
            shadowOf(Looper.getMainLooper()).idle();
        }
        SwipeRefreshLayout refresh = shown(a).findViewById(R.id.refreshLayout);
        // A page counts as arrived once refreshing stops; this depends on the screen turning
        // refreshing on before it loads.
        waitFor(() -> !refresh.isRefreshing());
        return Assets.texts(shown(a).findViewById(R.id.recyclerView), R.id.tvTypeName);
    }

    private static View row(TradeRecordActivity a, int position) {
        RecyclerView rv = shown(a).findViewById(R.id.recyclerView);
        // Lays the list out first, since findViewHolderForAdapterPosition returns null for
        // positions that are not bound.
        Assets.layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String weight(TradeRecordActivity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.tvWeight)).getText().toString();
    }

    @Test
    public void barRecordsListByKindAndARowOpensItsDetail() throws Exception {
        user();
        String addressId = Assets.address(this::call, token);
        // Three 302 bars bought with no address; the sale, extraction and conversion of TC-AU-10
        // bars that follow rely on those bought bars.
        Assets.buyBars(this::call, token, "302", 3, null);
        Assets.sellBars(this::call, token, "TC-AU-10", 1);
        Assets.extractBars(this::call, token, addressId, "TC-AU-10", 1);
        Assets.convert(this::call, token, "TC-AU-10", 1);

        TradeRecordActivity a = open(false);
        assertEquals("交易记录(金条)", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("买入", ((TextView) a.findViewById(R.id.rbDeduction)).getText().toString());
        assertEquals("提取", ((TextView) a.findViewById(R.id.rbConversion)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rbBarConversion).getVisibility());
        // The first tab shows all four trades latest first, so the purchase is last, at position
        // 3.
        assertEquals(Arrays.asList("转黄金(减金条)", "提取", "卖出", "买入"), tab(a, null));
        // The purchase adds 3 bars × 10 grams = +30.0 grams, while the sale below shows its 10
        // grams as negative.
        assertEquals("+30.0克", weight(a, 3));
        assertEquals(Collections.singletonList("买入"), tab(a, R.id.rbDeduction));
        assertEquals(Collections.singletonList("提取"), tab(a, R.id.rbConversion));
        assertEquals(Collections.singletonList("转黄金(减金条)"), tab(a, R.id.rbBarConversion));
        assertEquals(Collections.singletonList("卖出"), tab(a, R.id.rbSelling));
        assertEquals("-10.0克", weight(a, 0));

        // With the latest trade first, the ledger order is conversion, extraction, sale, purchase,
        // so index 2 is the sale, the only row on the selling tab.
        TransactionRecordListBean.ListBean sold = ledger.barRecords.get(2);
        row(a, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertNotNull("the row opens its detail", detail);
        assertEquals(TradeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row sends the record's trading type, order number and order id, which are the same
        // three extras TradeDetailTest feeds the detail screen.
        assertEquals(1, detail.getIntExtra("type", -1));
        assertEquals(sold.getOrderNo(), detail.getStringExtra("orderNo"));
        assertEquals(sold.getOrderId(), detail.getStringExtra("orderId"));
    }

    @Test
    public void goldRecordsComeInPagesOfTenAndARowOpensTheGoldDetail() throws Exception {
        user();
        // Eleven sales plus one conversion make twelve records: a first page of ten and a second
        // of two.
        for (int i = 0; i < 11; i++) {
            Assets.sellGold(this::call, token, "0.5");
        }
        Assets.hold(ledger, "TC-AU-5", 1);
        Assets.convert(this::call, token, "TC-AU-5", 1);

        TradeRecordActivity a = open(true);
        assertEquals("交易记录(黄金)", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.rbBarConversion).getVisibility());
        List<String> first = tab(a, null);
        assertEquals(10, first.size());
        // The conversion is the latest trade, so it heads the first page.
        assertEquals("转黄金(加黄金)", first.get(0));
        // Binding the last row asks for the next page; the one after it says there is no more.
        RecyclerView rv = shown(a).findViewById(R.id.recyclerView);
        // Binding the last row loads page two, so the list grows to twelve rows without any tap.
        waitFor(() -> Assets.texts(rv, R.id.tvTypeName).size() == 12);
        waitFor(() -> {
            Assets.layout(rv);
            return Assets.findText(rv, "没有更多数据") != null;
        });
        // Rows 1 to 11 are all sales; the conversion stays only at row 0.
        assertEquals(Collections.nCopies(11, "卖出"), Assets.texts(rv, R.id.tvTypeName).subList(1, 12));

        assertEquals(Collections.singletonList("转黄金(加黄金)"), tab(a, R.id.rbConversion));
        row(a, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TradeGoldDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A gold conversion carries type 4 and opens TradeGoldDetailActivity rather than the bar
        // screen.
        assertEquals(4, detail.getIntExtra("type", -1));
        assertEquals(ledger.goldRecords.get(0).getOrderNo(), detail.getStringExtra("orderNo"));
        // None of these trades belongs to the deduction tab, so it lists nothing.
        assertEquals(0, tab(a, R.id.rbDeduction).size());
    }

    @Test
    public void goldGainedByABuybackCountsAsPlus() throws Exception {
        user();
        // No route makes a buyback record, so a type-6 record is added straight to the ledger; the
        // list route returns it from there.
        TransactionRecordListBean.ListBean bought = new TransactionRecordListBean.ListBean();
        bought.setOrderId("R1");
        bought.setGoldBillsId("R1");
        bought.setOrderNo("R1");
        bought.setTradingType(6);
        bought.setCreateTime("2026-12-01 10:00:00");
        bought.setOrderWeight(2.5);
        ledger.goldRecords.add(bought);
        TradeRecordActivity a = open(true);
        assertEquals(Collections.singletonList("回购获取"), tab(a, null));
        // For type 6 the weight is shown with a plus sign, like the bar purchase.
        assertEquals("+2.5克", weight(a, 0));
    }

    @Test
    public void aFailedPullLeavesNoRowTwice() throws Exception {
        user();
        // Twelve sales fill page one (10) and page two (2), so the footer can then show "no more".
        for (int i = 0; i < 12; i++) {
            Assets.sellGold(this::call, token, "0.5");
        }
        TradeRecordActivity a = open(true);
        tab(a, null);
        RecyclerView rv = shown(a).findViewById(R.id.recyclerView);
        waitFor(() -> Assets.texts(rv, R.id.tvTypeName).size() == 12);

        // Signed out for a moment: the pull fails and the list's end offers a retry.
        Map<String, State.User> tokens = new HashMap<>(backend.state.tokens);
        backend.state.tokens.clear();
        SwipeRefreshLayout refresh = shown(a).findViewById(R.id.refreshLayout);
        // The refresh listener is a private field of SwipeRefreshLayout, read by reflection so a
        // refresh can be started without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // With the tokens cleared the backend refuses the pull, and the screen shows the sign-in
        // toast.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        backend.state.tokens.putAll(tokens);
        Assets.layout(rv);
        ((View) Assets.findText(rv, "加载失败，请点我重试").getParent()).performClick();
        waitFor(() -> {
            Assets.layout(rv);
            return Assets.findText(rv, "没有更多数据") != null;
        });
        // After the retry the list still holds twelve rows, not the earlier rows plus a repeated
        // page.
        assertEquals(12, Assets.texts(rv, R.id.tvTypeName).size());
    }

    @Test
    public void pullToRefreshReplacesTheRowsAndSignedOutShowsTheRefusal() throws Exception {
        user();
        Assets.sellGold(this::call, token, "1");
        Assets.sellGold(this::call, token, "2");
        TradeRecordActivity a = open(true);
        assertEquals(2, tab(a, R.id.rbSelling).size());

        Assets.sellGold(this::call, token, "3");
        SwipeRefreshLayout refresh = shown(a).findViewById(R.id.refreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turning refreshing on before calling the listener mimics the gesture, so the wait below
        // ends only when the reload has finished.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        RecyclerView rv = shown(a).findViewById(R.id.recyclerView);
        assertEquals(3, Assets.texts(rv, R.id.tvTypeName).size());
        // The reload replaces the rows, so the new 3-gram sale is row 0 and the list has three
        // rows, not five.
        assertEquals("-3.0克", weight(a, 0));

        // Signed out, the stand-in refuses and the list stays empty.
        backend.state.tokens.clear();
        // A fresh bar screen opened while signed out gets the refusal: no rows, the sign-in toast
        // and the empty-state text.
        TradeRecordActivity out = open(false);
        assertEquals(0, tab(out, null).size());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(Assets.findText(shown(out), "暂无数据"));
    }
}
