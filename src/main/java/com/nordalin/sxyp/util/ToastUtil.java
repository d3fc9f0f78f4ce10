package com.nordalin.sxyp.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.nordalin.sxyp.AppContext;

public class ToastUtil {

    /** Shows msg briefly; an empty msg shows nothing. */
    public static void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(AppContext.instance, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
