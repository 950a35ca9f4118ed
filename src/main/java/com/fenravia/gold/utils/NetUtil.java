package com.fenravia.gold.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenravia.gold.MyApplication;

/**
 * Network state checks with the application context. Needs the ACCESS_NETWORK_STATE permission.
 */
public class NetUtil {

    private NetUtil() {
    }

    /**
     * True when an active network is connected. List screens call it before clearing their data on
     * refresh, so offline the old rows stay.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
