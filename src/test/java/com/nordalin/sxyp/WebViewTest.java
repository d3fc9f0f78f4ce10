/*
 * Robolectric tests that drive WebViewActivity and WebViewFragment the way the app and its web
 * pages would. Pages are opened from the same intents the app builds, and the shadow WebView is
 * read back for the loaded URL, the evaluated script, goBack calls and the registered clients.
 * JsBridge methods are called directly in place of page script, and idle() runs the queued
 * main-thread work before each check. Server accounts (server.store) and the login state in
 * AppContext are shared between tests. These decide whether a URL gets the login query values.
 */
package com.nordalin.sxyp;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewFactory;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nordalin.sxyp.activity.LoanConfirmActivity;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.fragment.WebViewFragment;
import com.nordalin.sxyp.js.JsBridge;
import com.nordalin.sxyp.util.TitleBarUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import server.Store;

import static com.nordalin.sxyp.AccountTest.accountTab;
import static com.nordalin.sxyp.AccountTest.logIn;
import static com.nordalin.sxyp.AccountTest.started;
import static com.nordalin.sxyp.AccountTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web-page container: WebViewActivity with its JsBridge, and WebViewFragment. */
public class WebViewTest extends AppTest {

    /**
     * A hash-route URL with no query of its own. A logged-in page is therefore expected to load
     * PAGE + "?" + loginValues(user).
     */
    private static final String PAGE = "https://mall.example/index.html#/goods";

    /**
     * Assertions compare whole URL strings, so the order mobile, uid, token, openId and the "&"
     * separators must match exactly what the app appends.
     */
    static String loginValues(Store.User u) {
        return "mobile=" + u.mobile + "&uid=" + u.uid + "&token=" + u.token + "&openId=" + u.openId;
    }

    /** WebViewActivity opened as the app opens a page with TitleBarUtil.startWebViewActivity. */
    static ActivityController<WebViewActivity> page(String url, boolean goBack) {
        // A plain activity acts only as the launcher. started() reads back the intent TitleBarUtil
        // fired and hands it to buildActivity, so the page gets exactly the extras the app would
        // send. The three booleans are passed through unchanged.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBarUtil.startWebViewActivity(from, url, true, false, goBack);
        return Robolectric.buildActivity(WebViewActivity.class, started(from, WebViewActivity.class)).setup();
    }

    /**
     * Looked up by layout id on each call. The Robolectric shadow records loads, evaluated
     * JavaScript, goBack invocations, the clients and the JavaScript interfaces.
     */
    static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.wv_webViewActivity_loadWebUrl));
    }

    /**
     * The object the activity registered under the interface name "Android". Calling its methods
     * here stands in for calls from the page's script.
     */
    static JsBridge bridge(Activity a) {
        return (JsBridge) web(a).getJavascriptInterface("Android");
    }

    /**
     * Every bridge call below is followed by idle() before its effect is checked, so that work
     * queued to the main looper has run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageOpensWithLoginValues() {
        Store.User user = loggedIn("13709091001");
        MainActivity main = LaunchTest.launchToMain();
        // Tapping "view all orders" on the account tab gives the intent the page is built from.
        // The page should load the orderList route with the login values and hide its title bar.
        Intent orders = tap(accountTab(main), R.id.rl_myaccountFragment_viewAllOrders);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, orders).setup().get();
        assertEquals("https://mall.example/index.html#/orderList?" + loginValues(user), web(page).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.ll_title_view).getVisibility());
    }

    @Test
    public void loginFromPageReloadsItWithTheToken() {
        // The account exists but nobody is logged in, so PAGE loads bare (checked just below).
        Store.User user = server.store.register("13709091002", Store.digest(PASSWORD));
        ActivityController<WebViewActivity> controller = page(PAGE, false);
        WebViewActivity page = controller.get();
        assertEquals(PAGE, web(page).getLastLoadedUrl());
        // login() must start LoginActivity for result with request code 901. The login screen's
        // own result code and intent are then fed back through receiveResult. After that the page
        // reloads with the login values and evaluates script carrying the token as a JSON field.
        bridge(page).login();
        idle();
        ShadowActivity.IntentForResult toLogin = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(901, toLogin.requestCode);
        LoginActivity login = logIn(toLogin.intent, user.mobile, PASSWORD);
        shadowOf(page).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals(PAGE + "?" + loginValues(user), web(page).getLastLoadedUrl());
        assertTrue(web(page).getLastEvaluatedJavascript().contains("\"token\":\"" + user.token + "\""));

        // After refreshWebUrl, a different URL is loaded by hand. The pause/resume cycle must
        // bring back the tokened PAGE rather than keep that URL.
        bridge(page).refreshWebUrl();
        idle();
        ((WebView) page.findViewById(R.id.wv_webViewActivity_loadWebUrl)).loadUrl("https://mall.example/index.html#/other?from=x");
        controller.pause().resume();
        assertEquals(PAGE + "?" + loginValues(user), web(page).getLastLoadedUrl());
    }

    @Test
    public void productPageKeepsItsProductWhenReloadedWithTheToken() {
        Store.User user = loggedIn("13709091009");
        String detail = "https://shop.example/index.html#/detail?productNo=P1001&fromPage=sxApp";
        WebViewActivity page = page(detail, false).get();
        // jsHandlerToken is called directly with a URL that already has a query.
        // "#/detail?productNo=P1001&fromPage=sxApp" comes back as
        // "#/detail?fromPage=sxApp&productNo=P1001&mobile=…". The existing parameters are kept but
        // reordered, and the login values follow with "&" instead of "?".
        page.jsHandlerToken(page.findViewById(R.id.wv_webViewActivity_loadWebUrl), detail);
        assertEquals("https://shop.example/index.html#/detail?fromPage=sxApp&productNo=P1001&" + loginValues(user),
                web(page).getLastLoadedUrl());
    }

    @Test
    public void bridgeTitleBackAndPayMode() {
        WebViewActivity page = page(PAGE, true).get();
        bridge(page).setH5Title("商品详情");
        idle();
        assertEquals("商品详情", text(page, R.id.tv_title));
        // With canGoBack true, Back goes back in the WebView (count 1) and onH5Back(0) does it
        // again (count 2). After setCallBack(1), Back finishes the activity with RESULT_OK
        // instead.
        web(page).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web(page).getGoBackInvocations());
        bridge(page).onH5Back(0);
        idle();
        assertEquals(2, web(page).getGoBackInvocations());
        bridge(page).setCallBack(1);
        idle();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // A second page shows that hideAppTitle and showAppTitle toggle the title bar. Once shown,
        // it carries the payment title, and Back then finishes without any goBack even though
        // canGoBack is true.
        WebViewActivity pay = page(PAGE, true).get();
        web(pay).setCanGoBack(true);
        bridge(pay).hideAppTitle();
        idle();
        assertEquals(View.GONE, pay.findViewById(R.id.ll_title_view).getVisibility());
        bridge(pay).showAppTitle();
        idle();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_title_view).getVisibility());
        assertEquals("连连支付", text(pay, R.id.tv_title));
        pay.onBackPressed();
        assertEquals(0, web(pay).getGoBackInvocations());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void bridgeShare() {
        WebViewActivity page = page(PAGE, false).get();
        // The share JSON supplies title, content and url. The first step asks for storage
        // permission under request code 1102. A denial only shows a toast. A grant starts an
        // activity whose EXTRA_INTENT is an ACTION_SEND with the three fields joined by newlines.
        bridge(page).share("{\"title\":\"好物推荐\",\"content\":\"快来看看\",\"url\":\"https://mall.example/s\"}");
        idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        page.onRequestPermissionsResult(1102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请授予相关权限,以便使用分享功能", lastToast());
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(1102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("好物推荐\n快来看看\nhttps://mall.example/s", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void telAndJfbankAddresses() {
        WebViewActivity page = page(PAGE, false).get();
        WebView view = page.findViewById(R.id.wv_webViewActivity_loadWebUrl);
        // A tel: URL is consumed (returns true) and first raises a confirmation dialog. Only its
        // positive button starts ACTION_DIAL, with the same tel: data.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008001234"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定拨打4008001234电话么？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // The custom scheme's host names the bridge action and "param" carries its argument, here
        // the title text.
        web(page).getWebViewClient().shouldOverrideUrlLoading(view, "jfbank://setH5Title?param=联系客服");
        idle();
        assertEquals("联系客服", text(page, R.id.tv_title));
        // The second tel: URL dials at once, with no dialog clicked, so only the first call asks
        // for confirmation.
        web(page).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008005678");
        assertEquals("tel:4008005678", shadowOf(page).getNextStartedActivity().getDataString());

        // An ordinary https URL is loaded into the same WebView rather than handed elsewhere.
        web(page).getWebViewClient().shouldOverrideUrlLoading(view, "https://mall.example/index.html#/next");
        assertEquals("https://mall.example/index.html#/next", web(page).getLastLoadedUrl());
    }

    @Test
    public void pageReachedByLinkToAnotherSiteGetsNeitherBridgeNorToken() {
        // While logged in, PAGE loads with the login values. After a link to another host, both
        // the bridge and the scheme URL leave the title unchanged, and login() starts nothing.
        // updateLogin neither reloads nor evaluates script, so the token never reaches that site.
        Store.User user = loggedIn("13709091011");
        WebViewActivity page = page(PAGE, false).get();
        WebView view = page.findViewById(R.id.wv_webViewActivity_loadWebUrl);
        assertEquals(PAGE + "?" + loginValues(user), web(page).getLastLoadedUrl());
        web(page).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/offer");
        assertEquals("https://other.example/offer", web(page).getLastLoadedUrl());
        String title = text(page, R.id.tv_title);
        bridge(page).setH5Title("别的站");
        web(page).getWebViewClient().shouldOverrideUrlLoading(view, "jfbank://setH5Title?param=别的站");
        bridge(page).login();
        idle();
        assertEquals(title, text(page, R.id.tv_title));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        page.updateLogin();
        assertEquals("https://other.example/offer", web(page).getLastLoadedUrl());
        assertEquals(null, web(page).getLastEvaluatedJavascript());
    }

    /** The device's WebView provider, which the host lacks: it reads the file chooser's result as the system's does. */
    static Object webViewProvider() throws ClassNotFoundException {
        // Both hidden framework interfaces are reached by name and implemented with dynamic
        // proxies. Only getStatics and parseFileChooserResult answer. Every other method returns
        // null, which a proxy turns into a NullPointerException for any primitive return type. The
        // parser yields a one-element array holding the result's data Uri only for RESULT_OK with
        // a non-null intent and data; otherwise it yields null.
        Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
        Object parser = Proxy.newProxyInstance(statics.getClassLoader(), new Class<?>[]{statics}, (p, m, args) ->
                m.getName().equals("parseFileChooserResult") && (int) args[0] == Activity.RESULT_OK && args[1] != null
                        && ((Intent) args[1]).getData() != null ? new Uri[]{((Intent) args[1]).getData()} : null);
        Class<?> provider = Class.forName("android.webkit.WebViewFactoryProvider");
        return Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[]{provider},
                (p, m, args) -> m.getName().equals("getStatics") ? parser : null);
    }

    @Test
    public void fileChooserReturnsPickedFile() throws Exception {
        // Planting the fake in WebViewFactory's static provider cache lets
        // FileChooserParams.parseResult, which goes through that provider, work on the host. The
        // finally block clears it again so later tests start without it.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", webViewProvider());
        try {
            WebViewActivity page = page(PAGE, false).get();
            WebView view = page.findViewById(R.id.wv_webViewActivity_loadWebUrl);
            // A one-slot array, because the lambda can only capture effectively final locals and
            // must still hand its value out.
            Uri[][] picked = new Uri[1][];
            ValueCallback<Uri[]> callback = value -> picked[0] = value;
            WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
                public int getMode() { return MODE_OPEN; }
                public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                public boolean isCaptureEnabled() { return false; }
                public CharSequence getTitle() { return null; }
                public String getFilenameHint() { return null; }
                // The chromeClient is expected to start this intent for result; the test then
                // checks its action.
                public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
            };
            assertTrue(web(page).getWebChromeClient().onShowFileChooser(view, callback, params));
            ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
            Uri uri = Uri.parse("content://media/external/images/media/7");
            // Delivering RESULT_OK with a content Uri must reach the callback as exactly that one
            // Uri, parsed by the fake provider.
            shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
            assertArrayEquals(new Uri[]{uri}, picked[0]);
        } finally {
            ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
        }
    }

    @Test
    public void loanAgreementTicksTheConfirmation() {
        loggedIn("13709091003");
        // The loan values go in as strings. Clicking the protocol link starts the WebViewActivity
        // built on the next line.
        Intent intent = new Intent(AppContext.instance, LoanConfirmActivity.class).putExtra("loanMoney", "1000")
                .putExtra("loanPeriods", "3").putExtra("loanUse", "1").putExtra("billDate", "5");
        LoanConfirmActivity loan = Robolectric.buildActivity(LoanConfirmActivity.class, intent).setup().get();
        click(loan, R.id.tv_loan_userProtocal);
        WebViewActivity agreement = Robolectric.buildActivity(WebViewActivity.class, started(loan, WebViewActivity.class)).setup().get();
        assertFalse(((CheckBox) loan.findViewById(R.id.cb_loan_userProtocal)).isChecked());
        // agreeProtocol on the agreement page must tick the loan screen's checkbox, enable its
        // confirm button and finish the agreement page.
        bridge(agreement).agreeProtocol();
        idle();
        assertTrue(((CheckBox) loan.findViewById(R.id.cb_loan_userProtocal)).isChecked());
        assertTrue(loan.findViewById(R.id.btn_loan_confirm).isEnabled());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void webViewFragmentInMainActivity() {
        Store.User user = loggedIn("13709091004");
        MainActivity main = LaunchTest.launchToMain();
        WebViewFragment fragment = WebViewFragment.newInstance("https://mall.example/index.html#/category", "分类");
        // commitNow runs the transaction synchronously, so the fragment's webView exists and has
        // loaded its first URL (with login values) before it is read.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_main_context, fragment).commitNow();
        assertEquals("https://mall.example/index.html#/category?" + loginValues(user), shadowOf(fragment.webView).getLastLoadedUrl());
        // wemine, goIndex and goShopCart must select the fourth, second and third bottom tabs.
        // welogin clears the login state and starts LoginActivity.
        fragment.wemine();
        idle();
        assertTrue(main.findViewById(R.id.tv_mainActivity_04).isSelected());
        fragment.goIndex();
        idle();
        assertTrue(main.findViewById(R.id.tv_mainActivity_02).isSelected());
        fragment.goShopCart();
        idle();
        assertTrue(main.findViewById(R.id.tv_mainActivity_03).isSelected());
        fragment.welogin();
        idle();
        assertFalse(AppContext.isLoggedIn);
        started(main, LoginActivity.class);
    }

    @Test
    public void deniedPermissionDialogOpensSettings() {
        MainActivity main = LaunchTest.launchToMain();
        // A denied location request under code 205 must raise a dialog naming the location
        // permission. Its positive button must open this app's details page in system settings,
        // started for result with a "package:" Uri.
        main.onRequestPermissionsResult(205, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("访问位置权限"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = AccountTest.startedForResult(main, Settings.ACTION_APPLICATION_DETAILS_SETTINGS).intent;
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }
}
