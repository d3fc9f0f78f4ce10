/*
 * CoordinatorLayout behavior that slides a footer view off the bottom when a vertical nested
 * scroll moves down, and back in when it moves up. onStartNestedScroll records the slide distance
 * once and accepts vertical scrolls. onNestedPreScroll starts hideView or showView based on the
 * scroll sign and the footer's visibility. The two animators share the animating flag so that a
 * new slide does not start while one is running. Each animator starts the opposite slide when it
 * is cancelled.
 */
package com.nordalin.sxyp.widget;

import android.animation.Animator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class FooterBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Distance from the footer's top to the coordinator's bottom. For a 1920 px coordinator and a
     * footer at y 1776, the value is 144, so a 144 px translation puts the footer just out of
     * view. Zero means it has not been measured yet.
     */
    private float hiddenOffset;
    /**
     * Set at animation start and cleared at end, so scroll events arriving mid-slide are ignored.
     */
    private boolean animating;

    public FooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Measured only while the footer is visible and untranslated, before any hide, so the
        // offset reflects its resting position.
        if (child.getVisibility() == View.VISIBLE && hiddenOffset == 0) {
            hiddenOffset = coordinatorLayout.getHeight() - child.getY();
        }
        // Accepts only an exactly vertical scroll, so onNestedPreScroll is not called for other
        // axes.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // A dy of 0 counts as a downward scroll and hides the footer. consumed is left untouched,
        // so the scrolling view still gets the full distance.
        if (dy >= 0 && !animating && child.getVisibility() == View.VISIBLE) {
            hideView(child);
        } else if (dy < 0 && !animating && child.getVisibility() == View.GONE) {
            showView(child);
        }
    }

    private void hideView(final View footer) {
        ViewPropertyAnimator valueAnimator = footer.animate().translationY(hiddenOffset).setInterpolator(interpolator).setDuration(200);
        valueAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view becomes GONE only after the slide finishes, and the show branch checks
                // for GONE, so a show cannot start mid-hide.
                footer.setVisibility(View.GONE);
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled hide starts the opposite slide; the new animation sets animating
                // again.
                showView(footer);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    private void showView(final View footer) {
        ViewPropertyAnimator valueAnimator = footer.animate().translationY(0).setInterpolator(interpolator).setDuration(200);
        valueAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start so the footer is drawn while it slides back to
                // translation 0.
                footer.setVisibility(View.VISIBLE);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideView(footer);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

}
