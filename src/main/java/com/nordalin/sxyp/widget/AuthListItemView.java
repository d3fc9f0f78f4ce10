/*
 * Shows one verification row: an icon, a title, a tip line and a status label whose wording and
 * color follow an integer status. The constructor inflates the row layout, fills the views from
 * XML attributes read by index, then calls setStateText with the default status 0. Later calls to
 * setStateText change both the stored status and the label, and getStatus and getStatusText read
 * them back.
 */
package com.nordalin.sxyp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalin.sxyp.R;

public class AuthListItemView extends LinearLayoutCompat {

    private ImageView mIconView;
    private TextView mTitleView;
    private TextView mTitleTipView;
    private TextView mStateView;

    /**
     * Word joined to the status prefix or suffix. If it is empty when setStateText runs, it is set
     * to "认证".
     */
    private String mStateEnd;

    /**
     * Only 1 and 2 have their own wording. Every other value, including this default 0, takes the
     * fallback branch.
     */
    private int status = 0;

    public AuthListItemView(Context context) {
        this(context, null);
    }

    public AuthListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AuthListItemView);
        View view = LayoutInflater.from(context).inflate(R.layout.view_auth_list_item, this);
        mIconView = view.findViewById(R.id.icon_view);
        mTitleView = view.findViewById(R.id.title);
        mTitleTipView = view.findViewById(R.id.title_tip);
        mStateView = view.findViewById(R.id.status);

        // The exception is swallowed, so a failure at any step leaves the later views at their
        // layout defaults and mStateEnd null, which setStateText then replaces with the default
        // word.
        try {
            mIconView.setImageResource(array.getResourceId(0 , R.drawable.ic_auth_idcard));
            String title = array.getString(2);
            mTitleView.setText(TextUtils.isEmpty(title) ? "" : title);
            String tip = array.getString(3);
            mTitleTipView.setText(TextUtils.isEmpty(tip) ? "" : tip);
            mStateEnd = (array.getString(1));
        } catch (Exception e) {

        }
        // Runs after mStateEnd is read, so the first label already uses the word set in XML.
        setStateText(status);
        array.recycle();
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return mStateView.getText().toString();
    }

    /**
     * With the default word, status 2 gives "认证中" in #FA3232, status 1 gives "已认证" in #16B92E, and
     * 0 or any other value gives "未认证" in #FA3232.
     */
    public void setStateText(int status) {
        this.status = status;
        String text = "";
        if (TextUtils.isEmpty(mStateEnd)) mStateEnd = "认证";
        if (status == 2) {
            text = mStateEnd + "中";
            mStateView.setTextColor(Color.parseColor("#FA3232"));
        } else if (status == 1) {
            text = "已" + mStateEnd;
            mStateView.setTextColor(Color.parseColor("#16B92E"));
        } else {
            text = "未" + mStateEnd;
            mStateView.setTextColor(Color.parseColor("#FA3232"));
        }
        mStateView.setText(text);
    }
}
