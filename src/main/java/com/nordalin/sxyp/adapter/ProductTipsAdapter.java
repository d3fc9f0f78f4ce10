/*
 * Lists cart products that carry an error message, each row showing the product's main image,
 * name, quantity prefixed with "x" and the error text. The list comes only through updata, which
 * replaces it and rebinds every row. Images load through Picasso with the Context given to the
 * constructor.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

public class ProductTipsAdapter extends RecyclerView.Adapter<ProductTipsAdapter.TipsViewHolder> {

    private Context context;
    /**
     * Starts empty so the adapter can be attached and bound before updata is called.
     */
    private List<ShopCartBean.ProductListBean> products = new ArrayList<>();

    public ProductTipsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TipsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tips, parent, false);
        return new TipsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(TipsViewHolder holder, int position) {
        Picasso.with(context).load(products.get(position).getQualityProduct().getMainImagePath()).into(holder.tipsImage);
        // The quantity string is shown as given with an "x" prefix, so a quantity of 3 reads "x3".
        holder.num.setText("x" + products.get(position).getQuantity());
        holder.title.setText(products.get(position).getQualityProduct().getProductName());
        holder.errorMsg.setText(products.get(position).getErrorMsg());
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void updata(List<ShopCartBean.ProductListBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    class TipsViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView num;
        private final ImageView tipsImage;
        private final TextView errorMsg;

        public TipsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            num = itemView.findViewById(R.id.tvNum);
            errorMsg=itemView.findViewById(R.id.tvErrorMsg);
            tipsImage = itemView.findViewById(R.id.ivTips);
        }
    }
}
