/*
 * Robolectric tests of the account flows. They use the fake server and the helpers inherited from
 * AppTest (server, click, type, waitUntil, loggedIn, lastToast, text, PASSWORD). Each test seeds
 * users, carts, orders or favourites in server.store or server.shop, drives the real screens, and
 * checks the screens they start, the toasts, AppContext and UserStorage. The static helpers find
 * tab fragments, read and tap their views, pick started intents out of Robolectric's queue and log
 * in. Server answers arrive asynchronously, so each check that depends on a response waits with
 * waitUntil instead of asserting at once.
 */
package com.nordalin.sxyp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.nordalin.sxyp.activity.AuthListActivity;
import com.nordalin.sxyp.activity.ChangePwdActivity;
import com.nordalin.sxyp.activity.FavouriteActivity;
import com.nordalin.sxyp.activity.FindPasswordActivity;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.MyReceivingAddressActivity;
import com.nordalin.sxyp.activity.MyRedPacketActivity;
import com.nordalin.sxyp.activity.RegisterActivity;
import com.nordalin.sxyp.activity.RepaymentActivity;
import com.nordalin.sxyp.activity.SettingActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.fragment.MyAccountFragment2;
import com.nordalin.sxyp.fragment.ShopCartFragment;
import com.nordalin.sxyp.storage.UserStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.Shop;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: login, register, passwords, settings and logout, the account tab, favourites. */
public class AccountTest extends AppTest {

    /**
     * Account-tab entries that loginFromAccountTab expects to send a logged-out user to
     * LoginActivity; they are tapped in this order.
     */
    private static final int[] ACCOUNT_ROWS = {R.id.rl_myaccountFragment_viewAllOrders, R.id.rl_myaccountFragment_waitForPay,
            R.id.rl_myaccountFragment_receiveGoods, R.id.rl_myaccountFragment_afterSale, R.id.tvMyaccountFragmentBankCard,
            R.id.tvMyaccountFragmentRedWallet, R.id.tvMyaccountFragmentGoodsStore, R.id.iv_my_account_setting,
            R.id.tv_my_account_lianxi_kefu, R.id.llMyWhiteLine, R.id.tvBorrowOrder};

    /** Clicks MainActivity's tab and returns the fragment of type cls that it shows. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tab(MainActivity main, int tabId, Class<F> cls) {
        // After the click, this scans every fragment the activity's fragment manager holds and
        // returns the first one of the requested type.
        click(main, tabId);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
        }
        // Fails the test when the tab shows no fragment of that type.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static MyAccountFragment2 accountTab(MainActivity main) {
        return tab(main, R.id.tv_mainActivity_04, MyAccountFragment2.class);
    }

    static View view(Fragment f, int id) {
        // Looks the id up inside the fragment's own view tree, not the whole activity.
        return f.getView().findViewById(id);
    }

    static String shown(Fragment f, int id) {
        // The id must belong to a TextView, or the cast fails.
        return ((android.widget.TextView) view(f, id)).getText().toString();
    }

    /** Taps a view of a fragment and returns the screen it opened. */
    static Intent tap(Fragment f, int id) {
        view(f, id).performClick();
        // Runs the work the click posted to the main thread before any started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the oldest screen still queued for this activity; this is null if none was
        // started.
        return shadowOf(f.getActivity()).getNextStartedActivity();
    }

    /** The last screen of class cls that activity started (others it started are passed over). */
    static Intent started(Activity activity, Class<?> cls) {
        Intent found = null;
        // Drains the whole started-activity queue, so every other intent queued for this activity
        // is consumed as well.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // A later match replaces an earlier one, so the last matching intent wins.
            found = i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) ? i : found;
        }
        assertTrue("no " + cls.getSimpleName() + " started", found != null);
        return found;
    }

    /** Waits until activity starts a screen (class name or action) for a result, passing over others such as permission requests. */
    static ShadowActivity.IntentForResult startedForResult(Activity activity, String classOrAction) {
        // A one-element array lets the lambda store its result while the variable stays
        // effectively final.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitUntil(classOrAction, () -> {
            // Pulls for-result requests until one matches; each non-matching request is dropped
            // for good.
            for (ShadowActivity.IntentForResult r; found[0] == null && (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                // Matches either an action, as permission requests use, or an explicit component
                // class name.
                boolean match = classOrAction.equals(r.intent.getAction())
                        || r.intent.getComponent() != null && classOrAction.equals(r.intent.getComponent().getClassName());
                found[0] = match ? r : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // Checks the intent targets cls before building, then runs the activity through setup to a
        // visible, resumed state.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in through LoginActivity and waits for the server's answer. */
    static LoginActivity logIn(Intent intent, String mobile, String password) {
        LoginActivity login = open(LoginActivity.class, intent);
        type(login, R.id.et_loginActivity_account, mobile);
        type(login, R.id.et_loginActivity_passwd, password);
        click(login, R.id.btn_loginActivity_login);
        // The login button becoming enabled again is taken as the sign that the server has
        // answered.
        waitUntil("login answer", () -> login.findViewById(R.id.btn_loginActivity_login).isEnabled());
        return login;
    }

    static LoginActivity logIn(String mobile, String password) {
        // An explicit intent to LoginActivity built on the application context, for tests that
        // start at the login screen.
        return logIn(new Intent(AppContext.instance, LoginActivity.class), mobile, password);
    }

    @Test
    public void loginFromAccountTab() {
        // The store keeps the digest of the password; the app must send a matching one for the
        // login to succeed.
        Store.User user = server.store.register("13709090001", Store.digest(PASSWORD));
        MainActivity main = LaunchTest.launchToMain();
        MyAccountFragment2 tab = accountTab(main);
        // Label the tab shows when nobody is logged in.
        assertEquals("登录/注册", shown(tab, R.id.tv_user_name));
        // Each row, tapped while logged out, must open LoginActivity with comeFromKey naming the
        // account fragment.
        for (int row : ACCOUNT_ROWS) {
            Intent next = tap(tab, row);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(MyAccountFragment2.CLASS_NAME, next.getStringExtra("comeFromKey"));
        }
        // The same intent is reused for every attempt, and each logIn builds a fresh LoginActivity
        // from it.
        Intent toLogin = tap(tab, R.id.tv_user_name);
        // "abc!23" fails the local letters-and-digits rule, so the app refuses it with a toast.
        LoginActivity login = logIn(toLogin, user.mobile, "abc!23");
        assertEquals("密码只能为数字和字母", lastToast());
        // "abc999" passes the local rule but does not match the stored digest, so the server
        // refuses it.
        login = logIn(toLogin, user.mobile, "abc999");
        assertEquals("账号或密码错误", lastToast());
        assertFalse(AppContext.isLoggedIn);

        // A good login stores the server's token, returns RESULT_OK with isBack false, and
        // finishes the login screen.
        login = logIn(toLogin, user.mobile, PASSWORD);
        assertTrue(AppContext.isLoggedIn);
        assertEquals(user.token, new UserStorage(login).getUserInfo().getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(shadowOf(login).getResultIntent().getBooleanExtra("isBack", true));
        assertTrue(login.isFinishing());
        // The tab refreshes asynchronously and shows the mobile number with its middle four digits
        // masked: 13709090001 becomes 137****0001.
        waitUntil("the tab sees the login", () -> "137****0001".equals(shown(tab, R.id.tv_user_name)));
    }

    @Test
    public void loginAskedByBorrowTabLeadsBackToIt() {
        server.store.register("13709090010", Store.digest(PASSWORD));
        MainActivity main = LaunchTest.launchToMain();
        // The borrow tab, tapped while logged out, asks for a login and passes JumpActivity 3 so
        // the login can lead back to it.
        click(main, R.id.tv_mainActivity_002);
        Intent toLogin = started(main, LoginActivity.class);
        assertEquals(3, toLogin.getIntExtra("JumpActivity", 0));
        LoginActivity login = logIn(toLogin, "13709090010", PASSWORD);
        // After login, LoginActivity starts MainActivity with BOTTOM_MENU_KEY 3; the reopened
        // MainActivity must show that tab as selected.
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(3, back.getIntExtra(MainActivity.BOTTOM_MENU_KEY, 0));
        MainActivity again = open(MainActivity.class, back);
        assertTrue(again.findViewById(R.id.tv_mainActivity_002).isSelected());
    }

    @Test
    public void loginResultReloadsTheCart() {
        // The cart holds one line before launch, so a reload after login must show exactly one
        // item.
        Store.User user = loggedIn("13709090011");
        Shop.Line line = new Shop.Line();
        line.productNo = "P1001";
        line.quantity = 1;
        server.shop.of(user).cart.put(line.productNo, line);
        // Issuing a new server token leaves the app's saved token out of date, so the cart tab
        // asks for a login for a result.
        server.store.newToken(user);
        MainActivity main = LaunchTest.launchToMain();
        ShopCartFragment cart = tab(main, R.id.tv_mainActivity_03, ShopCartFragment.class);
        ShadowActivity.IntentForResult toLogin = startedForResult(main, LoginActivity.class.getName());
        // The adapter is captured before login, so the wait below sees that same adapter fill
        // after the reload.
        RecyclerView.Adapter<?> items = ((RecyclerView) view(cart, R.id.rlShopCart)).getAdapter();
        LoginActivity login = logIn(toLogin.intent, user.mobile, PASSWORD);
        // Hands the login screen's result back to MainActivity, as the system would, which
        // triggers the cart reload.
        shadowOf(main).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitUntil("cart reloaded", () -> items.getItemCount() == 1);
        assertEquals(View.VISIBLE, view(cart, R.id.flShop).getVisibility());
    }

    @Test
    public void registerFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_right_menu);
        RegisterActivity register = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        click(register, R.id.tv_registerActivity_userProtocal);
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The user agreement opens in WebViewActivity at the H5 route ending in #/yhzcxy.
        assertTrue(agreement.getStringExtra(WebViewActivity.HTML_KEY).endsWith("#/yhzcxy"));

        String mobile = "13709090002";
        type(register, R.id.et_registerActivity_phoneNumber, mobile);
        click(register, R.id.btn_registerActivity_getVerifyCode);
        // Asking for an SMS code without a picture code is refused at once; the server also issues
        // a picture code for the number.
        assertEquals("请输入图形验证码", lastToast());
        waitUntil("picture code", () -> server.store.pictureCodes.containsKey(mobile));
        type(register, R.id.et_registerActivity_img_verifyCode, "x");
        click(register, R.id.btn_registerActivity_getVerifyCode);
        // The wrong picture code "x" is refused and a fresh picture code is issued, so the code
        // read afterwards is the new one.
        waitUntil("refusal", () -> "图形验证码错误".equals(lastToast()));
        waitUntil("new picture code", () -> server.store.pictureCodes.containsKey(mobile));
        type(register, R.id.et_registerActivity_img_verifyCode, server.store.pictureCodes.get(mobile));
        click(register, R.id.btn_registerActivity_getVerifyCode);
        // With a correct picture code the SMS code is sent and the button counts down, disabled,
        // from 59 s.
        waitUntil("countdown", () -> "剩余59s".equals(text(register, R.id.btn_registerActivity_getVerifyCode)));
        assertFalse(register.findViewById(R.id.btn_registerActivity_getVerifyCode).isEnabled());
        // Advancing the main looper by 60 seconds runs the whole countdown, after which the button
        // is restored and enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(register, R.id.btn_registerActivity_getVerifyCode));
        assertTrue(register.findViewById(R.id.btn_registerActivity_getVerifyCode).isEnabled());

        type(register, R.id.et_registerActivity_verifyCode, server.store.smsCodes.get(mobile));
        // "abcdef" has letters only and is refused by the local rule before any request is sent.
        type(register, R.id.et_registerActivity_passwd, "abcdef");
        click(register, R.id.btn_registerActivity_register);
        assertEquals("密码只能为数字和字母", lastToast());
        type(register, R.id.et_registerActivity_passwd, PASSWORD);
        click(register, R.id.btn_registerActivity_register);
        // A successful registration also logs the user in, stores the digest on the server, and
        // finishes both the register and the login screens.
        waitUntil("registered", () -> AppContext.isLoggedIn);
        assertEquals(Store.digest(PASSWORD), server.store.usersByMobile.get(mobile).password);
        assertEquals(mobile, new UserStorage(register).getUserInfo().getMobile());
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordRules() {
        // Accepted: six to twelve characters mixing letters and digits; "A1b2C3d4E5f6" has 12.
        for (String good : new String[]{"abc123", "1a2b3c", "A1b2C3d4E5f6", "1abcd2"}) {
            assertTrue(good, RegisterActivity.checkPassword(good));
        }
        // Refused: letters only, digits only, too short ("ab12" has 4), too long ("abc123abc1234"
        // has 13), and spaces or underscores.
        for (String bad : new String[]{"abcdef", "123456", "ab12", "abc123abc1234", "abc 123", "abc_123"}) {
            assertFalse(bad, RegisterActivity.checkPassword(bad));
        }
    }

    @Test
    public void findPasswordFromLogin() {
        String mobile = "13709090003";
        server.store.register(mobile, Store.digest(PASSWORD));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_loginActivity_findPassword);
        FindPasswordActivity find = open(FindPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(find, R.id.et_findPasswordActivity_phoneNumber, mobile);
        click(find, R.id.img_findPasswordActivity_getImgVerifyCode);
        waitUntil("picture code", () -> server.store.pictureCodes.containsKey(mobile));
        type(find, R.id.et_findPasswordActivity_img_verifyCode, server.store.pictureCodes.get(mobile));
        click(find, R.id.btn_findPasswordActivity_getVerifyCode);
        // Each poll advances the looper one second so the countdown's posted ticks run, until the
        // button reads 60 s.
        waitUntil("countdown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "剩余60s".equals(text(find, R.id.btn_findPasswordActivity_getVerifyCode));
        });
        type(find, R.id.et_findPasswordActivity_verifyCode, server.store.smsCodes.get(mobile));
        type(find, R.id.et_findPasswordActivity_passwd, "xyz789");
        click(find, R.id.btn_findPasswordActivity_register);
        // A successful reset finishes the screen and asks the user to log in.
        waitUntil("reset", () -> find.isFinishing());
        assertEquals("密码已重置，请登录", lastToast());

        // After the reset the old password is refused and the new one works.
        logIn(mobile, PASSWORD);
        assertFalse(AppContext.isLoggedIn);
        logIn(mobile, "xyz789");
        assertTrue(AppContext.isLoggedIn);
    }

    @Test
    public void changePasswordFromSettings() {
        Store.User user = loggedIn("13709090004");
        MainActivity main = LaunchTest.launchToMain();
        SettingActivity settings = open(SettingActivity.class, tap(accountTab(main), R.id.iv_my_account_setting));
        click(settings, R.id.tv_modifyLoginPassword);
        ChangePwdActivity change = open(ChangePwdActivity.class, shadowOf(settings).getNextStartedActivity());
        // An identical old and new password is refused locally; the next attempt sends a wrong
        // original and the server refuses it.
        type(change, R.id.et_origin, PASSWORD);
        type(change, R.id.et_new_pwd, PASSWORD);
        click(change, R.id.btn_change_pwd);
        assertEquals("新密码不能与旧密码相同", lastToast());
        type(change, R.id.et_origin, "abc999");
        type(change, R.id.et_new_pwd, "new456");
        click(change, R.id.btn_change_pwd);
        waitUntil("refusal", () -> "原密码错误".equals(lastToast()));
        // Only the original field is retyped; the new field still holds "new456".
        type(change, R.id.et_origin, PASSWORD);
        click(change, R.id.btn_change_pwd);
        waitUntil("changed", () -> change.isFinishing());
        assertEquals("密码修改成功", lastToast());
        // Changing the password keeps the same token, both in memory and in storage, and a later
        // login returns it as well.
        assertEquals(user.token, AppContext.loginUser.getToken());
        assertEquals(user.token, new UserStorage(change).getUserInfo().getToken());

        logIn(user.mobile, PASSWORD);
        assertEquals("账号或密码错误", lastToast());
        logIn(user.mobile, "new456");
        assertEquals(user.token, AppContext.loginUser.getToken());
    }

    @Test
    public void logoutFromSettings() {
        Store.User user = loggedIn("13709090005");
        MainActivity main = LaunchTest.launchToMain();
        MyAccountFragment2 tab = accountTab(main);
        assertEquals("137****0005", shown(tab, R.id.tv_user_name));
        SettingActivity settings = open(SettingActivity.class, tap(tab, R.id.iv_my_account_setting));
        // Settings also leads to the address list; only the started intent is checked.
        click(settings, R.id.tv_myaddress);
        Intent addresses = shadowOf(settings).getNextStartedActivity();
        assertEquals(MyReceivingAddressActivity.class.getName(), addresses.getComponent().getClassName());
        // Logout clears AppContext, empties storage, drops the server-side token and finishes
        // settings.
        click(settings, R.id.btn_settingActivity_logout);
        waitUntil("logout", () -> settings.isFinishing());
        assertEquals("退出成功", lastToast());
        assertFalse(AppContext.isLoggedIn);
        assertNull(new UserStorage(settings).getUserInfo());
        assertNull(user.token);
        // Leaving the account tab and returning makes it show the logged-out label again;
        // protected rows lead back to login.
        click(main, R.id.tv_mainActivity_01);
        accountTab(main);
        assertEquals("登录/注册", shown(tab, R.id.tv_user_name));
        assertEquals(LoginActivity.class.getName(), tap(tab, R.id.tvMyaccountFragmentGoodsStore).getComponent().getClassName());
    }

    @Test
    public void accountTabCountsRowsAndSwitches() throws InterruptedException {
        Store.User user = loggedIn("13709090006");
        Shop.Account account = server.shop.of(user);
        // 103 orders: the first 3 are waiting for payment and 100 are waiting for receipt. The
        // badges read "3" and "99+", since counts over 99 are capped, and the after-sale badge
        // stays hidden at zero.
        for (int i = 0; i < 103; i++) {
            Shop.Order order = new Shop.Order();
            order.state = i < 3 ? Shop.TO_PAY : Shop.TO_RECEIVE;
            account.orders.add(order);
        }
        MainActivity main = LaunchTest.launchToMain();
        // Resuming again makes MainActivity ask the server for its switches. The loop then waits
        // up to 500 × 10 ms, 5 s in all, while the looper stays idle.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10); // the switch answer of MainActivity's resume comes as the tab is first tapped
        }
        MyAccountFragment2 tab = accountTab(main);
        waitUntil("counts", () -> view(tab, R.id.tv_myaccountFragment_waitForPayBadgeCount).getVisibility() == View.VISIBLE);
        assertEquals("3", shown(tab, R.id.tv_myaccountFragment_waitForPayBadgeCount));
        assertEquals("99+", shown(tab, R.id.tv_myaccountFragment_receiveGoodsBadgeCount));
        assertEquals(View.GONE, view(tab, R.id.tv_myaccountFragment_afterSaleBadgeCount).getVisibility());
        // The credit rows are shown while the server's instalment and cashLoan flags are 1.
        waitUntil("credit rows", () -> view(tab, R.id.rl_myaccountFragment_baitiao).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(tab, R.id.tvBorrowOrder).getVisibility());

        // A String means a WebViewActivity whose page URL ends with that route; a Class means a
        // native screen of that type.
        Object[][] rows = {{R.id.rl_myaccountFragment_viewAllOrders, "#/orderList"},
                {R.id.rl_myaccountFragment_waitForPay, "#/orderList?orderIndex=1"},
                {R.id.rl_myaccountFragment_receiveGoods, "#/orderList?orderIndex=3"},
                {R.id.rl_myaccountFragment_afterSale, "#/aftersaleslist"}, {R.id.tvMyaccountFragmentBankCard, "#/myBankCart"},
                {R.id.tv_my_account_lianxi_kefu, "#/contactCS"}, {R.id.tvMyaccountFragmentRedWallet, MyRedPacketActivity.class},
                {R.id.tvMyaccountFragmentGoodsStore, FavouriteActivity.class}, {R.id.iv_my_account_setting, SettingActivity.class},
                {R.id.llMyWhiteLine, AuthListActivity.class}, {R.id.tvBorrowOrder, RepaymentActivity.class}};
        for (Object[] row : rows) {
            Intent next = tap(tab, (Integer) row[0]);
            if (row[1] instanceof String) {
                assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(next.getStringExtra(WebViewActivity.HTML_KEY).endsWith((String) row[1]));
            } else {
                assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            }
        }

        // With both flags at 0, a pause and resume must hide the credit-limit row and the
        // borrow-order row.
        server.shop.instalment = 0;
        server.shop.cashLoan = 0;
        try {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            waitUntil("credit rows hidden", () -> view(tab, R.id.rl_myaccountFragment_baitiao).getVisibility() == View.GONE
                    && view(tab, R.id.tvBorrowOrder).getVisibility() == View.GONE);
        } finally {
            // Restores the flags even when the wait fails.
            server.shop.instalment = 1;
            server.shop.cashLoan = 1;
        }
    }

    @Test
    public void expiredTokenLeadsToLogin() {
        Store.User user = loggedIn("13709090007");
        // The stale token makes the account tab's request fail; the app then logs out, clears
        // storage and shows a dialog.
        server.store.newToken(user);
        MainActivity main = LaunchTest.launchToMain();
        accountTab(main);
        waitUntil("token failure", () -> !AppContext.isLoggedIn);
        assertNull(new UserStorage(main).getUserInfo());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog opens LoginActivity with comeFromKey naming the account fragment.
        assertEquals(MyAccountFragment2.CLASS_NAME, started(main, LoginActivity.class).getStringExtra("comeFromKey"));
    }

    @Test
    public void favouritesListAndDelete() {
        Store.User user = loggedIn("13709090008");
        // Two favourites; the list shows them in the order they were added on the server.
        server.shop.of(user).favourites.add("P1001");
        server.shop.of(user).favourites.add("P1003");
        MainActivity main = LaunchTest.launchToMain();
        MyAccountFragment2 tab = accountTab(main);
        Intent toFavourites = tap(tab, R.id.tvMyaccountFragmentGoodsStore);
        FavouriteActivity favourites = open(FavouriteActivity.class, toFavourites);
        ListView list = favourites.findViewById(R.id.activity_favourite_list_view);
        waitUntil("list", () -> list.getAdapter().getCount() == 2);
        // Measuring and laying out the ListView creates its row views, which getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("智能手机 X1 64G", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.layout_favourite_item_name)).getText().toString());
        // Tapping the heart deletes that favourite on the server and reloads the list, leaving
        // only P1003.
        list.getChildAt(0).findViewById(R.id.layout_favourite_item_heart).performClick();
        waitUntil("deleted", () -> list.getAdapter().getCount() == 1);
        assertEquals("[P1003]", server.shop.of(user).favourites.toString());
        list.getChildAt(0).findViewById(R.id.layout_favourite_item_heart).performClick();
        // Deleting the last favourite shows the empty layout instead of the list.
        waitUntil("empty", () -> favourites.findViewById(R.id.activity_favourite_empty_layout).getVisibility() == View.VISIBLE);
        click(favourites, R.id.activity_favourite_go_around);
        // The "go around" result, delivered to MainActivity, switches it to the first tab.
        shadowOf(main).receiveResult(toFavourites, shadowOf(favourites).getResultCode(), shadowOf(favourites).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.tv_mainActivity_01).isSelected());
    }
}
