package com.fenravia.gold.jobs.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.Backend;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.fragment.HomeFragment;
import com.fenravia.gold.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What the home-tab tests share: the main screen with its home tab, list rows, started screens. */
final class HomeScreens {

    private HomeScreens() {
    }

    /** MainActivity as the launcher path leaves it, the agreement already accepted. */
    static MainActivity startMain() throws Exception {
        return mainController().get();
    }

    static ActivityController<MainActivity> mainController() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.IS_AGREE_PROTOCOL, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The location permission request it starts is the system's, not a screen of the app.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return controller;
    }

    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The row at the adapter position after a measure and layout pass. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /**
     * A pull on the list: the refresh layout's own listener, as the widget calls it once its
     * spinner has settled (the spinner's view animation does not run here).
     */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Hands an intent for MainActivity to the running one, as the system does for its launch mode
     * (singleTask: onNewIntent), after checking the manifest declares that mode.
     */
    static void deliverToMain(ActivityController<MainActivity> main, Intent intent) throws Exception {
        ActivityInfo info = main.get().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        main.newIntent(intent);
        ShadowLooper.idleMainLooper();
    }

    /** The fragment shown in the main screen's container. */
    static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frameLayout && f.isAdded() && !f.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The notice the strip shows. Robolectric's ShadowViewAnimator keeps a displayed index of its
     * own that ViewSwitcher.getNextView() never reads, so here TextSwitcher.setText always writes
     * the new text into the switcher's second view, whichever the shadow calls current.
     */
    static String notice(View home) {
        TextSwitcher switcher = home.findViewById(R.id.tvNotice);
        return ((TextView) switcher.getChildAt(1)).getText().toString();
    }

    static int pages(View root) {
        Banner banner = root.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // No adapter until the banners have come and the banner was started.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    static JsonObject seed(Backend backend) {
        return backend.state.seed;
    }

    static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
