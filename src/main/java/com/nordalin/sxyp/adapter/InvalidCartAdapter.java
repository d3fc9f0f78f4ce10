/*
 * Binds shopping-cart products that can no longer be bought to a RecyclerView, showing title,
 * price and image for each one. The list is supplied and replaced through updata, read back
 * through getAllData, and trimmed through deleteItem. Each of these refreshes the whole list. Taps
 * on a row's title or image go to the InvalidItemListener, if one is set, with the product at that
 * row.
 */
package com.nordalin.sxyp.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.ShopCartBean;
import com.nordalin.sxyp.widget.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

public class InvalidCartAdapter extends RecyclerView.Adapter<InvalidCartAdapter.InvalidViewHolder> {
    /**
     * Null until updata is called; getItemCount treats null as an empty list.
     */
    private List<ShopCartBean.InvalidProductListBean> products;
    private InvalidItemListener listener;

    @Override
    public InvalidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_cart_2, parent, false);
        return new InvalidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InvalidViewHolder holder, final int position) {
        String title = products.get(position).getQualityProduct().getProductName();
        String isCrossBorder = products.get(position).getIsCrossBorder();
        // A missing or empty cross-border flag and any value other than "1" all show the plain
        // title.
        if (TextUtils.isEmpty(isCrossBorder)) {
            holder.titleView.setText(title);
        } else if ("1".equals(isCrossBorder)) {
            // The leading space is a placeholder character that the image span at range 0..1 draws
            // over, so the badge appears before the title.
            String titleStr = " " + title;
            SpannableString spannableString = new SpannableString(titleStr);
            Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.icon_crossborder);
            // Bounds are set from the drawable's minimum size so that the span has a size to lay
            // out and draw with.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, 1);
            holder.titleView.setText(spannableString);
        } else {
            holder.titleView.setText(title);
        }
        // The price label is the resource string followed directly by the raw price value, with no
        // formatting.
        holder.priceView.setText(holder.itemView.getContext().getString(R.string.str_button_shop_2) + products.get(position).getQualityProduct().getPrice());
        Picasso.with(holder.itemView.getContext()).load(products.get(position).getQualityProduct().getMainImagePath()).placeholder(R.drawable.ic_error).into(holder.simpleImageView);
        // The position is captured at bind time, and the click reads products at that index when
        // it happens.
        holder.titleView.setOnClickListener(v -> {
            if (listener != null) {
                ShopCartBean.InvalidProductListBean cartBean = products.get(position);
                listener.onItemClickListener(cartBean);
            }
        });
        holder.simpleImageView.setOnClickListener(v -> {
            if (listener != null) {
                ShopCartBean.InvalidProductListBean cartBean = products.get(position);
                listener.onItemClickListener(cartBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    class InvalidViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView simpleImageView;
        private final TextView priceView;

        InvalidViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            simpleImageView = (ImageView) view.findViewById(R.id.ivSimaple);
            priceView = (TextView) view.findViewById(R.id.tvTotalPrice);
        }
    }

    /**
     * 刷新数据
     */
    public void updata(List<ShopCartBean.InvalidProductListBean> invalidCartBeen) {
        // The list is kept as given and not copied, so later changes the caller makes to it show
        // up here after the next refresh.
        products = invalidCartBeen;
        notifyDataSetChanged();
    }

    /**
     * 获取所有数据
     */
    public List<ShopCartBean.InvalidProductListBean> getAllData() {
        // When no data has been set, a new empty list is returned, and changes to it do not reach
        // the adapter.
        return products != null ? products : new ArrayList<>();
    }

    /**
     * 删除数据并刷新
     */
    public void deleteItem(List<ShopCartBean.InvalidProductListBean> delectList) {
        // Requires a non-null list from an earlier updata call. Items are removed by equals.
        products.removeAll(delectList);
        notifyDataSetChanged();
    }

    /**
     * 点击回调监听器
     */
    public interface InvalidItemListener {
        void onItemClickListener(ShopCartBean.InvalidProductListBean cartBean);
    }

    /**
     * 设置ItemOnClickListener
     */
    public void setOnItemClickListener(InvalidItemListener listener) {
        this.listener = listener;
    }
}
