package com.nordalin.sxyp.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Horizontal divider under each row of a vertical list, starting inset px from the left edge.
 */
public class InsetDividerDecoration extends ListDividerDecoration {

    public InsetDividerDecoration(Context context, int inset, int height, int color) {
        super(context, LinearLayoutManager.VERTICAL, height, color);
        this.inset = inset;
    }
}
