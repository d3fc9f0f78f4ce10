/*
 * Lists repayment bills in a ListView, one row per bill, showing due date, settlement status, an
 * overdue marker, the amount and the bank card used for automatic deduction. The bills list comes
 * from the constructor, and updateData appends to it or first clears it. getView reuses row views
 * through a tag-stored holder and fills every field on every call, so a recycled row shows nothing
 * from its previous bill.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.WhiteBillRepayBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WhiteBillRepayAdapter extends BaseAdapter {

    private Context context;
    private List<WhiteBillRepayBean> bills;
    private LayoutInflater inflater;
    /**
     * Shared by all getView calls and reassigned each time to the holder of the row being bound;
     * it only matters within one call.
     */
    private RepayViewHolder holder;

    public WhiteBillRepayAdapter(Context context, List<WhiteBillRepayBean> bills) {
        this.context = context;
        this.bills = bills;
        inflater = LayoutInflater.from(context);
    }

    /**
     * With refresh set, the old bills are cleared before the new page is appended; without it, the
     * new page is appended after them. Requires bills to be non-null.
     */
    public void updateData(boolean refresh, List<WhiteBillRepayBean> data) {
        if (refresh) {
            bills.clear();
        }
        bills.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills != null ? bills.size() : 0;
    }

    public void setData(List<WhiteBillRepayBean> bills) {
        // Replaces the list without notifying, so the view updates only after a later refresh.
        this.bills = bills;
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_white_bill_repay_layout, parent, false);
            holder = new RepayViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_repay_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_repay_status);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_repay_state);
            holder.tipView = (TextView) convertView.findViewById(R.id.tv_repay_tip);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_repay_money);
            convertView.setTag(holder);
        } else {
            holder = (RepayViewHolder) convertView.getTag();
        }
        WhiteBillRepayBean billRepayBean = bills.get(position);
        // Status 2 shows the settled text, 1 shows the partly settled text, and any other value
        // shows the unsettled text. Only status 2 gets the first color.
        if (billRepayBean.getBillStatus() == 2) {
            holder.statusView.setText("已结清");
            holder.statusView.setTextColor(Color.parseColor("#16B92E"));
        } else if (billRepayBean.getBillStatus() == 1){
            holder.statusView.setText("部分结清");
            holder.statusView.setTextColor(Color.parseColor("#FA3232"));
        } else {
            holder.statusView.setText("未结清");
            holder.statusView.setTextColor(Color.parseColor("#FA3232"));
        }
        if (billRepayBean.getOverdue() == 1) {
            // The overdue marker shows only for an overdue value of 1. It is hidden otherwise, so
            // a recycled row does not keep it.
            holder.stateView.setVisibility(View.VISIBLE);
        } else {
            holder.stateView.setVisibility(View.GONE);
        }
        // The amount shows two decimals, so 12.5 becomes "12.50".
        DecimalFormat format = new DecimalFormat("#0.00");
        holder.moneyView.setText(format.format(billRepayBean.getBillMoney()));
        // The withhold date is read as epoch milliseconds and formatted as month and day in the
        // default time zone with no zero padding, so March 5 gives "3月5日".
        String timeStr = new SimpleDateFormat("M月d日").format(new Date(billRepayBean.getWithholdDate()));
        holder.timeView.setText(timeStr + "应还");
        holder.tipView.setText("还款日当天将从已绑定的" + billRepayBean.getBankName() + "(尾号" + billRepayBean.getBankcardNo() + ")自动扣款");

        return convertView;
    }

    public static class RepayViewHolder {
        private TextView timeView;
        private TextView statusView;
        private TextView stateView;
        private TextView tipView;
        private TextView moneyView;

    }
}
