/*
 * Checks the home screen's notice strip against a backend seeded with three news items: which
 * notice it shows, how it steps every three seconds and wraps around, which news a tap opens, and
 * that a failed first load followed by two refreshes leaves a single rotation. Each test calls
 * useNews first, which replaces the running backend, so the home screen must be started after it.
 * tappedNewsId both clicks the strip and consumes the next started intent.
 */
package com.fenravia.gold.jobs.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.Backend;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.NewsDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.home.HomeScreens.array;
import static com.fenravia.gold.jobs.home.HomeScreens.home;
import static com.fenravia.gold.jobs.home.HomeScreens.nextStarted;
import static com.fenravia.gold.jobs.home.HomeScreens.notice;
import static com.fenravia.gold.jobs.home.HomeScreens.obj;
import static com.fenravia.gold.jobs.home.HomeScreens.pullToRefresh;
import static com.fenravia.gold.jobs.home.HomeScreens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The notice strip rotates the latest notices and opens the one on screen. */
public class NoticeStripTest extends AppTestBase {

    /** A stand-in whose news are these three (the strip lists them newest first). */
    private void useNews() throws Exception {
        // The ids are seeded out of time order (201, 203, 202). By createTime the newest is 203,
        // then 202, then 201, so the expected strip order comes from the times, not from the seed
        // order.
        State state = State.seeded();
        state.seed.add("news", array(
                news("201", "金价早报：开盘小涨", "2024-07-01 08:00:00"),
                news("203", "午间快讯：金饰销量创新高", "2024-07-01 12:00:00"),
                news("202", "晚间观察：美元走弱", "2024-07-01 10:00:00")));
        // The seed lives in a new State, so the backend is replaced with one built from it.
        restart(state);
    }

    /** A new stand-in on the same port (the screens keep the address they were built with). */
    private void restart(State state) throws Exception {
        // Takes the port from the end of the base URL: a URL ending in ":8123/" gives 8123. A URL
        // without a trailing ":port/" is left whole by replaceAll, and parseInt then throws.
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        // Stopped before the new backend starts, so the port is free to bind again.
        backend.stop();
        backend = new Backend(state);
        backend.start(port);
    }

    private static JsonObject news(String id, String title, String time) {
        JsonObject o = obj("id", id, "categoryId", "1", "infoTitle", title, "createTime", time,
                "infoImg", "https://img.test/" + id + ".jpg", "infoContent", "<p>" + title + "正文</p>");
        // Added with addProperty and an int, so sourceFrom is a JSON number.
        o.addProperty("sourceFrom", 0);
        return o;
    }

    /**
     * Expects the tap to start exactly one activity; if nothing is started, the intent is null and
     * the test fails at getComponent.
     */
    private static String tappedNewsId(View v) {
        v.findViewById(R.id.llNotice).performClick();
        Intent intent = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("newsId");
    }

    @Test
    public void noticeTapOpensTheNoticeOnScreen() throws Exception {
        useNews();
        View v = home(startMain()).getView();
        // Newest first: 203, 202, 201; the strip starts at the second and moves every 3 s.
        waitFor(() -> notice(v).equals("晚间观察：美元走弱"));
        assertEquals("202", tappedNewsId(v));

        // Three seconds move the strip one step, from 202 to the last notice, 201.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("金价早报：开盘小涨", notice(v));
        v.findViewById(R.id.llNotice).performClick();
        Intent opened = nextStarted();
        assertEquals("201", opened.getStringExtra("newsId"));
        // The detail screen is built from the very intent the strip sent, so its loaded title
        // shows that the newsId extra leads to news 201.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
        TextView title = detail.findViewById(R.id.tvNewsTitle);
        waitFor(() -> "金价早报：开盘小涨".equals(title.getText().toString()));

        // Another three seconds wrap from the last notice back to the first, 203.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("午间快讯：金饰销量创新高", notice(v));
        assertEquals("203", tappedNewsId(v));
    }

    @Test
    public void tapBeforeNoticesLoadIsIgnoredAndARefreshKeepsOneRotation() throws Exception {
        useNews();
        // With the backend down before the home screen starts, the first load fails and the strip
        // holds no notices.
        backend.stop();
        View v = home(startMain()).getView();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Internet_problem),
                ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.llNotice).performClick();
        // The empty strip ignores the tap, and no activity is started.
        assertNull(nextStarted());

        // Reuses the same State, so the restarted backend serves the same three news items.
        restart(backend.state);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pullToRefresh((SwipeRefreshLayout) v.findViewById(R.id.refreshLayout));
        waitFor(() -> notice(v).equals("晚间观察：美元走弱"));
        // A second load arrives while the strip already holds notices.
        pullToRefresh((SwipeRefreshLayout) v.findViewById(R.id.refreshLayout));
        waitFor(() -> notice(v).equals("金价早报：开盘小涨"));
        // One step each 3 s, not one per load.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // From 201 one step wraps to 203. Two running rotations would have taken two steps in
        // those 3 s and shown 202.
        assertEquals("午间快讯：金饰销量创新高", notice(v));
        assertEquals("203", tappedNewsId(v));
    }
}
