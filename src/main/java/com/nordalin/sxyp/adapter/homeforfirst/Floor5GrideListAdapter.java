/*
 * Lists the products of one home-page floor as a grid of cells, each with a picture, name and
 * price. getItemCount and onBindViewHolder both read the product list of the first detail of floor
 * floorIndex in homeBean, so positions handed to onBindViewHolder fall inside that list. Images
 * are fetched with Picasso into each cell's ImageView.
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

public class Floor5GrideListAdapter extends RecyclerView.Adapter<Floor5GrideListAdapter.GoodsPicListViewHolder> {


    private Context context;
    private HomeActivityBean homeBean;
    /**
     * Index into homeBean.getListFloor(), taken from the constructor's position argument.
     */
    private int floorIndex;

    public Floor5GrideListAdapter(Context context, HomeActivityBean homeBean, int position) {
        this.context = context;
        this.homeBean = homeBean;
        floorIndex = position;
    }

    @Override
    public int getItemViewType(int position) {
        // Default view type 0 for every position; all cells use fragment_activity_floor5_gride.
        return super.getItemViewType(position);
    }

    @Override
    public GoodsPicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GoodsPicListViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor5_gride, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsPicListViewHolder holder, final int position) {
        List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> prudouctLists = homeBean.getListFloor().get(floorIndex)
                .getListFloorDetail().get(0).getPrudouct();
        // The list is fetched again on every bind, so changes to homeBean show once the cell is
        // rebound.
        Picasso.with(context).load(prudouctLists.get(position).getProImage()).into(holder.ivPic);
        holder.tvGoodName.setText(prudouctLists.get(position).getProductName());

        holder.tvGoodPrice.setText(prudouctLists.get(position).getPrice());
    }


    @Override
    public int getItemCount() {
        // The floor, its first detail and its product list must all exist when the count is asked
        // for, or this line throws.
        int size = homeBean.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct().size();
        return size;
    }

    class GoodsPicListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;

        public GoodsPicListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
