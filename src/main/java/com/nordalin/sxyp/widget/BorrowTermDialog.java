package com.nordalin.sxyp.widget;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.nordalin.sxyp.adapter.RepaymentTypeAdapter;

import java.util.List;

/**
 * Picks the number of instalments from the argument "termData" (List of integer strings, shown
 * as "12期"). The listener gets the term and its value as an int.
 */
public class BorrowTermDialog extends SelectListDialog {

    private RepaymentTypeAdapter.RepaymentTypeClickListener listener;

    public static BorrowTermDialog newInstance() {
        return new BorrowTermDialog();
    }

    public void setOnItemSelectClickListener(RepaymentTypeAdapter.RepaymentTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    String getTitle() {
        return "选择借款期限";
    }

    @SuppressWarnings("unchecked")
    @Override
    RecyclerView.Adapter createAdapter(Bundle arguments) {
        RepaymentTypeAdapter adapter = new RepaymentTypeAdapter(1);
        adapter.updata((List<String>) arguments.getSerializable("termData"));
        adapter.setOnItemClickListener(listener);
        return adapter;
    }
}
