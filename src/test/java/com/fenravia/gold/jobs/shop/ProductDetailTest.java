/*
 * Drives the product detail screen against the stub backend: the product text, the picture pager
 * and the photo viewer, the attribute popup used by add-to-cart and buy-now, login gating, and the
 * share poster. Several tests edit the seeded catalogue JSON before opening the screen.
 * Shop.product returns the live object the backend reads, so those edits change what the screen
 * loads. open() waits for the product name before returning, and popup() and choose() then work on
 * the latest popup window. Cart results are checked both on screen and in the user's ledger.
 */
package com.fenravia.gold.jobs.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.ui.activity.ConfirmProductOrderActivity;
import com.fenravia.gold.ui.activity.CustomShoppingCarActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.PhotoViewActivity;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail: add to cart, buy now, poster. */
public class ProductDetailTest extends AppTestBase {


    /**
     * Waits until the product name is filled, which marks the detail as loaded, then settles any
     * remaining posted work so later views are bound.
     */
    private ProductDetailActivity open(String productId) throws Exception {
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productId", productId)).setup().get();
        TextView name = a.findViewById(R.id.tvProductName);
        waitFor(() -> name.getText().length() > 0);
        settle();
        return a;
    }

    /** The attribute popup the last tap opened. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The message carries the popup and its showing flag, so a failure tells a missing popup
        // apart from a dismissed one.
        assertTrue("popup " + p + " " + (p == null ? "" : p.isShowing()), p != null && p.isShowing());
        return p.getContentView();
    }

    /** Taps the value of the attribute group (row) in the open popup. */
    static void choose(View popup, int group, int value) {
        RecyclerView rv = popup.findViewById(R.id.recyclerView);
        List<View> rows = Shop.rows(rv);
        // group is the row index in the popup's attribute list, and value is the child index
        // inside that row's flow layout, both in catalogue order.
        ViewGroup flow = rows.get(group).findViewById(R.id.flowLayout);
        flow.getChildAt(value).performClick();
    }

    @Test
    public void showsProductAndAddsChosenVariantToCart() throws Exception {
        signIn("13800000001");
        MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000001"));
        // Seeds the cart with one line of another product, so the badge starts at 1 before
        // anything is added here.
        call("POST", "/platform-api/gold/api/gold/shoppingcar/addShopCar",
                "{\"productId\":\"2002\",\"productType\":\"0\",\"buyingNum\":\"1\",\"productTpExtendId\":\"9005\"}",
                backend.state.users.get("13800000001").token);
        ProductDetailActivity a = open("2001");
        TextView badge = a.findViewById(R.id.tvCartNum);
        waitFor(() -> "1".contentEquals(badge.getText()));
        String shown = Shop.texts(a.findViewById(R.id.rootView));
        // Shop.texts joins every visible text with "|", so these checks match neighbouring views
        // in on-screen order.
        assertTrue(shown, shown.contains("古法素圈手镯|¥ 14319.0|"));
        assertTrue(shown, shown.contains("材质:足金999|工费:25.0元/克|重量:30.0 克|"));
        assertTrue(shown, shown.contains("古法工艺，哑光质感，内径可选。"));
        // The tip view stays hidden for an on-shelf product and is shown for "2005" in the
        // off-shelf test.
        assertEquals(View.GONE, a.findViewById(R.id.tvTip).getVisibility());

        // The pictures: two pages, a tap opens the viewer at that page.
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent photos = Shop.nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), Shop.startedClass(photos));
        // The viewer receives the whole picture list, here two entries, whichever page was tapped.
        assertEquals(2, ((List<?>) photos.getSerializableExtra("imgs")).size());
        // The viewer opened at the second picture: a tap closes it and the product page follows.
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class,
                new Intent(photos).putExtra("position", 1)).setup().get();
        ViewPager big = viewer.findViewById(R.id.viewPager);
        assertEquals(1, big.getCurrentItem());
        // The viewer is started at position 1, and its result is fed back to the detail, which
        // turns its own pager to that page.
        Shop.click(big.getChildAt(0));
        assertTrue(viewer.isFinishing());
        shadowOf(a).receiveResult(photos, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(1, pager.getCurrentItem());

        Shop.click(a.findViewById(R.id.tvAddCart));
        View popup = popup();
        // Before any choice the stock line shows the product total in one format. After a full
        // choice it switches to the "库存：N 件" format for that variant.
        assertEquals("库存:8", ((TextView) popup.findViewById(R.id.tvStockNum)).getText().toString());
        choose(popup, 0, 0);   // 54mm
        choose(popup, 1, 1);   // 刻字
        // The full choice raises the price shown on the page by 50, from 14319.0 to 14369.00.
        assertEquals("¥ 14369.00", ((TextView) popup.findViewById(R.id.tvAttrPrice)).getText().toString());
        assertEquals("库存：2 件", ((TextView) popup.findViewById(R.id.tvStockNum)).getText().toString());
        Shop.click(popup.findViewById(R.id.btnAddToCart));
        waitFor(() -> "2".contentEquals(badge.getText()));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ledger.cart.size());
        // The new line is appended after the seeded one, hence index 1. Its extend id 9002 is the
        // variant chosen above.
        ShopRoutes.CartLine line = ledger.cart.get(1);
        assertEquals("2001", line.productId);
        assertEquals("9002", line.extendId);
        assertEquals(1, line.num);
    }

    @Test
    public void partialChoiceQuantityAndStandInRefusal() throws Exception {
        signIn("13800000001");
        // The groups in the order 刻字, 内径 (the variants name their values in the same order).
        JsonObject p = Shop.product(backend.state.seed, "2001");
        com.google.gson.JsonArray attrs = p.getAsJsonArray("attrs");
        com.google.gson.JsonArray reversed = new com.google.gson.JsonArray();
        reversed.add(attrs.get(1));
        reversed.add(attrs.get(0));
        p.add("attrs", reversed);
        for (com.google.gson.JsonElement sku : p.getAsJsonArray("skus")) {
            String[] ids = sku.getAsJsonObject().get("productTpIds").getAsString().split(",");
            sku.getAsJsonObject().addProperty("productTpIds", ids[1] + "," + ids[0]);
        }
        ProductDetailActivity a = open("2001");
        Shop.click(a.findViewById(R.id.tvSelectAttr));
        View popup = popup();
        choose(popup, 0, 1);   // 刻字 only
        Shop.click(popup.findViewById(R.id.btnAddToCart));
        // With one group chosen, the toast names the missing group instead of asking for a choice
        // in general.
        assertEquals("请选择：内径 ", ShadowToast.getTextOfLatestToast());

        // The count stays within 1 and the stock.
        EditText num = popup.findViewById(R.id.etNum);
        num.setText("99");
        // Typed counts are clamped to 1 at the low end and to the stock shown, which here is the
        // product total of 8 since no variant is complete.
        assertEquals("8", num.getText().toString());
        num.setText("0");
        assertEquals("1", num.getText().toString());
        // The minus button stops at 1.
        Shop.click(popup.findViewById(R.id.ibSub));
        assertEquals("1", num.getText().toString());
        Shop.click(popup.findViewById(R.id.ibAdd));
        assertEquals("2", num.getText().toString());

        // 56mm 刻字 has one piece left: the stand-in refuses two and the screen says so.
        choose(popup, 1, 1);
        // Choosing the second value of the diameter group completes the choice, a variant with one
        // piece. The count stays at 2, so the add request carries 2.
        assertEquals("库存：1 件", ((TextView) popup.findViewById(R.id.tvStockNum)).getText().toString());
        Shop.click(popup.findViewById(R.id.btnAddToCart));
        // The refusal comes from the backend, so the test polls for its toast.
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000001")).cart.isEmpty());
        // After a refusal the popup stays open.
        popup();   // still open for another choice
    }

    @Test
    public void theChosenVariantBoundsTheCountAndGroupsOfOneNameEachCount() throws Exception {
        signIn("13800000001");
        JsonObject p = Shop.product(backend.state.seed, "2001");
        // Both groups are given the same name, and the variant at index 3 is set to zero stock.
        p.getAsJsonArray("attrs").get(1).getAsJsonObject().addProperty("tpCategoryName", "内径");
        p.getAsJsonArray("skus").get(3).getAsJsonObject().addProperty("productTpInventory", 0);
        ProductDetailActivity a = open("2001");
        Shop.click(a.findViewById(R.id.tvAddCart));
        View popup = popup();
        // Clearing the toasts makes the next assertion read only this click's toast.
        ShadowToast.reset();
        Shop.click(popup.findViewById(R.id.btnAddToCart));
        // With nothing chosen, the generic prompt is shown, even though both groups now share a
        // name.
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        // 54mm 刻字 has two pieces: + stops there.
        EditText num = popup.findViewById(R.id.etNum);
        choose(popup, 0, 0);
        choose(popup, 1, 1);
        // Two presses from 1 reach the variant's stock of 2 and stop there.
        Shop.click(popup.findViewById(R.id.ibAdd));
        Shop.click(popup.findViewById(R.id.ibAdd));
        assertEquals("2", num.getText().toString());
        // 56mm 刻字 is sold out: a typed count becomes 0 and stays.
        choose(popup, 0, 1);
        // A sold-out variant clamps any typed count to 0, not to 1.
        num.setText("1");
        assertEquals("0", num.getText().toString());

        choose(popup, 0, 0);
        num.setText("2");
        Shop.click(popup.findViewById(R.id.btnAddToCart));
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart was empty before, so index 0 holds the line this test added.
        ShopRoutes.CartLine line = MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000001")).cart.get(0);
        assertEquals("9002", line.extendId);
        assertEquals(2, line.num);
    }

    @Test
    public void offShelfProductAndLoginGates() throws Exception {
        ProductDetailActivity off = open("2005");
        assertEquals(View.VISIBLE, off.findViewById(R.id.tvTip).getVisibility());
        // Off-shelf products disable both purchase buttons.
        assertFalse(off.findViewById(R.id.tvAddCart).isEnabled());
        assertFalse(off.findViewById(R.id.tvBuyNow).isEnabled());

        // Signed out: the cart, the favourite and the popup's buttons lead to the login.
        ProductDetailActivity a = open("2003");
        Shop.click(a.findViewById(R.id.clCart));
        assertEquals(LoginActivity.class.getName(), Shop.startedClass(Shop.nextStarted()));
        Shop.click(a.findViewById(R.id.tvCollection));
        assertEquals(LoginActivity.class.getName(), Shop.startedClass(Shop.nextStarted()));
        Shop.click(a.findViewById(R.id.tvAddCart));
        // Even while signed out, the popup opens. Only its add button leads to login.
        Shop.click(popup().findViewById(R.id.btnAddToCart));
        assertEquals(LoginActivity.class.getName(), Shop.startedClass(Shop.nextStarted()));

        // Signed in, the cart opens for a result and the badge is fetched again on return.
        signIn("13800000001");
        Shop.click(a.findViewById(R.id.clCart));
        Intent cart = Shop.nextStarted();
        assertEquals(CustomShoppingCarActivity.class.getName(), Shop.startedClass(cart));
        call("POST", "/platform-api/gold/api/gold/shoppingcar/addShopCar",
                "{\"productId\":\"2003\",\"productType\":\"0\",\"buyingNum\":\"1\"}",
                backend.state.users.get("13800000001").token);
        // Feeding RESULT_OK back makes the screen fetch the badge again. The backend now holds the
        // line added while the cart screen was open.
        shadowOf(a).receiveResult(cart, android.app.Activity.RESULT_OK, null);
        TextView badge = a.findViewById(R.id.tvCartNum);
        waitFor(() -> "1".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void buyNowOpensCheckoutWithChosenVariant() throws Exception {
        signIn("13800000001");
        ProductDetailActivity a = open("2001");
        Shop.click(a.findViewById(R.id.tvBuyNow));
        View popup = popup();
        // In buy-now mode the popup hides its add-to-cart button and uses the next button instead.
        assertEquals(View.GONE, popup.findViewById(R.id.btnAddToCart).getVisibility());
        choose(popup, 0, 1);   // 56mm
        choose(popup, 1, 0);   // 不刻字
        Shop.click(popup.findViewById(R.id.ibAdd));
        Shop.click(popup.findViewById(R.id.btnNext));
        Intent order = Shop.nextStarted();
        assertEquals(ConfirmProductOrderActivity.class.getName(), Shop.startedClass(order));
        assertEquals("2001", order.getStringExtra("productId"));
        // 9003 is the variant for the two values chosen above, and buyNum is the count raised from
        // 1 to 2.
        assertEquals("9003", order.getStringExtra("productTpExtendId"));
        assertEquals(2, order.getIntExtra("buyNum", 0));
    }

    @Test
    public void buyNowNeedsACompleteChoice() throws Exception {
        signIn("13800000001");
        ProductDetailActivity a = open("2001");
        Shop.click(a.findViewById(R.id.tvBuyNow));
        View popup = popup();
        // Pressing next with no full choice only shows a toast. Tapping a chosen value again
        // clears it, and no screen is started.
        Shop.click(popup.findViewById(R.id.btnNext));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        choose(popup, 0, 0);
        Shop.click(popup.findViewById(R.id.btnNext));
        assertEquals("请选择：刻字 ", ShadowToast.getTextOfLatestToast());
        // Tapping the chosen value again takes the choice back.
        choose(popup, 0, 0);
        Shop.click(popup.findViewById(R.id.btnNext));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shop.nextStarted());
    }

    @Test
    public void posterFromStandInIsSavedToGallery() throws Exception {
        signIn("13800000001");
        ProductDetailActivity a = open("2002");
        Shop.click(a.findViewById(R.id.tvShare));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The sheet's option is found by its text. Generating the poster also dismisses the sheet.
        Shop.click(Shop.withText(sheet.getWindow().getDecorView(), "生成海报"));
        View poster = a.findViewById(R.id.clPoster);
        waitFor(() -> poster.getVisibility() == View.VISIBLE);
        assertFalse(sheet.isShowing());
        String shown = Shop.texts(poster);
        // The first variant (12号) when none is chosen.
        assertTrue(shown, shown.contains("金友小李|金友小李的商城|"));
        // With no variant chosen, the poster shows the first variant's price and weight.
        assertTrue(shown, shown.contains("心形足金戒指|¥ 1575.00|重量：3.2g|"));

        // The device's gallery: the image row it makes and the file behind it.
        android.content.ContentResolver resolver = a.getContentResolver();
        // A temp file is used as the gallery's storage for the image.
        java.io.File saved = java.io.File.createTempFile("gallery", ".jpg");
        saved.deleteOnExit();
        android.net.Uri row = android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        // An output stream is registered for the content URI with id 1, the row id this test
        // expects the save's insert to receive. Anything written there lands in the temp file.
        shadowOf(resolver).registerOutputStream(row, new java.io.FileOutputStream(saved));
        Shop.click(a.findViewById(R.id.btnSave));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(resolver).getInsertStatements().size());
        // A single insert and a non-empty file show that the saved image was written through the
        // gallery row.
        assertTrue(saved.length() > 0);
    }
}
