package com.nordalin.sxyp.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.storage.UserStorage;

/**
 * The login session ending: on the server's token-failure answer, and on logout.
 */
public class AuthDialogUtil {

    /**
     * The token is no longer valid: the user is logged out here, and the dialog leads to
     * LoginActivity, telling it where the user came from (tag; "tokenFailTag" when none).
     */
    public static void tokenFailDialog(final Context context, String msg, final String tag) {
        reSetUser();
        loginOutClearInfo(context);
        new AlertDialog.Builder(context)
                .setMessage(TextUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg)
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("comeFromKey", TextUtils.isEmpty(tag) ? "tokenFailTag" : tag);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /** Forgets the user in memory. */
    public static void reSetUser() {
        AppContext.loginUser = null;
        AppContext.isLoggedIn = false;
        AppContext.billUserInfo = null;
    }

    /** Forgets the user kept on the device. */
    public static void loginOutClearInfo(Context context) {
        new UserStorage(context).clear();
    }
}
