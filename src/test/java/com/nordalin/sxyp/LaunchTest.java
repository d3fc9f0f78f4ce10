/*
 * Starts the app from its manifest launcher entry through WelcomeActivity's first-launch guide
 * into MainActivity. launchToMain, launcherIntent and shownTexts are used by the other tests too.
 * The start test prints the reached screen and its texts, which the README's start command shows.
 */
package com.nordalin.sxyp;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a device would do it: the launcher's activity from the manifest, the welcome page,
 * the three guide pages on a first launch, then MainActivity. Also the README's start command: it prints
 * the screen it reached and what that screen shows.
 */
public class LaunchTest extends AppTest {

    static Intent launcherIntent() {
        // The launcher query is limited to the app's own package, so the manifest decides which
        // activity starts.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first matching activity and throws if the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Launches from the launcher on a first start, pages through the guide and returns MainActivity. */
    static MainActivity launchToMain() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup();
        // The paused main looper's clock is moved on by 900 ms, so work the welcome page posted
        // within that time runs before the guide is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        ViewPager guide = welcome.get().findViewById(R.id.activity_splash_view);
        assertEquals(3, guide.getAdapter().getCount());
        // The last guide page is index 2, and its view is taken as the pager's last child.
        guide.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.getChildAt(guide.getChildCount() - 1).performClick();
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen must finish when it starts MainActivity, so back does not return to
        // the guide.
        assertTrue(welcome.get().isFinishing());
        // MainActivity is built from the welcome screen's own intent, so any extras it set are
        // delivered.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void launcherOpensMainActivityWithFiveTabs() {
        assertEquals(WelcomeActivity.class.getName(), launcherIntent().getComponent().getClassName());
        MainActivity main = launchToMain();
        List<String> tabs = new ArrayList<>();
        for (int id : new int[]{R.id.tv_mainActivity_01, R.id.tv_mainActivity_02, R.id.tv_mainActivity_002,
                R.id.tv_mainActivity_03, R.id.tv_mainActivity_04}) {
            tabs.add(text(main, id));
        }
        waitForAnswers();
        // The printed line is the output the README's start command relies on, and it is written
        // after the pending server answers are in.
        System.out.println("Reached " + main.getClass().getSimpleName() + "; it shows: " + shownTexts(main.getWindow().getDecorView()));
        assertEquals(5, tabs.size());
        // The home tab is selected on arrival.
        assertTrue(main.findViewById(R.id.tv_mainActivity_01).isSelected());
    }

    static List<String> shownTexts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view adds nothing, and neither do its children.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped, so blank labels add no entries.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
