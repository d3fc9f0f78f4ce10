/*
 * Draws the entries of one floor of the home activity data as checkable labels, sized so that up
 * to three fill the screen width. Each entry has its own colours for the default and selected
 * look, and a shared per-position state list picks which one applies. A tap reports the position
 * and view to the listener. The floor is picked by floorIndex, and every count, width and label
 * lookup goes through that floor's detail list.
 */
package com.nordalin.sxyp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.HomeActivityBean;
import com.nordalin.sxyp.util.ScreenUtil;

import java.util.ArrayList;

public class SimlperTextcheckAdapter extends RecyclerView.Adapter<SimlperTextcheckAdapter.SimplerViewHolder> {
    private final Context context;
    private HomeActivityBean floorData;
    private int floorIndex;
    /**
     * 0 means unchecked and any other value means checked. An empty list leaves colours and the
     * checked flag untouched. A non-empty list must cover every detail position, since it is
     * indexed by the bound position.
     */
    private ArrayList<Integer> checkedStates;
    private int viewMode;

    public SimlperTextcheckAdapter(Context context, HomeActivityBean floorData, int floorIndex, ArrayList<Integer> checkedStates, int viewMode) {
        this.context = context;
        this.floorData = floorData;
        this.floorIndex = floorIndex;
        this.checkedStates = checkedStates;
        this.viewMode = viewMode;
    }

    @Override
    public SimplerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimplerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simlpercheck_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimplerViewHolder holder, final int position) {
        //内容不超过3个 占屏幕宽度的1/内容数量
        if (floorData.getListFloor().get(floorIndex).getListFloorDetail().size() <= 3) {
            // The context must be an Activity, because it is cast to one to read the screen width.
            float screenWidth = ScreenUtil.getScreenWidth((Activity) context);
            ViewGroup.LayoutParams para = holder.tvItemSimple.getLayoutParams();
            para.width = (int) ((screenWidth / floorData.getListFloor().get(floorIndex).getListFloorDetail().size()));
            holder.tvItemSimple.setGravity(Gravity.CENTER);
            holder.tvItemSimple.setLayoutParams(para);
        } else {//否则占所有的1/3
            float screenWidth = ScreenUtil.getScreenWidth((Activity) context);
            ViewGroup.LayoutParams para = holder.tvItemSimple.getLayoutParams();
            para.width = (int) (screenWidth / 3f);
            holder.tvItemSimple.setGravity(Gravity.CENTER);
            holder.tvItemSimple.setLayoutParams(para);
        }
        if (checkedStates.size() > 0) {
            if (checkedStates.get(position) == 0) {
                try {
                    // Empty colour strings are skipped. Color.parseColor throws on a format it
                    // does not know; the catch only logs it. In both cases the view keeps the
                    // colours it already had, which may come from a recycled row.
                    if (!TextUtils.isEmpty(floorData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getDefaultBgColor())) {
                        String config = floorData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getDefaultBgColor();
                        holder.tvItemSimple.setBackgroundColor(Color.parseColor(config));
                    }
                    if (!TextUtils.isEmpty(floorData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getWordColor())) {
                        String config = floorData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getWordColor();
                        holder.tvItemSimple.setTextColor(Color.parseColor(config));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The checked flag is set even when parsing a colour failed.
                holder.tvItemSimple.setChecked(false);
            } else {
                String selectBgColor = floorData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getSelectBgColor();
                String selectWordColor = floorData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getSelectWordColor();
                try {
                    if (!TextUtils.isEmpty(selectBgColor))
                        holder.tvItemSimple.setBackgroundColor(Color.parseColor(selectBgColor));
                    if (!TextUtils.isEmpty(selectWordColor))
                        holder.tvItemSimple.setTextColor(Color.parseColor(selectWordColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.tvItemSimple.setChecked(true);
            }
        }
        if (viewMode == 0) {
            holder.tvItemSimple.setText(floorData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getDocName());
        } else {
            holder.tvItemSimple.setText(floorData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getDocName());
        }
        // The listener is read at tap time, so it can be set after rows are bound. Only the
        // position and view are passed.
        holder.tvItemSimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position, v);
                }
            }
        });
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listenter) {
        listener = listenter;
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the selected floor's detail list, so floorIndex must be a
        // valid index into the floor list.
        return floorData.getListFloor().get(floorIndex).getListFloorDetail().size();
    }

    class SimplerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_simple)
        CheckedTextView tvItemSimple;
        @BindView(R.id.ll_title_icon)
        LinearLayout llTitle_icon;
        public SimplerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
