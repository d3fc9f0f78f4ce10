package com.nordalin.sxyp.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalin.sxyp.R;

/**
 * Quantity picker "- n +" kept between a minimum and a maximum. A tap that changes the number
 * reports it through onInputNum and remembers the number before it, so a rejected change can be
 * undone with setCurrentNum(getOldNum()). A tap past a limit only reports the warning.
 */
public class NumberPickerView extends LinearLayout {

    private final TextView numView;
    private int currentNum;
    private int oldNum;
    private int minNum;
    private int maxNum = Integer.MAX_VALUE;
    private OnClickInputListener mOnClickInputListener;
    /**
     * The list adapter whose row holds this picker.
     */
    private RecyclerView.Adapter adapter;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_number_picker, this);
        numView = findViewById(R.id.tvPickerNum);
        findViewById(R.id.tvPickerMinus).setOnClickListener(v -> {
            if (currentNum <= minNum) {
                if (mOnClickInputListener != null) mOnClickInputListener.onWarningMinInput(minNum);
            } else {
                changeNum(currentNum - 1);
            }
        });
        findViewById(R.id.tvPickerPlus).setOnClickListener(v -> {
            if (currentNum >= maxNum) {
                if (mOnClickInputListener != null) mOnClickInputListener.onWarningMaxInput(maxNum);
            } else {
                changeNum(currentNum + 1);
            }
        });
    }

    private void changeNum(int num) {
        oldNum = currentNum;
        currentNum = num;
        numView.setText(String.valueOf(num));
        if (mOnClickInputListener != null) mOnClickInputListener.onInputNum(num);
    }

    /**
     * Shows num as the settled quantity; getOldNum returns it until the next tap.
     */
    public void setCurrentNum(int num) {
        currentNum = num;
        oldNum = num;
        numView.setText(String.valueOf(num));
    }

    public int getOldNum() {
        return oldNum;
    }

    public void setMaxValue(int maxValue) {
        this.maxNum = maxValue;
    }

    public void setMinDefaultNum(int minNum) {
        this.minNum = minNum;
    }

    public void setmOnClickInputListener(OnClickInputListener listener) {
        this.mOnClickInputListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public interface OnClickInputListener {
        void onWarningForInventory(int inventory);

        void onWarningMinInput(int minValue);

        void onWarningMaxInput(int maxValue);

        void onInputNum(int num);
    }
}
