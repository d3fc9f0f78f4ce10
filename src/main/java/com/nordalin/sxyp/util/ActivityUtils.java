package com.nordalin.sxyp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public class ActivityUtils {

    public static void hideKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Keeps the activity's content above the soft keyboard where the window does not resize for
     * it (as under a transparent status bar): the content is given the visible height.
     * fullScreen: the content starts at the top of the screen, under the status bar.
     */
    public static void assistActivity(Activity activity, final boolean fullScreen) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int usedHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                child.getWindowVisibleDisplayFrame(visible);
                int height = fullScreen ? visible.bottom : visible.bottom - visible.top;
                if (height != usedHeight) {
                    int screen = child.getRootView().getHeight();
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    // more than a quarter of the screen hidden: the keyboard is up
                    params.height = screen - height > screen / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
                    child.requestLayout();
                    usedHeight = height;
                }
            }
        });
    }
}
