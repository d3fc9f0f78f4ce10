/*
 * LinearLayoutManager whose measure pass sizes the RecyclerView to fit all of its items. onMeasure
 * runs through every adapter position and calls measureChild, which gets each view from the
 * recycler, measures it with its margins and returns it to the recycler. The item sizes pass
 * through the shared childSize buffer and are summed along the orientation. The cross-axis size
 * comes from item 0, and an EXACTLY spec overrides the result on either axis.
 */
package com.nordalin.sxyp.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch buffer holding [width, height] of the last measured item, margins included. It is
     * reused across calls, so it is valid only right after measureChild fills it.
     */
    private int[] childSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every position is measured on its own, so the total is the sum of all the items'
        // sizes. Three items 40 px tall with 5 px margins give 150 px.
        for (int i = 0; i < getItemCount(); i++) {
            // 测量RecyclerView的每个item
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            // RecyclerView的宽度计算，水平方向增加子View的宽度
            if (getOrientation() == HORIZONTAL) {
                // Horizontal: widths add up, e.g. items 100, 120 and 80 px wide give 300 px.
                // Height comes only from item 0, so a taller later item is not counted.
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {// RecyclerView的高度计算，垂直方向增加子View的高度
                // Vertical: heights add up, and width comes only from item 0.
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // 按测量模式确定宽度
        switch (widthMode) {
            // 具体值和match_parent都用EXACTLY
            case View.MeasureSpec.UNSPECIFIED:
                // UNSPECIFIED and AT_MOST keep the summed content size; AT_MOST does not clamp it
                // to widthSize.
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.EXACTLY:
                // An exact width or match_parent replaces the content width with the given size.
                width = widthSize;
                break;
        }
        // 按测量模式确定高度
        switch (heightMode) {
            // 具体值和match_parent都用EXACTLY
            case View.MeasureSpec.UNSPECIFIED:
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
        }
        // With no items and no EXACTLY spec, both sizes stay 0.
        setMeasuredDimension(width, height);
    }

    /**
     * Writes the view's measured width and height plus margins into measuredDimension. If getting
     * or measuring the view throws, the trace is printed and the buffer keeps the previous item's
     * values, so onMeasure counts that item at the previous size.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        try {
            // 以当前位置item的尺寸为准
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Combines the parent spec, the manager's padding and the item's layout width into
                // the spec the item is measured with.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returned to the recycler so the later layout pass can reuse the view just
                // measured.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
