/*
 * Labeled text-input row: a name label, an EditText, an optional right-hand icon and an optional
 * divider line. The constructor inflates the layout and applies XML attributes by index: the name,
 * the hint, an optional maximum length, icon visibility and line visibility. Callers then work
 * with the EditText and the icon directly through the two getters.
 */
package com.nordalin.sxyp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalin.sxyp.R;

public class EditItemView extends LinearLayoutCompat {

    private TextView nameView;
    private EditText editText;
    private ImageView ivRightView;
    private View line;

    /**
     * Never null after the attribute block completes, because an empty or missing hint is stored
     * as an empty string.
     */
    private String hint;

    public EditItemView(Context context) {
        this(context, null);
    }

    public EditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditItemView);
        View view = LayoutInflater.from(context).inflate(R.layout.view_edit_item, this);
        nameView = view.findViewById(R.id.tv_name);
        editText = view.findViewById(R.id.edit_view);
        ivRightView = view.findViewById(R.id.iv_right_view);
        line = view.findViewById(R.id.line);
        // Any exception is swallowed, so the settings after the failing step keep their layout
        // defaults.
        try {
            String name = array.getString(1);
            nameView.setText(TextUtils.isEmpty(name) ? "" : name);
            hint = array.getString(0);
            if (TextUtils.isEmpty(hint)) hint = "";
            editText.setHint(hint);
            // A value of 0 or less, including the missing-attribute default, adds no limit. A
            // value of 11 caps the input at 11 characters. setFilters replaces any filters the
            // layout already set.
            int max = array.getInteger(2, 0);
            if (max > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
            }
            // The icon stays hidden unless this attribute is true.
            if (array.getBoolean(4, false)) {
                ivRightView.setVisibility(VISIBLE);
            } else {
                ivRightView.setVisibility(GONE);
            }
            // The divider shows unless this attribute is set to false.
            if (array.getBoolean(3, true)) {
                line.setVisibility(VISIBLE);
            } else {
                line.setVisibility(GONE);
            }
        } catch (Exception e) {
        }
        array.recycle();
    }

    /**
     * Exposed so callers can read or change the input and attach listeners.
     */
    public EditText getEditText() {
        return editText;
    }

    public ImageView getIvRightView() {
        return ivRightView;
    }
}
