/*
 * Shows a vertical list of top-level category names in which one row is styled as selected, and
 * reports a tapped row's position and picture URL to a listener. The host fills the list with
 * updata and moves the highlight with setSelectItem. Both calls rebind every row, and
 * onBindViewHolder picks the highlighted or plain style by comparing each position with
 * selectedPosition.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    private List<CategoryBean.DataBean> categories;
    private OnCategoryClickListener itemClickListener;
    /**
     * Row to highlight. It starts at 0, so the first category looks selected until setSelectItem
     * is called.
     */
    private int selectedPosition;
    private int spare;

    public CategoryAdapter(Context context) {
        this.context = context;
        categories = new ArrayList<>();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_title, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        holder.title.setText(categories.get(position).getUpCategoryName());
        // The selected row gets the accent text color, a visible divider and a white background.
        // Every other row gets the dark text, a hidden divider and, on Lollipop or later, the
        // framed drawable. Both branches set all three properties, so a recycled row never keeps
        // the previous item's style.
        if (selectedPosition == position) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.color_63ACFD));
            holder.divider.setVisibility(View.VISIBLE);
            holder.content.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.c_222));
            holder.divider.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.content.setBackground(context.getResources().getDrawable(R.drawable.category_title_frame));
            } else {
                holder.content.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
        // The handler uses the position captured at bind time. The picture URL is normalized so
        // the listener gets "" rather than null when the category has no picture.
        holder.content.setOnClickListener(v -> {
            if (itemClickListener != null) {
                String firstCategoryImage=null;
                if(categories!=null){
                    CategoryBean.DataBean data=categories.get(position);
                   firstCategoryImage=  data.getPicUrl();
                    if(TextUtils.isEmpty(firstCategoryImage)){
                        firstCategoryImage="";
                    }
                }
                itemClickListener.itemClickLinster(position,firstCategoryImage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    /**
     * Rebinds every row, since both the old and the new selected rows change style.
     */
    public void setSelectItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference itself, and getItemCount treats a null list as empty.
     */
    public void updata(List<CategoryBean.DataBean> datas) {
        categories = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickLinster(OnCategoryClickListener onItemClickLinster) {
        this.itemClickListener = onItemClickLinster;
    }

    public interface OnCategoryClickListener {
        void itemClickLinster(int position,String firstCategoryImage);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private View divider;
        private LinearLayout content;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            divider = itemView.findViewById(R.id.view);
            content = itemView.findViewById(R.id.llContent);
        }
    }
}
