package com.nordalin.sxyp.util;

import android.content.Context;

import com.nordalin.sxyp.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage events and page views. The analytics service is outside the app, so they are written to
 * the log, where they can be collected.
 */
public class Analytics {

    private final Map<String, String> params = new HashMap<>();

    /** A new set of event parameters. */
    public static Analytics getInstance() {
        return new Analytics();
    }

    /** Adds the logged-in user's id, if any. */
    public Analytics putUserid() {
        if (AppContext.isLoggedIn && AppContext.loginUser != null) {
            params.put("userid", AppContext.loginUser.getUid());
        }
        return this;
    }

    public Map<String, String> buildParams() {
        return params;
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, new HashMap<String, String>());
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, String> params) {
        LogUtil.printLog("事件 " + eventId + " " + label + " " + params);
    }

    public static void onPageStart(String page) {
        LogUtil.printLog("进入页面 " + page);
    }

    public static void onPageEnd(String page) {
        LogUtil.printLog("离开页面 " + page);
    }
}
