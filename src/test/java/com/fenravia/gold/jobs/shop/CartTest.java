/*
 * Tests the custom shopping cart screen against cart lines seeded for the signed-in user. @Before
 * adds a ring line of quantity 2 and a pendant line of quantity 1. It keeps the CartLine objects,
 * which the backend updates in place when amounts are saved. Each test builds
 * CustomShoppingCarActivity, waits for rows and prices, toggles checks and edit mode, and reads
 * the total text. Checkout and product taps are verified through the intents they start.
 */
package com.fenravia.gold.jobs.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.SubmitOrderBean;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.ui.activity.ConfirmProductOrderActivity;
import com.fenravia.gold.ui.activity.CustomShoppingCarActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.ProductDeletedActivity;
import com.fenravia.gold.ui.activity.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The custom shopping cart. */
public class CartTest extends AppTestBase {

    private static final String PHONE = "13800000001";
    private MoneyRoutes.Ledger ledger;
    private ShopRoutes.CartLine ring;
    private ShopRoutes.CartLine pendant;

    @Before
    public void cart() throws Exception {
        signIn(PHONE);
        ledger = MoneyRoutes.ledger(backend.state, backend.state.users.get(PHONE));
        ring = Shop.cartLine(backend.state, PHONE, "2002", "9005", 2);      // ¥1575.00
        pendant = Shop.cartLine(backend.state, PHONE, "2004", "9008", 1);   // ¥1005.00
    }

    private CustomShoppingCarActivity open() throws Exception {
        CustomShoppingCarActivity a = Robolectric.buildActivity(CustomShoppingCarActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Waits until the adapter holds at least as many items as ledger lines and a price has
        // been bound. Without this, row indexes could point past what is shown.
        waitFor(() -> rv.getAdapter().getItemCount() >= ledger.cart.size() && Shop.texts(rv).contains("¥"));
        return a;
    }

    private static View row(CustomShoppingCarActivity a, int i) {
        return Shop.rows((RecyclerView) a.findViewById(R.id.recyclerView)).get(i);
    }

    private static String total(CustomShoppingCarActivity a) {
        return ((TextView) a.findViewById(R.id.tvTotalPrice)).getText().toString();
    }

    @Test
    public void checkRowsSelectAllAndSettle() throws Exception {
        CustomShoppingCarActivity a = open();
        String first = Shop.texts(row(a, 0));
        // Row text shows the unit price with one decimal plus the quantity, while the total uses
        // two decimals.
        assertTrue(first, first.contains("心形足金戒指|12号    足金999    时尚|¥ 1575.0|×2|"));
        assertTrue(Shop.texts(row(a, 1)).contains("生肖平安扣吊坠|龙    足金999    生肖/吉祥|¥ 1005.0|×1|"));

        Shop.click(row(a, 0).findViewById(R.id.llCheck));
        // Ring checked: 2 × 1575.00 = 3150.00.
        assertEquals("¥ 3150.00", total(a));
        Shop.click(row(a, 1).findViewById(R.id.llCheck));
        // Both checked: 3150.00 + 1005.00 = 4155.00.
        assertEquals("¥ 4155.00", total(a));
        Shop.click(row(a, 0).findViewById(R.id.llCheck));
        assertEquals("¥ 1005.00", total(a));
        // With one row checked, select-all checks every row. The next tap clears them all, back to
        // ¥ 0.00.
        Shop.click(a.findViewById(R.id.llSelectAll));
        assertEquals("¥ 4155.00", total(a));
        Shop.click(a.findViewById(R.id.llSelectAll));
        assertEquals("¥ 0.00", total(a));

        Shop.click(row(a, 1).findViewById(R.id.llCheck));
        Shop.click(a.findViewById(R.id.btnSettlement));
        Intent checkout = Shop.nextStarted();
        assertEquals(ConfirmProductOrderActivity.class.getName(), Shop.startedClass(checkout));
        // Only the checked pendant goes to checkout, with its product id, cart line id, spec id
        // and amount.
        ArrayList<SubmitOrderBean.orderProduce> lines = checkout.getParcelableArrayListExtra("data");
        assertEquals(1, lines.size());
        assertEquals("2004", lines.get(0).getProductId());
        assertEquals(pendant.id, lines.get(0).getShoppingCarId());
        assertEquals("9008", lines.get(0).getProductTpExtendId());
        assertEquals(1, lines.get(0).getBuyNum());
    }

    @Test
    public void editAmountsThenDoneSavesThem() throws Exception {
        CustomShoppingCarActivity a = open();
        Shop.click(row(a, 1).findViewById(R.id.llCheck));
        assertEquals("¥ 1005.00", total(a));
        TextView right = a.findViewById(R.id.tvRight);
        assertEquals("编辑", right.getText().toString());
        // Editing starts from no row checked, and the total says so.
        Shop.click(right);
        assertEquals("¥ 0.00", total(a));
        assertEquals("完成", right.getText().toString());
        View ringRow = row(a, 0);
        assertEquals(View.VISIBLE, ringRow.findViewById(R.id.llNumber).getVisibility());
        // Two taps raise the ring from 2 to 4.
        Shop.click(ringRow.findViewById(R.id.ibAdd));
        Shop.click(row(a, 0).findViewById(R.id.ibAdd));
        // One piece is the floor: minus is off at 1.
        assertFalse(row(a, 1).findViewById(R.id.ibSub).isEnabled());
        assertEquals(2, ring.num);   // nothing sent while editing
        Shop.click(right);
        // Tapping 完成 saves edited amounts; the wait ends when the backend's ring line reaches 4.
        waitFor(() -> ring.num == 4);
        assertEquals(1, pendant.num);
        assertEquals("编辑", right.getText().toString());
        assertTrue(Shop.texts(row(a, 0)).contains("×4|"));
        // The saved amount counts once the row is checked.
        Shop.click(row(a, 0).findViewById(R.id.llCheck));
        // 4 × 1575.00 = 6300.00.
        assertEquals("¥ 6300.00", total(a));
    }

    @Test
    public void deleteAsksFirstThenRemoves() throws Exception {
        CustomShoppingCarActivity a = open();
        Shop.click(row(a, 0).findViewById(R.id.llCheck));
        Shop.click(row(a, 1).findViewById(R.id.llCheck));
        assertEquals("¥ 4155.00", total(a));
        // Delete asks for confirmation before anything is removed.
        Shop.click(row(a, 1).findViewById(R.id.tvDelete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该商品？", ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
        Shop.click(ask.findViewById(R.id.tvNo));
        // Cancel leaves both lines in the ledger.
        assertEquals(2, ledger.cart.size());

        Shop.click(row(a, 1).findViewById(R.id.tvDelete));
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvYes));
        waitFor(() -> ledger.cart.size() == 1);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> !Shop.texts(rv).contains("生肖平安扣吊坠"));
        assertTrue(Shop.texts(rv).contains("心形足金戒指"));
        assertEquals(ring, ledger.cart.get(0));
        // The removed row leaves the total.
        assertEquals("¥ 3150.00", total(a));
    }

    @Test
    public void unavailableRowsNothingCheckedAndEmptyCart() throws Exception {
        Shop.cartLine(backend.state, PHONE, "2005", "", 1);                 // off the shelf
        // Product 2003 is marked deleted in the seed before its line is added.
        Shop.product(backend.state.seed, "2003").addProperty("isDeleted", 1);
        Shop.cartLine(backend.state, PHONE, "2003", "9007", 1);             // deleted
        CustomShoppingCarActivity a = open();

        // With nothing checked, settlement only toasts and starts no screen.
        Shop.click(a.findViewById(R.id.btnSettlement));
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        assertNull(Shop.nextStarted());

        // Off-shelf and deleted rows are marked and left out of select-all.
        View off = row(a, 2);
        // Rows 2 and 3 are the two lines added in this test, after the two from @Before.
        View gone = row(a, 3);
        assertEquals(View.VISIBLE, off.findViewById(R.id.tvInvalid).getVisibility());
        assertEquals(View.GONE, gone.findViewById(R.id.ivCheck).getVisibility());
        String none = total(a);
        Shop.click(off.findViewById(R.id.llCheck));
        Shop.click(gone.findViewById(R.id.llCheck));
        // Tapping the check area of either row leaves the total unchanged.
        assertEquals(none, total(a));
        Shop.click(a.findViewById(R.id.llSelectAll));
        // Select-all counts only the two valid rows: 3150.00 + 1005.00.
        assertEquals("¥ 4155.00", total(a));
        Shop.click(a.findViewById(R.id.btnSettlement));
        ArrayList<SubmitOrderBean.orderProduce> lines = Shop.nextStarted().getParcelableArrayListExtra("data");
        // Checkout carries just those two lines.
        assertEquals(2, lines.size());

        // The off-shelf product opens its page, the deleted one the replacement screen.
        Shop.click(row(a, 2).findViewById(R.id.clProduct));
        Intent detail = Shop.nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), Shop.startedClass(detail));
        assertEquals("2005", detail.getStringExtra("productId"));
        Shop.click(row(a, 3).findViewById(R.id.clProduct));
        Intent deleted = Shop.nextStarted();
        assertEquals(ProductDeletedActivity.class.getName(), Shop.startedClass(deleted));
        assertEquals("2003", deleted.getStringExtra("productId"));

        // The replacement screen shows the product and the others of its category.
        Shop.addProduct(backend.state.seed, "2003", "2103", "双层叠戴项链", "21");
        // The replacement screen is built from the captured intent, after a second product is
        // added to the same category so it can be listed.
        ProductDeletedActivity replace = Robolectric.buildActivity(ProductDeletedActivity.class, deleted).setup().get();
        RecyclerView others = replace.findViewById(R.id.recyclerView);
        waitFor(() -> Shop.texts(others).contains("双层叠戴项链"));
        assertEquals("足金锁骨链", ((TextView) replace.findViewById(R.id.tvProductName)).getText().toString());
        List<View> cells = Shop.rows(others);
        // The second cell opens its product, id 2103.
        Shop.click(cells.get(1));
        assertEquals("2103", Shop.nextStarted().getStringExtra("productId"));

        // An empty cart offers the way back to the shop tab.
        ledger.cart.clear();
        // A fresh screen is built after clearing the ledger, so it loads an empty cart.
        CustomShoppingCarActivity empty = Robolectric.buildActivity(CustomShoppingCarActivity.class).setup().get();
        RecyclerView rv = empty.findViewById(R.id.recyclerView);
        waitFor(() -> Shop.texts(rv).contains("购物车空空如也～"));
        // The empty-state button is reached through the root view of the placeholder text.
        Shop.click(Shop.withText(rv, "购物车空空如也～").getRootView().findViewById(R.id.btnEmpty));
        Intent main = Shop.nextStarted();
        assertEquals(MainActivity.class.getName(), Shop.startedClass(main));
        // getIntExtra defaults to 0 here, so a missing extra would fail the check for 1.
        assertEquals(1, main.getIntExtra(Contacts.MAIN_ACTIVITY, 0));
    }
}
