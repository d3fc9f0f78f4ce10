/*
 * Lists the sub-floors of the one product floor in HomeData chosen by floorIndex, giving each row
 * its own nested RecyclerView. getItemViewType maps a sub-floor's layoutType string (14, 15 or 16)
 * to a holder type, and onCreateViewHolder inflates the same parent-list layout for all three
 * types. onBindViewHolder then gives the nested list a one-column list, a two-column grid or a
 * three-column grid. Each of these is driven by a HomeMainSubFloorAdapter.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.HomeData;
import com.nordalin.sxyp.util.ScreenUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.GridSpacingItemDecoration;

import java.util.List;

public class HomeMainAtivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private HomeData homeData;
    private OnItemClickListener onItemClickListener;
    private final float screenHeight;
    /**
     * The type codes equal the layoutType values that select them, so layoutType 14 yields view
     * type 14.
     */
    private final int floor1Type = 14;
    private final int floor2Type = 15;
    private final int floor3Type = 16;
    /**
     * Keeps the last result of getItemViewType. A layoutType other than 14, 15 or 16 returns this
     * leftover value, which is 0 before any match.
     */
    private int viewType;
    private int mode;
    private int floorIndex;//当前的楼层Index

    public HomeMainAtivityAdapter(Context context, HomeData homeData, int mode, int floorIndex) {
        this.context = context;
        this.homeData = homeData;
        this.mode = mode;
        this.floorIndex = floorIndex;
        // The context is cast to Activity for the screen height lookup, so any other Context
        // throws ClassCastException here.
        this.screenHeight = ScreenUtil.getScreenHeigth((Activity) context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == floor1Type) {
            return new Floor1ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_parent_list, parent, false));
        } else if (viewType == floor2Type) {
            return new Floor2ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_parent_list, parent, false));
        } else if (viewType == floor3Type) {
            return new Floor3ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_parent_list, parent, false));
        }
        // Reached only for a view type outside the three codes.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The whole sub-floor list is handed to each nested adapter, together with this row's type
        // code and position.
        final List<HomeData.ProductfloorBean.SubFloorBean> subFloor = homeData.getProductfloor().get(floorIndex).getSubFloor();
        if (getItemViewType(position) == floor1Type) {
            // A new layout manager and nested adapter are created on every bind, replacing those
            // left from the holder's previous row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            ((Floor1ViewHolder) holder).recyclerView.setLayoutManager(linearLayoutManager);
            HomeMainSubFloorAdapter subFloorAdapter = new HomeMainSubFloorAdapter(context, subFloor, floor1Type, position);
            ((Floor1ViewHolder) holder).recyclerView.setAdapter(subFloorAdapter);

        } else if (getItemViewType(position) == floor2Type) {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            // Recycled holders keep their decorations, so the 5 dp two-column spacing is added
            // only on the first bind. Without this check, each rebind would stack another gap.
            if (((Floor2ViewHolder) holder).recyclerView.getItemDecorationCount() == 0) {
                ((Floor2ViewHolder) holder).recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, TitleBarUtil.dipToPx(context, 5), false));
            }
            ((Floor2ViewHolder) holder).recyclerView.setLayoutManager(gridLayoutManager);

            HomeMainSubFloorAdapter subFloorAdapter = new HomeMainSubFloorAdapter(context, subFloor, floor2Type, position);
            ((Floor2ViewHolder) holder).recyclerView.setAdapter(subFloorAdapter);

        } else if (getItemViewType(position) == floor3Type) {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            // This is the same once-only decoration guard, here for three columns.
            if (((Floor3ViewHolder) holder).recyclerView.getItemDecorationCount() == 0) {
                ((Floor3ViewHolder) holder).recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, TitleBarUtil.dipToPx(context, 5), false));
            }
            ((Floor3ViewHolder) holder).recyclerView.setLayoutManager(gridLayoutManager);
            HomeMainSubFloorAdapter subFloorAdapter = new HomeMainSubFloorAdapter(context, subFloor, floor3Type, position);
            ((Floor3ViewHolder) holder).recyclerView.setAdapter(subFloorAdapter);

        }
    }

    @Override
    public int getItemCount() {
        // floorIndex must be a valid index into the product floors, or this throws
        // IndexOutOfBoundsException.
        return (homeData.getProductfloor().get(floorIndex).getSubFloor()).size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    class Floor1ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        public Floor1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class Floor2ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        public Floor2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class Floor3ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        public Floor3ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // layoutType arrives as a string, and a non-numeric value throws NumberFormatException.
        // For example, "15" parses to 15, which selects floor2Type and a two-column grid.
        int layoutType = Integer.parseInt(homeData.getProductfloor().get(floorIndex).getSubFloor().get(position).getLayoutType());
        if (layoutType == 14) {
            viewType = floor1Type;
        } else if (layoutType == 15) {
            viewType = floor2Type;
        } else if (layoutType == 16) {
            viewType = floor3Type;
        }

        return viewType;
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
