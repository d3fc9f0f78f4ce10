/*
 * Offers app updates in two ways. checkVersionUpdate asks the server for the latest version and
 * compares it with the installed one. updateVersion handles the forced-update answer that any
 * request may return. Both end in showUpdate, which builds the dialog. A required update is not
 * cancellable and has no later button, and its update button opens downloadUrl in whatever app
 * handles the link.
 */
package com.nordalin.sxyp.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.network.ApiClient;

import java.util.HashMap;

/**
 * App updates. The server describes the latest version as data {versionName, minVersion,
 * downloadUrl, updateContent}; an app older than minVersion gets status 13 with that data from any
 * request, and must update.
 */
public class VersionUpdater {

    /** Asks for the latest version and offers it when it is newer than this app. */
    public static void checkVersionUpdate(final Activity activity) {
        ApiClient.post(activity, ApiClient.getVersionUrl, new HashMap<String, String>(), new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject json = JSON.parseObject(result);
                JSONObject data = json.getJSONObject("data");
                // getIntValue reads a missing status as 0, so such an answer ends here with no
                // dialog.
                if (json.getIntValue("status") != 1 || data == null) {
                    return;
                }
                String current = AppContext.getAppVersionName(activity);
                if (isOlder(current, data.getString("versionName"))) {
                    // The update is offered when versionName is newer, and made required when this
                    // app is also below minVersion; current 1.2, latest 1.4 and minimum 1.3 give a
                    // required dialog.
                    showUpdate(activity, data, isOlder(current, data.getString("minVersion")));
                }
            }
        });
    }

    /** For a status 13 answer: the update is required. */
    public static void updateVersion(Context context, JSONObject response) {
        JSONObject data = response.getJSONObject("data");
        // Without data there is nothing to offer, so only the server's statusDetail text is
        // toasted.
        if (data == null) {
            ToastUtil.show(response.getString("statusDetail"));
        } else {
            showUpdate(context, data, true);
        }
    }

    private static void showUpdate(final Context context, JSONObject data, boolean required) {
        final String url = data.getString("downloadUrl");
        String content = data.getString("updateContent");
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + data.getString("versionName"))
                .setMessage(TextUtils.isEmpty(content) ? "请更新到最新版本" : content)
                .setCancelable(!required)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // Starting an activity from a context that is not an Activity, such as the
                        // application, needs a new task.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                });
        if (!required) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /** Whether version a (such as "1.2.0") is older than b; an empty b is older than nothing. */
    private static boolean isOlder(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        // Parts are compared as numbers from left to right: "1.10" against "1.9" compares 10 with
        // 9, so it is not older, unlike a text comparison.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "1.2" equals "1.2.0" and is older than "1.2.1".
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private static int number(String part) {
        // Non-digits are dropped, so "3-beta" counts as 3 and a part with no digits counts as 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
