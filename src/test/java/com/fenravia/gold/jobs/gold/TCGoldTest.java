/*
 * Checks the gold-bar overview screen, which is opened with a price and a change string as extras:
 * it totals held bars, values them at that price, and routes to buying, selling and extracting. A
 * negative change makes the screen fetch and show the live price. In these tests the change badge
 * is enabled when the live price is above the opening one and disabled when it is below. A
 * GoldBarGetSuccess broadcast makes the screen load holdings again.
 */
package com.fenravia.gold.jobs.gold;

import android.content.Intent;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.GoldBarBuyActivity;
import com.fenravia.gold.ui.activity.SelectGoldBarActivity;
import com.fenravia.gold.ui.activity.TCGoldActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.holdBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The gold-bar overview (天成金条). */
public class TCGoldTest extends AppTestBase {

    /**
     * Both extras are strings: "data" is the price and "increase" is the change text.
     */
    private static Intent start(String price, String increase) {
        return new Intent(RuntimeEnvironment.getApplication(), TCGoldActivity.class)
                .putExtra("data", price).putExtra("increase", increase);
    }

    @Test
    public void showsHeldBarsTheirValueAndRulesAndLeadsToBuySellAndExtract() throws Exception {
        signIn(GoldSteps.PHONE);
        holdBars(backend, "TC-AU-10", 2);
        holdBars(backend, "TC-AU-5", 1);
        TCGoldActivity tc = open(TCGoldActivity.class, start("452.30", "0.25%"));
        // 2 × 10 + 1 × 5 = 25 g, valued at 25 × 452.30 = 11307.50.
        waitFor(() -> text(tc, R.id.tvTotalWeight).equals("25.00"));
        assertEquals("452.30", text(tc, R.id.tvGoldBarPrice));
        assertEquals("价值约 11307.50", text(tc, R.id.tvValue));
        waitFor(() -> text(tc, R.id.tvRule).contains("交易时间为每日 9:00-22:00"));

        // Buy forwards both extras unchanged. Sell and extract both open the bar picker and are
        // told apart by isSell.
        click(tc, R.id.tvBuy);
        Intent buy = next();
        assertEquals(GoldBarBuyActivity.class.getName(), target(buy));
        assertEquals("452.30", buy.getStringExtra("data"));
        assertEquals("0.25%", buy.getStringExtra("increase"));
        click(tc, R.id.tvSell);
        Intent sell = next();
        assertEquals(SelectGoldBarActivity.class.getName(), target(sell));
        assertTrue(sell.getBooleanExtra("isSell", false));
        assertEquals("452.30", sell.getStringExtra("price"));
        click(tc, R.id.tvGet);
        Intent get = next();
        assertEquals(SelectGoldBarActivity.class.getName(), target(get));
        assertFalse(get.getBooleanExtra("isSell", true));
    }

    @Test
    public void negativeIncreaseFetchesTheLivePriceAndAnExtractionReloadsTheHoldings() throws Exception {
        signIn(GoldSteps.PHONE);
        holdBars(backend, "TC-AU-20", 1);
        TCGoldActivity tc = open(TCGoldActivity.class, start("440.00", "-0.50%"));
        // The stand-in's first quote lies above the opening price: the badge turns on.
        waitFor(() -> tc.findViewById(R.id.tvBuyIncrease).isEnabled());
        // The label shows the backend price exactly as String.valueOf formats the double.
        String live = String.valueOf(backend.state.goldPrice);
        assertEquals(live, text(tc, R.id.tvGoldBarPrice));
        waitFor(() -> text(tc, R.id.tvTotalWeight).equals("20.00"));
        // 20 g × live price, formatted to two places.
        assertEquals(String.format("价值约 %.2f", 20 * backend.state.goldPrice), text(tc, R.id.tvValue));

        // Bars leave custody elsewhere; the broadcast the extraction sends reloads the overview.
        holdBars(backend, "TC-AU-20", 0);
        holdBars(backend, "TC-AU-5", 1);
        // Holdings now total 5 g, and the wait passes once the broadcast has made the screen
        // reload them.
        tc.sendBroadcast(new Intent("GoldBarGetSuccess"));
        waitFor(() -> text(tc, R.id.tvTotalWeight).equals("5.00"));
    }

    @Test
    public void aFallingLivePriceIsShownWithoutAskingAgain() throws Exception {
        signIn(GoldSteps.PHONE);
        // The stand-in's price swings around the opening one; seven quotes on, it lies below.
        for (int i = 0; i < 7; i++) {
            call("GET", "/platform-api/gold/api/gold/goldtrading/goldMain", null, null);
        }
        TCGoldActivity tc = open(TCGoldActivity.class, start("440.00", "-0.50%"));
        waitFor(() -> !text(tc, R.id.tvGoldBarPrice).equals("440.00"));
        // settle lets the badge update after the price label; it must then start with a minus and
        // be disabled.
        settle();
        assertTrue(text(tc, R.id.tvBuyIncrease).startsWith("-"));
        assertFalse(tc.findViewById(R.id.tvBuyIncrease).isEnabled());
    }

    @Test
    public void signedOutShowsTheStandInsRefusal() throws Exception {
        // No sign-in, so the holdings request is refused with a toast and the value label is never
        // filled.
        TCGoldActivity tc = open(TCGoldActivity.class, start("452.30", "0.25%"));
        waitFor(() -> "请先登录".equals(toast()));
        assertFalse(text(tc, R.id.tvValue).startsWith("价值约"));
    }
}
