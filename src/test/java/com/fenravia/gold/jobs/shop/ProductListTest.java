/*
 * Opens the product list screen directly and checks that its title, two-column grid and cell
 * layout are set up. Tapping a cell starts the product detail screen.
 */
package com.fenravia.gold.jobs.shop;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.fenravia.gold.ui.activity.ProductListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ProductListActivity: registered, started by no screen; its grid and the way to a product. */
public class ProductListTest extends AppTestBase {

    @Test
    public void twoColumnGridWhoseCellsOpenTheProductDetail() throws Exception {
        ProductListActivity a = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        assertEquals("商品列表", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // The grid's layout manager is a GridLayoutManager with two spans.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<View> cells = Shop.rows(grid);
        // The backend's catalogue yields four cells here.
        assertEquals(4, cells.size());
        // Two cells a row: the second sits beside the first, the third starts the next row.
        assertEquals(cells.get(0).getTop(), cells.get(1).getTop());
        assertTrue(cells.get(1).getLeft() > cells.get(0).getLeft());
        assertTrue(cells.get(2).getTop() > cells.get(0).getTop());

        // The last cell is tapped, showing that cells beyond the first row respond too.
        Shop.click(cells.get(3));
        Intent detail = Shop.nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), Shop.startedClass(detail));
    }
}
