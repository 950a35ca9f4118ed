/*
 * Drives the old-gold repurchase flow in Robolectric: the kind-and-weight screen, then the
 * valuation screen, checking the extras each screen hands to the next. Screens are built from
 * Intents like the ones callers pass, waited on until the backend's answers have filled them, and
 * tapped through the kit's click, which also runs what the tap posted. Each nextStarted call takes
 * the next started Intent off the queue, so the asserts read the Intents in the order the taps
 * started them.
 */
package com.fenravia.gold.jobs.repurchase;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.OldGoldRepoActivity;
import com.fenravia.gold.ui.activity.OldGoldValuationActivity;
import com.fenravia.gold.ui.activity.SubmitRepoOrderActivity;
import com.fenravia.gold.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Value old gold (OldGoldRepoActivity → OldGoldValuationActivity). */
public class OldGoldValuationTest extends RepurchaseKit {

    /** HomeFragment's clGold passes the sell price and increase it shows. */
    private OldGoldRepoActivity openFromHome() throws Exception {
        // The two extras the home screen sends; the last test leaves them out, so the screen has
        // to fetch the price itself.
        Intent intent = new Intent().putExtra("data", "450.30").putExtra("increase", "0.25%");
        final OldGoldRepoActivity a = Robolectric.buildActivity(OldGoldRepoActivity.class, intent).setup().get();
        final RecyclerView grid = a.findViewById(R.id.recyclerView);
        // The four kinds and both protocol texts come from the backend asynchronously, so the
        // helper waits until the list holds four rows and both texts are non-empty before it
        // returns the screen.
        waitFor(() -> rows(grid) == 4
                && text(a.getWindow().getDecorView(), R.id.tvProtocolDes).length() > 0
                && text(a.getWindow().getDecorView(), R.id.tvProtocolRule).length() > 0);
        return a;
    }

    /**
     * Expected value by the rule shown on screen, grams × purity × price, rounded half-up to
     * cents. new BigDecimal(double) takes the product's exact binary value, so the rounding acts
     * on that value. For 12.5 g at purity 0.75 the fine weight is 9.375 g before the price is
     * applied.
     */
    private static double valuation(double grams, double purity, double sellPrice) {
        return new BigDecimal(grams * purity * sellPrice).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The backend's gold price less the seeded sellSpread, rounded to two places. The valuation
     * and the fetched-price checks compare against this value, not against the price extra.
     */
    private double sellPrice() {
        return new BigDecimal(backend.state.goldPrice - backend.state.seed.get("sellSpread").getAsDouble())
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    @Test
    public void valueOldGoldOfAChosenKindAndChooseFreeStorage() throws Exception {
        OldGoldRepoActivity a = openFromHome();
        android.view.View root = a.getWindow().getDecorView();
        assertTrue(text(root, R.id.tvProtocolDes).contains("旧金按当日回购价估值"));
        assertTrue(text(root, R.id.tvProtocolRule).contains("估值 = 克重 × 成色 × 当日回购价"));
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // The kinds of the stand-in, the first preselected (the selected row can't be tapped again).
        assertEquals("足金", text(row(grid, 0), R.id.text));
        assertEquals("18K金", text(row(grid, 2), R.id.text));
        assertFalse(row(grid, 0).isEnabled());
        assertTrue(row(grid, 2).isEnabled());
        // The tip names the selected kind and follows the selection below.
        assertEquals("请输入足金克重", text(root, R.id.tvTip));

        // Choosing the third kind moves the disabled state to it and re-enables the first.
        click(row(grid, 2));
        assertEquals("请输入18K金克重", text(root, R.id.tvTip));
        assertFalse(row(grid, 2).isEnabled());
        assertTrue(row(grid, 0).isEnabled());

        ((EditText) a.findViewById(R.id.etInputGoldWeight)).setText("12.5");
        // Confirming with a weight starts the valuation screen. The checks show that the third row
        // carries recoveryId 3 and that the price extra is passed through unchanged.
        click(a.findViewById(R.id.btnSure));
        Intent next = nextStarted();
        assertEquals(OldGoldValuationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12.5", next.getStringExtra("buyWeight"));
        assertEquals("450.30", next.getStringExtra("price"));
        assertEquals("3", next.getStringExtra("recoveryId"));
        assertEquals("18K金", next.getStringExtra("recoveryName"));

        // The valuation screen is built from the very Intent the first screen started.
        final OldGoldValuationActivity v = Robolectric.buildActivity(OldGoldValuationActivity.class, next).setup().get();
        final TextView tvValue = v.findViewById(R.id.tvValue);
        waitFor(() -> tvValue.getText().length() > 0
                && text(v.getWindow().getDecorView(), R.id.tvProtocolRule).length() > 0);
        // 12.5 g of 18K (purity 0.75) at the stand-in's sell price.
        assertEquals(String.valueOf(valuation(12.5, 0.75, sellPrice())), tvValue.getText().toString());
        // The displayed sell price is the passed-in extra, while the value above is computed from
        // the backend's price.
        assertEquals("450.30", text(v.getWindow().getDecorView(), R.id.tvSellPrice));

        click(v.findViewById(R.id.rbFreeStorage));
        assertEquals("根据大盘金价变化，等待合适的卖出时机也可用于在商城换成新款，直接抵扣金重",
                text(v.getWindow().getDecorView(), R.id.tvTip));
        // The order screen receives the shown value as recoveryPrice, and free storage as
        // depositGoldType 1.
        click(v.findViewById(R.id.btnNext));
        Intent submit = nextStarted();
        assertEquals(SubmitRepoOrderActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(1, submit.getIntExtra("depositGoldType", -1));
        assertEquals("免费保管", submit.getStringExtra("depositGoldName"));
        assertEquals(tvValue.getText().toString(), submit.getStringExtra("recoveryPrice"));
        assertEquals("450.30", submit.getStringExtra("price"));
        assertEquals("3", submit.getStringExtra("recoveryId"));
        assertEquals("12.5", submit.getStringExtra("buyWeight"));

        // Back to selling; and the protocol link.
        click(v.findViewById(R.id.rbSelling));
        // Pressing next again after switching back to selling starts a second order screen, which
        // carries depositGoldType 0.
        click(v.findViewById(R.id.btnNext));
        Intent selling = nextStarted();
        assertEquals(0, selling.getIntExtra("depositGoldType", -1));
        assertEquals("卖出换钱", selling.getStringExtra("depositGoldName"));
        // The protocol link opens the web screen with the agreement's type code and title.
        click(v.findViewById(R.id.tvProtocol));
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("1000004", web.getStringExtra("type"));
        assertEquals("服务协议及风险提示", web.getStringExtra("title"));
    }

    /**
     * Appends one character at a time, so each keystroke passes the field's input checks on its
     * own, unlike setText, which offers the whole text at once.
     */
    private static void type(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            field.getText().append(String.valueOf(c));
        }
    }

    @Test
    public void weightIsCheckedAndLimitedToFiveDigitsAndTwoDecimals() throws Exception {
        // Kept as a controller so the lifecycle can be driven at the end of the test.
        ActivityController<OldGoldRepoActivity> c = Robolectric.buildActivity(OldGoldRepoActivity.class,
                new Intent().putExtra("data", "450.30").putExtra("increase", "0.25%")).setup();
        OldGoldRepoActivity a = c.get();
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        waitFor(() -> rows(grid) == 4);
        // Picks the second kind so the empty-weight tip can be seen naming it.
        click(row(grid, 1));

        // Empty weight: the tip of the chosen kind, nothing opens.
        click(a.findViewById(R.id.btnSure));
        assertEquals("请输入千足金克重", toast());
        // With no weight, only a toast appears and no activity is started.
        assertEquals(null, nextStarted());

        // Typed key by key: a sixth integer digit and a third decimal are refused.
        EditText weight = a.findViewById(R.id.etInputGoldWeight);
        type(weight, "123456");
        assertEquals("12345", weight.getText().toString());
        // The dot is still accepted after five digits, then only two decimals are: 12345 becomes
        // 12345.67.
        type(weight, ".6789");
        assertEquals("12345.67", weight.getText().toString());
        weight.setText("");
        // A leading dot gets a zero in front, so .5 reads 0.5.
        type(weight, ".5");
        assertEquals("0.5", weight.getText().toString());
        // A whole text with too many decimals keeps two.
        weight.setText("5.125");
        assertEquals("5.12", weight.getText().toString());

        // Coming back from the valuation empties the weight.
        c.pause().stop().restart().start().resume();
        assertEquals("", weight.getText().toString());
    }

    @Test
    public void withoutAPriceTheScreenFetchesItAndAZeroWeightIsRefusedByTheValuation() throws Exception {
        // Opened from the custom-order dialog: no price passed in.
        final OldGoldRepoActivity a = Robolectric.buildActivity(OldGoldRepoActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        waitFor(() -> rows(grid) == 4);
        // Lets the price request finish before confirming, so the price extra holds the fetched
        // value.
        settle();
        ((EditText) a.findViewById(R.id.etInputGoldWeight)).setText("0");
        click(a.findViewById(R.id.btnSure));
        Intent next = nextStarted();
        // String.valueOf(double) drops trailing zeros, so this extra reads, for example, 450.3
        // rather than the 450.30 of the passed-in case.
        assertEquals(String.valueOf(sellPrice()), next.getStringExtra("price"));
        // With no kind chosen, the first one is used, and its id is 1.
        assertEquals("1", next.getStringExtra("recoveryId"));

        final OldGoldValuationActivity v = Robolectric.buildActivity(OldGoldValuationActivity.class, next).setup().get();
        // A zero weight gets through the first screen, but the valuation screen refuses it with a
        // toast and shows no value.
        waitFor(() -> "请输入旧金克重".equals(toast()));
        assertEquals("", text(v.getWindow().getDecorView(), R.id.tvValue));
    }
}
