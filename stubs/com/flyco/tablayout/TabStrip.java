// Part of the stand-in for the com.flyco.tablayout library, which no registry here serves: a row of tab titles.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

/** One TextView per tab; the selected one takes the select colour and an indicator line below. */
class TabStrip extends LinearLayout {
    int textSelectColor = 0xFF333333, textUnselectColor = 0xFF999999, indicatorColor = 0xFF333333, dividerColor;
    OnTabSelectListener listener;
    private int current;
    private final Paint paint = new Paint();

    TabStrip(Context context) {
        super(context);
    }

    void setTitles(List<CharSequence> titles) {
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == current) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        select(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(0);
    }

    void select(int position) {
        current = position;
        refresh();
    }

    void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == current ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (current >= getChildCount()) {
            return;
        }
        View tab = getChildAt(current);
        paint.setColor(indicatorColor);
        // The selected tab gets a 2 dp line in the indicator colour along the bottom, and 1 px
        // dividers run between tabs at mid-height. The library's SegmentTabLayout instead fills
        // the selected segment with the indicator colour inside a bordered bar.
        canvas.drawRect(tab.getLeft(), getHeight() - 2 * getResources().getDisplayMetrics().density,
                tab.getRight(), getHeight(), paint);
        paint.setColor(dividerColor);
        for (int i = 1; i < getChildCount(); i++) {
            float x = getChildAt(i).getLeft();
            canvas.drawRect(x, getHeight() / 4f, x + 1, getHeight() * 3 / 4f, paint);
        }
    }
}
