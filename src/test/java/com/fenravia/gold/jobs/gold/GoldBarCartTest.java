/*
 * Covers the gold-bar cart screen against the backend's cart ledger. Lines are seeded straight
 * into the ledger, and the screen lists them with a totals footer as the last adapter item. Each
 * plus, minus, delete or clear must reach the ledger and update the footer. Counts are checked on
 * the CartLine objects the test holds, whose num the backend changes in place. Buy passes the
 * remaining lines, with their cart ids, to the order screen.
 */
package com.fenravia.gold.jobs.gold;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.ConfirmGoldBarOrderInfoBean;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.ui.activity.GoldBarShoppingCarActivity;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.fenravia.gold.ui.activity.SubmitGoldBarActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import static com.fenravia.gold.jobs.gold.GoldSteps.barKind;
import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.ledger;
import static com.fenravia.gold.jobs.gold.GoldSteps.money;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.row;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The gold-bar cart. */
public class GoldBarCartTest extends AppTestBase {

    private GoldBarShoppingCarActivity cart;
    private RecyclerView list;

    private ShopRoutes.CartLine line(String goldBarSettingId, int num) {
        ShopRoutes.CartLine l = new ShopRoutes.CartLine();
        // The id comes from the backend's counter, so the order screen's getShoppingCarId can
        // later be matched against it.
        l.id = backend.state.nextId();
        // The same product type the detail test finds on bars added through the app.
        l.productType = 1;
        l.productId = goldBarSettingId;
        l.num = num;
        ledger(backend).cart.add(l);
        return l;
    }

    private void openCart(int rows) throws Exception {
        cart = open(GoldBarShoppingCarActivity.class);
        list = cart.findViewById(R.id.recyclerView);
        // rows + 1 counts the footer; waiting for the item at position rows to be bound means the
        // footer has been laid out too.
        waitFor(() -> list.getAdapter().getItemCount() == rows + 1 && row(list, rows) != null);
    }

    private View footer() {
        // The footer is always the last adapter item, so its position moves as rows are deleted.
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    /** Price of one bar as the stand-in sets it. */
    private double bar(double weight, double costs) {
        // Matches the screen's unit price: with a gold price of 300, bar(20, 8) = 308 × 20 =
        // 6160.00.
        return new BigDecimal((backend.state.goldPrice + costs) * weight).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private void tap(int position, int id) {
        click(row(list, position).findViewById(id));
    }

    private Dialog confirm(String question) {
        // Takes the most recent dialog, so it must be called right after the tap that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(question, ((android.widget.TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        return dialog;
    }

    @Test
    public void rowsCountsAndDeleteReachTheStandInThenBuyOpensTheOrder() throws Exception {
        signIn(GoldSteps.PHONE);
        ShopRoutes.CartLine ten = line("302", 2);
        ShopRoutes.CartLine five = line("301", 3);
        ShopRoutes.CartLine twenty = line("303", 1);
        openCart(3);
        assertEquals("天成金条 10克", text(row(list, 0), R.id.tvTitle));
        assertEquals("3", text(row(list, 1), R.id.tvBuyNum));
        // substring(2) drops the two-character currency prefix; the weight is 2×10 + 3×5 + 20 = 55
        // g.
        assertEquals(money(2 * bar(10, 10) + 3 * bar(5, 12) + bar(20, 8)), text(footer(), R.id.tvTotalPrice).substring(2));
        assertEquals("55.00克", text(footer(), R.id.tvWeight));

        tap(0, R.id.ivPlus);
        waitFor(() -> ten.num == 3);
        assertTrue("+ can be tapped again", row(list, 0).findViewById(R.id.ivPlus).isEnabled());
        tap(1, R.id.ivMinus);
        waitFor(() -> five.num == 2);
        // After plus and minus: 3×10 + 2×5 + 20 = 60 g.
        waitFor(() -> text(footer(), R.id.tvWeight).equals("60.00克"));
        assertEquals("2", text(row(list, 1), R.id.tvBuyNum));

        // Delete the 20 g row, after the question.
        tap(2, R.id.tvDelete);
        click(confirm("确认删除该金条？").findViewById(R.id.tvYes));
        // Three items are the two rows left plus the footer, and the ledger no longer holds the 20
        // g line object.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(ledger(backend).cart.contains(twenty));
        // 3×10 + 2×5 = 40 g.
        assertEquals("40.00克", text(footer(), R.id.tvWeight));
        assertEquals("¥ " + money(3 * bar(10, 10) + 2 * bar(5, 12)), text(footer(), R.id.tvTotalPrice));

        click(cart, R.id.btnBuyGold);
        Intent order = next();
        assertEquals(SubmitGoldBarActivity.class.getName(), target(order));
        ArrayList<ConfirmGoldBarOrderInfoBean.barOrderInfo> bars = order.getParcelableArrayListExtra("data");
        assertEquals(2, bars.size());
        // Lines are passed in cart order, each with its cart id so the order can be tied back to
        // the cart.
        assertEquals("302", bars.get(0).getGoldBarSettingId());
        assertEquals(3, bars.get(0).getNum());
        assertEquals(ten.id, bars.get(0).getShoppingCarId());
        assertEquals("TC-AU-5", bars.get(1).getGoldBarNo());
        assertEquals(2, bars.get(1).getNum());
    }

    @Test
    public void countsStayBetweenOneAndTheStock() throws Exception {
        signIn(GoldSteps.PHONE);
        // A stock of 3 on the 20 g kind caps that row's plus.
        barKind(backend, "TC-AU-20").addProperty("inventoryNum", 3);
        ShopRoutes.CartLine five = line("301", 1);
        ShopRoutes.CartLine twenty = line("303", 2);
        openCart(2);
        // Minus at count 1 is refused on the screen; settle then shows no request lowered the
        // backend count.
        tap(0, R.id.ivMinus);
        assertEquals("亲，不能再减了", toast());
        assertEquals("1", text(row(list, 0), R.id.tvBuyNum));
        settle();
        assertEquals(1, five.num);

        // Plus reaches the stock, then stops there with 库存不足.
        tap(1, R.id.ivPlus);
        waitFor(() -> twenty.num == 3);
        // Clears the toast from the minus so the next assertion can only pass on a toast raised by
        // this tap.
        ShadowToast.reset();
        tap(1, R.id.ivPlus);
        assertEquals("库存不足", toast());
        settle();
        assertEquals(3, twenty.num);
        assertEquals("3", text(row(list, 1), R.id.tvBuyNum));

        // A row opens the bar's detail.
        click(row(list, 1).findViewById(R.id.rootView));
        Intent detail = next();
        assertEquals(ProductDetailActivity.class.getName(), target(detail));
        assertEquals("303", detail.getStringExtra("productId"));
        assertTrue(detail.getBooleanExtra("isGold", false));
    }

    @Test
    public void clearingAsksFirstThenEmptiesTheCart() throws Exception {
        signIn(GoldSteps.PHONE);
        line("301", 1);
        line("302", 1);
        openCart(2);
        // Kept before clearing, so the later assertions read this same footer view once the list
        // has shrunk to the footer alone.
        View totals = footer();
        click(cart, R.id.tvDelete);
        // Answering no must leave both ledger lines.
        click(confirm("是否清空购物车？").findViewById(R.id.tvNo));
        settle();
        assertEquals(2, ledger(backend).cart.size());

        click(cart, R.id.tvDelete);
        click(confirm("是否清空购物车？").findViewById(R.id.tvYes));
        waitFor(() -> ledger(backend).cart.isEmpty() && list.getAdapter().getItemCount() == 1);
        assertEquals("0.00克", text(totals, R.id.tvWeight));
        assertEquals("¥ 0.00", text(totals, R.id.tvTotalPrice));
        // With the cart empty, buy is disabled.
        assertFalse(cart.findViewById(R.id.btnBuyGold).isEnabled());
    }
}
