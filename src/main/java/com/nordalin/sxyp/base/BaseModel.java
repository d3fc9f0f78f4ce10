package com.nordalin.sxyp.base;

import android.content.Context;

import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.network.ApiClient;

import java.util.Map;

/**
 * A model's requests go out under its screen, so they are cancelled with it.
 */
public class BaseModel {

    /** The screen this model belongs to; set by BaseMvpActivity. */
    Context context;

    public void requestNetData(String url, Map<String, String> params, HttpCallback callback) {
        ApiClient.post(context, url, params, callback);
    }
}
