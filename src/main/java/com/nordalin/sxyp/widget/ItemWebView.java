package com.nordalin.sxyp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the product page's lower pane. SlideDetailsLayout lets it scroll its page and takes
 * a downward pull only once the page is at its top.
 */
public class ItemWebView extends WebView {

    public ItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
