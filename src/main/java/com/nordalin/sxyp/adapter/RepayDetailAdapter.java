/*
 * Shows a list owned by the caller and changes it in place through updateData, then tells the
 * ListView to redraw. getView reuses rows through a holder kept in the view's tag and formats each
 * row's time and amount.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.WhiteBillRepayDetailBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The repayments made on one white bill, one row each: time, way and amount.
 */
public class RepayDetailAdapter extends BaseAdapter {

    /**
     * The caller's list itself is kept, so updateData's clear and addAll change it too; it must
     * not be null and must allow adding and removing.
     */
    private List<WhiteBillRepayDetailBean> details;
    private LayoutInflater inflater;
    /**
     * At least one integer digit and exactly two decimals: 5 becomes "5.00" and 0.5 becomes
     * "0.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public RepayDetailAdapter(Context context, List<WhiteBillRepayDetailBean> details) {
        this.details = details;
        inflater = LayoutInflater.from(context);
    }

    /**
     * refresh true replaces the rows; false appends the next page.
     */
    public void updateData(boolean refresh, List<WhiteBillRepayDetailBean> data) {
        // With refresh false and an empty page nothing is added, but the view is still notified.
        if (refresh) {
            details.clear();
        }
        details.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        // A new row is inflated and its three views looked up once; a recycled row gets them back
        // from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_repay_detail, parent, false);
            holder = new DetailViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_repay_detail_item_time);
            holder.wayView = (TextView) convertView.findViewById(R.id.tv_repay_detail_item_way);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_repay_detail_item_money);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }
        WhiteBillRepayDetailBean detail = details.get(position);
        // The repay time goes to new Date as milliseconds since the epoch and is shown in the
        // device's default time zone.
        holder.timeView.setText(timeFormat.format(new Date(detail.getRepayTime())));
        holder.wayView.setText(detail.getRepayWay());
        holder.moneyView.setText(moneyFormat.format(detail.getRepayMoney()));
        return convertView;
    }

    private static class DetailViewHolder {
        TextView timeView;
        TextView wayView;
        TextView moneyView;
    }
}
