package com.nordalin.sxyp.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.nordalin.sxyp.util.Analytics;

/**
 * Base of the app's fragments: keeps the hosting activity at hand and reports the page to
 * Analytics while it is resumed, when getPageName() names one.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = mActivity;
        this.context = mActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPageName() != null) {
            Analytics.onPageStart(getPageName());
        }
    }

    @Override
    public void onPause() {
        if (getPageName() != null) {
            Analytics.onPageEnd(getPageName());
        }
        super.onPause();
    }

    public abstract String getPageName();
}
