/*
 * Lays its children out one screen apart and shows either one by moving all of them up by the same
 * offset, as translation, without laying them out again. onInterceptTouchEvent records where a
 * touch began and takes over the gesture once isPaneDrag accepts it. onTouchEvent then moves the
 * panes with the finger, and on release hands the final position to slideTo. slideTo either
 * animates setOffset or jumps there, and it updates status and the listener straight away.
 * setOffset is the only place the children are moved, so the offset field and the children's
 * translation always agree.
 */
package com.nordalin.sxyp.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-height panes, the first over the second. Pulling up at the bottom of the first pane
 * slides the second one in (OPEN); pulling down at the top of the second slides it back out
 * (CLOSE). A drag past a fifth of the height switches, a shorter one springs back.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * With a height of 1000 px, a drag of more than 200 px switches panes; 200 px or less springs
     * back.
     */
    private static final float SWITCH_PERCENT = 0.2f;
    private final int touchSlop;
    /**
     * Changed only by slideTo, at the start of a slide rather than when the animation ends.
     */
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    private ValueAnimator animator;
    /**
     * How far both panes are moved up: 0 closed, the full height open.
     */
    private float offset;
    private float downX;
    private float downY;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movement of up to this many pixels counts as a tap, not a drag, in isPaneDrag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public void smoothOpen(boolean smooth) {
        slideTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i to i+1 heights, so the second pane sits just below the visible area
            // until the offset lifts it.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // A new size puts the panes back in place for the current status.
        if (changed) setOffset(status == Status.OPEN ? height : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once this returns true, the rest of the gesture goes to onTouchEvent; downX and
                // downY still hold the ACTION_DOWN point.
                return isPaneDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Distance is measured from the ACTION_DOWN point recorded in onInterceptTouchEvent, not
        // from the previous move.
        float dy = ev.getY() - downY;
        // The resting offset for the current status; a drag is measured against it.
        float base = status == Status.OPEN ? getHeight() : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored while a slide animates, and while the panes are at rest until
                // the gesture qualifies as a pane drag; after the first step away from base, every
                // move follows the finger.
                if (animator != null && animator.isRunning() || offset == base && !isPaneDrag(ev)) break;
                // Closed with a height of 1000 and the finger 300 px above its start: 0 - (-300) =
                // 300. The clamp keeps the offset within 0 to the height.
                setOffset(Math.max(0, Math.min(getHeight(), base - dy)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Height 1000, closed, released at offset 300: |300 - 0| > 200, so the layout
                // opens; at offset 150 it slides back to closed.
                if (Math.abs(offset - base) > getHeight() * SWITCH_PERCENT) {
                    slideTo(status == Status.OPEN ? Status.CLOSE : Status.OPEN, true);
                } else {
                    slideTo(status, true);
                }
                break;
        }
        return true;
    }

    /**
     * A vertical drag towards the other pane that the shown pane cannot scroll any further.
     */
    private boolean isPaneDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // The finger must pass the touch slop and move further vertically than horizontally.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) return false;
        // When closed, only an upward drag counts. It also needs a second pane, and the first pane
        // must have no content left below to scroll to.
        if (status == Status.CLOSE) return dy < 0 && getChildCount() > 1 && !canScroll(getChildAt(0), 1);
        // When open, only a downward drag counts, and only once the second pane is scrolled to its
        // top.
        return dy > 0 && !canScroll(getChildAt(1), -1);
    }

    /**
     * True if the view or any visible descendant can still scroll that way (1 = towards later
     * content, -1 = back to the top), searched depth-first.
     */
    private boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) return true;
            }
        }
        return false;
    }

    private void slideTo(final Status target, boolean smooth) {
        // Stops a running slide so two animators do not drive setOffset against each other.
        if (animator != null) animator.cancel();
        float end = target == Status.OPEN ? getHeight() : 0;
        if (smooth) {
            // Starts from the current offset, so a released drag continues from where the finger
            // left the panes; the slide lasts 300 ms.
            animator = ValueAnimator.ofFloat(offset, end).setDuration(300);
            animator.addUpdateListener(animation -> setOffset((float) animation.getAnimatedValue()));
            animator.start();
        } else {
            setOffset(end);
        }
        // The listener hears only real changes; a spring-back to the same status calls nothing.
        if (status != target) {
            status = target;
            if (listener != null) listener.onStatucChanged(target);
        }
    }

    private void setOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            // Negative translation moves every child up by the offset, so the next pane comes into
            // view from below.
            getChildAt(i).setTranslationY(-offset);
        }
    }
}
