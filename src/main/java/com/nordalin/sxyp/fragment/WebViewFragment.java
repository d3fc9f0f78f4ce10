/*
 * Hosts a web page in a SuperiorWebView and animates a progress bar while it loads. It passes the
 * logged-in user's mobile, uid, token and openId to the page, both as query parameters and through
 * a script call to jsHandlerToken. The arguments supply the start url and the page name. Both the
 * initial load and each re-show go through jsHandlerToken. A token push through script happens
 * only when the two pages share a scheme, host and port. The JavascriptInterface methods let page
 * script switch MainActivity tabs, show or hide the title, reload a same-origin page, or open the
 * credit or login screens.
 */
package com.nordalin.sxyp.fragment;

import statusbar.util.StatusBarUtil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.activity.AuthListActivity;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.widget.SuperiorWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment {

    /**
     * param1 carries the start url and param2 the page name; onCreate reads them back under these
     * keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String url;
    public SuperiorWebView webView;
    private String pageName;
    /**
     * Mirrors onHiddenChanged, so onResume can skip the token push while the fragment is hidden.
     */
    private boolean hidden;
    ProgressBar progressBar;
    private int lastProgress;  // 这是获得之前的进度
    /**
     * Set when 100 is first reached and cleared when the fade ends, so that repeated 100 callbacks
     * do not start overlapping fades.
     */
    private boolean progressDone = false;

    public static WebViewFragment newInstance(String param1, String param2)
    {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public WebViewFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            url = getArguments().getString(ARG_PARAM1);
            pageName = getArguments().getString(ARG_PARAM2);
        }
        // Requires an attached activity. Sets a light status bar (dark icons) and then its colour.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(),R.color.c_666666));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = (SuperiorWebView) view.findViewById(R.id.fragment_web_view_content);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // 设置web view的支持
        webView.addJavascriptInterface(this, "Android");
        // Loads the start url with the user's credentials appended when logged in.
        jsHandlerToken(webView, url);

        setupWebChromeClient();
        return view;
    }

    private void setupWebChromeClient()
    {
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);

                // Captured before the bar changes, so animateProgress starts from the value now
                // shown.
                lastProgress = progressBar.getProgress();
                // Example: callbacks 30, 70 and 100 animate to 30, then to 70, then the first 100
                // starts the fade. A second 100 before the fade ends takes the else branch and
                // only animates to 100.
                if (newProgress >= 100 && !progressDone)
                {
                    progressDone = true;
                    progressBar.setProgress(newProgress);
                    fadeOutProgress(progressBar.getProgress());
                } else
                {
                    progressBar.setVisibility(View.VISIBLE);
                    animateProgress(newProgress);
                }
            }
        });
    }

    /**
     * Animates the bar from lastProgress to newProgress over 300 ms, slowing toward the end.
     */
    private void animateProgress(int newProgress)
    {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar,
                "progress", lastProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * The parameter hides the field of the same name. Fades the bar's alpha from 1 to 0 over 1.5 s
     * while its fill runs on to 100.
     */
    private void fadeOutProgress(int lastProgress)
    {
        final float fadeLength = 1500.0f;
        final int currentProgress = lastProgress;

        ObjectAnimator alpha = ObjectAnimator.ofFloat(progressBar,
                "alpha", 1.0f, 0.0f);
        alpha.setDuration((long) fadeLength);
        alpha.setInterpolator(new DecelerateInterpolator());
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float ratio = animation.getAnimatedFraction();
                // Example: at currentProgress 80 and fraction 0.5, the offset is 20 × 0.5 = 10, so
                // the bar shows 90.
                float offset = (100 - currentProgress) * ratio;
                progressBar.setProgress((int) (currentProgress + offset));
            }
        });
        alpha.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Resets the bar to empty, hidden and opaque, so the next load starts fresh and
                // can fade again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                progressBar.setAlpha(1.0f);
                progressDone = false;
            }
        });
        alpha.start();
    }

    @Override
    public String getPageName()
    {
        return this.pageName;
    }

    /**
     * 传递uid、token、OpenId、mobile，供打开新的web页面时调用
     */
    public static void jsHandlerToken(WebView webView, String url) {
        // url must be non-null, since contains is called on it. The two order-list addresses are
        // swapped for a fixed address, which drops anything else in url. A product-detail address
        // is kept whole.
        if (null != webView) {
            StringBuilder builder = new StringBuilder();
            if (url.contains("https://mall.example/index.html#/orderList?orderIndex=1")) {
                builder.append("https://mall.example/index.html#/orderList?orderIndex=1".trim());
            } else if (url.contains("https://mall.example/index.html#/orderList?orderIndex=3")) {
                builder.append("https://mall.example/index.html#/orderList?orderIndex=3".trim());
            } else if (url.contains("https://mall.example/index.html#/detail?productNo=")) {
                builder.append(url.trim());
            }else
            {
                builder.append(url.indexOf("?") > 0 ? url.substring(0, url.indexOf("?")).trim() : url.trim());
            }

            if (AppContext.isLoggedIn) {
                // 以实际拼接后的地址判断是否已带查询参数
                if (builder.indexOf("?") >= 0) {
                    builder.append("&mobile=").append(AppContext.loginUser.getMobile())
                            .append("&uid=").append(AppContext.loginUser.getUid())
                            .append("&token=").append(AppContext.loginUser.getToken())
                            .append("&openId=").append(AppContext.loginUser.getOpenId());
                } else {
                    builder.append("?mobile=").append(AppContext.loginUser.getMobile())
                            .append("&uid=").append(AppContext.loginUser.getUid())
                            .append("&token=").append(AppContext.loginUser.getToken())
                            .append("&openId=").append(AppContext.loginUser.getOpenId());
                }
            }
            String reLoadUrl = builder.toString();
            // Read before loadUrl, so this is the page shown before the reload. The script push
            // happens only when that page shares an origin with the new address.
            String currentUrl = webView.getUrl();
            webView.loadUrl(reLoadUrl.trim());
            if (sameOrigin(currentUrl, reLoadUrl)) {
                pushTokenToPage(webView);
            }
        }
    }

    /** Whether both addresses are on one site: the same scheme, host and port. */
    public static boolean sameOrigin(String first, String second) {
        // A null on either side counts as a different origin.
        if (first == null || second == null) {
            return false;
        }
        Uri a = Uri.parse(first.trim());
        Uri b = Uri.parse(second.trim());
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    /**
     * Builds a JSON object with the four fields, using empty strings when logged out, and passes
     * it to the page function jsHandlerToken.
     */
    private static void pushTokenToPage(WebView webView) {
        //打开新的web页面：传递uid、token、OpenId、mobile
        try {
            JSONObject data = new JSONObject();
            data.put("uid", AppContext.isLoggedIn ? AppContext.loginUser.getUid() : "");
            data.put("token", AppContext.isLoggedIn ? AppContext.loginUser.getToken() : "");
            data.put("mobile", AppContext.isLoggedIn ? AppContext.loginUser.getMobile() : "");
            data.put("openId", AppContext.isLoggedIn ? AppContext.loginUser.getOpenId() : "");
            // evaluateJavascript exists only from API 19; older versions run the call through a
            // javascript: URL. The result is ignored either way.
            if (Build.VERSION.SDK_INT < 19) {
                webView.loadUrl(("javascript:jsHandlerToken(" + data.toString().trim() + ")").trim());
            } else {
                webView.evaluateJavascript(("javascript:jsHandlerToken(" + data.toString().trim() + ")").trim(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and nothing is sent.
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sends credentials again only while visible, and only when the loaded page has the same
        // origin as the start url.
        if (null != webView && !hidden && isSameOrigin(webView.getUrl())) {
            pushTokenToPage(webView);
        }
    }

    /**
     * Compares against the start url from the arguments, not against the page now loaded.
     */
    private boolean isSameOrigin(String pageUrl) {
        return sameOrigin(url, pageUrl);
    }


    @Override
    public void onHiddenChanged(boolean hidden)
    {
        this.hidden = hidden;
        // Showing the fragment again reloads the start url with the current credentials.
        if (!hidden) {
            jsHandlerToken(webView, url);
        }
    }

    /**
     * The cast requires the host activity to be MainActivity.
     */
    @JavascriptInterface//显示tabMenu以及标题
    public void showAppTitle() {
        ((MainActivity)this.getActivity()).showAppTitle(View.VISIBLE);
    }

    @JavascriptInterface//隐藏tabMenu以及标题
    public void hideAppTitle() {
        ((MainActivity)this.getActivity()).showAppTitle(View.GONE);
    }

    /**
     * Loads only addresses that share an origin with the start url. The load is posted to the UI
     * thread because interface calls arrive on a WebView background thread.
     */
    @JavascriptInterface//刷新页面
    public void refreshPage(final String pageUrl) {
        if (!isSameOrigin(pageUrl)) {
            return;
        }
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewFragment.this.webView.loadUrl(pageUrl);
            }
        });
    }

    /**
     * Does nothing on Android; a page call under this name is accepted and ignored.
     */
    @JavascriptInterface
    public void iosshowtabbar() {}//显示tabMenu

    /**
     * Does nothing on Android; a page call under this name is accepted and ignored.
     */
    @JavascriptInterface
    public void ioshidetabbar() {}//隐藏tabMenu

    /**
     * Switches MainActivity to tab 4.
     */
    @JavascriptInterface//前往购物车
    public void goShopCart() {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity)WebViewFragment.this.getActivity()).showTab(4);
            }
        });

    }

    /**
     * Opens AuthListActivity from the UI thread.
     */
    @JavascriptInterface//前往额度信息页面
    public void goCredit() {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewFragment.this.startActivity(new Intent(WebViewFragment.this.getContext(), AuthListActivity.class));
            }
        });
    }

    /**
     * Resets the user and clears the stored login information before opening LoginActivity.
     */
    @JavascriptInterface//后出重新登入
    public void welogin() {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            AuthDialogUtil.reSetUser();
            AuthDialogUtil.loginOutClearInfo(getContext());
            WebViewFragment.this.startActivity(new Intent(WebViewFragment.this.getContext(), LoginActivity.class));
            }
        });
    }

    /**
     * Switches MainActivity to tab 5.
     */
    @JavascriptInterface//前往"我的"页面
    public void wemine() {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity)WebViewFragment.this.getActivity()).showTab(5);
            }
        });
    }

    /**
     * The tab depends on an exact match of the start url: the category address goes to tab 2, the
     * shopCart address to tab 4, and anything else to tab 1.
     */
    @JavascriptInterface//前往首页
    public void goIndex() {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (url){
                    case "https://mall.example/index.html#/category":
                        ((MainActivity) WebViewFragment.this.getActivity()).showTab(2);
                        break;
                    case "https://mall.example/index.html#/shopCart":
                        ((MainActivity) WebViewFragment.this.getActivity()).showTab(4);
                        break;
                    default:
                        ((MainActivity) WebViewFragment.this.getActivity()).showTab(1);
                        break;
                }

            }
        });
    }
}
