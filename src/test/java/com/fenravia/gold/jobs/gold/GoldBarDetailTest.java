/*
 * Tests the product detail screen opened for a gold bar. It loads the bar from the backend by
 * setting id and bar number and shows its weight, price and text. One quantity popup serves both
 * add-to-cart and buy-now. popup() reads the popup shown last, so it is called right after the
 * button that opens it. The tests cover adding and buying, the quantity limits, the login gate
 * when signed out, and the toast for a bar the backend does not know.
 */
package com.fenravia.gold.jobs.gold;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.ConfirmGoldBarOrderInfoBean;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.fenravia.gold.ui.activity.SubmitGoldBarActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import static com.fenravia.gold.jobs.gold.GoldSteps.barKind;
import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gold-bar detail (ProductDetailActivity with isGold). */
public class GoldBarDetailTest extends AppTestBase {

    private ProductDetailActivity detail;

    private void openBar(String settingId, String goldBarNo, String name) throws Exception {
        detail = open(ProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", settingId).putExtra("isGold", true).putExtra("goldBarNo", goldBarNo));
        // Waiting on the name ensures the bar has loaded before any button is pressed.
        waitFor(() -> text(detail, R.id.tvProductName).equals(name));
    }

    /** The quantity popup the add-to-cart and buy-now buttons open. */
    private View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void showsTheBarAddsItToTheBarCartAndBuysItNow() throws Exception {
        signIn(GoldSteps.PHONE);
        openBar("302", "TC-AU-10", "天成金条 10克");
        assertEquals("10克", text(detail, R.id.tvGoldBarWeight));
        // The expected text appends a double, which uses Double.toString, so a price of 3100.00
        // would read as ¥ 3100.0.
        double price = new BigDecimal((backend.state.goldPrice + 10) * 10).setScale(2, RoundingMode.HALF_UP).doubleValue();
        assertEquals("¥ " + price, text(detail, R.id.tvProductPrice));
        assertTrue(text(detail, R.id.tvProductDetail).contains("10克足金金条，附检测证书。"));
        // The attribute selector is hidden for bars.
        assertEquals(View.GONE, detail.findViewById(R.id.tvSelectAttr).getVisibility());

        click(detail, R.id.tvAddCart);
        View pop = popup();
        // The count starts at 1, so two adds make 3, well under the stock of 40.
        assertEquals("库存：40", text(pop, R.id.tvStockNum));
        click(pop.findViewById(R.id.ibAdd));
        click(pop.findViewById(R.id.ibAdd));
        assertEquals("3", text(pop, R.id.etNum));
        click(pop.findViewById(R.id.btnAddToCart));
        waitFor(() -> "加入购物车成功".equals(toast()));
        assertEquals(3, ShopRoutes.cartNum(backend.state, GoldSteps.user(backend), "302"));
        // Bars added from the detail are stored with productType 1.
        assertEquals(1, GoldSteps.ledger(backend).cart.get(0).productType);

        click(detail, R.id.tvBuyNow);
        pop = popup();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.btnNext).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.btnAddToCart).getVisibility());
        // The popup still holds the 3 from the add-to-cart step, so one minus gives the 2 passed
        // to the order.
        click(pop.findViewById(R.id.ibSub));
        click(pop.findViewById(R.id.btnNext));
        Intent order = next();
        assertEquals(SubmitGoldBarActivity.class.getName(), target(order));
        ArrayList<ConfirmGoldBarOrderInfoBean.barOrderInfo> bars = order.getParcelableArrayListExtra("data");
        assertEquals(1, bars.size());
        assertEquals("302", bars.get(0).getGoldBarSettingId());
        assertEquals("TC-AU-10", bars.get(0).getGoldBarNo());
        assertEquals(2, bars.get(0).getNum());

        // Back tells the bar list that the cart changed.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void quantityStaysBetweenOneAndTheStockAndSignedOutGoesToLogin() throws Exception {
        // A stock of 2 on the 20 g bar; with no signIn the test runs signed out.
        barKind(backend, "TC-AU-20").addProperty("inventoryNum", 2);
        openBar("303", "TC-AU-20", "天成金条 20克");
        click(detail, R.id.tvAddCart);
        View pop = popup();
        EditText num = pop.findViewById(R.id.etNum);
        // Minus at 1 stays at 1.
        click(pop.findViewById(R.id.ibSub));
        assertEquals("1", num.getText().toString());
        click(pop.findViewById(R.id.ibAdd));
        click(pop.findViewById(R.id.ibAdd));
        assertEquals("2", num.getText().toString());
        // Typed values are held within 1 to stock: 9 becomes 2 and 0 becomes 1.
        num.setText("9");
        assertEquals("2", num.getText().toString());
        num.setText("0");
        assertEquals("1", num.getText().toString());

        click(pop.findViewById(R.id.btnAddToCart));
        assertEquals(LoginActivity.class.getName(), target(next()));
        click(pop.findViewById(R.id.btnNext));
        assertEquals(LoginActivity.class.getName(), target(next()));
        // Neither signed-out button wrote to the cart.
        assertTrue(GoldSteps.ledger(backend).cart.isEmpty());
    }

    @Test
    public void aBarTheStandInDoesNotKnowShowsItsRefusal() throws Exception {
        // Setting id 399 with bar number TC-AU-99 is not among the backend's bars, so the load
        // fails and its message shows as a toast.
        detail = open(ProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", "399").putExtra("isGold", true).putExtra("goldBarNo", "TC-AU-99"));
        waitFor(() -> "金条不存在".equals(toast()));
    }
}
