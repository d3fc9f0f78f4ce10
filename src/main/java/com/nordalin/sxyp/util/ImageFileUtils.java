package com.nordalin.sxyp.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class ImageFileUtils {

    /** A new, not yet created, JPEG file in the app's picture folder. */
    public static File getFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** Where the camera should write a new photo. */
    public static Uri getOutputUri(Activity activity) {
        File file = getFile(activity);
        file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }
}
