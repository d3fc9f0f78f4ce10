package com.nordalin.sxyp.widget;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.nordalin.sxyp.adapter.RepaymentTypeAdapter;

import java.util.List;

/**
 * Picks the monthly repayment day from the argument "tipsList" (List of day numbers as strings,
 * shown as "每月15日"). The listener gets the chosen day.
 */
public class RepaymentTipsDialog extends SelectListDialog {

    private OnSelectDayClickListener listener;

    public static RepaymentTipsDialog newInstance() {
        return new RepaymentTipsDialog();
    }

    public void setOnSelectDayClickListener(OnSelectDayClickListener listener) {
        this.listener = listener;
    }

    @Override
    String getTitle() {
        return "选择每月还款日";
    }

    @SuppressWarnings("unchecked")
    @Override
    RecyclerView.Adapter createAdapter(Bundle arguments) {
        RepaymentTypeAdapter adapter = new RepaymentTypeAdapter(0);
        adapter.updata((List<String>) arguments.getSerializable("tipsList"));
        adapter.setOnItemClickListener((day, value) -> listener.onSelectDay(day));
        return adapter;
    }

    public interface OnSelectDayClickListener {
        void onSelectDay(String day);
    }
}
