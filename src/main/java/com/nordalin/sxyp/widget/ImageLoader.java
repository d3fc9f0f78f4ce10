package com.nordalin.sxyp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide image loading. placeholder is a drawable id shown while loading and on failure; 0 means
 * none.
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView view, String url, int placeholder) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        request.into(view);
    }

    /**
     * Loads a still picture (a GIF shows its first frame) without the cross-fade.
     */
    public static void loadImageAsBitmap(Context context, ImageView view, String url, int placeholder) {
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap();
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        request.into(view);
    }

    /**
     * Sets the picture as the view's background.
     */
    public static void loadBgImageAsBitmap(Context context, View view, String url, int placeholder) {
        if (placeholder != 0) view.setBackgroundResource(placeholder);
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                view.setBackground(new BitmapDrawable(view.getResources(), resource));
            }
        });
    }
}
