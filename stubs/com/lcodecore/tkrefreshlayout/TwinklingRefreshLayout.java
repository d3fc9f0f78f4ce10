// Stand-in for the com.lcodecore.tkrefreshlayout library, which no registry here serves: pull-to-refresh around one child.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/** Pulling the child down past the threshold refreshes, pulling it up at its end loads more. */
public class TwinklingRefreshLayout extends RelativeLayout {
    private final int touchSlop;
    private final int pullDistance;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true, enableLoadmore = true, autoLoadMore, refreshing, loading;
    private float downY;
    private final ViewTreeObserver.OnScrollChangedListener autoLoader = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View child = getChildAt(0);
            if (autoLoadMore && child != null && child.canScrollVertically(-1) && !child.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    // The stand-in draws no over-scroll bounce; these keep the calls that switch it.
    public void setOverScrollTopShow(boolean show) {
    }

    public void setOverScrollBottomShow(boolean show) {
    }

    public void setEnableOverScroll(boolean enable) {
    }

    public void startRefresh() {
        if (enableRefresh && !refreshing && !loading) {
            refreshing = true;
            moveChild(pullDistance);
            if (listener != null) {
                listener.onRefresh(this);
            }
        }
    }

    public void startLoadMore() {
        if (enableLoadmore && !refreshing && !loading) {
            loading = true;
            moveChild(-pullDistance);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        moveChild(0);
    }

    public void finishLoadmore() {
        loading = false;
        moveChild(0);
    }

    /**
     * Refresh and load-more here only slide the child by the fixed pull distance, with no header
     * or footer view. The library shows its own header and footer views during these.
     */
    private void moveChild(float y) {
        View child = getChildAt(0);
        if (child != null) {
            child.animate().translationY(y).setDuration(200);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && child != null && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && enableRefresh && !child.canScrollVertically(-1)
                    || dy < -touchSlop && enableLoadmore && !child.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null || refreshing || loading) {
            return false;
        }
        float pulled = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                child.setTranslationY((pulled > 0 ? enableRefresh : enableLoadmore) ? pulled : 0);
                break;
            case MotionEvent.ACTION_UP:
                if (pulled >= pullDistance) {
                    startRefresh();
                } else if (-pulled >= pullDistance) {
                    startLoadMore();
                }
                if (!refreshing && !loading) {
                    moveChild(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moveChild(0);
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoader);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoader);
        super.onDetachedFromWindow();
    }
}
