/*
 * Opens the system page where the user manages this app's notifications; the singleton holds no
 * state.
 */
package com.nordalin.sxyp.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class SettingUtil {

    private static final SettingUtil instance = new SettingUtil();

    public static SettingUtil getInstance() {
        return instance;
    }

    /** Opens the system settings of this app's notifications. */
    public void toSetting(Context context) {
        Intent intent;
        // API 26 added a page for one app's notification settings, which EXTRA_APP_PACKAGE names.
        // Older systems get the app's details page instead, reached through a package URI.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }
}
