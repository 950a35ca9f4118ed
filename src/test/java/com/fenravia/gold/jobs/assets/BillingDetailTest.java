/*
 * Checks the wallet's billing list. A user is seeded with eleven gold sales and then one
 * withdrawal through the backend. The test reads the first page of ten rows, newest first, and
 * scrolls to the end until the second page brings the count to twelve and the end-of-list row
 * shows. A second test checks the empty view for a user with no entries, and again after every
 * token is cleared.
 */
package com.fenravia.gold.jobs.assets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.ui.activity.BillingDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.fenravia.gold.jobs.assets.Assets.rowsAfterLoadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The wallet's turnover, paged, money in and out. */
public class BillingDetailTest extends AppTestBase {

    /**
     * Returns once the refresh indicator stops, meaning the first page has been answered.
     */
    private static BillingDetailActivity open() throws Exception {
        BillingDetailActivity a = Robolectric.buildActivity(BillingDetailActivity.class).setup().get();
        SwipeRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        waitFor(() -> !refresh.isRefreshing());
        return a;
    }

    @Test
    public void listsTheEntriesPageByPage() throws Exception {
        String token = signIn("13800000001").get("token").getAsString();
        // Sets the ledger's security password so that each sale's hashed password is accepted.
        Assets.verified(MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000001")));
        for (int i = 0; i < 11; i++) {
            Assets.sellGold(this::call, token, "0.5");
        }
        Assets.post(this::call, "/platform-api/api/pay/paywithdraworder/withdrawApply",
                "{\"amount\":\"150\",\"withdrawMethod\":\"2\"}", token);
        // Expected credit per sale is 0.5 g × (gold price − sell spread), rounded to cents; e.g.
        // price 400, spread 2 gives 0.5 × 398 = 199.0, shown as "+199.00".
        double sale = Math.round(0.5 * (backend.state.goldPrice - backend.state.seed.get("sellSpread").getAsDouble()) * 100) / 100.0;

        BillingDetailActivity a = open();
        assertEquals("账单明细", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        List<String> first = Assets.texts(rv, R.id.tvTypeName);
        // Twelve entries exist, but a page holds ten.
        assertEquals(10, first.size());
        // The withdrawal was made last, so it heads the list; its fee is part of the name and not
        // of the −150.00 amount.
        assertEquals("提现（手续费2.00元）", first.get(0));
        assertEquals("-150.00", Assets.texts(rv, R.id.tvAmount).get(0));
        assertEquals("卖出黄金0.5克", first.get(1));
        assertEquals(String.format(Locale.ROOT, "+%.2f", sale), Assets.texts(rv, R.id.tvAmount).get(1));

        // Each try lays the list out, idles 500 ms for the load-more delay and rereads; 10 + 2 =
        // 12 once the second page is appended.
        waitFor(() -> rowsAfterLoadMore(rv).size() == 12);
        // Rows 1 to 11 are all sales, so the next page was appended after the first and nothing
        // was duplicated.
        assertEquals(Collections.nCopies(11, "卖出黄金0.5克"), Assets.texts(rv, R.id.tvTypeName).subList(1, 12));
        // Further scrolling asks past the last page until the end-of-list row is shown.
        waitFor(() -> {
            rowsAfterLoadMore(rv);
            return Assets.findText(rv, "没有更多数据") != null;
        });
    }

    @Test
    public void noEntriesAndSignedOutShowTheEmptyView() throws Exception {
        signIn("13800000002");
        BillingDetailActivity a = open();
        assertNotNull(Assets.findText(a.findViewById(R.id.recyclerView), "暂无数据"));

        // With no token known to the backend the list still ends in the empty view, not in an
        // error.
        backend.state.tokens.clear();
        BillingDetailActivity b = open();
        RecyclerView rv = b.findViewById(R.id.recyclerView);
        // The list is laid out first because findText only walks child views that exist.
        Assets.layout(rv);
        assertNotNull(Assets.findText(rv, "暂无数据"));
    }
}
