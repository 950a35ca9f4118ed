/*
 * Tests the four bottom tabs of MainActivity, the tab chosen by a new intent carrying
 * Contacts.MAIN_ACTIVITY, and leaving by pressing Back twice. Before each test openMain stores the
 * agreement flag and builds the activity, keeping its controller so the tests can deliver new
 * intents. shown() finds the single fragment in frameLayout that is added and not hidden, and
 * fails if there are none or two. Every tap and intent is followed by idling the main looper,
 * because the tab switch is committed there.
 */
package com.fenravia.gold.jobs.start;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.fragment.CustomCenterFragment;
import com.fenravia.gold.ui.fragment.HomeFragment;
import com.fenravia.gold.ui.fragment.MeFragment;
import com.fenravia.gold.ui.fragment.QuotesFragment;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The four bottom tabs, the tab asked for by other screens, and Back twice to leave. */
public class TabsTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMain() {
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.IS_AGREE_PROTOCOL, true);
        // The controller is kept because newIntent is only available through it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** The one fragment on screen in the tab area. */
    private Fragment shown() {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tabs that were switched away from can stay added but hidden, so isHidden is needed
            // to single out the visible one.
            if (f.getId() == R.id.frameLayout && f.isAdded() && !f.isHidden()) {
                assertEquals("one tab at a time", null, shown);
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    /** Taps a tab; the switch commits on the main looper. */
    private void tap(int tab) {
        main.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String shownTitle() {
        // getView is non-null because shown() returns only an added fragment; each tab's layout
        // has its own tvTitle.
        return ((TextView) shown().getView().findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void eachTabShowsItsScreen() {
        Fragment home = shown();
        assertTrue(home instanceof HomeFragment);
        // The home title comes from a string resource, while the other tabs' titles are compared
        // as literals.
        assertEquals(main.getString(R.string.home), shownTitle());

        tap(R.id.rbCustomCenter);
        assertTrue(shown() instanceof CustomCenterFragment);
        assertEquals("定制中心", shownTitle());

        tap(R.id.rbQuotes);
        assertTrue(shown() instanceof QuotesFragment);
        assertEquals("行情", shownTitle());

        tap(R.id.rbMe);
        assertTrue(shown() instanceof MeFragment);
        assertEquals("我的", shownTitle());

        // Home comes back as the same screen, the others as new ones.
        tap(R.id.rbHome);
        // Home is the same instance, so leaving it only hides it and does not recreate it.
        assertSame(home, shown());
        tap(R.id.rbQuotes);
        Fragment quotes = shown();
        tap(R.id.rbHome);
        tap(R.id.rbQuotes);
        assertTrue(shown() instanceof QuotesFragment);
        // Compared by identity: coming back to Quotes gives a new QuotesFragment, not the one
        // shown before.
        assertFalse(quotes == shown());
    }

    @Test
    public void openingMainAgainSwitchesToTheTabAskedFor() {
        RadioGroup tabs = main.findViewById(R.id.radio);
        // Extra values select tabs: 1 is custom center, 2 is quotes, 3 is me.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY, 2));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.rbQuotes, tabs.getCheckedRadioButtonId());
        assertTrue(shown() instanceof QuotesFragment);

        controller.newIntent(new Intent(main, MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY, 3));
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof MeFragment);

        controller.newIntent(new Intent(main, MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY, 1));
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof CustomCenterFragment);

        // A number that names no tab leaves the tab as it is; no number at all means home.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY, 7));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.rbCustomCenter, tabs.getCheckedRadioButtonId());
        // An intent with no extra selects home, so a missing value acts as home.
        controller.newIntent(new Intent(main, MainActivity.class));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.rbHome, tabs.getCheckedRadioButtonId());
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void backTwiceLeavesTheFirstBackWarns() {
        // The two presses come straight after each other with no looper time between them, so the
        // second falls inside any wait the activity allows.
        main.onBackPressed();
        assertEquals("再次点击退出App", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
