/*
 * Tests the launch path: the StartActivity splash, the three-page GuideActivity, and MainActivity.
 * After a delay on the main looper, the splash starts the guide on a first start or the main
 * screen on later starts, then finishes. Only the guide's last page shows btnNext; tapping it
 * opens the main screen and sets IS_FIRST_START to false. nextStarted takes the next recorded
 * start intent from the application shadow, so each call uses up one.
 */
package com.fenravia.gold.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.GuideActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.StartActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the guide and the way into the main screen. */
public class LaunchTest extends AppTestBase {

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideAndItsLastPageOpensMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 900 ms starts nothing, and 200 ms more starts the guide, so the splash delay is over 900
        // and at most 1100 ms.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page without animation. Idling then lets the pager lay out its page
        // children before they are checked.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        View button = null;
        // Neighbouring pages stay as pager children, so several btnNext views exist. The loop
        // checks that exactly one of them is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btnNext);
            if (b.getVisibility() == View.VISIBLE) {
                assertNull("only the last page shows the button", button);
                button = b;
            }
        }
        button.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The default passed here is true, so reading false proves the guide wrote the flag.
        assertFalse((boolean) SPUtils.get(guide, Contacts.IS_FIRST_START, true));
    }

    @Test
    public void laterStartOpensMainAndBackOnTheSplashIsIgnored() {
        // A stored false marks a later start, so the splash goes to the main screen instead of the
        // guide.
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.IS_FIRST_START, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A whole Back press (down and up) leaves the splash waiting.
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(start.isFinishing());
        // After 1000 ms the main screen has started, which puts the delay at no more than one
        // second.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
