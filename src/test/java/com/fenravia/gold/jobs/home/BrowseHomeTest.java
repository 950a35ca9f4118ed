/*
 * Checks the home tab of MainActivity against data seeded into the test backend: which cards,
 * guide rows, banners and recommendations appear, what the notice strip shows, and the gold quote.
 * Each test edits backend.state.seed before or after the activity starts, then advances the main
 * looper so the tab's delayed and repeating price requests run, and waits until the views reflect
 * the data. assertQuoteShown ties the buy price, the sell price and both change labels to one
 * quote, so the price checks hold whichever step of the backend's price sequence was reached.
 */
package com.fenravia.gold.jobs.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.home.HomeScreens.array;
import static com.fenravia.gold.jobs.home.HomeScreens.home;
import static com.fenravia.gold.jobs.home.HomeScreens.notice;
import static com.fenravia.gold.jobs.home.HomeScreens.obj;
import static com.fenravia.gold.jobs.home.HomeScreens.pages;
import static com.fenravia.gold.jobs.home.HomeScreens.pullToRefresh;
import static com.fenravia.gold.jobs.home.HomeScreens.row;
import static com.fenravia.gold.jobs.home.HomeScreens.seed;
import static com.fenravia.gold.jobs.home.HomeScreens.startMain;
import static com.fenravia.gold.jobs.home.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab filled from the stand-in, its price polling and its pull to refresh. */
public class BrowseHomeTest extends AppTestBase {

    /**
     * Builds one homeConfig card with the keys the tab reads for a card's title, subtitle,
     * description and button text, plus an icon address built from the title.
     */
    private static JsonObject card(String title, String subtitle, String describe, String entrance) {
        return obj("title", title, "subtitle", subtitle, "describe", describe, "entranceDescribe", entrance,
                "icon", "https://img.test/" + title + ".png");
    }

    @Test
    public void homeShowsBannerCardsInfoPricesNoticeAndRecommendations() throws Exception {
        // seed returns the live seed object, so whatever is added here is what the backend answers
        // with once the activity starts below.
        JsonObject s = seed(backend);
        // Three banners, but only the two with classify "2" become pages, as the wait below on
        // pages(v) == 2 shows.
        s.add("banners", array(obj("classify", "2", "img", "https://img.test/a.jpg", "introduction", "<p>甲</p>"),
                obj("classify", "1", "img", "https://img.test/start.jpg", "introduction", "<p>启动</p>"),
                obj("classify", "2", "img", "https://img.test/b.jpg", "introduction", "<p>乙</p>")));
        JsonObject config = new JsonObject();
        config.add("gestureCustomization", card("私人订制", "匠心", "金饰随心定", "立即定制"));
        config.add("jewelryRecycling", card("旧金换钱", "当日价", "旧金按克回收", "马上回收"));
        config.add("bullionTrading", card("投资金条", "随买随卖", "金条实时交易", "马上买"));
        config.add("basicInformation", array(obj("title", "正品保障", "icon", "i1", "detailedInformation", "<p>一</p>"),
                obj("title", "顺丰包邮", "icon", "i2", "detailedInformation", "<p>二</p>")));
        s.add("homeConfig", config);
        s.add("recommendations", array(obj("cover", "c1", "context", "<p>r1</p>"), obj("cover", "c2", "context", "<p>r2</p>"),
                obj("cover", "c3", "context", "<p>r3</p>")));
        // The 2.0 the other tests assume would hide whether the sell price uses this value; here a
        // buy price of 453.2 must give a sell label of 449.7.
        s.addProperty("sellSpread", 3.5);

        View v = home(startMain()).getView();
        // One wait covers three separately loaded parts: the config cards, the banner pages and
        // the recommendation list.
        waitFor(() -> text(v, R.id.tvJewelry).equals("私人订制") && pages(v) == 2
                && ((RecyclerView) v.findViewById(R.id.rvRecommend)).getAdapter().getItemCount() == 3);

        // With all three cards and a non-empty recommendation list in the seed, each of these
        // sections must be visible.
        for (int id : new int[]{R.id.clJewelry, R.id.clGold, R.id.clGoldBar, R.id.llRecommend}) {
            assertEquals(View.VISIBLE, v.findViewById(id).getVisibility());
        }
        assertEquals("匠心", text(v, R.id.tvJewelrySubtitle));
        assertEquals("金饰随心定", text(v, R.id.tvJewelryDes));
        assertEquals("立即定制", text(v, R.id.btnJewelry));
        assertEquals("旧金换钱", text(v, R.id.tvGoldTitle));
        assertEquals("马上回收", text(v, R.id.btnGo));
        assertEquals("投资金条", text(v, R.id.tvBuyGoldBar));
        assertEquals("金条实时交易", text(v, R.id.tvBuyGoldDes));
        // The guide list has one row per basicInformation entry, in seed order.
        RecyclerView guide = v.findViewById(R.id.rvGuide);
        assertEquals(2, guide.getAdapter().getItemCount());
        assertEquals("正品保障", text(row(guide, 0), R.id.tvTitle));
        assertEquals("顺丰包邮", text(row(guide, 1), R.id.tvTitle));
        // The newest three news; the switcher shows the second first.
        waitFor(() -> "端午节前金饰消费回暖".equals(notice(v)));

        // The price is asked for a second after the tab shows.
        assertEquals("", text(v, R.id.tvBuyPrice));
        // Advances the main looper's clock by one second so the first price request, posted with
        // that delay, runs; before it the buy label is still empty.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> text(v, R.id.tvBuyPrice).length() > 0);
        // Lets outstanding work finish so the quote labels are read after the whole update, not
        // partway through it.
        settle();
        assertQuoteShown(v, 3.5);
    }

    /** Buy price, sell price (buy less the spread) and the change against the opening 452.3, as one quote. */
    private static void assertQuoteShown(View v, double spread) {
        // The buy label must parse as a plain decimal number; a currency sign or digit grouping
        // would make parseDouble throw.
        double price = Double.parseDouble(text(v, R.id.tvBuyPrice));
        // A delta of 3 accepts any price from 449.3 to 455.3, so the check does not depend on how
        // far the backend's price sequence has moved.
        assertEquals(452.3, price, 3);
        assertEquals(price - spread, Double.parseDouble(text(v, R.id.tvSoldPrice)), 0.005);
        // Locale.ROOT keeps the decimal point a dot whatever the default locale; a price of 453.2
        // gives 0.9 / 452.3 * 100 = 0.19898, shown as "0.20%", and a fall gives a leading minus.
        String change = String.format(Locale.ROOT, "%.2f%%", (price - 452.3) / 452.3 * 100);
        assertEquals(change, text(v, R.id.tvBuyIncrease));
        assertEquals(change, text(v, R.id.tvSoldIncrease));
    }

    @Test
    public void onlyConfiguredCardsShowAndNoRecommendationsHidesTheList() throws Exception {
        JsonObject config = new JsonObject();
        // Only the bullion card is configured; the other two cards and the recommendation list
        // must be hidden, not shown empty.
        config.add("bullionTrading", card("金条专区", "副", "述", "进"));
        config.add("basicInformation", array());
        // Both calls return the same seed object, so the config and the empty recommendations
        // apply together.
        seed(backend).add("homeConfig", config);
        seed(backend).add("recommendations", array());

        View v = home(startMain()).getView();
        waitFor(() -> text(v, R.id.tvBuyGoldBar).equals("金条专区")
                && v.findViewById(R.id.llRecommend).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, v.findViewById(R.id.clGoldBar).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.clJewelry).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.clGold).getVisibility());
        assertEquals(0, ((RecyclerView) v.findViewById(R.id.rvGuide)).getAdapter().getItemCount());
    }

    @Test
    public void priceRefreshesEvery30sOnlyWhileShownAndAFallDisablesTheChange() throws Exception {
        // The controller is kept, not just the activity, so the test can pause and resume the
        // screen further down.
        ActivityController<MainActivity> controller = HomeScreens.mainController();
        View v = home(controller.get()).getView();
        TextView buy = v.findViewById(R.id.tvBuyPrice);
        TextView change = v.findViewById(R.id.tvBuyIncrease);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> buy.getText().length() > 0);
        settle();
        // The stand-in's first quotes of the day swing above the opening price.
        String first = buy.getText().toString();
        assertQuoteShown(v, 2.0);
        // The change label is enabled for a rise above the opening price.
        assertTrue(change.isEnabled());

        // The first quote came at t = 1 s; idling to t = 30 s must leave it as it is, and one more
        // second, t = 31 s, reaching 30 s after the first request, brings a new one.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        settle();
        assertEquals(first, buy.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> !buy.getText().toString().equals(first));
        settle();
        assertQuoteShown(v, 2.0);

        // Not shown: no quote is asked for.
        controller.pause();
        // A marker that the app's own quote request would replace; after 61 s, more than two 30 s
        // periods, it must still be 1, so the paused screen fetched nothing.
        backend.state.goldPrice = 1;
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        settle();
        assertEquals(1, backend.state.goldPrice, 0);
        // Others move the quote on into its dip below the opening price (steps 8 to 13 of its swing).
        for (int i = 0; i < 6; i++) {
            // Direct calls to the quote route advance the backend's price sequence without the app
            // taking part.
            call("GET", "/platform-api/gold/api/gold/goldtrading/goldMain?companyId=139&projectId=202", null, null);
        }
        controller.resume();
        // Resuming starts polling again; one second of idling lets its first request run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The label is compared with Java's double-to-string form of the backend price, so a price
        // of 450.1 must show as "450.1".
        waitFor(() -> buy.getText().toString().equals("" + backend.state.goldPrice));
        assertQuoteShown(v, 2.0);
        // A fall below 452.3 is formatted with a leading minus and disables both change labels.
        assertTrue(change.getText().toString().startsWith("-"));
        assertFalse(change.isEnabled());
        assertFalse(v.findViewById(R.id.tvSoldIncrease).isEnabled());
    }

    @Test
    public void pullToRefreshReloadsAndKeepsThePriceGoingAndAStandInErrorIsToasted() throws Exception {
        View v = home(startMain()).getView();
        RecyclerView recommend = v.findViewById(R.id.rvRecommend);
        // The unedited seed gives three banner pages and two recommendations; the edits below
        // change both counts, so the reload can be seen.
        waitFor(() -> pages(v) == 3 && recommend.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> text(v, R.id.tvBuyPrice).length() > 0);

        JsonObject s = seed(backend);
        s.add("banners", array(obj("classify", "2", "img", "https://img.test/n.jpg", "introduction", "<p>新</p>")));
        // Edits the nested card in place; the backend answers from the seed on each request, so
        // the new title appears only after a reload.
        s.getAsJsonObject("homeConfig").getAsJsonObject("jewelryRecycling").addProperty("title", "旧金回购升级");
        s.add("recommendations", array(obj("cover", "c", "context", "<p>x</p>")));
        SwipeRefreshLayout refresh = v.findViewById(R.id.refreshLayout);
        // Calls the layout's listener directly, as the pull gesture would.
        pullToRefresh(refresh);
        // isRefreshing turning false shows that the tab ends the spinner once the reload is done.
        waitFor(() -> text(v, R.id.tvGoldTitle).equals("旧金回购升级") && pages(v) == 1
                && recommend.getAdapter().getItemCount() == 1 && !refresh.isRefreshing());

        // The quote still follows every 30 s after a refresh.
        settle();
        String before = text(v, R.id.tvBuyPrice);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        waitFor(() -> !text(v, R.id.tvBuyPrice).equals(before));

        // With the backend stopped the reload fails; the tab toasts the network-problem string and
        // keeps the content it already had.
        backend.stop();
        ShadowToast.reset();
        pullToRefresh(refresh);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Internet_problem),
                ShadowToast.getTextOfLatestToast());
        assertEquals("旧金回购升级", text(v, R.id.tvGoldTitle));
    }
}
