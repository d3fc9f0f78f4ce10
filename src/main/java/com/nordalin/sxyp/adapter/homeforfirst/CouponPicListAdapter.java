/*
 * Shows one home-page floor's coupons as a row of tappable images and lets a logged-in user claim
 * one. getItemCount and onBindViewHolder read the same list, the coupon list of the first detail
 * of floor floorIndex in homeBean, so the two stay in step with whatever homeBean holds. Tapping
 * an image either posts a claim through receiveCoupon, which shows the server's message as a
 * toast, or opens LoginActivity when nobody is logged in.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.model.HomeActivityBean;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.util.ScreenUtil;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.widget.ImageLoader;
import com.nordalin.sxyp.widget.ViewWidthTransformation;

import java.util.HashMap;
import java.util.List;

/**
 * 图片item 根据主页不同type结果，用于显示图片，或者优惠券等的信息
 * <p/>
 * 优惠卷
 */

public class CouponPicListAdapter extends RecyclerView.Adapter<CouponPicListAdapter.GoodsPicListViewHolder> {


    private Context context;
    private HomeActivityBean homeBean;
    private int type;
    /**
     * Index into homeBean.getListFloor() of the floor whose coupons this adapter lists.
     */
    private int floorIndex;

    public CouponPicListAdapter(Context context, HomeActivityBean homeBean, int position, int type) {
        this.context = context;
        this.homeBean = homeBean;
        this.type = type;
        floorIndex = position;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView.Adapter's default returns 0 for every position, so all items share one view
        // type.
        return super.getItemViewType(position);
    }

    @Override
    public GoodsPicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate goodspiclist_item, so type does not change the item layout.
        if (type == 0) {
            return new GoodsPicListViewHolder(LayoutInflater.from(context).inflate(R.layout.goodspiclist_item, parent, false));
        } else {
            return new GoodsPicListViewHolder(LayoutInflater.from(context).inflate(R.layout.goodspiclist_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final GoodsPicListViewHolder holder, final int position) {


        ViewWidthTransformation transformation = new ViewWidthTransformation(holder.ivGoods);


        // With three coupons or fewer, they share the screen width evenly
        if (homeBean.getListFloor().get(floorIndex).getListFloorDetail().get(0).getCoupon().size() <= 3) {
            // The context must be an Activity or this cast throws ClassCastException. Example: a
            // 1080 px wide screen with 3 coupons gives each image 360 px, and 2 coupons give 540
            // px; with 4 or more the branch is skipped and the inflated width stays.
            float width = ScreenUtil.getScreenWidth((Activity) context);
            ViewGroup.LayoutParams params = holder.ivGoods.getLayoutParams();
            // The size is never 0 here, since an empty list makes getItemCount return 0 and no
            // item is bound.
            params.width = (int) (width / homeBean.getListFloor().get(floorIndex).getListFloorDetail().get(0).getCoupon().size());
            holder.ivGoods.setLayoutParams(params);

        }
        final List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.CouponList> coupons = homeBean.getListFloor().get(floorIndex)
                .getListFloorDetail().get(0).getCoupon();


        ImageLoader.loadImage(context, holder.ivGoods, coupons.get(position).getPicUrl(), R.drawable.product);

        holder.ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at tap time, not at bind time, so logging in later takes
                // effect without rebinding; position and coupons are the values captured when this
                // holder was bound.
                if (AppContext.isLoggedIn) {
                    receiveCoupon(position, coupons);
                } else {
                    launchLoginActivity();
                }


            }
        });
    }

    /**
     * Only called while logged in, which requires AppContext.loginUser to be set. subjectNo sends the
     * number of the tapped coupon.
     */
    private void receiveCoupon(final int position, List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.CouponList> coupons) {
        // Request fields: the logged-in user's mobile, uid and token, the app's version name and a
        // fixed platform string.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", AppContext.loginUser.getMobile());
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("ver", AppContext.getAppVersionName(context));
        params.put("Plat", "android");
        params.put("subjectNo", coupons.get(position).getCouponNo());

        ApiClient.post(context, ApiClient.subjectAppUrl, params, new HttpCallback() {
            @Override
            public void onResult(String string) {
                LogUtil.printLog("优惠券：" + string);
                JSON.parseObject(string);
                ResponseBean bean = JSON.parseObject(string, ResponseBean.class);
                // Both status 1 and any other status show the server's statusDetail as a toast.
                if (1 == bean.getStatus()) {
                    ToastUtil.show(bean.getStatusDetail());

                } else {
                    ToastUtil.show(bean.getStatusDetail());
                }

            }

            @Override
            public void onFailed(String string, String string2) {
                // Failure handling is left to HttpCallback's own onFailed.
                super.onFailed(string, string2);
            }
        });
    }

    public void launchLoginActivity() {
        // This method is public, so it rechecks login itself; when a user is logged in it does
        // nothing.
        if (!AppContext.isLoggedIn) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);

        }

    }


    @Override
    public int getItemCount() {
        // A null coupon list counts as zero items, which also keeps onBindViewHolder from running
        // on it.
        int size = homeBean.getListFloor().get(floorIndex).getListFloorDetail().get(0).getCoupon() != null ?
                homeBean.getListFloor().get(floorIndex).getListFloorDetail().get(0).getCoupon().size() : 0;
        return size;
    }

    class GoodsPicListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;

        public GoodsPicListViewHolder(View itemView) {
            super(itemView);
            // Sets ivGoods through CouponPicListAdapter$GoodsPicListViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

}
