package com.nordalin.sxyp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** Longest side, in pixels, that getBitmap decodes to. */
    private static final int MAX_SIDE = 1280;

    /** Writes the image at srcPath to destPath as a JPEG of at most maxKb kilobytes where quality allows. */
    public static void compressAndGenImage(String srcPath, String destPath, int maxKb) throws IOException {
        Bitmap bitmap = getBitmap(srcPath);
        if (bitmap == null) {
            throw new IOException("图片无法读取：" + srcPath);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream fos = new FileOutputStream(destPath)) {
            out.writeTo(fos);
        }
    }

    /** The image at path, scaled down by powers of two to fit MAX_SIDE; null if it cannot be read. */
    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
