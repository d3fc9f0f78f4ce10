/*
 * Lays out a category's sub-groups as a vertical list in which each row has a title bar and a
 * nested three-column grid of tags. The outer adapter binds the title and hands the whole label
 * bean to the row's CategoryTreeAdapter, which takes the tag list from it. refreshData swaps the
 * outer list and rebinds every row. The nested grids cannot scroll vertically, so vertical
 * scrolling is left to the outer list.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.CategoryBean;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.GridSpacingDecoration;

import java.util.List;

public class CategorySubclassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CategoryBean.DataBean.LabelListBean> data;

    public CategorySubclassAdapter(List<CategoryBean.DataBean.LabelListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_category_subclass, parent, false);
        return new SubclassViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubclassViewHolder) {
            ((SubclassViewHolder) holder).titleText.setText(data.get(position).getTagName());
            CategoryBean.DataBean.LabelListBean labelListBean = data.get(position);
            // The title bar shows only when the label has at least one tag; a null bean, a null
            // tag list or an empty list hides it. The inner adapter still gets the bean and ends
            // up with an empty grid.
            if (labelListBean != null && labelListBean.getTaglistData() != null && labelListBean.getTaglistData().size() > 0) {
                ((SubclassViewHolder) holder).titleLayout.setVisibility(View.VISIBLE);
            } else {
                ((SubclassViewHolder) holder).titleLayout.setVisibility(View.GONE);
            }
            ((SubclassViewHolder) holder).subclassAdapter.refreshData(labelListBean);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which also covers the constructor or refreshData being
        // given null.
        return data == null ? 0 : data.size();
    }

    class SubclassViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView subclassList;
        private CategoryTreeAdapter subclassAdapter;
        private TextView titleText;
        private LinearLayout titleLayout;

        public SubclassViewHolder(View rootView) {
            super(rootView);
            this.titleLayout = (LinearLayout) rootView.findViewById(R.id.llTitle);
            this.titleText = (TextView) rootView.findViewById(R.id.tvSubClassTitle);
            this.subclassList = (RecyclerView) rootView.findViewById(R.id.rl_category_subclass_three);

            // With nested scrolling off, and a manager that refuses vertical scrolling and
            // auto-measures, the grid grows to the full height of its rows inside the outer list.
            subclassList.setNestedScrollingEnabled(false);
            subclassList.setHasFixedSize(true);

            GridLayoutManager manager = new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);

            subclassList.setLayoutManager(manager);
            // Each row holder creates its own inner adapter once. Binding later only refreshes
            // that adapter's data, so recycled rows reuse it.
            subclassAdapter = new CategoryTreeAdapter(context);
            // The 2 dp gap is converted to pixels for the screen density before it is given to the
            // decoration.
            subclassList.addItemDecoration(new GridSpacingDecoration(TitleBarUtil.dipToPx(context, 2)));//处理每一项间距
            subclassList.setAdapter(subclassAdapter);
        }
    }

    class AdvertisementViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public AdvertisementViewHolder(View rootView) {
            super(rootView);
            this.imageView = (ImageView) rootView.findViewById(R.id.ivAdvertisement);
        }
    }

    public void refreshData(List<CategoryBean.DataBean.LabelListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
