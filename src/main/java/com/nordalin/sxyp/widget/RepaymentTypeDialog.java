package com.nordalin.sxyp.widget;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.nordalin.sxyp.adapter.UseTypeAdapter;
import com.nordalin.sxyp.model.CashLoanApplyInfoBean;

import java.util.List;

/**
 * Picks the loan's use from the argument "typeList" (List of CashLoanApplyInfoBean.UseDataBean).
 * The listener gets the use's name and its index as an int.
 */
public class RepaymentTypeDialog extends SelectListDialog {

    private UseTypeAdapter.UseTypeClickListener listener;

    public static RepaymentTypeDialog newInstance() {
        return new RepaymentTypeDialog();
    }

    public void setOnItemSelectTypeListener(UseTypeAdapter.UseTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    String getTitle() {
        return "选择借款用途";
    }

    @SuppressWarnings("unchecked")
    @Override
    RecyclerView.Adapter createAdapter(Bundle arguments) {
        UseTypeAdapter adapter = new UseTypeAdapter();
        adapter.updata((List<CashLoanApplyInfoBean.UseDataBean>) arguments.getSerializable("typeList"));
        adapter.setOnItemClickListener(listener);
        return adapter;
    }
}
