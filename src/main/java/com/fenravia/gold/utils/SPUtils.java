package com.fenravia.gold.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.MyApplication;

/**
 * Static access to the app's SharedPreferences. The key names live in Contacts. put and get take
 * a Context; getString, getToken and getUserId use the application context instead.
 */
public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean as a boolean and anything else as its toString(); null is stored as an
     * empty string.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? "" : value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the value with the type of defaultValue, a Boolean or a String, so
     * (boolean) get(ctx, key, true) reads a boolean.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Reads a String with the application context. Never null: a missing key gives "".
     */
    public static String getString(String key) {
        return getSp(MyApplication.getContext()).getString(key, "");
    }

    /**
     * The stored login token, "" when signed out (logout stores "").
     */
    public static String getToken() {
        return getString(Contacts.TOKEN);
    }

    /**
     * The stored user id, "" when signed out.
     */
    public static String getUserId() {
        return getString(Contacts.USER_ID);
    }
}
