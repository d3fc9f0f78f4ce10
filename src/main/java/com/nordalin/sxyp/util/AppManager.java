package com.nordalin.sxyp.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity stack. BaseActivity adds each activity when it is created and removes it when
 * it is destroyed; the last one added is the current one.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Takes the activity off the stack and finishes it. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes the activity just below the current one. */
    public void beforeOneActivity() {
        if (activities.size() > 1) {
            finishActivity(activities.get(activities.size() - 2));
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }
}
