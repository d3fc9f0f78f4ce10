// Stand-in for Umeng share (com.umeng.socialize), which no registry here serves: sharing is an outside service.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No share was started here, so there is no share result to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
