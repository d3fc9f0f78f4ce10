/*
 * Fills the outer list of a home screen in which each row is a "floor" from HomeActivityBean, and
 * each floor holds its own nested RecyclerView. getItemViewType reads the floor's type string at a
 * position, stores it in floorType and returns the numbers 1 to 11 as view types.
 * onCreateViewHolder turns that number into one of the holder classes, all inflating one layout,
 * and onBindViewHolder hands off to bindFloor. bindFloor gives the nested list a linear,
 * horizontal or grid layout manager by type, attaches a new HomeActivityAdapter built from the
 * same bean, the position and the shared selectedStates list, and paints the floor's background
 * color. bindFloorHolder and toggleSelection keep at most one selected entry in selectedStates.
 */
package com.nordalin.sxyp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.fragment.HomeFloorFragment.HomeFragmentForFragment;
import com.nordalin.sxyp.model.HomeActivityBean;
import com.nordalin.sxyp.util.StringUtils;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.GridSpacingItemDecoration;
import com.nordalin.sxyp.widget.ListDividerDecoration;
import com.nordalin.sxyp.widget.RecyclerViewNoBugLinearGrideViewManager;
import com.nordalin.sxyp.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;

/**
 * Outer adapter whose rows are floors; the actual items of a floor are drawn by the nested
 * HomeActivityAdapter that each bind creates.
 */
public class HomeActivityParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int floorPosition;
    /**
     * Type string of the floor most recently passed to getItemViewType. bindFloor parses it for
     * the inner adapter, so it is only valid right after getItemViewType has run for the same
     * position.
     */
    private String floorType;
    private Context context;
    private HomeActivityBean homeBean;
    /**
     * Result of the last getItemViewType call. A floor type outside 1 to 11 leaves it unchanged,
     * so the previous floor's type is returned, or 0 before any type has matched.
     */
    private int viewType;
    private FragmentManager fragmentManager;
    private Activity activity;
    /**
     * Passed unchanged to every inner HomeActivityAdapter.
     */
    private boolean selectionEnabled = false;
    /**
     * Holds the view most recently handled by toggleSelection.
     */
    private CheckedTextView checkedView;
    //保存选择记录
    private ArrayList<Integer> selectedStates = new ArrayList<>();
    //默认网格布局
    private int defaultSpanCount = 2;
    //默认非网格布局
    private boolean useGrid = false;
    /**
     * Assigned only by the linear branch of bindFloorHolder, which then uses it to switch types 7
     * and 8 to horizontal.
     */
    private LinearLayoutManager layoutManager;
    //用于判断floor适配器
    private final int floor4Type = 4;
    /**
     * Each constant equals the floor type number it matches, so getItemViewType returns the parsed
     * number itself. onCreateViewHolder pairs them with holder classes whose numbers differ: type
     * 4 uses Floor1ViewHolder and type 1 uses Floor10ViewHolder.
     */
    private final int floor5Type = 5;
    private final int floor6Type = 6;
    private final int floor7Type = 7;
    private final int floor3Type = 3;
    private final int floor8Type = 8;
    private final int floor9Type = 9;
    private final int floor10Type = 10;
    private final int floor11Type = 11;
    private final int floor1Type = 1;
    private final int floor2Type = 2;

    /**
     * Stores references only. The fragment and the two RecyclerViews are later passed to every
     * inner adapter created while binding.
     */
    public HomeActivityParentAdapter(Activity activity, FragmentManager fragmentManager, Context context, HomeActivityBean homeBean, boolean selectionEnabled, HomeFragmentForFragment homeFragment, RecyclerView recyclerOut, RecyclerView recyclerIn) {
        this.context = context;
        this.homeBean = homeBean;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.homeFragment = homeFragment;
        this.outerRecycler = recyclerOut;
        this.innerRecycler = recyclerIn;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch inflates the same layout, so the holder class only records which floor type
        // the row was created for, and RecyclerView reuses a row only for positions of that same
        // type. Any other value, including 0, gives MyViewHolder.
        return viewType == floor4Type ? new Floor1ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                viewType == floor5Type ? new Floor2ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                        viewType == floor6Type ? new Floor3ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                                viewType == floor7Type ? new Floor4ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                                        viewType == floor3Type ? new Floor5ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                                                viewType == floor8Type ? new Floor6ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                                                        viewType == floor9Type ? new Floor7ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                                                                viewType == floor10Type ? new Floor8ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                                                                        viewType == floor11Type ? new Floor9ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                                                                                viewType == floor1Type ? new Floor10ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                                                                                        viewType == floor2Type ? new Floor11ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false)) :
                                                                                                new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor4, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Every bind from RecyclerView goes through bindFloor, which chooses the branch again from
        // the position.
        bindFloor(holder,position);

    }

    /**
     * 重写适配器绑定不同"楼层"
     * @param holder
     * @param position
     */
    private void bindFloor(final RecyclerView.ViewHolder holder, final int position) {
        // Calling getItemViewType first also refreshes floorType for this position, which each
        // branch then parses for the inner adapter. Types 4, 3, 10, 11, 1 and 2 get a vertical
        // linear list, and each branch casts holder to the class onCreateViewHolder made for that
        // type.
        if (getItemViewType(position) == floor4Type) {
            final RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
            ((Floor1ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
            // A new inner adapter is built on every bind, so a reused row shows this floor's items
            // rather than the previous ones. The last argument is null here, whereas
            // bindFloorHolder passes the nested RecyclerView.
            final   HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler, innerRecycler,null);
            ((Floor1ViewHolder) holder).recycleview.setAdapter(adapter);

            // Color.parseColor throws IllegalArgumentException for a string it cannot read. The
            // catch also absorbs an index or null error from the bean, so a bad color only prints
            // a trace and leaves the background as it was.
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor1ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == floor5Type) {
            // Type 5 is a grid whose column count comes from defaultSpanCount, which is 2.
            RecyclerViewNoBugLinearGrideViewManager recyclerViewNoBugLinearGrideViewManagerTwo = new RecyclerViewNoBugLinearGrideViewManager(context, defaultSpanCount);
            ((Floor2ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearGrideViewManagerTwo);
            // Checking the count stops a reused row from gaining one more spacing decoration each
            // time it is bound. The spacing is 5dp, converted to pixels by TitleBarUtil.dipToPx.
            if (((Floor2ViewHolder) holder).recycleview.getItemDecorationCount() == 0) {
                ((Floor2ViewHolder) holder).recycleview.removeItemDecoration(null);
                GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, TitleBarUtil.dipToPx(context, 5.0F), true);
                ((Floor2ViewHolder) holder).recycleview.addItemDecoration(gridSpacingItemDecoration);
            }
            final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler, innerRecycler,null);
            ((Floor2ViewHolder) holder).recycleview.setAdapter(adapter);
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor2ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == floor6Type) {
            // Type 6 is a three-column grid with the same once-only 5dp spacing.
            RecyclerViewNoBugLinearGrideViewManager recyclerViewNoBugLinearGrideViewManager = new RecyclerViewNoBugLinearGrideViewManager(context, 3);
            ((Floor3ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearGrideViewManager);
            if (((Floor3ViewHolder) holder).recycleview.getItemDecorationCount() == 0) {
                GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, TitleBarUtil.dipToPx(context, 5.0F), true);
                ((Floor3ViewHolder) holder).recycleview.addItemDecoration(gridSpacingItemDecoration);
            }
            final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler, innerRecycler,null);
            ((Floor3ViewHolder) holder).recycleview.setAdapter(adapter);
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor3ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == floor7Type) {
            // Type 7 scrolls horizontally. The orientation is changed on the manager after it is
            // attached.
            RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
            ((Floor4ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
            recyclerViewNoBugLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler, innerRecycler,null);
            ((Floor4ViewHolder) holder).recycleview.setAdapter(adapter);
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor4ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == floor3Type) {
            // Type 3 is a plain vertical list with no decoration.
            RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
            ((Floor5ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
            final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler, innerRecycler,null);
            ((Floor5ViewHolder) holder).recycleview.setAdapter(adapter);
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor5ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == floor8Type) {
            // Type 8 scrolls horizontally, the same way as type 7.
            RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
            ((Floor6ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
            recyclerViewNoBugLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler, innerRecycler,null);
            ((Floor6ViewHolder) holder).recycleview.setAdapter(adapter);
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor6ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == floor9Type) {

            // Type 9 picks the column count from the number of detail items. Above 5 it uses half,
            // rounded down: 8 items give 4 columns and 7 give 3, so the items wrap into two or
            // more rows.
            if (homeBean.getListFloor().get(position).getListFloorDetail().size() > 5) {
                RecyclerViewNoBugLinearGrideViewManager recyclerViewNoBugLinearGrideViewManager = new RecyclerViewNoBugLinearGrideViewManager(context, homeBean.getListFloor().get(position).getListFloorDetail().size() / 2);
                ((Floor7ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearGrideViewManager);
            } else {

                // Up to 5 items all sit in one row, one column each; for example, 3 items give 3
                // columns. Math.max keeps the span at 1 when the detail list is empty.
                RecyclerViewNoBugLinearGrideViewManager recyclerViewNoBugLinearGrideViewManager = new RecyclerViewNoBugLinearGrideViewManager(context, Math.max(1, homeBean.getListFloor().get(position).getListFloorDetail().size()));
                ((Floor7ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearGrideViewManager);
            }
            final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler, innerRecycler,null);
            ((Floor7ViewHolder) holder).recycleview.setAdapter(adapter);
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor7ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == floor10Type) {
            // Type 10 is a vertical list.
            RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
            ((Floor8ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
            final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler, innerRecycler,null);
            ((Floor8ViewHolder) holder).recycleview.setAdapter(adapter);
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor8ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == floor11Type) {
            // Type 11 is a vertical list.
            RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
            ((Floor9ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
            final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler, innerRecycler,null);
            ((Floor9ViewHolder) holder).recycleview.setAdapter(adapter);
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor9ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == floor1Type) {
            // Type 1 is a vertical list.
            RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
            ((Floor10ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
            final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler, innerRecycler,null);
            ((Floor10ViewHolder) holder).recycleview.setAdapter(adapter);
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor10ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == floor2Type) {
            // Type 2 is a vertical list.
            RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
            ((Floor11ViewHolder) holder).recycleview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
            final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler,innerRecycler, null);
            ((Floor11ViewHolder) holder).recycleview.setAdapter(adapter);
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    ((Floor11ViewHolder) holder).recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gets one entry per bindFloorHolder call, so a position bound twice appears twice.
     */
    ArrayList<Integer> boundPositions = new ArrayList<>();
    ArrayList<Integer> cachedPositions = new ArrayList<>();
    /**
     * Like homeFragment and innerRecycler below, set only in the constructor and passed on to each
     * inner adapter.
     */
    private RecyclerView outerRecycler;
    private HomeFragmentForFragment homeFragment;
    private RecyclerView innerRecycler;

    /**
     * 按楼层类型选择布局管理器并绑定通用楼层
     *
     * @param holder
     * @param position
     */
    private void bindFloorHolder(MyViewHolder holder, final int position) {
        // Pads selectedStates with 0 until it has one entry per floor and keeps the entries
        // already there; for example, 5 floors and 2 entries add 3 zeros. Every inner adapter
        // receives this same list object.
        int size = homeBean.getListFloor().size();
        for (int i = 0; i < size; i++) {
            if (selectedStates.size() < size) {
                selectedStates.add(0);
            }
        }
        // useGrid forces the three-column grid for any floor type. Without it, type 6 gets three
        // columns, 5 gets two, 9 follows the detail-count rule used in bindFloor, and the rest get
        // a vertical linear manager stored in layoutManager.
        if ("6".equals(floorType) || useGrid) {
            RecyclerViewNoBugLinearGrideViewManager recyclerViewNoBugLinearGrideViewManager = new RecyclerViewNoBugLinearGrideViewManager(context, 3);
            holder.recycleview.setLayoutManager(recyclerViewNoBugLinearGrideViewManager);
        } else if ("5".equals(floorType)) {
            RecyclerViewNoBugLinearGrideViewManager recyclerViewNoBugLinearGrideViewManagerTwo = new RecyclerViewNoBugLinearGrideViewManager(context, 2);
            holder.recycleview.setLayoutManager(recyclerViewNoBugLinearGrideViewManagerTwo);
        } else if ("9".equals(floorType)) {

            // Above 5 detail items the grid uses half as many columns, rounded down, for example
            // 10 items give 5.
            if (homeBean.getListFloor().get(position).getListFloorDetail().size() > 5) {
                RecyclerViewNoBugLinearGrideViewManager recyclerViewNoBugLinearGrideViewManager = new RecyclerViewNoBugLinearGrideViewManager(context, homeBean.getListFloor().get(position).getListFloorDetail().size() / 2);
                holder.recycleview.setLayoutManager(recyclerViewNoBugLinearGrideViewManager);
            } else {

                // Otherwise one column per item, for example 4 items give 4 columns.
                RecyclerViewNoBugLinearGrideViewManager recyclerViewNoBugLinearGrideViewManager = new RecyclerViewNoBugLinearGrideViewManager(context, homeBean.getListFloor().get(position).getListFloorDetail().size());
                holder.recycleview.setLayoutManager(recyclerViewNoBugLinearGrideViewManager);
            }

        } else {
            layoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
            holder.recycleview.setLayoutManager(layoutManager);
        }
        // When useGrid is false, types 7 and 8 reach the linear branch, so layoutManager is the
        // one just created for this holder.
        if ("8".equals(floorType) || "7".equals(floorType)) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        // Unlike bindFloor, this passes the nested RecyclerView itself to the inner adapter as the
        // last argument.
        final HomeActivityAdapter adapter = new HomeActivityAdapter(activity, fragmentManager, context, homeBean, Integer.parseInt(floorType), position, selectedStates, selectionEnabled, useGrid, homeFragment, outerRecycler,innerRecycler, holder.recycleview);
              holder.recycleview.setAdapter(adapter);
        //用标记避免同一个recyclerView重复添加分割线
        if (holder.recycleview.getTag(holder.recycleview.getId()) == null || !holder.recycleview.getTag(holder.recycleview.getId()).equals("addedDecoration")) {
            // The divider, background and spacing are applied only on the first bind of a given
            // nested RecyclerView, so a reused row keeps what was set then, including the first
            // floor's background color. Type 4 gets a list divider drawn in color_line.
            if ("4".equals(floorType)) {
                holder.recycleview.addItemDecoration(new ListDividerDecoration(context, 0, 1, context.getResources().getColor(R.color.color_line)));
            }
            // A color string that cannot be parsed, or a missing floor, only prints a trace.
            try {
                if (!StringUtils.isNull(homeBean.getListFloor().get(position).getBgColor())) {
                    holder.recycleview.setBackgroundColor(Color.parseColor(homeBean.getListFloor().get(position).getBgColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Grid spacing here is 15 raw pixels, not converted from dp as it is in bindFloor.
            if ("5".equals(floorType)) {
                holder.recycleview.addItemDecoration(new GridSpacingItemDecoration(2, 15, true));
            }
            if ("6".equals(floorType)) {
                holder.recycleview.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
            }
            // The tag key is the view's own id resource, and this marker is what makes the block
            // above run once per view instance.
            holder.recycleview.setTag(holder.recycleview.getId(), "addedDecoration");
        }
        // Only clicks on tv_checktext change the selection; any other view id falls through the
        // switch and does nothing.
        adapter.setOnItemClickListener(new HomeActivityAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v, ArrayList<Integer> selectedStates) {
                switch (v.getId()) {
                    case R.id.tv_checktext:
                        toggleSelection(position, (CheckedTextView) v, selectedStates, adapter);
                        break;

                }
            }
        });
        // Records the position that was just bound.
        boundPositions.add(position);

    }

    /**
     * Keeps at most one 1 in selectedStates. Clicking a checked box clears every entry; clicking
     * an unchecked one sets its position to 1 and all others to 0. For example, [0,1,0] with a
     * click at 0 becomes [1,0,0]. The position must be below the list size, or set throws
     * IndexOutOfBoundsException.
     */
    private void toggleSelection(int position, CheckedTextView v, ArrayList<Integer> selectedStates, HomeActivityAdapter adapter) {
        // Remembers the clicked view so its checked state and text color can be flipped below.
        checkedView = v;
        if (checkedView.isChecked()) {
            selectedStates.set(position, 0);
            for (int i = 0; i < selectedStates.size(); i++) {
                if (position != i) {
                    selectedStates.set(i, 0);
                }
            }
            // An unchecked box shows white text.
            checkedView.setChecked(false);
            checkedView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            selectedStates.set(position, 1);
            for (int i = 0; i < selectedStates.size(); i++) {
                if (position != i) {
                    selectedStates.set(i, 0);
                }
            }
            // A checked box shows text in c_000000.
            checkedView.setChecked(true);
            checkedView.setTextColor(context.getResources().getColor(R.color.c_000000));
        }
        // Redraws every item of the inner adapter, so the item that lost its mark is refreshed
        // from selectedStates as well.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count comes from the bean's floor count string, not from the list size. A
        // non-numeric value throws NumberFormatException, and getItemViewType indexes listFloor by
        // position, so the count must not exceed that list's size.
        return Integer.parseInt(homeBean.getFloorCount());
    }

    @Override
    public int getItemViewType(int position) {
        // floorType is overwritten on every call, including calls RecyclerView makes during
        // layout; bindFloor relies on this running just before it parses floorType.
        floorType = homeBean.getListFloor().get(position).getFloorType();
        // A non-numeric floor type throws NumberFormatException here.
        int floor = Integer.parseInt(floorType);
        if (floor == floor4Type) {
            viewType = floor4Type;
        } else if (floor == floor5Type) {
            viewType = floor5Type;
        } else if (floor == floor6Type) {
            viewType = floor6Type;
        } else if (floor == floor7Type) {
            viewType = floor7Type;
        } else if (floor == floor3Type) {
            viewType = floor3Type;
        } else if (floor == floor8Type) {
            viewType = floor8Type;
        } else if (floor == floor9Type) {
            viewType = floor9Type;
        } else if (floor == floor10Type) {
            viewType = floor10Type;
        } else if (floor == floor11Type) {
            viewType = floor11Type;
        } else if (floor == floor1Type) {
            viewType = floor1Type;
        } else if (floor == floor2Type) {
            viewType = floor2Type;
        }
        // For the numbers 1 to 11 this is the floor type itself; for anything else it is whatever
        // the previous call left in viewType.
        return viewType;
    }

    /**
     * 自定义ViewHolder类
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The nested list that each bind fills with a new HomeActivityAdapter.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills recycleview from the inflated layout and fails if that layout
            // lacks R.id.recycleview.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 第一种样式的
     */
    class Floor1ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 4: a vertical list with no decoration.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 第2种样式的
     */
    class Floor2ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 5: a two-column grid.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor2ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 第3种样式的
     */
    class Floor3ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 6: a three-column grid.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor3ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 第4种样式的
     */
    class Floor4ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 7: a horizontal list.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor4ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 第5种样式的
     */
    class Floor5ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 3: a vertical list.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor5ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     *第6种样式
     */
    class Floor6ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 8: a horizontal list.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor6ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 第7种样式的
     */
    class Floor7ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 9: a grid whose column count follows the number of detail
         * items.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor7ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 第8种样式的
     */
    class Floor8ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 10: a vertical list.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor8ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 第9种样式的
     */
    class Floor9ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 11: a vertical list.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor9ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 第10种样式的
     */
    class Floor10ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 1: a vertical list.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor10ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 第11种样式的
     */
    class Floor11ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder made for floor type 2: a vertical list.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor11ViewHolder(View view) {
            super(view);
            // Same binding as the other holders, since every holder inflates the same layout.
            ButterKnife.bind(this, view);
        }
    }

}
