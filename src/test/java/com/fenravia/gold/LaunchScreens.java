/*
 * Walks the app from its launcher activity through the screens it opens by itself and saves a PNG
 * of each. Each step saves the current screen. A screen with a paged guide is paged to the end and
 * tapped past; any other screen has the main looper's clock advanced so a timed move can fire.
 * Then the next activity the app started is opened. The walk ends after six steps, or when nothing
 * new was started, in which case that screen is saved again. This class does not extend
 * AppTestBase, so it sets up the backend and resets LeakCanary itself.
 */
package com.fenravia.gold;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenravia.gold.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn -q test -Dtest=LaunchScreens): starts the backend stand-in, launches the
 * manifest's launcher activity as a tap on the icon would, lets the splash timer run, walks the guide,
 * and writes a PNG of each screen it passes to target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreens {

    /**
     * Relative to the directory the test runs in; mkdirs creates it and any missing parents.
     */
    private final File dir = new File("target/screens");
    /**
     * Incremented before each name is formatted, so the first file is 01-…, the next 02-…, and the
     * names sort in the order the screens were passed.
     */
    private int shot;

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system pick a free port, and the base URL is set before any activity is
        // built, as AppTestBase does.
        Backend backend = new Backend();
        backend.start(0);
        System.setProperty("gold.baseUrl", backend.baseUrl());
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity as the home screen does: a MAIN/LAUNCHER intent limited
        // to this package. The intent is then made explicit, so open can load the class by its
        // component name.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = open(launcher);
        // At most six screens; the break below ends the walk earlier once no app activity was
        // started.
        for (int step = 0; step < 6 && activity != null; step++) {
            save(activity);
            ViewPager pager = activity.findViewById(R.id.viewPager);
            // A screen counts as the guide only when it has a viewPager with an adapter; every
            // other screen is treated as one that moves on after a delay.
            if (pager != null && pager.getAdapter() != null) {
                // The guide: page to the end, photograph each page, then tap its button.
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    // Passing false switches the page without animation, so idling the looper once
                    // lays out the new page before it is saved.
                    pager.setCurrentItem(page, false);
                    ShadowLooper.idleMainLooper();
                    save(activity);
                }
                // The button is looked up in each pager child because the activity-level lookup
                // returns the first match, which may sit on another page. The last visible one
                // wins, and the activity-level match is the fallback.
                View next = activity.findViewById(R.id.btnNext);
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View b = pager.getChildAt(i).findViewById(R.id.btnNext);
                    if (b != null && b.getVisibility() == View.VISIBLE) {
                        next = b;
                    }
                }
                next.performClick();
            } else {
                // Advances the paused main looper's clock by 1100 ms, which runs every delayed
                // message due by then, such as the splash timer.
                ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // A real sleep lets background threads answer before the looper runs what they posted.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            // Robolectric records started activities instead of launching them. Intents without a
            // component cannot be loaded by open, so they are skipped.
            Intent started = shadowOf(app).getNextStartedActivity();
            while (started != null && started.getComponent() == null) {
                // e.g. the system's permission request: not a screen of the app
                started = shadowOf(app).getNextStartedActivity();
            }
            if (started == null) {
                save(activity);
                break;
            }
            activity = open(started);
        }
        // These resets would otherwise fall to AppTestBase's @After, which this class does not
        // have.
        backend.stop();
        AppTestBase.allowLeakCanaryAgain();
        System.out.println("screens written to " + dir.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // The cast is unchecked because Class.forName returns Class<?>.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume until it is visible, and
        // the intent is passed so its extras reach the screen.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // Gives requests the screen started while being set up time to answer before it is saved.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private void save(Activity activity) throws Exception {
        // Measuring and laying out by hand at 1080 x 1920 gives every shot the same size; the
        // NATIVE graphics mode makes draw produce real pixels.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third shot of an activity class X is named 03-X.png.
        String name = String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
