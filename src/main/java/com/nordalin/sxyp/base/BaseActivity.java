package com.nordalin.sxyp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.Analytics;
import com.nordalin.sxyp.util.AppManager;

/**
 * Base of the app's screens. It keeps the activity on the app's activity stack while it lives,
 * reports the page to Analytics while it is shown (unless setAgent(false)), and cancels the
 * requests sent under requestTag when it is destroyed. Subclasses set their own content view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity = this;
    protected Context context = this;
    protected Context mContext = this;
    /** The Context that this screen's requests are recorded under in ApiClient. */
    protected Context requestTag = this;
    private boolean agent = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (agent) {
            Analytics.onPageStart(pageName());
        }
    }

    @Override
    protected void onPause() {
        if (agent) {
            Analytics.onPageEnd(pageName());
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        ApiClient.cancelRequestNet(requestTag);
        super.onDestroy();
    }

    /** false: the screen reports its pages itself (its fragments or web pages). */
    protected void setAgent(boolean agent) {
        this.agent = agent;
    }

    // Subclasses name their page through whichever of these hooks they override.
    protected String getPageName() {
        return null;
    }

    protected String getPageTitle() {
        return null;
    }

    protected String getTitleText() {
        return null;
    }

    protected String getActionText() {
        return null;
    }

    protected String getLayoutTitle() {
        return null;
    }

    protected String getActivityTitle() {
        return null;
    }

    /** The first name a hook gives, else the class name. */
    protected String pageName() {
        for (String name : new String[]{getPageName(), getPageTitle(), getTitleText(), getActionText(),
                getLayoutTitle(), getActivityTitle()}) {
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return getClass().getSimpleName();
    }
}
