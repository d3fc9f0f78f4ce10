/*
 * Backs a RecyclerView of image-only product tiles from one list of home-floor products.
 * onCreateViewHolder inflates the tile layout for viewType 0, and ButterKnife binds its ImageView.
 * onBindViewHolder loads the product image into that view with Picasso, without the placeholder,
 * error drawable or width transformation that GoodsListAdapter uses. getItemCount reads the list
 * size, so the list passed in must not be null.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.HomeData;

import java.util.List;

public class GoodsPicListAdapter extends RecyclerView.Adapter<GoodsPicListAdapter.GoodsPicListViewHolder>{

    private Context context;
    private int viewType;
    private List<HomeData.ProductfloorBean.PrudouctBean> products;

    public GoodsPicListAdapter(Context context, List<HomeData.ProductfloorBean.PrudouctBean> products,int viewType) {
        this.context = context;
        this.products = products;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public GoodsPicListAdapter.GoodsPicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only a constructor viewType of 0 inflates the goodslist_item layout; the per-position
        // viewType parameter is not read.
        if(this.viewType == 0){
            return new GoodsPicListViewHolder(LayoutInflater.from(context).inflate(R.layout.goodslist_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(GoodsPicListAdapter.GoodsPicListViewHolder holder, int position) {
        // With no placeholder set, a recycled tile may show its previous image until the new load
        // finishes.
        Picasso.with(context).load(products.get(position).getProImage()).into(holder.ivGoods);

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class GoodsPicListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;

        public GoodsPicListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
