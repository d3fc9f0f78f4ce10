/*
 * Renders short text labels in one of three modes, chosen by the constructor used. The modes are
 * hot words from a search bean ("search"), plain strings ("searchList"), or top categories from
 * home data with a selection state per position. Only the category mode draws checked or unchecked
 * styling and reports taps; it passes the position, the view and the shared state list to the
 * listener. getItemCount and onBindViewHolder pick the same source by searchType, so each mode
 * relies on the field its own constructor set.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.model.DeafultSearchBean;
import com.nordalin.sxyp.model.HomeData;

import java.util.ArrayList;
import java.util.List;

public class SimlperTextAdapter extends RecyclerView.Adapter<SimlperTextAdapter.SimplerViewHolder> {
    private final Context context;
    private HomeData homeData;
    private DeafultSearchBean searchData;
    /**
     * One entry per category position: 0 means unchecked and any other value means checked. An
     * empty list skips the styling, so labels keep their layout defaults.
     */
    private ArrayList<Integer> selectedStates;
    /**
     * The first constructor leaves this null, which sends binding and counting to the category
     * branch.
     */
    private String searchType;
    private List<String> searchList;

    public SimlperTextAdapter(Context context, HomeData homeData, ArrayList<Integer> selectedStates) {
        this.context = context;
        this.homeData = homeData;
        this.selectedStates = selectedStates;
    }

    public SimlperTextAdapter(BaseActivity context, DeafultSearchBean searchData, String searchType) {
        this.context = context;
        this.searchData = searchData;
        this.searchType = searchType;
    }

    public SimlperTextAdapter(BaseActivity context, List<String> searchList, String searchType) {
        this.context = context;
        this.searchList = searchList;
        this.searchType = searchType;
    }

    @Override
    public SimplerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimplerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simlper_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimplerViewHolder holder, final int position) {
        if ("search".equals(searchType)) {
            holder.tvItemSimple.setText(searchData.getSearchHotWord().get(position).getHotWord());
        } else if ("searchList".equals(searchType)) {
            holder.tvItemSimple.setText(searchList.get(position));
        } else {
            // A non-empty state list must be at least as long as the category list, because it is
            // indexed by the bound position.
            if (selectedStates.size() > 0) {
                if (selectedStates.get(position) == 0) {
                    holder.tvItemSimple.setChecked(false);
                    holder.llTitle_icon.setBackground(context.getResources().getDrawable(R.drawable.table_background));
                    holder.tvItemSimple.setTextColor(context.getResources().getColor(R.color.c_000000));
                } else {
                    holder.tvItemSimple.setChecked(true);
                    holder.llTitle_icon.setBackground(context.getResources().getDrawable(R.drawable.table_check_background));
                    holder.tvItemSimple.setTextColor(context.getResources().getColor(R.color.c_blue));
                }
            }
            holder.tvItemSimple.setText(homeData.getTopCategory().get(position).getName());
            // Only category rows get a click listener. The listener field is read at tap time, so
            // it may be set after binding.
            holder.tvItemSimple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position, v, selectedStates);
                    }
                }
            });
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listenter) {
        listener = listenter;
    }

    public interface OnItemClickListener {
        void onClick(int position, View view, ArrayList<Integer> selectedStates);
    }

    @Override
    public int getItemCount() {
        return "search".equals(searchType) ? searchData.getSearchHotWord().size() : "searchList".equals(searchType) ?
                searchList.size() : homeData.getTopCategory().size();
    }

    class SimplerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_simple)
            CheckedTextView  tvItemSimple;
        @BindView(R.id.ll_title_icon)
            LinearLayout  llTitle_icon;
        public SimplerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
