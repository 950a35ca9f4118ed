/*
 * Opens MainActivity, switches to the custom center tab and checks its three lists. The left list
 * holds top categories, a row above holds second-level tabs, and the right list holds products
 * filled from the catalogue in backend state. openTab is the shared entry point: it finds the
 * fragment and waits for products, and then tests click through categories, tabs, the cart icon
 * and pull-to-refresh. Products added with Shop.addProduct before a load appear alongside the
 * seeded ones.
 */
package com.fenravia.gold.jobs.shop;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.CustomShoppingCarActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.fenravia.gold.ui.fragment.CustomCenterFragment;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The custom center tab of the main screen. */
public class CustomCenterTest extends AppTestBase {


    /**
     * Stores the protocol-agreed flag in preferences before MainActivity is built. After the tab
     * click, it idles the main looper so the fragment work runs before fragments are searched.
     */
    private View openTab() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.IS_AGREE_PROTOCOL, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(main.findViewById(R.id.rbCustomCenter));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = null;
        // Keeps the last CustomCenterFragment found. If there is none, f stays null and getView
        // throws.
        for (Fragment each : main.getSupportFragmentManager().getFragments()) {
            if (each instanceof CustomCenterFragment) {
                f = each;
            }
        }
        View root = f.getView();
        RecyclerView right = root.findViewById(R.id.rvRight);
        // The first load is asynchronous, so the tab view is returned only once the product
        // adapter holds data.
        waitFor(() -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) right.getAdapter()).getData().isEmpty());
        return root;
    }

    @Test
    public void browseCategoriesTabsAndOpenProduct() throws Exception {
        // The extra product goes into the catalogue before the tab loads, and the first tab's list
        // is expected to include it.
        Shop.addProduct(backend.state.seed, "2001", "2101", "莲花镂空手镯", "11");
        View root = openTab();
        RecyclerView left = root.findViewById(R.id.rvLeft);
        RecyclerView tabs = root.findViewById(R.id.rvSecondCategory);
        RecyclerView right = root.findViewById(R.id.rvRight);
        List<View> cats = Shop.rows(left);
        assertTrue(Shop.texts(cats.get(0)).contains("手饰"));
        assertTrue(Shop.texts(cats.get(1)).contains("颈饰"));
        assertEquals("手镯|戒指|", Shop.texts(tabs));
        List<View> products = Shop.rows(right);
        String shown = Shop.texts(right);
        assertTrue(shown, shown.contains("古法素圈手镯|足金999    古法素圈    30g|¥ 14319.00|"));
        assertTrue(shown, shown.contains("莲花镂空手镯"));

        // The second tab shows its own products only.
        Shop.rows(tabs).get(1).findViewById(R.id.tv).performClick();
        waitFor(() -> Shop.texts(right).contains("心形足金戒指"));
        assertTrue(!Shop.texts(right).contains("古法素圈手镯"));

        // Another top category brings its tabs and the first tab's products.
        Shop.rows(left).get(1).performClick();
        waitFor(() -> Shop.texts(right).contains("足金锁骨链"));
        assertEquals("项链|吊坠|", Shop.texts(tabs));

        // The first product of the second category opens the detail screen with its id, 2003.
        Shop.rows(right).get(0).performClick();
        Intent detail = Shop.nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), Shop.startedClass(detail));
        assertEquals("2003", detail.getStringExtra("productId"));
    }

    @Test
    public void cartNeedsLoginAndPullToRefreshReloads() throws Exception {
        View root = openTab();
        // Signed out, the cart icon opens LoginActivity; after signIn, the same icon opens the
        // cart.
        Shop.click(root.findViewById(R.id.ivCart));
        assertEquals(LoginActivity.class.getName(), Shop.startedClass(Shop.nextStarted()));
        signIn("13800000001");
        Shop.click(root.findViewById(R.id.ivCart));
        assertEquals(CustomShoppingCarActivity.class.getName(), Shop.startedClass(Shop.nextStarted()));

        // A product put on the shelf shows after a pull to refresh; the spinner stops.
        Shop.addProduct(backend.state.seed, "2001", "2101", "莲花镂空手镯", "11");
        SwipeRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        RecyclerView right = root.findViewById(R.id.rvRight);
        // setRefreshing(true) plus Shop.pull act out a user's pull. The reload must both show the
        // new product and stop the spinner.
        refresh.setRefreshing(true);
        Shop.pull(refresh);
        waitFor(() -> Shop.texts(right).contains("莲花镂空手镯"));
        assertTrue(Shop.texts(right).contains("古法素圈手镯"));
        assertTrue(!refresh.isRefreshing());

        // The stand-in gone: the refresh ends with the connection message and the list is kept.
        backend.stop();
        refresh.setRefreshing(true);
        Shop.pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Internet_problem),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
