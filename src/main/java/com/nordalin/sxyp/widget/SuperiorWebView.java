package com.nordalin.sxyp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the app's H5 pages: scripts (which the "Android" bridge needs) and DOM storage are
 * on, and links open inside the view rather than in a browser.
 */
public class SuperiorWebView extends WebView {

    public SuperiorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
