package com.nordalin.sxyp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * The app's pull-to-refresh container, declared in layouts; all behaviour is the refresh
 * layout's own.
 */
public class TwinklingRefreshLayoutView extends TwinklingRefreshLayout {

    public TwinklingRefreshLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
