package com.nordalin.sxyp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nordalin.sxyp.R;

/**
 * Labelled row whose value is picked elsewhere (a list, an address screen): the label, the chosen
 * value or a hint, an arrow and an optional divider, configured from XML attributes. The row
 * itself takes the click.
 */
public class SelectItemView extends LinearLayoutCompat {

    private TextView contentView;

    public SelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attributes are read by index (0 hint, 1 label, 2 divider), matching the styleable
        // declaration order.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectItemView);
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_item, this);
        contentView = view.findViewById(R.id.tv_select_content);
        contentView.setHint(array.getString(0));
        ((TextView) view.findViewById(R.id.tv_select_label)).setText(array.getString(1));
        view.findViewById(R.id.select_line).setVisibility(array.getBoolean(2, true) ? VISIBLE : GONE);
        array.recycle();
    }

    /**
     * Shows the chosen value; null or empty brings the hint back.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * The chosen value, "" while none is chosen.
     */
    public String getContent() {
        return contentView.getText().toString();
    }
}
