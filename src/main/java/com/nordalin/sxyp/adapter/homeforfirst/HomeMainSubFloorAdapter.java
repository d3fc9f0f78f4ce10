/*
 * Shows the products of one sub-floor, chosen by index at construction. The viewType given to the
 * constructor, not RecyclerView's per-item type, picks one layout for every row. Binding loads the
 * picture with Picasso, shows the price, and sets a tap that opens WebViewActivity on that
 * product's detail page.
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
import android.widget.TextView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.model.HomeData;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Products of one sub-floor: a vertical list for layoutType 14, grid cells for 15 and 16. A tap
 * opens the product detail page.
 */
public class HomeMainSubFloorAdapter extends RecyclerView.Adapter<HomeMainSubFloorAdapter.ProductViewHolder> {
    private static final int TYPE_LIST = 14;
    private Context context;
    private List<HomeData.ProductfloorBean.PrudouctBean> products;
    /**
     * Fixed for the whole adapter; onCreateViewHolder ignores its own type argument.
     */
    private int viewType;

    public HomeMainSubFloorAdapter(Context context, List<HomeData.ProductfloorBean.SubFloorBean> subFloor, int viewType, int subFloorIndex) {
        this.context = context;
        // subFloorIndex must be a valid index into subFloor or get throws; a null product list is
        // counted as zero rows.
        this.products = subFloor.get(subFloorIndex).getPrudouct();
        this.viewType = viewType;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Any value other than 14, so 15 and 16 too, gets the grid layout.
        int layout = viewType == TYPE_LIST ? R.layout.item_home_main_sub_floor : R.layout.item_home_main_sub_floor_grid;
        return new ProductViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final HomeData.ProductfloorBean.PrudouctBean product = products.get(position);
        // The product drawable shows while loading and again if the image fails.
        Picasso.with(context).load(product.getProImage()).error(R.drawable.product).placeholder(R.drawable.product).into(holder.ivPic);
        holder.tvName.setText(product.getProductName());
        // The activity price wins when there is one.
        holder.tvPrice.setText("￥" + (TextUtils.isEmpty(product.getActivityPrice()) ? product.getPrice() : product.getActivityPrice()));
        // The listener is set on every bind, so a recycled row opens the product it shows now.
        holder.itemView.setOnClickListener(v -> {
            // A product without a product number opens nothing when tapped.
            if (!TextUtils.isEmpty(product.getProductNo())) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("htmlKey", "https://mall.example/index.html#/detail?productNo=" + product.getProductNo() + "&fromPage=sxApp");
                // These flags tell WebViewActivity how to show the page: back navigation on,
                // delete icon and title off.
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle", false);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvPrice;

        ProductViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_sub_floor_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_sub_floor_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_sub_floor_price);
        }
    }
}
