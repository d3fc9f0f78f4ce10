/*
 * GridLayoutManager whose layout pass catches any IndexOutOfBoundsException from the superclass,
 * prints its stack trace and returns; any other exception still propagates.
 */
package com.nordalin.sxyp.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * GridLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException, as
 * RecyclerViewNoBugLinearLayoutManager does for lists.
 */
public class RecyclerViewNoBugLinearGrideViewManager extends GridLayoutManager {

    public RecyclerViewNoBugLinearGrideViewManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The failing pass is dropped, not retried.
            e.printStackTrace();
        }
    }
}
