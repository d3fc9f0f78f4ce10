/*
 * Backs a ListView of favourite items, showing each item's image, name and price plus a heart icon
 * whose clicks are passed to an ActionListener along with the row position. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag, so view lookups happen only when a
 * row is first inflated. The listener can be set or replaced at any time, and clicks are ignored
 * while it is null.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.listener.ActionListener;
import com.nordalin.sxyp.model.FavouriteItem;

import java.util.List;

public class FavouriteAdapter extends BaseAdapter {

    private ActionListener listener;

    private Context context;

    private List<FavouriteItem> items;

    public FavouriteAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null check, so it must only be called while items is
        // non-null.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than item identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A new row is inflated and bound only when nothing can be recycled. Otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_favourite_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A row whose list or entry is null is returned without being filled.
        if (items != null && items.get(position) != null) {

            FavouriteItem item = items.get(position);

            Picasso.with(context).load(item.getMainImagePath()).into(viewHolder.ivIcon);

            viewHolder.tvName.setText(item.getProductName());
            viewHolder.tvDes.setText(item.getProductName());
            // For example, a price of 99 renders as "￥99".
            viewHolder.tvPrice.setText("￥" + item.getPrice());

            // A fresh listener is set on every call, so the captured final position matches this
            // row and not the row the recycled view showed before.
            viewHolder.ivHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The field is read at click time, so a listener set after rows were drawn
                        // still receives the clicks.
                        listener.onAction(position);
                    }
                }
            });

        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.layout_favourite_item_icon)
        ImageView ivIcon;

        @BindView(R.id.layout_favourite_item_name)
        TextView tvName;

        @BindView(R.id.layout_favourite_item_des)
        TextView tvDes;

        @BindView(R.id.layout_favourite_item_price)
        TextView tvPrice;

        @BindView(R.id.layout_favourite_item_heart)
        ImageView ivHeart;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
