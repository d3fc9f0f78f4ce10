package com.nordalin.sxyp.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that scales the picture to the target view's width, keeping its aspect
 * ratio. Before the view is laid out (width 0) the picture is left as it is.
 */
public class ViewWidthTransformation implements Transformation {

    private final ImageView view;

    public ViewWidthTransformation(ImageView view) {
        this.view = view;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = view.getWidth();
        if (width == 0 || source.getWidth() == width) return source;
        int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
        Bitmap result = Bitmap.createScaledBitmap(source, width, height, true);
        if (result != source) source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "viewWidth" + view.getWidth();
    }
}
