/*
 * Shows the bank cards offered at checkout, each labelled with the bank name and the last four
 * digits of its number. Each card has a check box driven by a flag stored on the data object
 * itself. update preselects the first card, a tap makes that row the only checked card and passes
 * it to the listener, and setNoSelect clears every flag. Each of these changes rebinds the whole
 * list through notifyDataSetChanged.
 */
package com.nordalin.sxyp.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.CashierBandCardBean;

import java.util.ArrayList;
import java.util.List;

public class CashierBandCardAdapter extends RecyclerView.Adapter<CashierBandCardAdapter.BankCardViewHolder> {

    private List<CashierBandCardBean.DataBean> data = new ArrayList<>();

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bankcard, parent, false);
        return new BankCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankCardViewHolder holder, final int position) {
        String bankCardNum = data.get(position).getBankCardNum();
        // Card numbers of four characters or fewer get no suffix; for "6222001234" the label
        // becomes the bank name followed by "(1234)".
        String show="";
        if (!TextUtils.isEmpty(bankCardNum)&&bankCardNum.length()>4)
            show="("+bankCardNum.substring(bankCardNum.length()-4,bankCardNum.length())+")";
        holder.bankNameText.setText(data.get(position).getBankName()+show);
        boolean isCheck = data.get(position).isCheckbox();
        holder.checkBox.setChecked(isCheck);
        holder.cardContainer.setOnClickListener(null);
        // selectItem runs before the listener, so the card handed over already has its flag set.
        // The listener is called without a null check, so setOnItemSelectLinster must be called
        // before any row can be tapped.
        holder.cardContainer.setOnClickListener(v -> {
            selectItem(position);
            CashierBandCardBean.DataBean dataBean = data.get(position);
            listener.onItemSelectLinster(dataBean);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The given list must not be null. Its first entry is flagged as checked, so a non-empty list
     * always opens with one card preselected.
     */
    public void update(List<CashierBandCardBean.DataBean> data) {
        this.data = data;
        if (this.data.size() > 0) {
            this.data.get(0).setChecbox(true);
        }
        notifyDataSetChanged();
    }

    public void setNoSelect() {
        for (CashierBandCardBean.DataBean datum : data) {
            datum.setChecbox(false);
        }
        notifyDataSetChanged();
    }

    // 只选中指定位置的银行卡
    private void selectItem(int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i == position)
                data.get(i).setChecbox(true);
            else
                data.get(i).setChecbox(false);
        }
        notifyDataSetChanged();
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {
        private final TextView bankNameText;
        private final View cardContainer;
        private final CheckBox checkBox;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            this.bankNameText = (TextView) itemView.findViewById(R.id.tvBankName);
            this.cardContainer = itemView.findViewById(R.id.llBankCard);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.cbBandCard);
        }
    }


    public interface OnItemSelectListener {
        void onItemSelectLinster(CashierBandCardBean.DataBean dataBean);
    }

    private OnItemSelectListener listener;

    public void setOnItemSelectLinster(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
