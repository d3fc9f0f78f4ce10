package com.nordalin.sxyp.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.nordalin.sxyp.model.User;

/**
 * The logged-in user kept across launches, as JSON in the app's preferences.
 */
public class UserStorage {

    private static final String KEY_USER = "user";
    private final SharedPreferences preferences;

    public UserStorage(Context context) {
        preferences = context.getSharedPreferences("user_storage", Context.MODE_PRIVATE);
    }

    /** A null user clears what is kept. */
    public void saveUserInfo(User user) {
        if (user == null) {
            clear();
        } else {
            preferences.edit().putString(KEY_USER, JSON.toJSONString(user)).apply();
        }
    }

    /** null when no user is kept. */
    public User getUserInfo() {
        String json = preferences.getString(KEY_USER, null);
        return json == null ? null : JSON.parseObject(json, User.class);
    }

    public void clear() {
        preferences.edit().remove(KEY_USER).apply();
    }
}
