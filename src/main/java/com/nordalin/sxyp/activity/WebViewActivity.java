/*
 * Hosts a full-screen WebView that loads an H5 page named by Intent extras, adds the logged-in
 * user's mobile, uid, token and openId to page URLs, and exposes a JsBridge to the page as
 * "Android". onCreate applies WebView settings, installs the Chrome and WebView clients, parses
 * the extras into currentUrl and the title, margin and back flags, and then loads the page. The
 * page talks back through the H5WebCallback methods, which set flags such as goBackEnabled,
 * needRefresh and updateTitleFromPage. Those flags decide what the back paths, onResume and
 * jsHandlerToken do later. onActivityResult returns file-chooser picks to the page and closes or
 * reloads it after request 901.
 */
package com.nordalin.sxyp.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.fragment.WebViewFragment;
import com.nordalin.sxyp.listener.H5WebCallback;
import com.nordalin.sxyp.js.JsBridge;
import com.nordalin.sxyp.model.ShareContentBean;
import com.nordalin.sxyp.util.StringUtils;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.ActivityUtils;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.ScreenUtil;
import com.nordalin.sxyp.util.LogUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 加载H5页面的WebView
 */

public class WebViewActivity extends BaseActivity implements H5WebCallback {
    @BindView(R.id.wv_webViewActivity_loadWebUrl)
    WebView webView;
    @BindView(R.id.ll_title_view)
    LinearLayout llTitle;

    @BindView(R.id.tv_right_menu)
    TextView tvRightMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read once from the "isShopcart" extra. When set, onPageFinished pushes the shop list into
     * the page and onBack posts a token-reset event on close.
     */
    private boolean isShopcart;
    /**
     * When true, every back path (title-bar back, hardware back, onBackPressed) finishes with
     * RESULT_OK at once and skips WebView history. It starts from an extra and is later set by
     * showAppTitle.
     */
    boolean isLianlianPay;
    /**
     * 页面地址key
     */
    public static final String HTML_KEY = "htmlKey";
    /**
     * 页面title key
     */
    public static final String HTML_TITLE_KEY = "htmlTitleKey";
    /**
     * Boolean extra. When true and the title bar is shown, parseIntentData pushes the WebView
     * container down by a top margin.
     */
    public static final String WEB_VIEW_SET_TOP_MARGIN_KEY = "webViewSetTopMarginKey";
    /**
     * Boolean extra that seeds goBackEnabled, so back walks WebView history before closing.
     */
    public static final String WEB_VIEW_GO_BACK_KEY = "webViewGoBackKey";
    /**
     * Boolean extra stored in isLoan and passed to the JsBridge constructor.
     */
    public static final String IS_LOAN = "isloan";
    /**
     * Boolean extra that swaps the back arrow for a delete icon and forces goBackEnabled off, so
     * back always closes the screen.
     */
    public static final String WEB_VIEW_SHOW_DELETE_ICON = "webViewShowDeleteIcon";
    /**
     * Boolean extra, default true. When false, the title bar is hidden and only the status bar
     * colour is set.
     */
    public static final String WEB_VIEW_SHOW_TITLE = "webViewShowTitle";
    /**
     * Boolean extra stored in hasParams. It changes how a request-901 result closes this screen.
     */
    public static final String WEB_VIEW_PARAMS = "webViewParams";

    @BindView(R.id.btLookAround)
    Button btLookAround;
    @BindView(R.id.rl_webViewActivity_error)
    LinearLayout errorRelativeLayout;

    /**
     * Progress value read just before each onProgressChanged animation, used as the animator's
     * start value so the bar moves on from where it is.
     */
    private int lastProgress;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Handles three clicks. The look-around button reloads the current page. The back icon follows
     * the same rule as the hardware back key. Tapping the error layout reloads currentUrl, the
     * start URL with credentials, not the page that failed.
     */
    @OnClick({R.id.btLookAround, R.id.iv_back, R.id.rl_webViewActivity_error, 2131297145})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.btLookAround:
                webView.reload();
                showWebView();
                break;
            case R.id.iv_back:
                if (isLianlianPay) {
                    setResult(RESULT_OK);
                    finish();
                } else
                    onBack();
                break;
            case R.id.rl_webViewActivity_error:
                webView.loadUrl(currentUrl);
                showWebView();
                break;
        }
    }

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rl_web_view)
    RelativeLayout rlWebView;
    /**
     * Pending file-chooser callback for systems before 5.0. It is filled by openFileChooser and
     * answered and cleared in onActivityResult under request code 111.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending file-chooser callback for 5.0 and later. It is filled by onShowFileChooser and
     * answered and cleared in onActivityResult under request code 100.
     */
    private ValueCallback<Uri[]> uploadMessageAboveLollipop;
    private JsBridge jsBridge;
    /**
     * Copied from the WEB_VIEW_PARAMS extra. It makes a request-901 result finish this screen
     * whatever the page URL is.
     */
    private boolean hasParams;
    /**
     * Guards the fade-out so it starts once per load. It is set when progress first reaches 100
     * and cleared only when the fade animation ends.
     */
    private boolean progressFinished = false;
    protected String TAG = WebViewActivity.class.getName();
    /**
     * URL the screen was opened with, plus any credential query added in parseIntentData. It is
     * the origin that sendTokenToJs and jsHandlerToken compare against before they send
     * credentials.
     */
    private String currentUrl;
    /**
     * Whether back first walks WebView history. It comes from an extra, is forced off by the
     * delete-icon extra, and can be changed by the page through setCallBack.
     */
    private boolean goBackEnabled = false;
    private ShareContentBean shareContent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setAgent(false);
        //注册事件总线
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The order below matters. initWebSettings fills headers, and parseIntentData sets
        // currentUrl and isLoan. Both must run before the JsBridge is built and the first loadUrl
        // uses them.
        isShopcart = getIntent().getBooleanExtra("isShopcart", false);
        if (!MainActivity.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常，请检查网络后重新加载!", Toast.LENGTH_SHORT).show();
        }
        hasParams = getIntent().getBooleanExtra(WEB_VIEW_PARAMS, false);
        isLianlianPay = getIntent().getBooleanExtra("lianlianzhifu", false);
        initWebSettings();
        initWebClients();
        parseIntentData();
        //注入 JavaScript 接口
        jsBridge = new JsBridge(this, webView, this, isShopcart, isLoan, currentUrl);
        // Registered before loadUrl, so the first page can already call the "Android" object.
        webView.addJavascriptInterface(jsBridge, "Android");
        LogUtil.printLog("loadUrl：" + stripQuery(currentUrl));
        // headers (Expires plus two max-age directives) are sent only with this first request.
        // Reloads and in-page navigation do not carry them.
        webView.loadUrl(currentUrl, headers);
    }

    /**
     * 去掉地址中 ? 之后的参数，避免把登录凭据写进日志
     */
    private static String stripQuery(String url) {
        // indexOf(...) > 0 means a URL that starts with "?" is returned unchanged. A null URL is
        // also returned as is.
        return url != null && url.indexOf("?") > 0 ? url.substring(0, url.indexOf("?")) : url;
    }

    /**
     * Precondition: if WEB_VIEW_SET_TOP_MARGIN_KEY is true, the HTML_KEY extra must be present,
     * because its contains check runs before any null test.
     */
    private void parseIntentData() {
        showWebView();
        Intent intent = getIntent();
        String htmlUrl = intent.getStringExtra(HTML_KEY);
        Log.e("www:", stripQuery(htmlUrl));
        isLoan = intent.getBooleanExtra(IS_LOAN, false);
        goBackEnabled = intent.getBooleanExtra(WEB_VIEW_GO_BACK_KEY, false);
        showTitle = intent.getBooleanExtra(WEB_VIEW_SHOW_TITLE, true);
        String headerTitle = intent.getStringExtra(HTML_TITLE_KEY);
        ActivityUtils.assistActivity(this, false);
        if (!showTitle) {
            llTitle.setVisibility(View.GONE);
            TitleBarUtil.setStatusColor(this);
        } else {
            TitleBarUtil.setTitle(this, rlTitle);
            // A title supplied by the caller wins, and updateTitleFromPage turns off so page
            // titles never replace it. Without one, the page's own title is shown.
            if (!StringUtils.isNull(headerTitle)) {
                setPageTitle(headerTitle);
                updateTitleFromPage = false;
            } else {
                updateTitleFromPage = true;
            }
            boolean isSetTopMargin = intent.getBooleanExtra(WEB_VIEW_SET_TOP_MARGIN_KEY, false);
            if (isSetTopMargin) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlWebView.getLayoutParams();
                // A set top margin is 7dp for that one route and 50dp for every other URL.
                if (htmlUrl.contains("index.html#/yhzcxy")) {
                    lp.setMargins(0, ScreenUtil.dip2px(this, 7), 0, 0);
                } else {
                    lp.setMargins(0, ScreenUtil.dip2px(this, 50), 0, 0);
                }
                rlWebView.setLayoutParams(lp);
            }
        }
        tvRightMenu.setVisibility(View.GONE);
        // With an empty or missing HTML_KEY, currentUrl stays null and loadUrl in onCreate
        // receives null.
        if (StringUtils.notEmpty(htmlUrl)) {
            currentUrl = htmlUrl;
            //判断是否需要加token的标示
            if (!currentUrl.contains("token=") && AppContext.isLoggedIn && null != AppContext.loginUser) {//判断是否登录 ，对需要登录的页面需要加token
                currentUrl += currentUrl.contains("?") ? "&" : "?";
                currentUrl += "mobile=" + AppContext.loginUser.getMobile() + "&uid=" + AppContext.loginUser.getUid() +
                        "&token=" + AppContext.loginUser.getToken() + "&openId=" + AppContext.loginUser.getOpenId();
            }
            Log.e("urlLoad", stripQuery(currentUrl));
        }

        if (getIntent().getBooleanExtra(WEB_VIEW_SHOW_DELETE_ICON, false)) {
            Drawable deleteDrawable = getResources().getDrawable(R.mipmap.ic_delete_gray);
            ivBack.setImageDrawable(deleteDrawable);
            // Runs after the WEB_VIEW_GO_BACK_KEY read, so the delete icon always wins and back
            // closes the screen.
            goBackEnabled = false;
        }
    }

    /**
     * Configures the WebView before any load and builds the headers map that onCreate sends with
     * the first request.
     */
    private void initWebSettings() {
        webView.setBackgroundColor(0);
        webView.setSaveEnabled(false);
        // 下载链接交给外部应用打开
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL goes to whichever app handles ACTION_VIEW. No activity check is
                // made, so with no handler startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        WebSettings webSettings = webView.getSettings();
        // 设置WebView属性,能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // Set again further down in this method. The second call has the same effect.
        webSettings.setDatabaseEnabled(true);
        // Mixed-content mode exists only from API 21. In compatibility mode the WebView decides
        // per resource type whether to load insecure content on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings settings = webView.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        // 设置UserAgent
        String userAgent = webSettings.getUserAgentString();
        // Keeps the system user agent and adds a suffix with the app version name, so the server
        // can tell requests from this app apart.
        webSettings.setUserAgentString(userAgent + "waterMall version " + AppContext.getAppVersionName(context));
        // 判断联网情况
        if (MainActivity.isNetworkAvailable(this)) {
            // Offline, LOAD_CACHE_ELSE_NETWORK serves cached copies even when they are stale.
            // Online, the normal HTTP cache rules apply. The choice is made once per screen.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 开启Application H5 Caches功能
        webSettings.setDomStorageEnabled(true);

        // The size is in bytes: 20971520 = 20 × 1024 × 1024, a 20 MiB application cache.
        webSettings.setAppCacheMaxSize(20971520);
        webSettings.setAppCacheEnabled(true);

        webSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
        // 设置是否可读取数据库
        webSettings.setDatabaseEnabled(true);
        // 加载设置
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(false);
        /**
         *  是否应该支持使用其屏幕缩放控件和手势缩放
         */
        webSettings.setBuiltInZoomControls(true);

        // Setting false explicitly makes sure images load with the page.
        webSettings.setBlockNetworkImage(false);

        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", MODE_PRIVATE).getPath());
        /**
         * 设置http的请求头
         */
        GMT_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Expiry is now plus 7 days in milliseconds, 1000×60×60×24×7 = 604800000. The static
        // formatter was switched to GMT just above, so the Expires header is a GMT timestamp.
        long l = new Date().getTime() + 1000l * 60 * 60 * 24 * 7;
        String time = GMT_DATE_FORMAT.format(l);
        headers.put("Expires", time);
        headers.put("Pragma", CACHE_MAX_AGE);
        headers.put("Cache-Control", CACHE_MAX_AGE);
    }

    /**
     * Static and shared by every instance. Each call to initWebSettings sets its time zone to GMT
     * again before it is used.
     */
    public static SimpleDateFormat GMT_DATE_FORMAT = new SimpleDateFormat("EEE d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
    public static String CACHE_MAX_AGE = "max-age=604800"; // 7Day
    /**
     * Extra request headers for the first load. It is filled in initWebSettings and read once in
     * onCreate.
     */
    Map<String, String> headers = new HashMap<String, String>();
    private void initWebClients() {
        // 与JS交互交给JsBridge类，JsBridge被作为一个辅助类
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title arriving here is shown only while updateTitleFromPage is true. A
                // caller-supplied title or setH5Title turns that off.
                if (updateTitleFromPage) {
                    setPageTitle(title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Shows a dialog that cannot be cancelled. The chosen button answers the WebView
                // callback with allow or deny, and retain=false means the answer is not remembered
                // for later requests.
                new AlertDialog.Builder(WebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Captures the bar's current value before any new animation, so animateProgress
                // starts from the value on screen.
                lastProgress = progressBar.getProgress();
                // The first report of 100 in a load snaps the bar and starts the fade. Reports
                // after that, until the fade ends, animate normally.
                if (newProgress >= 100 && !progressFinished) {
                    progressFinished = true;
                    progressBar.setProgress(newProgress);
                    fadeOutProgress(progressBar.getProgress());
                } else {
                    animateProgress(newProgress);
                }
            }

            // 旧版系统的图片选择
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Only one callback is kept. A second call before a result arrives replaces the
                // first without answering it.
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 111);
            }

            // For Lollipop 5.0+ Devices
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A pending request is answered with null first, so the page's earlier chooser
                // call is closed before the new one replaces it.
                if (uploadMessageAboveLollipop != null) {
                    uploadMessageAboveLollipop.onReceiveValue(null);
                    uploadMessageAboveLollipop = null;
                }
                uploadMessageAboveLollipop = filePathCallback;
                // The intent comes from the page's input attributes, such as accepted types. Its
                // result is read in onActivityResult under request code 100.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // Returning false after clearing the callback tells the WebView that no
                    // chooser was shown, so it cancels the page's request itself.
                    uploadMessageAboveLollipop = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load. The WebView treats a cancelled SSL error
                // like a failed load, and the page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The fade-out leaves the bar at alpha 0 and GONE, so every new page has to make
                // it visible and opaque again. Clearing needRefresh here means a refresh asked for
                // by the page is dropped once any navigation starts.
                rlTitle.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setAlpha(1.0f);
                needRefresh = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A blank page is treated as a network failure and the error layout is shown.
                // Otherwise the container returns only if onReceivedError has not hidden the
                // WebView.
                if (url.contains("about:blank")) {
                    llTitle.setVisibility(View.VISIBLE);
                    rlWebView.setVisibility(View.GONE);
                    errorRelativeLayout.setVisibility(View.VISIBLE);
                    tvTitle.setText("网络错误");
                } else if (webView.getVisibility() == View.VISIBLE) {
                    rlWebView.setVisibility(View.VISIBLE);
                    errorRelativeLayout.setVisibility(View.GONE);
                }
                if (updateTitleFromPage) {
                    setPageTitle(view.getTitle());
                }
                // For shop-cart pages the stored list is passed into the page's getCommodityList.
                // JSONObject.quote turns the raw extra into a safely escaped JS string literal,
                // and an empty extra arrives as "".
                if (isShopcart&&!isLianlianPay) {
                    view.loadUrl("javascript:getCommodityList(" + JSONObject.quote(getShopListData()) + ")");
                }
                // Checked after the title update, so these routes always get their fixed titles.
                // They also win over a title set by setH5Title.
                if (view.getUrl().contains("orderList")) {
                    setPageTitle("全部订单");
                } else if (view.getUrl().contains("paysucces")) {
                    setPageTitle("支付");
                }
                Log.e("onPageFinished_URL", stripQuery(url) + "");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the WebView itself, not the container. The visibility check in
                // onPageFinished then keeps the error layout up until showWebView runs.
                webView.setVisibility(View.GONE);
                errorRelativeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so every navigation goes through handleUrlScheme. Ordinary
                // URLs are loaded there into the same WebView.
                Log.e("shouldOverrideUrl", stripQuery(url));
                handleUrlScheme(webView, url);
                return true;
            }
        });
    }

    /**
     * Animates the bar from lastProgress to the new value over 300 ms. Several reports in quick
     * succession start overlapping animators on the same property.
     */
    private void animateProgress(int newProgress) {
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", lastProgress, newProgress);
        progressAnimator.setDuration(300);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    /**
     * Fades the bar out over 1500 ms while filling the rest of it. Example: nowProgress 80 at
     * fraction 0.5 gives 80 + 20×0.5 = 90. When nowProgress is already 100, the offset is 0 and
     * only the alpha changes.
     */
    private void fadeOutProgress(final int nowProgress) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
        alphaAnimator.setDuration(1500);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                int offset = 100 - nowProgress;
                progressBar.setProgress((int) (nowProgress + offset * fraction));
            }
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting to 0 and clearing progressFinished prepares the bar for the next page,
                // whose onPageStarted makes it visible again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                progressFinished = false;
            }
        });
        alphaAnimator.start();
    }

    /**
     * Sorts intercepted URLs into three cases: phone links, the app's custom-scheme commands
     * passed to JsBridge.jsInteract, and everything else, which loads in place.
     */
    private void handleUrlScheme(WebView view, String url) {
        // The contact-service path is chosen by comparing the on-screen title with the fixed
        // label. Other phone links get a confirmation built from the number, so "tel:123" prompts
        // about "123".
        if (url.startsWith("tel:")) {
            if (TextUtils.equals(tvTitle.getText().toString(), "联系客服")) {
                TitleBarUtil.callContactService(this, url);//拨打电话
            } else
                TitleBarUtil.callPhone(this, "确定拨打" + url.substring(4) + "电话么？", url);
        } else if (url.startsWith("jfbank://")) {
            jsBridge.jsInteract(url);
        } else {
            view.loadUrl(url);
        }
    }

    /**
     * Walks WebView history only when goBackEnabled is set and history exists. Otherwise it closes
     * with RESULT_OK.
     */
    public void onBack() {
        if (goBackEnabled && webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(RESULT_OK);
            // Closing a shop-cart screen posts an empty event under the tag
            // "eventbus_update_token_reset" for subscribers elsewhere.
            if (isShopcart){
                EventBus.getDefault().post(new Object(), "eventbus_update_token_reset");
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon and onKeyDown.
        if (isLianlianPay) {
            setResult(RESULT_OK);
            finish();
        } else
            onBack();
    }

    /**
     * Set by the page through onRefreshWebUrl and cleared by onPageStarted. While true, the next
     * onResume reloads currentUrl with fresh credentials.
     */
    boolean needRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            jsHandlerToken(webView, currentUrl);
        }
    }

    @Override
    protected String getPageName() {
        return getString(R.string.str_pagename_h5);
    }

    /**
     * Shows the WebView and hides the error layout. It is used before a reload so the new load can
     * be seen.
     */
    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        errorRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The branch is chosen by API level, not by which chooser ran. On 5.0 and later only
        // request code 100 is answered here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (uploadMessageAboveLollipop == null) {
                    return;
                }
                // parseResult returns null when the user cancels, and the page's callback still
                // receives that null so the request is closed.
                Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                uploadMessageAboveLollipop.onReceiveValue(result);
                uploadMessageAboveLollipop = null;
            }
        } else {
            if (requestCode == 111) {
                if (null == uploadMessage) {
                    return;
                }
                // A cancelled pick or missing data gives the old-style callback null.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            } else if (requestCode == 100) {
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }
        }
        // Runs after the chooser handling, so a single result can go through both blocks.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Acts only when the result Intent is present. isBack chooses between closing this
                // screen and refreshing it.
                case 901:
                    if (null != intent) {
                        boolean isBack = intent.getBooleanExtra("isBack", false);
                        if (isBack) {
                            // With hasParams, this screen is closed through AppManager. If the
                            // activity now on top is a MailListActivity, it is closed as well.
                            if (hasParams) {
                                AppManager.getInstance().finishActivity(this);
                                Activity mCurrentActivity = AppManager.getInstance().getCurrentActivity();
                                if (mCurrentActivity instanceof MailListActivity) {
                                    AppManager.getInstance().finishActivity(mCurrentActivity);
                                }
                            } else {
                                // Without hasParams, returning closes this screen only on the
                                // listed order, voucher, rate and after-sales routes. Otherwise
                                // the page stays as it is.
                                if (currentUrl.contains("index.html#/virtualDetail") ||
                                        currentUrl.contains("https://shop.example/index.html#/cardVoucher") ||
                                        currentUrl.contains("https://shop.example/index.html#/orderdetail?orderId=") ||
                                        currentUrl.contains("https://shop.example/index.html#/orderList") ||
                                        currentUrl.contains("https://shop.example/index.html#/cardRate") ||
                                        currentUrl.contains("https://shop.example/index.html#/aftersaleslist")) {
                                    AppManager.getInstance().finishActivity(this);
                                }
                            }
                        } else {
                            if (hasParams) {
                                AppManager.getInstance().finishActivity(this);
                            } else {
                                // Without isBack, only the two listed routes close the screen. Any
                                // other page is reloaded with the current login state.
                                if (currentUrl.contains("index.html#/virtualDetail"))
                                    AppManager.getInstance().finishActivity(this);
                                else if (currentUrl.contains("https://shop.example/index.html#/cardVoucher"))
                                    AppManager.getInstance().finishActivity(this);
                                else
                                    jsHandlerToken(webView, currentUrl);//更新登录状态
                            }
                        }
                    }
                    break;
            }
        }
        // After the local handling, the result also goes to the base class and then to the share
        // SDK, whatever the request code.
        super.onActivityResult(requestCode, resultCode, intent);

        //分享结果回调交给友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 按当前登录状态重新加载页面
     */
    public void updateLogin() {
        // Reloads the page that is showing now, not the start URL, so the user stays where they
        // are.
        jsHandlerToken(webView, webView.getUrl());
    }

    /**
     * Rebuilds the reload URL. Most routes lose their query, some keep one chosen parameter, and
     * the order-detail route closes the screen. Login parameters are then added if the target
     * shares currentUrl's origin. Precondition: resultUrl must not be null. Example: a detail URL
     * with productNo=42&x=1 becomes detail?fromPage=sxApp&productNo=42, and then
     * "&mobile=…&uid=…&token=…&openId=…" when logged in.
     */
    public void jsHandlerToken(WebView view, String resultUrl) {
        // A null view does nothing at all: no credentials are sent and nothing loads.
        if (null != view) {
            StringBuilder sb = new StringBuilder();
            //原生到H5页面loadUrl ?后面所带的参数去除
            if (resultUrl.contains("https://shop.example/index.html#/orderList?orderIndex=1")) {
                sb.append("https://shop.example/index.html#/orderList?orderIndex=1".trim());
            } else if (resultUrl.contains("https://shop.example/index.html#/orderList?orderIndex=3")) {
                sb.append("https://shop.example/index.html#/orderList?orderIndex=3".trim());
            } else if (resultUrl.contains("https://shop.example/index.html#/detail?productNo=")) {
                // getParameters URL-decodes the whole URL and needs exactly one "?". Without it
                // productNo is empty and only fromPage=sxApp is kept.
                Map<String, String> map = getParameters(resultUrl);
                String productNo = map.get("productNo");
                if (!TextUtils.isEmpty(productNo)) {
                    sb.append("https://shop.example/index.html#/detail").append("?fromPage=sxApp&productNo=" + productNo);
                } else {
                    sb.append("https://shop.example/index.html#/detail").append("?fromPage=sxApp");
                }
            } else if (resultUrl.contains("https://shop.example/index.html#/cardRate")) {
                sb.append(resultUrl.trim());
            } else if (resultUrl.contains("https://shop.example/index.html#/cardVoucher")) {
                sb.append(resultUrl.trim());
            } else if (resultUrl.contains("https://shop.example/index.html#/orderdetail?orderId=")) {
                // The order-detail route is closed instead of reloaded, and nothing is sent to the
                // page.
                finish();
                return;
            } else if (resultUrl.contains("https://shop.example/index.html#/aftersaleslist")) {
                Map<String, String> map = getParameters(resultUrl);
                String productNo = map.get("productNo");
                if (!TextUtils.isEmpty(productNo)) {
                    sb.append("https://shop.example/index.html#/aftersaleslist").append("?fromPage=sxApp&productNo=" + productNo);
                } else {
                    sb.append("https://shop.example/index.html#/aftersaleslist").append("?fromPage=sxApp");
                }
            } else if (resultUrl.contains("https://shop.example/index.html#/applyservice")) {
                Map<String, String> map = getParameters(resultUrl);
                String orderId = map.get("orderId");
                if (!TextUtils.isEmpty(orderId)) {
                    sb.append("https://shop.example/index.html#/applyservice").append("?fromPage=sxApp&orderId=" + orderId);
                } else {
                    sb.append("https://shop.example/index.html#/applyservice").append("?fromPage=sxApp");
                }
            } else {
                // Default case: everything from the first "?" on is dropped. For hash routes this
                // also drops parameters after the "#".
                sb.append((resultUrl.indexOf("?") > 0 ? resultUrl.substring(0, resultUrl.indexOf("?")) : resultUrl).trim());
            }
            //H5到原生页面若登录需要添加uid token mobile等参数，只加给打开本页的站点
            if (AppContext.isLoggedIn && WebViewFragment.sameOrigin(currentUrl, sb.toString())) {//判断是否登录 ，对需要登录的页面需要加token
                // The separator depends on whether the rebuilt URL already has a query. The
                // kept-parameter branches always have one.
                if (sb.toString().contains("?")) {
                    sb.append("&mobile=").append(AppContext.loginUser.getMobile()).append("&uid=").append(AppContext.loginUser.getUid()).append("&token=")
                            .append(AppContext.loginUser.getToken()).append("&openId=").append(AppContext.loginUser.getOpenId());
                } else {
                    sb.append("?mobile=").append(AppContext.loginUser.getMobile()).append("&uid=").append(AppContext.loginUser.getUid()).append("&token=")
                            .append(AppContext.loginUser.getToken()).append("&openId=").append(AppContext.loginUser.getOpenId());
                }
            }
            // Credentials reach the page still loaded, through a JS call, before it is replaced by
            // the new load.
            sendTokenToJs(view);
            // Reloads the page whatever the login state is. When the user is logged out, the
            // rebuilt URL simply carries no credentials.
            view.loadUrl(sb.toString().trim());
        }
    }

    /**
     * Calls the page's jsHandlerToken with a JSON object of uid, token, mobile and openId, all
     * empty strings when logged out. It does nothing unless the page showing now shares
     * currentUrl's origin.
     */
    private void sendTokenToJs(WebView view) {
        if (!WebViewFragment.sameOrigin(currentUrl, view.getUrl())) {
            return;
        }
        try {
            JSONObject act = new JSONObject();
            act.put("uid", AppContext.isLoggedIn ? AppContext.loginUser.getUid() : "");
            act.put("token", AppContext.isLoggedIn ? AppContext.loginUser.getToken() : "");
            act.put("mobile", AppContext.isLoggedIn ? AppContext.loginUser.getMobile() : "");
            act.put("openId", AppContext.isLoggedIn ? AppContext.loginUser.getOpenId() : "");
            // The JSON object text is put straight into the call, so the page receives an object
            // literal, not a string.
            String result = "javascript:jsHandlerToken(" + act.toString().trim() + ")";
            // evaluateJavascript exists only from API 19, so older systems run the same
            // javascript: URL through loadUrl. The returned value is ignored.
            if (Build.VERSION.SDK_INT < 19) {
                view.loadUrl(result.trim());
            } else {
                view.evaluateJavascript(result.trim(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        //反注册事件总线
        EventBus.getDefault().unregister(this);
        //清除 WebView 缓存和历史
        webView.clearCache(true);
        // The whole window content is removed before destroy, so the WebView is detached from its
        // parent when it is destroyed.
        webView.clearHistory();
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        webView.destroy();
        Intent intent = new Intent();
        // The result code here is 2000 with a "refresh" extra, unlike the RESULT_OK set by the
        // back paths.
        intent.putExtra("refresh", "refresh");
        setResult(2000, intent);
        super.onDestroy();
    }

    @Override
    public void onRefreshWebUrl() {
        // Only sets the flag. The reload happens in onResume, and only if no page load starts
        // before then.
        needRefresh = true;
    }

    /**
     * Starts true. parseIntentData clears it when a title is passed in, and setH5Title clears it
     * as well.
     */
    boolean updateTitleFromPage = true;

    @Override
    public void setH5Title(String title) {
        // Turning page-title updates off first keeps later onReceivedTitle and onPageFinished
        // titles from overwriting this one.
        updateTitleFromPage = false;
        setPageTitle(title);
    }

    private void setPageTitle(String title) {
        // title must not be null. A title containing about:blank shows the network-error label.
        if (title.contains("about:blank")) {
            tvTitle.setText("网络错误");
        } else {
            // One fixed default title is ignored, so the bar keeps whatever text it showed before.
            if (!"示例商城_品质消费，轻松购物！".equals(title))
                tvTitle.setText(title);
        }
    }


    @Override
    public void setCallBack(int callback) {
        // 1 turns off history-back, and any other value turns it on.
        if (callback == 1) {
            goBackEnabled = false;
        } else {
            goBackEnabled = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key in every case and applies the same isLianlianPay and onBack rule
        // as the other back paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLianlianPay) {
                setResult(RESULT_OK);
                finish();
            } else
                onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onH5Back(final int callback) {
        // 1 closes at once with RESULT_OK. Any other value goes back in WebView history if there
        // is any, and ignores goBackEnabled.
        if (callback == 1) {
            setResult(RESULT_OK);
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Set from the IS_LOAN extra in parseIntentData and handed to JsBridge when it is built.
     */
    private boolean isLoan;

    public String getShopListData() {
        // Returns "" rather than null when the extra is missing, so the quote in onPageFinished
        // always gets a string.
        return !TextUtils.isEmpty(getIntent().getStringExtra("ShopListData"))?getIntent().getStringExtra("ShopListData"):"";
    }

    boolean showTitle = true;

    @Override
    public void showAppTitle(final int visibility) {
        // Methods exposed through addJavascriptInterface run off the main thread, so the view
        // changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing the title bar this way also turns on isLianlianPay, which makes back
                // close the screen immediately. Hiding it turns that off.
                isLianlianPay = visibility == View.VISIBLE;
                llTitle.setVisibility(visibility);
                tvTitle.setText("连连支付");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1102 is handled. The grant is checked again with
        // checkPermissionsGranted instead of reading grantResults, and the share flow resumes only
        // when all permissions are granted.
        switch (requestCode) {
            case 1102:
                if (checkPermissionsGranted(permissions))
                    jsBridge.shareListener();
                else {
                    ToastUtil.show("请授予相关权限,以便使用分享功能");
                }
                break;
        }
    }

    /**
     * Splits a URL's query into a map after URL-decoding the whole URL. If the URL is empty, has
     * no "?" or more than one, or has an empty query, it returns an empty map.
     */
    public Map<String, String> getParameters(String url) {
        Map<String, String> map = new HashMap<String, String>();
        if (url == null || "".equals(url.trim()))
            return map;
        try {
            // Decoding happens before splitting, so an encoded "&" or "=" inside a value becomes a
            // separator.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String[] strings = url.split("[?]");
        if (strings.length != 2 || "".equals(strings[1].trim()))
            return map;
        String[] queryStr = strings[1].split("&");
        if (queryStr == null || queryStr.length == 0)
            return map;
        for (int i = 0; i < queryStr.length; i++) {
            // Pieces without "=" are skipped. "a=" becomes a→"" because split drops the trailing
            // empty piece. "a=b=c" and "=b" are skipped. A repeated key keeps its last value.
            if (queryStr[i] == null || !queryStr[i].trim().contains("="))
                continue;
            String[] keyAndValue = queryStr[i].split("=");
            if (keyAndValue.length == 1) {
                map.put(keyAndValue[0], "");
            } else if (keyAndValue.length == 2 && !"".equals(keyAndValue[0].trim())) {
                map.put(keyAndValue[0], keyAndValue[1]);
            }
        }
        return map;
    }

    /**
     * Returns true only if every listed permission is granted. An empty array also returns true.
     */
    private boolean checkPermissionsGranted(String[] permissions) {
        List<String> permissionsList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                permissionsList.add(permission);
            }
        }
        return permissionsList.isEmpty();
    }
}
