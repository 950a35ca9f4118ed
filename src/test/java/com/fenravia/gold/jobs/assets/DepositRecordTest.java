/*
 * Checks the fixed-term deposit list. deposits() signs in, puts one TC-AU-10 bar into custody and
 * deposits it, then makes a given number of 0.5 g gold deposits, all through the backend. The
 * first test reads the header weights and the first page of ten gold deposits. It then loads more
 * until the bar deposit shows as the twelfth row and the end row appears. The second test stops
 * the backend so the next page fails, restarts it on the same port, and taps the retry row to load
 * the remaining row.
 */
package com.fenravia.gold.jobs.assets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.ui.activity.DepositRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static com.fenravia.gold.jobs.assets.Assets.rowsAfterLoadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The user's fixed-term deposits, paged, with the deposited weights on top. */
public class DepositRecordTest extends AppTestBase {

    /**
     * Set by deposits() and used for every later call in the same test.
     */
    private String token;

    private void deposits(int goldDeposits) throws Exception {
        token = signIn("13800000001").get("token").getAsString();
        MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000001"));
        Assets.hold(ledger, "TC-AU-10", 1);
        // The bar is deposited before any gold, so with the newest listed first it is always the
        // last row.
        Assets.post(this::call, "/platform-api/gold/api/my/assets/deposit/gold", "{\"type\":\"2\",\"interestRateId\":\"2\","
                + "\"goldBars\":[{\"goldBarNo\":\"TC-AU-10\",\"number\":1}]}", token);
        for (int i = 0; i < goldDeposits; i++) {
            Assets.post(this::call, "/platform-api/gold/api/my/assets/deposit/gold",
                    "{\"type\":\"1\",\"goldWeight\":\"0.5\",\"interestRateId\":\"1\"}", token);
        }
    }

    private static DepositRecordActivity open() throws Exception {
        DepositRecordActivity a = Robolectric.buildActivity(DepositRecordActivity.class).setup().get();
        SwipeRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        waitFor(() -> !refresh.isRefreshing());
        return a;
    }

    /** Binds the rows; a bound load-more row asks for the next page after its 500 ms delay. */
    @Test
    public void listsTheDepositsPageByPageUnderTheirWeights() throws Exception {
        deposits(11);
        DepositRecordActivity a = open();
        assertEquals("定存记录", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        // Eleven gold deposits of 0.5 g give 5.50; the bar alone gives 10.00.
        assertEquals("5.50", ((TextView) a.findViewById(R.id.tvDepositGoldWeight)).getText().toString());
        assertEquals("10.00", ((TextView) a.findViewById(R.id.tvDepositBarWeight)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(Collections.nCopies(10, "定存 - 黄金"), Assets.texts(rv, R.id.tvTypeName));
        // Row 0 is a 0.5 g gold deposit with the term and expected yield that its rate gives.
        assertEquals(Arrays.asList("0.5克", "30天", "预计收益 0.01 克黄金"), Arrays.asList(
                Assets.texts(rv, R.id.tvWeight).get(0), Assets.texts(rv, R.id.tvMonth).get(0),
                Assets.texts(rv, R.id.tvResult).get(0)));

        // The second page holds the eleventh gold deposit and the bar deposit: 10 + 2 = 12.
        waitFor(() -> rowsAfterLoadMore(rv).size() == 12);
        assertEquals("定存 - 天成金条", Assets.texts(rv, R.id.tvTypeName).get(11));
        assertEquals("10.0克", Assets.texts(rv, R.id.tvWeight).get(11));
        assertEquals("90天", Assets.texts(rv, R.id.tvMonth).get(11));
        assertEquals("预计收益 0.20 克黄金", Assets.texts(rv, R.id.tvResult).get(11));
        waitFor(() -> {
            rowsAfterLoadMore(rv);
            return Assets.findText(rv, "没有更多数据") != null;
        });
    }

    @Test
    public void aFailedPageIsAskedAgainFromTheRetryRow() throws Exception {
        // Ten gold deposits plus the bar make eleven entries, so exactly one row is left for page
        // two.
        deposits(10);
        DepositRecordActivity a = open();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(10, Assets.texts(rv, R.id.tvTypeName).size());

        // The port is taken from a base URL ending in ":port/", so the restart listens where the
        // app still sends its requests.
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        // The backend stops after page one, so the next load-more request fails.
        backend.stop();
        waitFor(() -> {
            rowsAfterLoadMore(rv);
            return Assets.findText(rv, "加载失败，请点我重试") != null;
        });
        // A failed page adds no rows.
        assertEquals(10, Assets.texts(rv, R.id.tvTypeName).size());

        backend.start(port);
        TextView retry = Assets.findText(rv, "加载失败，请点我重试");
        assertNotNull(retry);
        ((android.view.View) retry.getParent()).performClick();
        // The retry brings the one remaining row, so the bar deposit lands at index 10.
        waitFor(() -> rowsAfterLoadMore(rv).size() == 11);
        assertEquals("定存 - 天成金条", Assets.texts(rv, R.id.tvTypeName).get(10));
    }
}
