/*
 * Shows product rows with an image loaded by Picasso, the name, the price and a sold-out marker,
 * and reports the tapped product to a listener. update either replaces the list or appends to it
 * and then refreshes every row; the list starts empty, so the adapter can be attached before any
 * data arrives.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.ProductListBean;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount needs no null check; update may later swap in the caller's list
     * by reference.
     */
    private List<ProductListBean.DataBean> products = new ArrayList<>();
    private ProductClickListener clickListener;

    public ProductAdapter(Context context){
        this.context = context;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product,parent,false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // The placeholder drawable is shown while the image is loading.
        Picasso.with(context)
                .load(products.get(position).getProImage())
                .placeholder(R.drawable.ic_error)
                .into(holder.productImage);
        String productStock = products.get(position).getProductStock();
        if (!TextUtils.isEmpty(productStock)){
            // The stock string must be a whole number, since Integer.parseInt throws otherwise;
            // "0" or "-3" shows the marker, "5" hides it, and an empty or null value hides it too.
            if (Integer.parseInt(productStock)<=0){
                holder.stockFlag.setVisibility(View.VISIBLE);
            }else {
                holder.stockFlag.setVisibility(View.GONE);
            }
        }else {
            holder.stockFlag.setVisibility(View.GONE);
        }
        // The currency sign and a space go before the price as stored, so "99.00" shows as "¥
        // 99.00".
        holder.priceText.setText("¥ "+products.get(position).getPrice());
        holder.titleText.setText(products.get(position).getProductName());
        holder.contentLayout.setOnClickListener(view -> {
            // Taps made before a listener is set are ignored.
            if (clickListener!=null){
                ProductListBean.DataBean bean = products.get(position);
                clickListener.onItemClickLinster(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder{
        private final ImageView productImage;
        private final TextView titleText;
        private final TextView priceText;
        private final LinearLayout contentLayout;
        private final ImageView stockFlag;

        public ProductViewHolder(View view) {
            super(view);
            productImage = (ImageView)view.findViewById(R.id.ivProduct);
            titleText = (TextView)view.findViewById(R.id.tvProductTitle);
            priceText = (TextView)view.findViewById(R.id.tvProductPrice);
            contentLayout = (LinearLayout)view.findViewById(R.id.llContent);
            stockFlag = (ImageView)view.findViewById(R.id.ivQiangguang);
        }
    }

    public void update(List<ProductListBean.DataBean> newData, boolean isClearData){
        // A null or empty list changes nothing, even with isClearData true, so this method cannot
        // clear the rows.
        if (newData!=null && newData.size()>0){
            if (isClearData){
                // Replacing keeps the caller's list by reference, so a later append adds to that
                // same list object.
                products = newData;
            }else {
                products.addAll(newData);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickLinster(ProductClickListener listener){
        this.clickListener = listener;
    }

    public interface ProductClickListener{
        void onItemClickLinster(ProductListBean.DataBean dataBean);
    }
}
