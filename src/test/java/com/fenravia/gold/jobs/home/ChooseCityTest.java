/*
 * Drives the city picker from the home tab's location label and back. tapCityLabel starts
 * MainActivity, feeds a location fix straight into its listener, taps the label and captures the
 * picker intent. openPicker builds SelectCityActivity from that intent and waits for its list,
 * whose rows are the current city, the hot-city grid and then the sorted cities. deliver hands the
 * picker's result code and intent back to MainActivity, after which label() reads what the home
 * tab shows. The field main is set only by tapCityLabel, so each test calls it before deliver or
 * label.
 */
package com.fenravia.gold.jobs.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.SelectCityActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.home.HomeScreens.home;
import static com.fenravia.gold.jobs.home.HomeScreens.notice;
import static com.fenravia.gold.jobs.home.HomeScreens.pages;
import static com.fenravia.gold.jobs.home.HomeScreens.row;
import static com.fenravia.gold.jobs.home.HomeScreens.seed;
import static com.fenravia.gold.jobs.home.HomeScreens.startMain;
import static com.fenravia.gold.jobs.home.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city label opens the city picker; the city picked there shows on the label. */
public class ChooseCityTest extends AppTestBase {

    /** The cities of the shipped area data, in pinyin order. */
    private static final List<String> SORTED = Arrays.asList("北京市", "成都市", "佛山市", "广州市", "杭州市",
            "南京市", "宁波市", "上海市", "深圳市", "苏州市", "武汉市", "珠海市");

    /**
     * Set by tapCityLabel and read by deliver and label; it is null until then.
     */
    private MainActivity main;

    /** The home tab after a location fix in the city, its label tapped: the picker it asks for. */
    private ShadowActivity.IntentForResult tapCityLabel(String located) throws Exception {
        main = startMain();
        // A fix with error code 0 counts as successful; its city is what the label must show right
        // after the listener call.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setProvince("浙江省");
        fix.setCity(located);
        // Calling the listener directly takes the place of a location provider; the update lands
        // synchronously, as the next assertion needs.
        main.mLocationListener.onLocationChanged(fix);
        TextView label = home(main).getView().findViewById(R.id.tvLocationCity);
        assertEquals(located, label.getText().toString());
        label.performClick();
        // The picker is started for a result, so the chosen city comes back through MainActivity's
        // result handling.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** The picker, once its hot cities (n of them) and the shipped A-Z list have loaded. */
    private static SelectCityActivity openPicker(Intent intent, int hot) throws Exception {
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv);
        // Each try idles the main looper 200 ms so delayed posts run; the list is ready at 14
        // rows, the 2 fixed rows plus the 12 cities, with the nested grid in row 1 holding the
        // expected hot-city count.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return rv.getAdapter().getItemCount() == 2 + SORTED.size()
                    && ((RecyclerView) row(rv, 1).findViewById(R.id.rvCity)).getAdapter().getItemCount() == hot;
        });
        return picker;
    }

    private static RecyclerView hotGrid(SelectCityActivity picker) {
        // The hot cities are a grid nested in row 1 of the picker's list, laid out here so its
        // rows get bound.
        RecyclerView grid = row(picker.findViewById(R.id.rv), 1).findViewById(R.id.rvCity);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, 1000);
        return grid;
    }

    private void deliver(ShadowActivity.IntentForResult started, SelectCityActivity picker) {
        ShadowActivity result = shadowOf(picker);
        // Passes the picker's result code and data intent to MainActivity as if the picker had
        // just returned.
        shadowOf(main).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
    }

    private String label() {
        return ((TextView) home(main).getView().findViewById(R.id.tvLocationCity)).getText().toString();
    }

    @Test
    public void pickingAHotCityShowsItOnTheHomeLabel() throws Exception {
        JsonArray hot = new JsonArray();
        for (String c : new String[]{"厦门", "重庆", "青岛"}) {
            hot.add(c);
        }
        // A seeded hotCities list replaces the seed's default, which yields nine cities in the
        // next test.
        seed(backend).add("hotCities", hot);
        ShadowActivity.IntentForResult started = tapCityLabel("杭州市");
        // The picker is told the current city through the "city" extra.
        assertEquals("杭州市", started.intent.getStringExtra("city"));

        SelectCityActivity picker = openPicker(started.intent, 3);
        assertEquals("选择城市", ((TextView) picker.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rv = picker.findViewById(R.id.rv);
        // Row 0 shows the city passed in through the intent.
        assertEquals("杭州市", ((TextView) row(rv, 0).findViewById(R.id.tvCurrent)).getText().toString());
        RecyclerView grid = hotGrid(picker);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            shown.add(((TextView) row(grid, i).findViewById(R.id.tvName)).getText().toString());
        }
        // Hot cities keep their seed order; they are not sorted like the main list.
        assertEquals(Arrays.asList("厦门", "重庆", "青岛"), shown);

        row(grid, 1).performClick();
        assertTrue(picker.isFinishing());
        // 1001 is the result code a picked city returns with; leaving through the back row returns
        // RESULT_CANCELED instead, as the last test checks.
        assertEquals(1001, shadowOf(picker).getResultCode());
        deliver(started, picker);
        assertEquals("重庆", label());
    }

    @Test
    public void theListIsSortedByPinyinWithSectionsAndIndexAndARowReturnsItsCity() throws Exception {
        ShadowActivity.IntentForResult started = tapCityLabel("成都市");
        // Without a seeded hotCities list the picker shows nine hot cities.
        SelectCityActivity picker = openPicker(started.intent, 9);
        RecyclerView rv = picker.findViewById(R.id.rv);
        // A 20000 px tall layout gives every one of the 14 rows a view holder, so each can be read
        // and its decoration measured.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> cities = new ArrayList<>();
        for (int i = 0; i < SORTED.size(); i++) {
            cities.add(((TextView) row(rv, 2 + i).findViewById(R.id.tvCity)).getText().toString());
        }
        assertEquals(SORTED, cities);
        // A section title sits above the hot cities and above each first city of a letter only.
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // Decorations are read from the layout manager: the current-city row gets no section title
        // and the hot grid does.
        assertEquals(0, lm.getTopDecorationHeight(rv.findViewHolderForAdapterPosition(0).itemView));
        int title = lm.getTopDecorationHeight(rv.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(title > 0);
        // Each of these follows a city with the same initial: 南京市 comes before 宁波市, and 上海市 before
        // 深圳市 and 苏州市; every other city opens its letter.
        List<String> sameLetterAsAbove = Arrays.asList("宁波市", "深圳市", "苏州市");
        for (int i = 0; i < SORTED.size(); i++) {
            boolean opens = !sameLetterAsAbove.contains(SORTED.get(i));
            assertEquals(SORTED.get(i), opens ? title : 0,
                    lm.getTopDecorationHeight(rv.findViewHolderForAdapterPosition(2 + i).itemView));
        }

        // The index bar: 热 B C F G H N S W Z; touching S shows it and scrolls to 上海市.
        View indexBar = picker.findViewById(R.id.indexBar);
        // The bar is laid out 1000 px tall; if its ten entries share that height evenly, y = 750
        // falls in the eighth slot, 700 to 800, which is S.
        indexBar.layout(1000, 0, 1080, 1000);
        long t = SystemClock.uptimeMillis();
        // Touch coordinates are relative to the bar, so x = 40 lies inside its 80 px width.
        indexBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 750, 0));
        TextView hint = picker.findViewById(R.id.tvSideBarHint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("S", hint.getText().toString());
        // Shrinking the list to 150 px lays out only a few rows, so the first visible position
        // shows where the touch scrolled it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 150);
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(
                ((android.support.v7.widget.LinearLayoutManager) lm).findFirstVisibleItemPosition());
        assertEquals("上海市", ((TextView) first.itemView.findViewById(R.id.tvCity)).getText().toString());
        // Lifting the finger hides the hint again.
        indexBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, 750, 0));
        assertEquals(View.GONE, hint.getVisibility());

        // A row of the sorted list returns its city with the same code 1001 as a hot city.
        first.itemView.performClick();
        assertEquals(1001, shadowOf(picker).getResultCode());
        deliver(started, picker);
        assertEquals("上海市", label());
    }

    @Test
    public void leavingWithoutAChoiceKeepsTheLabelAndAHotCityFailureIsSilent() throws Exception {
        ShadowActivity.IntentForResult started = tapCityLabel("武汉市");
        // The home tab's own requests land first, so none of them is under way when the stand-in stops.
        View home = home(main).getView();
        waitFor(() -> pages(home) > 0 && text(home, R.id.tvJewelry).length() > 0 && !notice(home).isEmpty()
                && ((RecyclerView) home.findViewById(R.id.rvRecommend)).getAdapter().getItemCount() > 0);
        // Stopping the backend only now leaves the picker's hot-city request as the one that
        // fails.
        backend.stop();
        ShadowToast.reset();
        // With that request failing the grid stays empty, so the wait expects zero hot cities.
        SelectCityActivity picker = openPicker(started.intent, 0);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The latest dialog must not be left showing after the failed load.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        picker.findViewById(R.id.rlBack).performClick();
        assertTrue(picker.isFinishing());
        // Leaving through the back row returns RESULT_CANCELED, and the home label keeps the
        // located city.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        deliver(started, picker);
        assertEquals("武汉市", label());
    }
}
