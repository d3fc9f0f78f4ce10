// Stand-in for the com.flyco.tablayout library, which no registry here serves: a segmented tab control.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {
    private final TabStrip strip;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextSelectColor(int color) {
        strip.textSelectColor = color;
        strip.refresh();
    }

    public void setTextUnselectColor(int color) {
        strip.textUnselectColor = color;
        strip.refresh();
    }

    public void setIndicatorColor(int color) {
        strip.indicatorColor = color;
        strip.refresh();
    }

    public void setDividerColor(int color) {
        strip.dividerColor = color;
        strip.refresh();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.listener = listener;
    }
}
