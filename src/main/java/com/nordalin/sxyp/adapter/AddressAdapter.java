/*
 * Supplies an AdapterView, such as a list or spinner, with address area names. Each row comes from
 * one layout, and its TextView is cached in a holder kept as the view's tag. setData only swaps
 * the list without notifying observers, so the caller must call notifyDataSetChanged after it.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    private List<AddressBean.DataBean> data;
    private LayoutInflater inflater;
    private AddressViewHolder holder;

    public AddressAdapter(Context context, List<AddressBean.DataBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the view shows nothing instead of failing.
        return data != null ? data.size() : 0;
    }

    public void setData(List<AddressBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in the tag, so only new rows pay for inflation
        // and the findViewById lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_textview, parent, false);
            holder = new AddressViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.item_tv_address_name);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        AddressBean.DataBean data = this.data.get(position);
        holder.nameView.setText(data.getAreaname());
        return convertView;
    }

    public static class AddressViewHolder {
        private TextView nameView;
    }
}
