package com.nordalin.sxyp;

import com.nordalin.sxyp.util.AppManager;

/**
 * The activity stack under its older name; it is AppManager's one stack.
 */
public class ActivityManagerHolder {

    public static AppManager getActivitysManager() {
        return AppManager.getInstance();
    }
}
