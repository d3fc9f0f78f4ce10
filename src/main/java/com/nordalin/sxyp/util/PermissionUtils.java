/*
 * Runtime-permission helpers that are used in order. requestPermission sorts the asked permissions
 * into granted and not granted and reports the outcome through PermissionCallback. The ungranted
 * ones can then go to startPermission, whose answer arrives in the activity's
 * onRequestPermissionsResult. handlePermissionCallback reduces that answer to one boolean.
 * showDialogPermison can send the user to the app's settings page.
 */
package com.nordalin.sxyp.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public interface PermissionCallback {
        /** Every permission asked for is already granted. */
        void noNeedPermission();

        /** These are not granted yet. */
        void denyPermisson(String[] deniedPermissions);
    }

    public interface PermissionResultCallback {
        void onResult(boolean allGranted);
    }

    public static void requestPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        // Each permission is checked on its own, so denyPermisson gets only the missing ones, in
        // the order asked; with camera granted and storage not, it gets just storage.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array also ends here and reports noNeedPermission.
        if (denied.isEmpty()) {
            callback.noNeedPermission();
        } else {
            callback.denyPermisson(denied.toArray(new String[0]));
        }
    }

    /** Asks the user; the answer comes to the activity's onRequestPermissionsResult. */
    public static void startPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** To be called from onRequestPermissionsResult. */
    public static void handlePermissionCallback(int requestCode, String[] permissions, int[] grantResults,
                                                PermissionResultCallback callback) {
        // Starting from length > 0 makes an empty result count as refused, as when the system
        // interrupts the request.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            // One refusal makes the whole answer false; {GRANTED, DENIED} gives false.
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(allGranted);
    }

    /** Explains why a permission is needed and offers the app's system settings. */
    public static void showDialogPermison(final Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI opens this app's own details page, where the user can
                        // grant the permission by hand.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .show();
    }
}
