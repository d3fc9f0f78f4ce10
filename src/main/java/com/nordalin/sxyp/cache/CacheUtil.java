package com.nordalin.sxyp.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordalin.sxyp.AppContext;

/**
 * Small text values kept across launches, such as the last login account.
 */
public class CacheUtil {

    private static SharedPreferences preferences() {
        return AppContext.instance.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** "" when nothing is kept under key. */
    public static String get(String key) {
        return preferences().getString(key, "");
    }
}
