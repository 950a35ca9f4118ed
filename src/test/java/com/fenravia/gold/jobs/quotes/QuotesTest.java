/*
 * Drives the quotes tab of MainActivity under Robolectric against the test backend held in
 * backend. Each test first calls openQuotesTab, which builds the activity, taps the tab, keeps the
 * QuotesFragment view in quotes and waits for prices, bar prices and news; the small readers text,
 * list and firstBarPrice then look inside that view. Time is moved on with ShadowLooper, while
 * settled measures quiet time on the wall clock. Screens that a tap starts are read back from the
 * application's queue with nextStarted and are checked by the intent they carry.
 */
package com.fenravia.gold.jobs.quotes;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.GoldBarBuyActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.NewsDetailActivity;
import com.fenravia.gold.ui.activity.SellGoldAndGoldBarActivity;
import com.fenravia.gold.ui.fragment.QuotesFragment;
import com.fenravia.gold.utils.SPUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.quotes.QuotesScreens.rows;
import static com.fenravia.gold.jobs.quotes.QuotesScreens.tap;
import static com.fenravia.gold.jobs.quotes.QuotesScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quotes tab, its news rows, and its buy and sell buttons. */
public class QuotesTest extends AppTestBase {

    /**
     * Kept so that a test can pause and resume the same activity; every openQuotesTab call sets it
     * again.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Root view of the QuotesFragment found in openQuotesTab; every lookup by id in this class
     * goes through it, so it is null until that method has run.
     */
    private View quotes;

    /**
     * Runs before each test, so the MainActivity built later starts with the protocol flag stored
     * as agreed in SPUtils and with fine location already granted.
     */
    @Before
    public void agreedAndLocated() {
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.IS_AGREE_PROTOCOL, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the main screen, taps the quotes tab and waits for its prices, bar prices and news. */
    private void openQuotesTab() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragments' views
        // exist before the tab is tapped.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.rbQuotes));
        // If several QuotesFragment instances are attached, the last one found wins; if none is,
        // quotes stays null and the wait below fails with a NullPointerException.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof QuotesFragment) {
                quotes = f.getView();
            }
        }
        // All three must hold at once: a buy price text, at least one news row and at least one
        // bar price row, so later reads never index an empty list.
        waitFor(() -> !text(R.id.tvBuyPrice).isEmpty() && !rows(list(R.id.recyclerView)).isEmpty()
                && !rows(list(R.id.rvGoldPrice)).isEmpty());
    }

    /** The text once the answers under way have landed (the tab asks twice per tick): unchanged for 0.5 s. */
    private String settled(Callable<String> read) throws Exception {
        // The loop ends only after 500 ms of wall time with no change; each change records the
        // newer text and restarts the clock, and settle() runs between reads. For example, if the
        // price changes once at 200 ms, the method returns about 700 ms after it started, with the
        // second value.
        String last = read.call();
        long still = System.currentTimeMillis();
        while (System.currentTimeMillis() - still < 500) {
            settle();
            if (!read.call().equals(last)) {
                last = read.call();
                still = System.currentTimeMillis();
            }
        }
        return last;
    }

    /**
     * Throws ClassCastException if the id names something other than a TextView, and
     * NullPointerException if the id is not inside the quotes view.
     */
    private String text(int id) {
        return ((TextView) quotes.findViewById(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        return quotes.findViewById(id);
    }

    /**
     * get(0) throws if the bar list shows no row, so call it only after openQuotesTab has seen
     * one.
     */
    private String firstBarPrice() {
        return QuotesScreens.text(rows(list(R.id.rvGoldPrice)).get(0), R.id.tvGoldPrice);
    }

    /**
     * Rounds the buy price less 2.0 to two decimals and prints it with String.valueOf, so trailing
     * zeros drop: 452.3 gives 450.3 and the text "450.3", and 452.348 gives 450.35.
     */
    private static String sellPriceFor(double buy) {
        return String.valueOf(Math.round((buy - 2.0) * 100) / 100.0);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next started
     * screen in order, or null once none is left.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsPricesChartBarPricesAndNews() throws Exception {
        openQuotesTab();
        // The stand-in's price moves on every quote request; the three figures come from one answer.
        double gold = Double.parseDouble(text(R.id.tvBuyPrice));
        // The third argument is a delta, so any buy price from 449.3 to 455.3 passes.
        assertEquals(452.3, gold, 3);
        assertEquals(sellPriceFor(gold), text(R.id.tvSellPrice));
        // The change is taken against 452.3 and printed with two decimals and a percent sign: a
        // buy price of 454.56 gives 0.4997 and "0.50%".
        assertEquals(String.format(Locale.ROOT, "%.2f%%", (gold - 452.3) / 452.3 * 100), text(R.id.tvFloat));

        LineChart chart = quotes.findViewById(R.id.lineChart);
        assertEquals("卖出价", chart.getData().getDataSets().get(0).getLabel());
        assertTrue(chart.getData().getDataSets().get(0).getValues().size() > 10);

        RecyclerView bars = list(R.id.rvGoldPrice);
        assertEquals(Arrays.asList("上海黄金交易所 Au99.99", "上海黄金交易所 Au99.95", "上海黄金交易所 Au(T+D)",
                "上海黄金交易所 mAu(T+D)", "品牌金店 足金饰品"), texts(bars, R.id.tvPlace));
        // With five or more bar prices the link shows; one tap lists seven rows and a second tap
        // goes back to five.
        TextView expand = quotes.findViewById(R.id.tvExpand);
        assertEquals(View.VISIBLE, expand.getVisibility());
        tap(expand);
        assertEquals("收起", expand.getText().toString());
        assertEquals(7, rows(bars).size());
        assertEquals("黄金回收参考价", texts(bars, R.id.tvPlace).get(6));
        tap(expand);
        assertEquals("展开全部", expand.getText().toString());
        assertEquals(5, rows(bars).size());

        assertEquals(Arrays.asList("金价回调后的定投策略", "端午节前金饰消费回暖", "本周金价震荡上行，关注美联储议息",
                "央行连续第五个月增持黄金"), texts(list(R.id.recyclerView), R.id.tvNewsTitle));
    }

    @Test
    public void pricesRefreshEveryThirtySecondsWhileShown() throws Exception {
        openQuotesTab();
        String before = settled(() -> text(R.id.tvBuyPrice));
        // 29 s of looper time must bring no new price; the next second reaches 30 s, and the
        // refresh is expected then.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        settle();
        assertEquals(before, text(R.id.tvBuyPrice));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> !text(R.id.tvBuyPrice).equals(before));
        assertEquals(sellPriceFor(Double.parseDouble(text(R.id.tvBuyPrice))), text(R.id.tvSellPrice));

        // Off screen (paused) nothing is asked; back on screen the prices load at once.
        settled(() -> text(R.id.tvBuyPrice));
        // Pause and resume go through the same controller, so the fragment gets real lifecycle
        // calls; the 90 s of looper time cover three refresh periods.
        controller.pause();
        String paused = text(R.id.tvBuyPrice);
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        settle();
        assertEquals(paused, text(R.id.tvBuyPrice));
        controller.resume();
        waitFor(() -> !text(R.id.tvBuyPrice).equals(paused));
    }

    @Test
    public void pullToRefreshReloadsBarPrices() throws Exception {
        openQuotesTab();
        String first = settled(this::firstBarPrice);
        // pull fails with an AssertionError if the drag did not start a refresh, and it calls the
        // layout's listener itself.
        QuotesScreens.pull(quotes.findViewById(R.id.refreshLayout));
        waitFor(() -> !firstBarPrice().equals(first));
        // The first bar row must show the backend's current gold price with two decimals, and the
        // spinner must have stopped once the answer landed.
        assertEquals(String.format(Locale.ROOT, "%.2f", backend.state.goldPrice), firstBarPrice());
        assertFalse(((SwipeRefreshLayout) quotes.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void fewerThanFiveBarPricesHideTheExpandLinkAndAFailedRefreshIsToasted() throws Exception {
        openQuotesTab();
        // Removing index 3 until three entries remain keeps the first three markets of the seed
        // that the backend answers from, so the next pull lists exactly three rows.
        JsonArray markets = backend.state.seed.getAsJsonArray("markets");
        while (markets.size() > 3) {
            markets.remove(3);
        }
        QuotesScreens.pull(quotes.findViewById(R.id.refreshLayout));
        waitFor(() -> rows(list(R.id.rvGoldPrice)).size() == 3);
        assertEquals(View.GONE, quotes.findViewById(R.id.tvExpand).getVisibility());

        // With the backend stopped the pull fails: the toast appears, the spinner stops and the
        // three earlier rows stay.
        backend.stop();
        QuotesScreens.pull(quotes.findViewById(R.id.refreshLayout));
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) quotes.findViewById(R.id.refreshLayout)).isRefreshing());
        assertEquals(3, rows(list(R.id.rvGoldPrice)).size());
    }

    @Test
    public void aNewsRowOpensItsDetail() throws Exception {
        openQuotesTab();
        rows(list(R.id.recyclerView)).get(0).performClick();
        Intent first = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), first.getComponent().getClassName());
        // The first news row sends "104" as its newsId extra; the detail screen built from that
        // intent must then load the same title the row showed.
        assertEquals("104", first.getStringExtra("newsId"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, first).setup().get();
        TextView title = detail.findViewById(R.id.tvNewsTitle);
        waitFor(() -> "金价回调后的定投策略".equals(title.getText().toString()));
    }

    @Test
    public void buyOpensTheBarShopWithoutLogin() throws Exception {
        openQuotesTab();
        tap(quotes.findViewById(R.id.btnBuyGold));
        assertEquals(GoldBarBuyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sellAsksForLoginFirst() throws Exception {
        openQuotesTab();
        tap(quotes.findViewById(R.id.btnSell));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sellOpensTheSellScreenWithTheHeldGoldAndTheSellPrice() throws Exception {
        // The user signs in and the backend's record for that number gets 12.5 g of gold before
        // the tab opens, so the sell button starts the sell screen and not the login screen.
        signIn("13800000001");
        backend.state.users.get("13800000001").goldWeight = 12.5;
        openQuotesTab();
        settle();
        String sellPrice = text(R.id.tvSellPrice);
        tap(quotes.findViewById(R.id.btnSell));
        Intent sell = nextStarted();
        assertEquals(SellGoldAndGoldBarActivity.class.getName(), sell.getComponent().getClassName());
        // The weight travels as a double and the price as the exact text shown on the tab; the
        // sell screen then prints the weight with two decimals in its hint.
        assertEquals(12.5, sell.getDoubleExtra("weight", 0), 0.0001);
        assertEquals(sellPrice, sell.getStringExtra("price"));

        SellGoldAndGoldBarActivity screen = Robolectric.buildActivity(SellGoldAndGoldBarActivity.class, sell).setup().get();
        ShadowLooper.idleMainLooper();
        EditText weight = screen.findViewById(R.id.etWeight);
        assertEquals("最多可卖出12.50克", weight.getHint().toString());
    }
}
