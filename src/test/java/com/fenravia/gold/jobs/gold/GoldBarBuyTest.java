/*
 * Exercises the list where gold bars are picked for purchase. Each plus or minus on a row changes
 * the user's bar cart held by the backend, and the bottom bar sums count, price and weight. The
 * buy button passes the chosen kinds to the order screen. openList must run before the row
 * helpers, since it sets buy and list and waits until all four kind rows are bound. Other tests
 * cover the stock cap, the empty-choice guard, the login gate on cart and buy, and opening a bar's
 * detail from a row.
 */
package com.fenravia.gold.jobs.gold;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.ConfirmGoldBarOrderInfoBean;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.ui.activity.GoldBarBuyActivity;
import com.fenravia.gold.ui.activity.GoldBarShoppingCarActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.fenravia.gold.ui.activity.SubmitGoldBarActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import static com.fenravia.gold.jobs.gold.GoldSteps.barKind;
import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.row;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Picking gold bars to buy. */
public class GoldBarBuyTest extends AppTestBase {

    private GoldBarBuyActivity buy;
    private RecyclerView list;

    private void openList() throws Exception {
        buy = open(GoldBarBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoldBarBuyActivity.class)
                .putExtra("data", "452.30").putExtra("increase", "0.25%"));
        list = buy.findViewById(R.id.recyclerView);
        // The header sits at position 0, the four enabled kinds follow.
        waitFor(() -> row(list, 4) != null && text(row(list, 4), R.id.tvTitle).equals("天成金条 50克"));
    }

    /** Count of the kind in the stand-in's bar cart. */
    private int cart(String goldBarSettingId) {
        // Reads the backend directly, so it reflects what the app's requests did rather than what
        // the screen shows; 301 is the 5 g kind, 302 the 10 g kind.
        return ShopRoutes.cartNum(backend.state, GoldSteps.user(backend), goldBarSettingId);
    }

    private static BigDecimal cents(double v) {
        // Rounds the exact binary value of v half-up to two decimals, so each bar's price is
        // rounded before it is multiplied by a count.
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
    }

    private void tap(int position, int id) {
        click(row(list, position).findViewById(id));
    }

    /** The bottom bar's view has room and lies wholly on the screen. */
    private void onScreen(int id) {
        View view = buy.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Fails if the view has no width or runs past either edge of the decor view, catching a
        // bottom bar pushed off screen.
        assertTrue(view.getWidth() > 0 && at[0] >= 0
                && at[0] + view.getWidth() <= buy.getWindow().getDecorView().getWidth());
    }

    @Test
    public void plusFillsTheBarCartAndTotalsThenBuyOpensTheOrder() throws Exception {
        signIn(GoldSteps.PHONE);
        openList();
        assertEquals("天成金条 5克", text(row(list, 1), R.id.tvTitle));
        assertEquals("天成金条 10克", text(row(list, 2), R.id.tvTitle));
        // The buy price shown is expected to be the backend's gold price at two decimals.
        assertEquals(String.format("%.2f", backend.state.goldPrice), text(buy, R.id.tvBuyPrice));

        // Each tap waits for the backend count before the next one, so no tap lands on a cart
        // still being updated.
        tap(2, R.id.ivPlus);
        waitFor(() -> cart("302") == 1);
        tap(2, R.id.ivPlus);
        waitFor(() -> cart("302") == 2);
        tap(1, R.id.ivPlus);
        waitFor(() -> cart("301") == 1 && text(buy, R.id.tvGoldNum).equals("3"));
        assertEquals("2", text(row(list, 2), R.id.tvBuyNum));
        double price = backend.state.goldPrice;
        // Each bar is priced as (gold price + per-gram add-on) × weight, rounded to cents, then
        // multiplied by its count: with a gold price of 300, two 10 g bars give 2 × 3100.00 and
        // one 5 g bar 1560.00, total ¥ 7760.00.
        BigDecimal total = cents((price + 10) * 10).multiply(BigDecimal.valueOf(2)).add(cents((price + 12) * 5));
        assertEquals("¥ " + total.setScale(2, RoundingMode.HALF_UP).toPlainString(), text(buy, R.id.tvTotalPrice));
        // 2 × 10 g + 1 × 5 g = 25 g.
        assertEquals("25.00克", text(buy, R.id.tvTotalWeight));
        for (int id : new int[] {R.id.ivCart, R.id.tvGoldNum, R.id.tvTotalPrice, R.id.tvTotalWeight, R.id.tvBuy}) {
            onScreen(id);
        }

        click(buy, R.id.tvBuy);
        Intent order = next();
        assertEquals(SubmitGoldBarActivity.class.getName(), target(order));
        // The chosen kinds arrive in list order, 5 g first, although the 10 g bar was tapped
        // first.
        ArrayList<ConfirmGoldBarOrderInfoBean.barOrderInfo> chosen = order.getParcelableArrayListExtra("data");
        assertEquals(2, chosen.size());
        assertEquals("301", chosen.get(0).getGoldBarSettingId());
        assertEquals(1, chosen.get(0).getNum());
        assertEquals("TC-AU-10", chosen.get(1).getGoldBarNo());
        assertEquals(2, chosen.get(1).getNum());
    }

    @Test
    public void stockLimitsThePlusAndMinusTakesTheBarOutOfTheCart() throws Exception {
        signIn(GoldSteps.PHONE);
        // A stock of 2 on the 5 g kind, so the third plus on row 1 must be refused.
        barKind(backend, "TC-AU-5").addProperty("inventoryNum", 2);
        openList();
        // The 50 g bar is sold out.
        tap(4, R.id.ivPlus);
        assertEquals("库存不足", toast());
        assertEquals(0, cart("304"));

        // Plus reaches the stock, then stops there with 库存不足.
        tap(1, R.id.ivPlus);
        waitFor(() -> cart("301") == 1);
        tap(1, R.id.ivPlus);
        waitFor(() -> cart("301") == 2);
        // Clears the toast left by the 50 g tap so the next assertion can only pass on a toast
        // raised by this tap.
        ShadowToast.reset();
        tap(1, R.id.ivPlus);
        assertEquals("库存不足", toast());
        // Lets pending work finish before reading the backend, so a late increment past the stock
        // would be caught.
        settle();
        int inCart = cart("301");
        assertEquals(2, inCart);
        assertEquals("2", text(row(list, 1), R.id.tvBuyNum));

        // Minus down to 0 empties the line at the stand-in and the totals.
        for (int i = inCart; i > 0; i--) {
            tap(1, R.id.ivMinus);
            // The loop variable is not effectively final, so the lambda needs this copy; each step
            // waits for the backend count to drop by one.
            int left = i - 1;
            waitFor(() -> cart("301") == left);
        }
        waitFor(() -> text(buy, R.id.tvGoldNum).equals("0"));
        assertEquals("0.00克", text(buy, R.id.tvTotalWeight));
    }

    @Test
    public void buyWithNothingChosenAsksForABarAndTheLoginGateGuardsCartAndBuy() throws Exception {
        // No signIn here: the test starts signed out.
        openList();
        click(buy, R.id.tvBuy);
        assertEquals("请选择要买入的金条", toast());
        // The empty choice starts no activity.
        assertNull(next());

        // Signed out: the cart icon and a chosen bar both lead to the login.
        click(buy, R.id.ivCart);
        assertEquals(LoginActivity.class.getName(), target(next()));
        // Signed out, the plus still counts a bar on the list, so the buy tap gets past the
        // empty-choice check and reaches the login gate instead.
        tap(2, R.id.ivPlus);
        click(buy, R.id.tvBuy);
        assertEquals(LoginActivity.class.getName(), target(next()));

        // A row opens the bar's detail.
        click(row(list, 3));
        Intent detail = next();
        assertEquals(ProductDetailActivity.class.getName(), target(detail));
        // Row 3 is the 20 g kind, setting id 303.
        assertEquals("303", detail.getStringExtra("productId"));
        assertEquals("TC-AU-20", detail.getStringExtra("goldBarNo"));
        assertTrue(detail.getBooleanExtra("isGold", false));

        // Signed in, the cart icon opens the bar cart.
        signIn(GoldSteps.PHONE);
        click(buy, R.id.ivCart);
        assertEquals(GoldBarShoppingCarActivity.class.getName(), target(next()));
    }
}
