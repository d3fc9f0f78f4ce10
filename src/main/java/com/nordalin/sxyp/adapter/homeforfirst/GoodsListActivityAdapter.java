/*
 * Shows a fixed product list as rows with a picture, name and price, using the same goodslist_item
 * layout as FragmentViewpagerAdapter. The list reference is final and read directly by
 * getItemCount and onBindViewHolder, so the caller keeps ownership and edits to it show once the
 * adapter is notified.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.HomeActivityBean;

import java.util.List;

public class GoodsListActivityAdapter extends RecyclerView.Adapter<GoodsListActivityAdapter.GoodsListViewHolder> {


    private Context context;
    /**
     * Must be non-null: getItemCount calls size() on it without a check.
     */
    private final List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> products;

    public GoodsListActivityAdapter(Context context, List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemViewType(int position) {
        // The default returns 0, so every row has the same view type.
        return super.getItemViewType(position);
    }

    @Override
    public GoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListViewHolder(LayoutInflater.from(context).inflate(R.layout.goodslist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsListViewHolder holder, final int position) {
        // Picasso loads the image asynchronously; loading into the same ImageView again replaces
        // its earlier request when a row is recycled.
        Picasso.with(context).load(products.get(position).getProImage()).into(holder.ivPic);
        holder.tvName.setText(products.get(position).getProductName());

        holder.tvPrice.setText(products.get(position).getPrice());

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class GoodsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public GoodsListViewHolder(View itemView) {
            super(itemView);
            // Fills the three view fields via
            // GoodsListActivityAdapter$GoodsListViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

}
