/*
 * Shows each cart product as an order row with name, image, unit price, line subtotal and an
 * editable note to the seller. onBindViewHolder computes the subtotal from the product's string
 * price and quantity. It also wires the note field to a LeaveMessageWatcher that writes every edit
 * back into the product bean, so notes survive scrolling and stay in the list passed to update.
 * The EditText's tag carries the current watcher so the next bind can detach it.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.ShopCartBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.ShopCartViewHolder> {

    private List<ShopCartBean.ProductListBean> products;
    private Context context;

    public ShopCartAdapter(Context context) {
        this.context = context;
        products = new ArrayList<>();
    }

    @Override
    public ShopCartAdapter.ShopCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new ShopCartAdapter.ShopCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopCartAdapter.ShopCartViewHolder holder, final int position) {
        holder.total.setText("共" + products.get(position).getQuantity() + "件商品，小计");
        holder.shopPrice.setText("¥"+products.get(position).getQualityProduct().getPrice());
        // Price and quantity are strings parsed as floats, and text that is not a number throws
        // NumberFormatException here. For example, price "12.5" and quantity "3" give 37.5, shown
        // as "¥37.50".
        float price = Float.parseFloat(products.get(position).getQualityProduct().getPrice());
        float quantity = Float.parseFloat(products.get(position).getQuantity());
        float sum = price * quantity;
        holder.totalPrice.setText("¥" + formatPrice(sum));
        holder.title.setText(products.get(position).getQualityProduct().getProductName());
        Picasso.with(context).load(products.get(position).getQualityProduct().getMainImagePath()).placeholder(R.drawable.ic_error).into(holder.image);
        // detach the watcher of the previously bound item before changing the text
        if(holder.leaveMessage.getTag()instanceof  LeaveMessageWatcher){
            // Detaching is needed because setText fires text watchers. The old watcher would
            // otherwise copy this product's note into the product it was bound to before.
            holder.leaveMessage.removeTextChangedListener((LeaveMessageWatcher) holder.leaveMessage.getTag());
        }
        String leaveTips = products.get(position).getLeaveMessage();
        if( !TextUtils.isEmpty(leaveTips)){
            holder.leaveMessage.setText(leaveTips);
        } else {
            holder.leaveMessage.setText("");
        }

        // The watcher is added after setText, so loading the stored note does not trigger it. It
        // is stored in the tag for the next bind to remove.
        LeaveMessageWatcher watcher=new LeaveMessageWatcher(position);
        holder.leaveMessage.addTextChangedListener(watcher);
        holder.leaveMessage.setTag(watcher);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void update(List<ShopCartBean.ProductListBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * The "#0.00" pattern always gives two decimals and at least one integer digit, so 0.5 becomes
     * "0.50".
     */
    private String formatPrice(float price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String p = df.format(price);
        return p;
    }

    class ShopCartViewHolder extends RecyclerView.ViewHolder {
        private final TextView totalPrice;
        private final TextView total;
        private final TextView title;
        private final TextView shopPrice;
        private final ImageView image;
        private final EditText leaveMessage;

        public ShopCartViewHolder(View itemView) {
            super(itemView);
            totalPrice = (TextView) itemView.findViewById(R.id.tvTotalPrice);
            total = (TextView) itemView.findViewById(R.id.tvTotal);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            shopPrice = (TextView) itemView.findViewById(R.id.tvShopPrice);
            image = (ImageView) itemView.findViewById(R.id.ivOrder);
            leaveMessage = itemView.findViewById(R.id.edLeavingMsg);
        }
    }

    class LeaveMessageWatcher implements TextWatcher {
        /**
         * Position fixed at bind time, and afterTextChanged writes into the product at this index.
         */
        private int position;

        public LeaveMessageWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Saves the full current text after each change, so the bean always holds what the
            // field shows.
            String msg = s.toString();
            products.get(position).setLeaveMessage(msg);
        }
    }
}
