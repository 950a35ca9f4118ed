package com.fenravia.gold;

import android.os.Looper;

import com.fenravia.gold.stub.Backend;
import com.fenravia.gold.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh backend stand-in for each test and points the app at it through the base-URL setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        backend.start(0);
        System.setProperty("gold.baseUrl", backend.baseUrl());
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        allowLeakCanaryAgain();
    }

    /** MyApplication installs LeakCanary once per process; each test starts a new application. */
    public static void allowLeakCanaryAgain() throws Exception {
        Field installed = Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals")
                .getDeclaredField("installedRefWatcher");
        installed.setAccessible(true);
        installed.set(null, null);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), or fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 10 s");
    }

    /** Lets the requests under way answer and their results reach the screen. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
