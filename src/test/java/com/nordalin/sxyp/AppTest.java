package com.nordalin.sxyp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.network.RetrofitClient;
import com.nordalin.sxyp.util.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.ShopServer;
import server.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs in-process on a free loopback port and the app's
 * ApiClient is pointed at it before it loads; the app runs on Robolectric with its manifest's Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final ShopServer server = startServer();
    protected static final String PASSWORD = "abc123";

    private static ShopServer startServer() {
        try {
            ShopServer s = ShopServer.start(0);
            s.pointAppHere();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * As Android 7 and later do for an app that targets them: a file:// address handed to another app throws.
     * FileProvider's cached folders belong to the test that first used it, so they are dropped.
     */
    @Before
    public void refuseFileAddressesToOtherApps() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Ends what a test leaves behind in the JVM-wide state that Robolectric keeps between tests: queued work
     * (e.g. ButterKnife's re-enabling of clicks), requests still in flight (their answers would otherwise be
     * handled while the next test's application is being made), the activity stack and the event bus's subscribers.
     */
    @After
    public void endTestState() throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle();
        AppManager.getInstance().finishAllActivity();
        waitForAnswers();
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        synchronized (EventBus.getDefault()) {
            ((Map<?, ?>) subscribers.get(EventBus.getDefault())).clear();
        }
    }

    /** Runs the main looper until the condition holds, as responses arrive from the server (10 s at most). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until every request sent so far, and those its answers send, has been answered and handled. */
    protected static void waitForAnswers() {
        Dispatcher requests = ((OkHttpClient) ReflectionHelpers.getStaticField(RetrofitClient.class, "client")).dispatcher();
        do {
            waitUntil("answers", () -> requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.runningCallsCount() + requests.queuedCallsCount() > 0);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a screen of class cls is started, passing over others started meanwhile (e.g. permission requests); returns its intent. */
    protected static Intent nextStarted(Class<?> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " started", () -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Types into an EditText, as the user would. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** An account on the server with the password PASSWORD, logged in through LoginActivity. */
    protected static Store.User loggedIn(String mobile) {
        Store.User user = server.store.register(mobile, Store.digest(PASSWORD));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_loginActivity_account, mobile);
        type(login, R.id.et_loginActivity_passwd, PASSWORD);
        click(login, R.id.btn_loginActivity_login);
        waitUntil("login", () -> AppContext.isLoggedIn);
        return user;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
