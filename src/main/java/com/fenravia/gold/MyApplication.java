package com.fenravia.gold;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDex;

import com.squareup.leakcanary.LeakCanary;

public class MyApplication extends Application {

    public static MyApplication context;
    public static boolean isDebug;

    public static MyApplication getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //避免出现multiDex问题
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything later in onCreate can already use getContext().
        context = this;
        // Comes from the installed manifest's debuggable flag, so it follows the build type.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (LeakCanary.isInAnalyzerProcess(this)) {
// This process is dedicated to LeakCanary for heap analysis.
// You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }
}
