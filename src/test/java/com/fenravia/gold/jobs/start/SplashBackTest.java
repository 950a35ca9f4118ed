package com.fenravia.gold.jobs.start;

import android.view.KeyEvent;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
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
import static org.robolectric.Shadows.shadowOf;

/** J1, beside ui/LaunchTest: a whole Back press (down and up) on the splash leaves it waiting. */
public class SplashBackTest extends AppTestBase {

    @Test
    public void backPressedOnTheSplashIsIgnored() {
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.IS_FIRST_START, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(start.isFinishing());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
