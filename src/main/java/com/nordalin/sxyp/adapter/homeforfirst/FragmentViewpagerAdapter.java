/*
 * Shows a caller-supplied product list as rows of picture, name and price, inflating
 * goodslist_item for each. Unlike the floor adapters it does not read homeBean; it keeps the list
 * it was given, so changes to that list show after the RecyclerView is notified.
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

public class FragmentViewpagerAdapter extends RecyclerView.Adapter<FragmentViewpagerAdapter.GoodsListViewHolder> {


    private Context context;
    private List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> products;
    /**
     * Set from the constructor's position argument.
     */
    private int type;

    public FragmentViewpagerAdapter(Context context, List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> products, int position) {
        this.context = context;
        this.products = products;
        this.type = position;
    }

    @Override
    public GoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListViewHolder(LayoutInflater.from(context).inflate(R.layout.goodslist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsListViewHolder holder, final int position) {
        // position is always below products.size(), since the RecyclerView only binds positions
        // under getItemCount.
        Picasso.with(context).load(products.get(position).getProImage()).into(holder.ivPic);
        holder.tvName.setText(products.get(position).getProductName());

        holder.tvPrice.setText(products.get(position).getPrice());

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return products != null ? products.size() : 0;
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
            // Fills ivPic, tvName and tvPrice through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
