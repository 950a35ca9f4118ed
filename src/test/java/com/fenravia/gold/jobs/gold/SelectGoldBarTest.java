/*
 * Tests the bar picker, which lists the user's held bars from the backend page by page and lets
 * plus and minus set a count on each row. On confirm, the isSell, isFragment and isStart extras
 * decide whether it starts the next screen or hands the choice back to its caller. openPicker sets
 * the shared select and list fields and waits for the expected rows, and tap and the tests read
 * those fields afterwards. The tests cover the extraction path, a second page loading with an
 * earlier choice restored, the toast for an empty choice, and the two sell outcomes.
 */
package com.fenravia.gold.jobs.gold;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.ui.activity.GoldBarExtractActivity;
import com.fenravia.gold.ui.activity.GoldBarSellActivity;
import com.fenravia.gold.ui.activity.SelectGoldBarActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.holdBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.row;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing from the user's own gold bars. */
public class SelectGoldBarTest extends AppTestBase {

    private SelectGoldBarActivity select;
    /**
     * The picker's bar list. It is refreshed by each openPicker call, because the sell test opens
     * the picker twice.
     */
    private RecyclerView list;

    private static Intent start() {
        // The bare intent that each test extends with its own extras.
        return new Intent(RuntimeEnvironment.getApplication(), SelectGoldBarActivity.class);
    }

    /**
     * rows is the number of bar rows expected. The wait needs the last of them laid out with its
     * name filled, and the adapter must count more than rows items.
     */
    private void openPicker(Intent intent, int rows) throws Exception {
        select = open(SelectGoldBarActivity.class, intent);
        list = select.findViewById(R.id.recyclerView);
        // Each layout shows the list's end, which asks for the next page.
        waitFor(() -> row(list, rows - 1) != null && list.getAdapter().getItemCount() > rows
                && !text(row(list, rows - 1), R.id.tvProductName).isEmpty());
    }

    private void tap(int position, int id) {
        // row lays the list out again on every call, so the holder for the position exists before
        // the click.
        click(row(list, position).findViewById(id));
    }

    @Test
    public void choosesQuantitiesOfHeldBarsAndGoesOnToTheExtraction() throws Exception {
        signIn(GoldSteps.PHONE);
        holdBars(backend, "TC-AU-5", 3);
        holdBars(backend, "TC-AU-10", 2);
        openPicker(start().putExtra("isSell", false).putExtra("price", "452.30"), 2);
        assertEquals("选择金条", text(select, R.id.tvTitle));
        assertEquals("天成金条 5克 5.0克", text(row(list, 0), R.id.tvProductName));
        assertEquals("数  量：3条", text(row(list, 0), R.id.tvProductNum));
        assertEquals("买入时间：2024-03-01 10:00:00", text(row(list, 1), R.id.tvTime));

        tap(0, R.id.ivPlus);
        tap(0, R.id.ivPlus);
        // Row 0 goes 0 → 1 → 2 → 1.
        tap(0, R.id.ivMinus);
        // The count stops at the number held.
        for (int i = 0; i < 3; i++) {
            tap(1, R.id.ivPlus);
        }
        assertEquals("1", text(row(list, 0), R.id.tvBuyNum));
        // Row 1 holds two bars, so the third plus leaves its count at 2.
        assertEquals("2", text(row(list, 1), R.id.tvBuyNum));

        // Without isSell, confirming starts the extraction screen. The picker then finishes.
        click(select, R.id.btnSure);
        Intent extract = next();
        assertEquals(GoldBarExtractActivity.class.getName(), target(extract));
        ArrayList<GoldBarExtractListBean> chosen = extract.getParcelableArrayListExtra("data");
        assertEquals(2, chosen.size());
        assertEquals("TC-AU-5", chosen.get(0).getGoldBarNO());
        assertEquals(1, chosen.get(0).getBuyNum());
        // Each chosen bean carries both the chosen count (buyNum 1) and the count held (num 3).
        assertEquals(3, chosen.get(0).getNum());
        assertEquals("TC-AU-10", chosen.get(1).getGoldBarNO());
        assertEquals(2, chosen.get(1).getBuyNum());
        assertTrue(select.isFinishing());
    }

    @Test
    public void nothingChosenAsksForABarAndLaterPagesLoadWithEarlierChoicesRestored() throws Exception {
        signIn(GoldSteps.PHONE);
        // Twelve kinds held: two pages of ten.
        for (int i = 1; i <= 12; i++) {
            JsonObject kind = new JsonObject();
            // Each extra kind weighs 1.0 g and is held once. Kinds K-1 to K-12 give twelve rows.
            kind.addProperty("goldBarSettingId", "9" + i);
            kind.addProperty("goldBarNo", "K-" + i);
            kind.addProperty("goldBarName", "纪念金条 " + i);
            kind.addProperty("weight", 1.0);
            kind.addProperty("barImg", "");
            backend.state.seed.getAsJsonArray("goldBars").add(kind);
            holdBars(backend, "K-" + i, 1);
        }
        ArrayList<GoldBarExtractListBean> earlier = new ArrayList<>();
        earlier.add(new GoldBarExtractListBean("纪念金条 12", 1, 1, "K-12", 1.0, "", ""));
        // Waiting for twelve rows forces the second page to load. K-12 is on that page and must
        // come back with the earlier count of 1.
        openPicker(start().putExtra("isStart", false).putParcelableArrayListExtra("data", earlier), 12);
        assertEquals("纪念金条 12 1.0克", text(row(list, 11), R.id.tvProductName));
        assertEquals("1", text(row(list, 11), R.id.tvBuyNum));
        assertEquals("0", text(row(list, 0), R.id.tvBuyNum));

        // K-12 drops back to 0, so nothing is chosen and confirm only shows a toast.
        tap(11, R.id.ivMinus);
        click(select, R.id.btnSure);
        assertEquals("请选择金条", toast());
        assertFalse(select.isFinishing());

        // With isStart false the choice goes back to the caller.
        tap(3, R.id.ivPlus);
        click(select, R.id.btnSure);
        assertNull(next());
        // No screen is started. The result is RESULT_OK with just K-4 at row 3, since K-12 is at
        // zero again.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        ArrayList<GoldBarExtractListBean> back = shadowOf(select).getResultIntent().getParcelableArrayListExtra("data");
        assertEquals(1, back.size());
        assertEquals("K-4", back.get(0).getGoldBarNO());
    }

    @Test
    public void theSellFlagsLeadToTheSellScreenOrBackToTheSellTab() throws Exception {
        signIn(GoldSteps.PHONE);
        holdBars(backend, "TC-AU-20", 2);
        // isSell alone starts the sell screen, and the price extra passes through unchanged.
        openPicker(start().putExtra("isSell", true).putExtra("price", "450.30"), 1);
        tap(0, R.id.ivPlus);
        click(select, R.id.btnSure);
        Intent sell = next();
        assertEquals(GoldBarSellActivity.class.getName(), target(sell));
        assertEquals("450.30", sell.getStringExtra("price"));
        assertEquals(1, sell.<GoldBarExtractListBean>getParcelableArrayListExtra("data").get(0).getBuyNum());

        // Adding isFragment returns result code 1001 instead. That is the code
        // GoldBarPeriodicTest.chooseBars sends back to the deposit screen.
        openPicker(start().putExtra("isSell", true).putExtra("isFragment", true).putExtra("price", "450.30"), 1);
        tap(0, R.id.ivPlus);
        tap(0, R.id.ivPlus);
        click(select, R.id.btnSure);
        assertNull(next());
        assertEquals(1001, shadowOf(select).getResultCode());
        // Two pluses on the two held bars give a count of 2 in the returned data.
        assertEquals(2, shadowOf(select).getResultIntent().<GoldBarExtractListBean>getParcelableArrayListExtra("data").get(0).getBuyNum());
        assertTrue(select.isFinishing());
    }
}
