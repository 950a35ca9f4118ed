package com.fenravia.gold.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.fenravia.gold.MyApplication;

/**
 * Short toasts with the application context. Callable from any thread: off the main thread the
 * toast is posted to the main looper.
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showShort(@StringRes final int resId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
