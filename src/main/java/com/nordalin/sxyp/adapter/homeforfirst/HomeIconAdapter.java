/*
 * Shows the home page's navigation entries as icon-and-label cells. The item count, each picture
 * URL and each name come from HomeData's navigation list, and pictures load through Picasso. Taps
 * on a cell's container go to an optional listener as the entry's position. The caller passes the
 * activity, which is used for the screen width, and registers the listener through
 * setOnItemClickListener.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.nordalin.sxyp.model.HomeData;
import com.nordalin.sxyp.util.ScreenUtil;

public class HomeIconAdapter extends RecyclerView.Adapter<HomeIconAdapter.HomeIconViewHolder> {
    private Context context;
    private HomeData homeData;
    private OnItemClickListener onItemClickListener;
    private Activity activity;

    public HomeIconAdapter(Activity activity, Context context, HomeData homeData) {
        this.context = context;
        this.homeData = homeData;
        this.activity = activity;
    }

    @Override
    public HomeIconAdapter.HomeIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeIconViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_icon, null, false));
    }

    @Override
    public void onBindViewHolder(HomeIconViewHolder holder, final int position) {

        //item的总数如果不超过5个，将文字的宽度平分整个屏幕
        if (homeData.getNavigation().size() <= 5) {
            // The label width is changed only when there are five or fewer entries. Each label
            // gets an equal share, e.g. a 1080 px screen with 4 entries gives 1080 / 4 = 270 px
            // per label. The int cast drops fractions, so 1082 / 5 = 216.4 becomes 216.
            float screenWidth = ScreenUtil.getScreenWidth(activity);
            ViewGroup.LayoutParams linearParams = holder.tvName.getLayoutParams();
            linearParams.width = (int) (screenWidth / homeData.getNavigation().size());
            holder.tvName.setLayoutParams(linearParams);
        }
        // The same icon drawable is shown while loading and stays if the load fails.
        Picasso.with(context).load(homeData.getNavigation().get(position).getPicUrl()).error(R.drawable.icon).placeholder(R.drawable.icon).into(holder.ivPic);
        holder.tvName.setText(homeData.getNavigation().get(position).getName());
        // position is captured when the cell is bound, so a click reports the index from the last
        // bind. The listener field is read at click time, so a listener set after binding still
        // receives clicks.
        holder.llIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // The navigation list is read on every call, so the count follows that list's current
        // size.
        return homeData.getNavigation().size();
    }

    /**
     * ButterKnife.bind assigns the three annotated fields directly, so they stay package-visible
     * rather than private.
     */
    class HomeIconViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_icon)
        LinearLayout llIcon;

        public HomeIconViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
