/*
 * Backs a RecyclerView of product cards from one of two product lists, and which list is set
 * depends on which constructor was called. The list that is non-null decides the branch taken by
 * onBindViewHolder, getItemCount and the click binding, with the plain product list checked first.
 * Each bind loads the product image with Picasso, shows the name and a price, and attaches a click
 * listener. A click opens WebViewActivity on a product-detail page whose query is built from the
 * product number.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.model.HomeActivityBean;
import com.nordalin.sxyp.model.HomeData;
import com.nordalin.sxyp.util.StringUtils;
import com.nordalin.sxyp.widget.ViewWidthTransformation;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsListViewHolder>{

    private Context context;
    private int viewType;
    private List<HomeData.ProductfloorBean.PrudouctBean> products;
    private List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> activityProducts;

    /**
     * Leaves activityProducts null, so every method below uses the products branch.
     */
    public GoodsListAdapter(Context context, List<HomeData.ProductfloorBean.PrudouctBean> products,int viewType) {
        this.context = context;
        this.products = products;
        this.viewType = viewType;
    }

    /**
     * Leaves products null and viewType at its default of 0, so onCreateViewHolder still inflates
     * the floor-5 item layout.
     */
    public GoodsListAdapter(Context context, List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> activityProducts) {
        this.context = context;
        this.activityProducts = activityProducts;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base adapter's type for every position, so the layout is chosen from the
        // viewType field rather than per item.
        return super.getItemViewType(position);
    }

    @Override
    public GoodsListAdapter.GoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // This tests the field set in the constructor, not the viewType parameter passed in by
        // RecyclerView; both accepted values inflate the same layout.
        if(this.viewType == 0){
            return new GoodsListViewHolder(LayoutInflater.from(context).inflate(R.layout.goodslist_item_for_floor5, parent, false));
        }else if(this.viewType == 1){
            return new GoodsListViewHolder(LayoutInflater.from(context).inflate(R.layout.goodslist_item_for_floor5, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(GoodsListAdapter.GoodsListViewHolder holder, int position) {
        // With products null, the else branch reads activityProducts, which the second constructor
        // sets.
        if(products != null){
            // A new transformation tied to this row's ImageView is built on each bind; the same
            // drawable is shown while the image loads and if it fails.
            ViewWidthTransformation imageViewWithTransformation = new ViewWidthTransformation(holder.ivPic);
            Picasso.with(context)
                    .load(products.get(position).getProImage())
                    .transform(imageViewWithTransformation)
                    .error(R.drawable.product)
                    .placeholder(R.drawable.product)
                    .into(holder.ivPic);
            holder.tvName.setText(products.get(position).getProductName());
            holder.tvPrice.setText(products.get(position).getPrice());
            bindProductClick(holder.llGoodsDetailitem,position);

        }else{
            ViewWidthTransformation imageViewWithTransformation = new ViewWidthTransformation(holder.ivPic);
            Picasso.with(context)
                    .load(activityProducts.get(position).getProImage())
                    .transform(imageViewWithTransformation)
                    .error(R.drawable.product)
                    .placeholder(R.drawable.product)
                    .into(holder.ivPic);
            holder.tvName.setText(activityProducts.get(position).getProductName());
            // The activity price wins when StringUtils.isNull says it is set: activity price "9.9"
            // and price "12" shows 9.9, while a null activity price shows 12.
            if(!StringUtils.isNull(activityProducts.get(position).getActivityPrice())){
                holder.tvPrice.setText(activityProducts.get(position).getActivityPrice());
            }else{
                holder.tvPrice.setText(activityProducts.get(position).getPrice());
            }
            bindActivityClick(holder.llGoodsDetailitem,position);

        }
    }

    /**
     * The listener keeps the position it was bound with and reads the list entry when clicked;
     * rebinding a recycled row replaces the listener.
     */
    private void bindActivityClick(View view, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productNo = activityProducts.get(position).getProductNo();
                // A null or empty product number makes the click do nothing.
                if(!TextUtils.isEmpty(productNo)){

                    Intent intent = new Intent(context, WebViewActivity.class);
                    // When isActivity is "1", the query gains the activity fields, for example
                    // productNo=P1&fromPage=sxApp&isActivity=1&activityNo=A9; otherwise it stops
                    // after fromPage=sxApp.
                    if("1".equals(activityProducts.get(position).getIsActivity())){//活动商品
                        String activityNo = activityProducts.get(position).getActivityNo();

                        intent.putExtra("htmlKey", "https://mall.example/index.html#/detail?productNo="+productNo+"&fromPage=sxApp&isActivity="+activityProducts.get(position).getIsActivity()+"&activityNo="+activityNo);

                    }else{//非活动商品
                        intent.putExtra("htmlKey", "https://mall.example/index.html#/detail?productNo="+productNo+"&fromPage=sxApp");
                    }
                    // The web view opens with go-back enabled and with the delete icon and title
                    // hidden.
                    intent.putExtra("webViewGoBackKey",true);
                    intent.putExtra("webViewShowDeleteIcon",false);
                    intent.putExtra("webViewShowTitle",false);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Plain products never carry activity fields, so the detail query holds only productNo and
     * fromPage.
     */
    private void bindProductClick(View view, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productNo = products.get(position).getProductNo();
                if(!TextUtils.isEmpty(productNo)){
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("htmlKey", "https://mall.example/index.html#/detail?productNo="+productNo+"&fromPage=sxApp");
                    intent.putExtra("webViewGoBackKey",true);
                    intent.putExtra("webViewShowDeleteIcon",false);
                    intent.putExtra("webViewShowTitle",false);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder reads, and it is 0 when neither
        // list is set.
        if(products != null){
            return products.size();
        }else{
            if(activityProducts != null){
                return activityProducts.size();
            }
        }
        return 0;
    }

    class GoodsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailitem;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public GoodsListViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // GoodsListAdapter$GoodsListViewHolder_ViewBinding, which throws if any id is missing
            // from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
