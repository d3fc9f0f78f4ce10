package com.nordalin.sxyp.js;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.fragment.WebViewFragment;
import com.nordalin.sxyp.listener.H5WebCallback;
import com.nordalin.sxyp.model.ShareContentBean;

import org.simple.eventbus.EventBus;

/**
 * The page-to-app bridge of WebViewActivity, registered as "Android". Pages call the
 * {@link JavascriptInterface} methods, or navigate to jfbank://&lt;method&gt;?param=&lt;value&gt;;
 * both are handed to the activity on the UI thread, as long as the page is on the site that the
 * screen was opened on. A page that a link took to another site gets nothing.
 */
public class JsBridge {
    private static final int REQUEST_LOGIN = 901;
    private static final int REQUEST_SHARE_PERMISSION = 1102;
    private final Activity activity;
    private final WebView webView;
    private final H5WebCallback callback;
    private final boolean isLoan;
    private final String siteUrl;
    private ShareContentBean shareContent;

    public JsBridge(Activity activity, WebView webView, H5WebCallback callback, boolean isShopcart, boolean isLoan, String siteUrl) {
        this.activity = activity;
        this.webView = webView;
        this.callback = callback;
        this.isLoan = isLoan;
        this.siteUrl = siteUrl;
    }

    private void runForSite(Runnable call) {
        activity.runOnUiThread(() -> {
            if (WebViewFragment.sameOrigin(siteUrl, webView.getUrl())) {
                call.run();
            }
        });
    }

    /** flag 1: back closes the page instead of going back in its history. */
    @JavascriptInterface
    public void setCallBack(final int flag) {
        runForSite(() -> callback.setCallBack(flag));
    }

    /** flag 1 closes the page, else it goes back in its history. */
    @JavascriptInterface
    public void onH5Back(final int flag) {
        runForSite(() -> callback.onH5Back(flag));
    }

    @JavascriptInterface
    public void setH5Title(final String title) {
        runForSite(() -> callback.setH5Title(title));
    }

    /** The page is reloaded with the login state when the user comes back to it. */
    @JavascriptInterface
    public void refreshWebUrl() {
        runForSite(callback::onRefreshWebUrl);
    }

    @JavascriptInterface
    public void showAppTitle() {
        runForSite(() -> callback.showAppTitle(View.VISIBLE));
    }

    @JavascriptInterface
    public void hideAppTitle() {
        runForSite(() -> callback.showAppTitle(View.GONE));
    }

    /** The activity reloads the page with the token when the login returns (request 901). */
    @JavascriptInterface
    public void login() {
        runForSite(() -> activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_LOGIN));
    }

    /** On the loan agreement page: ticks the agreement on the loan confirmation and closes. */
    @JavascriptInterface
    public void agreeProtocol() {
        if (isLoan) {
            runForSite(() -> {
                EventBus.getDefault().post(new Object(), "event_refresh_checkbox");
                activity.finish();
            });
        }
    }

    /** json: {"title","content","url"}; without a url the current page is shared. */
    @JavascriptInterface
    public void share(String json) {
        runForSite(() -> {
            shareContent = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, ShareContentBean.class);
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareListener();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SHARE_PERMISSION);
            }
        });
    }

    /** Handles jfbank://&lt;method&gt;?param=&lt;value&gt; links, for the methods above. */
    public void jsInteract(String url) {
        Uri uri = Uri.parse(url);
        String param = uri.getQueryParameter("param");
        switch (String.valueOf(uri.getHost())) {
            case "setCallBack":
                setCallBack(toInt(param));
                break;
            case "onH5Back":
                onH5Back(toInt(param));
                break;
            case "setH5Title":
                setH5Title(param);
                break;
            case "refreshWebUrl":
                refreshWebUrl();
                break;
            case "showAppTitle":
                showAppTitle();
                break;
            case "hideAppTitle":
                hideAppTitle();
                break;
            case "login":
                login();
                break;
            case "agreeProtocol":
                agreeProtocol();
                break;
            case "share":
                share(param);
                break;
        }
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shares what the page asked for through the system share sheet. */
    public void shareListener() {
        String title = shareContent != null && !TextUtils.isEmpty(shareContent.getTitle()) ? shareContent.getTitle() : webView.getTitle();
        String url = shareContent != null && !TextUtils.isEmpty(shareContent.getUrl()) ? shareContent.getUrl() : webView.getUrl();
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        if (shareContent != null && !TextUtils.isEmpty(shareContent.getContent())) {
            text.append('\n').append(shareContent.getContent());
        }
        text.append('\n').append(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /** Tells the user a permission was refused; "去设置" opens the app's settings for requestCode. */
    public static void popupDialog(final Activity context, String message, final int requestCode) {
        new AlertDialog.Builder(context)
                .setTitle("权限提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> context.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)),
                        requestCode))
                .show();
    }
}
