package com.nordalin.sxyp.data;

import android.content.Context;

/**
 * The user store under the name MainActivity uses; the work is done by storage.UserStorage.
 */
public class UserStorage extends com.nordalin.sxyp.storage.UserStorage {

    public UserStorage(Context context) {
        super(context);
    }
}
