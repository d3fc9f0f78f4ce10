/*
 * Checks MainActivity's behaviour at start: switching bottom tabs, tab choice through
 * BOTTOM_MENU_KEY, the server's cash-loan switch for the borrow tab, the exit prompt, the version
 * check, the location fix sent at login and registration, and the permission and notification
 * prompts. selected and shown read the current tab through the TABS order and the fragment
 * manager. Dialogs are found through ShadowDialog and pressed with press. Tests that change the
 * server's switch or version JSON restore it in finally.
 */
package com.nordalin.sxyp;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.RegisterActivity;
import com.nordalin.sxyp.activity.WelcomeActivity;
import com.nordalin.sxyp.fragment.BorrowFragment;
import com.nordalin.sxyp.fragment.CategoryFragment;
import com.nordalin.sxyp.fragment.HomeFragment;
import com.nordalin.sxyp.fragment.MyAccountFragment2;
import com.nordalin.sxyp.fragment.ShopCartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity at the app's start: its tabs, the server's switch, version check, location, permissions. */
public class MainTabsTest extends AppTest {

    /**
     * The index in this array is what selected returns: 0 is home, 1 category, 2 borrow, 3 the
     * cart tab, which needs a login, and 4 the account tab.
     */
    private static final int[] TABS = {R.id.tv_mainActivity_01, R.id.tv_mainActivity_02, R.id.tv_mainActivity_002,
            R.id.tv_mainActivity_03, R.id.tv_mainActivity_04};

    /** MainActivity as WelcomeActivity starts it on a later launch, with extras if any. */
    static ActivityController<MainActivity> main(Intent intent) {
        // setup runs the activity through create, start and resume before the test reads it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /** The index in TABS of the selected tab. */
    static int selected(MainActivity main) {
        // Running the looper first lets posted selection changes apply. The method returns -1 when
        // no tab is selected.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < TABS.length; i++) {
            if (main.findViewById(TABS[i]).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /** The tab fragment on screen. */
    static Class<?> shown(MainActivity main) {
        // Only a visible fragment in the main content container counts, so hidden tab fragments
        // kept by the manager are ignored.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.fragment_main_context) {
                return f.getClass();
            }
        }
        return null;
    }

    static String nextStarted(MainActivity main) {
        Intent next = HomeTest.started(main);
        // Gives the class name for explicit intents and the action for implicit ones, such as a
        // settings screen, or null when nothing was started.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Presses a button of an AlertDialog (the app's own or the platform's), as the user would. */
    static void press(Dialog dialog, int which) {
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
        // Running the looper lets the button's effects, such as dismissal or a started activity,
        // take place before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A logged-in user with a granted credit line, which the borrow tab asks for. */
    static void withQuota(String mobile) {
        // The returned server user is changed in place, so the server answers with a granted quota
        // of 5000.
        Store.User user = loggedIn(mobile);
        user.quotaStatus = "Ok";
        user.totalQuota = 5000;
    }

    static String message(Dialog dialog) {
        // Both kinds of AlertDialog put their message in android.R.id.message, so one lookup
        // serves both.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void laterLaunchOpensMainWithoutGuide() {
        // commit writes synchronously, so the flag is stored before WelcomeActivity reads it on
        // create.
        RuntimeEnvironment.getApplication().getSharedPreferences("sxypGlobalConfig", Context.MODE_PRIVATE)
                .edit().putBoolean("appStartIsFirstKey", true).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, LaunchTest.launcherIntent()).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.rl_welcomeActivity_welcomePage).getVisibility());
        // With the flag set, the welcome page alone is shown, and after 900 ms it starts
        // MainActivity and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // A null adapter shows that the guide pager was never set up.
        assertNull(((android.support.v4.view.ViewPager) welcome.findViewById(R.id.activity_splash_view)).getAdapter());
    }

    @Test
    public void tabsSwitchFragmentsAndDiscoverNeedsLogin() {
        MainActivity main = LaunchTest.launchToMain();
        assertEquals(HomeFragment.class, shown(main));
        click(main, R.id.tv_mainActivity_02);
        assertEquals(1, selected(main));
        assertEquals(CategoryFragment.class, shown(main));
        click(main, R.id.tv_mainActivity_03);
        // Without a login, the cart tab starts LoginActivity and the selection stays on category,
        // index 1.
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        assertEquals(1, selected(main));
        assertEquals(CategoryFragment.class, shown(main));
        click(main, R.id.tv_mainActivity_04);
        assertEquals(4, selected(main));
        assertEquals(MyAccountFragment2.class, shown(main));

        // The borrow tab needs a login with a granted quota.
        withQuota("13800008201");
        click(main, R.id.tv_mainActivity_03);
        assertEquals(3, selected(main));
        assertEquals(ShopCartFragment.class, shown(main));
        click(main, R.id.tv_mainActivity_002);
        // The borrow tab takes an extra 200 ms on the looper before its selection and fragment are
        // in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, selected(main));
        assertEquals(BorrowFragment.class, shown(main));
        click(main, R.id.tv_mainActivity_01);
        assertEquals(0, selected(main));
        assertEquals(HomeFragment.class, shown(main));
    }

    @Test
    public void borrowTabFollowsTheServersCashLoanSwitch() {
        withQuota("13800008202");
        // BOTTOM_MENU_KEY counts one above the TABS index, so key 3 opens the borrow tab at index
        // 2.
        ActivityController<MainActivity> controller = main(mainIntent().putExtra(MainActivity.BOTTOM_MENU_KEY, 3));
        MainActivity main = controller.get();
        View borrow = main.findViewById(R.id.tv_mainActivity_002);
        waitUntil("borrow tab", () -> borrow.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(BorrowFragment.class, shown(main));
        // onResume asks for the switch twice: both answers of the switch turned on are in before it turns off.
        waitForAnswers();
        // A cashLoan of 0 turns the switch off, and it is set back to 1 in finally so later tests
        // keep the borrow tab.
        server.shop.cashLoan = 0;
        try {
            // The next resume asks for the switch again. The borrow tab is then hidden and the
            // selection falls back to home.
            controller.pause().resume();
            waitUntil("borrow tab hidden", () -> borrow.getVisibility() == View.GONE);
            assertEquals(0, selected(main));
            assertEquals(HomeFragment.class, shown(main));
        } finally {
            server.shop.cashLoan = 1;
        }
        // With the switch back on, the next resume shows the borrow tab again.
        controller.pause().resume();
        waitUntil("borrow tab back", () -> borrow.getVisibility() == View.VISIBLE);
    }

    @Test
    public void bottomMenuKeySelectsTheTab() {
        ActivityController<MainActivity> controller = main(mainIntent().putExtra(MainActivity.BOTTOM_MENU_KEY, 2));
        MainActivity main = controller.get();
        assertEquals(1, selected(main));
        assertEquals(CategoryFragment.class, shown(main));
        // newIntent delivers the key to the running activity, and key 5 gives index 4.
        controller.newIntent(mainIntent().putExtra(MainActivity.BOTTOM_MENU_KEY, 5));
        assertEquals(4, selected(main));
        assertEquals(MyAccountFragment2.class, shown(main));
        controller.newIntent(mainIntent().putExtra(MainActivity.BOTTOM_MENU_KEY, 4));
        // Key 4 gives the cart tab, which starts LoginActivity without a login, and the selection
        // stays at index 4 from before.
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        assertEquals(4, selected(main));
        // Key 7 has no tab, so home is selected.
        controller.newIntent(mainIntent().putExtra(MainActivity.BOTTOM_MENU_KEY, 7));
        assertEquals(0, selected(main));
        assertEquals(HomeFragment.class, shown(main));
    }

    @Test
    public void choosingTheShownTabAgainRefreshesIt() {
        MainActivity main = LaunchTest.launchToMain();
        View home = main.findViewById(R.id.vp_home);
        waitUntil("home icons", () -> HomeTest.texts(home).contains("家电"));
        // Navigation icon 1 is renamed in the shared seed and restored in finally.
        JSONObject icon = server.shop.seed.getJSONObject("home").getJSONArray("navigation").getJSONObject(1);
        try {
            icon.put("name", "家用电器");
            // Tapping the tab that is already selected reloads it, and only a new fetch can show
            // the new name.
            click(main, R.id.tv_mainActivity_01);
            waitUntil("home reloaded", () -> HomeTest.texts(home).contains("家用电器"));
        } finally {
            icon.put("name", "家电");
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = LaunchTest.launchToMain();
        // The back key goes to onKeyDown directly. The negative button keeps the activity open and
        // the positive button finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出程序?", message(ask));
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    /** The first update offer shown other than the one given (loading dialogs may be shown after it), or null. */
    static AlertDialog updateOffer(Dialog other) {
        // Shown dialogs are checked in the order they were shown, so the first AlertDialog other
        // than the one given is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d != other) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void newerServerVersionIsOffered() {
        JSONObject version = server.shop.version;
        try {
            // With versionName at 1.2.0 and minVersion empty, the offer shows the server's notes
            // and can be cancelled.
            version.put("versionName", "1.2.0");
            MainActivity main = main(mainIntent()).get();
            waitUntil("update offer", () -> updateOffer(null) != null);
            AlertDialog offer = updateOffer(null);
            assertEquals("修复已知问题", message(offer));
            assertTrue(shadowOf(offer).isCancelable());
            press(offer, DialogInterface.BUTTON_POSITIVE);
            // Accepting the offer opens the APK download URL under the server's API base with
            // ACTION_VIEW.
            Intent download = HomeTest.started(main);
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(server.apiBaseUrl() + "oss/download.do?name=sxyp.apk", download.getDataString());

            // Once minVersion is also set, a new MainActivity shows an offer that cannot be
            // cancelled, found by skipping the first offer.
            version.put("minVersion", "1.1.0");
            main(mainIntent());
            waitUntil("required update", () -> updateOffer(offer) != null);
            assertFalse(shadowOf(updateOffer(offer)).isCancelable());
        } finally {
            version.put("versionName", "1.0.0");
            version.put("minVersion", "");
        }
    }

    @Test
    public void locationFixIsSentAtRegistrationAndLogin() {
        MainActivity main = LaunchTest.launchToMain();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // The fix is handed to onLocationChanged directly, and AppContext.locationInfo keeps the
        // coordinates as strings.
        main.onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("121.47", AppContext.locationInfo.getLongitude());
        assertEquals("31.23", AppContext.locationInfo.getLatitude());

        // The login sends the location as longitude then latitude, separated by a comma.
        assertEquals("121.47,31.23", loggedIn("13800008203").location);

        String mobile = "13800008204";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_registerActivity_phoneNumber, mobile);
        // The first tap asks for a picture code. The second, made after that code is typed, has
        // the SMS code sent. Both codes are read from the server's store.
        click(register, R.id.btn_registerActivity_getVerifyCode);
        waitUntil("picture code", () -> server.store.pictureCodes.containsKey(mobile));
        type(register, R.id.et_registerActivity_img_verifyCode, server.store.pictureCodes.get(mobile));
        click(register, R.id.btn_registerActivity_getVerifyCode);
        waitUntil("sms code", () -> server.store.smsCodes.containsKey(mobile));
        type(register, R.id.et_registerActivity_verifyCode, server.store.smsCodes.get(mobile));
        type(register, R.id.et_registerActivity_passwd, PASSWORD);
        click(register, R.id.btn_registerActivity_register);
        waitUntil("registered", () -> mobile.equals(AppContext.loginUser.getMobile()));
        // Registration sends the same longitude-then-latitude location as login does.
        assertEquals("121.47,31.23", server.store.usersByMobile.get(mobile).location);
    }

    @Test
    public void permissionsAndNotificationsAreAskedAtStart() {
        // With notifications turned off, MainActivity shows the prompt fragment tagged
        // "Notification".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class))
                .setNotificationsEnabled(false);
        MainActivity main = main(mainIntent()).get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Notification");
        assertEquals("通知读取权限未开启", ((TextView) prompt.getView().findViewById(R.id.tv_pop_title)).getText().toString());
        // The prompt's right button opens the app's notification settings and removes the prompt.
        prompt.getView().findViewById(R.id.tv_pop_right).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted(main));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Notification"));

        // Denying location, answered under request code 205, makes the activity ask for storage
        // next.
        main.onRequestPermissionsResult(205, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Denying storage, answered under request code 201, shows a dialog about the storage
        // permission, whose positive button opens the app's details settings.
        main.onRequestPermissionsResult(201, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog denied = ShadowDialog.getLatestDialog();
        assertTrue(message(denied), message(denied).contains("存储权限"));
        press(denied, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(main));

        // With storage already granted, a second MainActivity asks only for location, so denying
        // it now shows the dialog about the location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity second = main(mainIntent()).get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(second).getLastRequestedPermission().requestedPermissions[0]);
        second.onRequestPermissionsResult(205, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("访问位置权限"));
    }
}
