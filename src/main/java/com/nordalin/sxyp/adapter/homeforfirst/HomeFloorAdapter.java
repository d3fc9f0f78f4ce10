/*
 * Supplies the rows of one home-page floor to a RecyclerView, choosing one of eleven row layouts
 * from the floor's type and filling it from the product list at floorIndex inside the shared
 * HomeData. The type does not vary by position, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder all follow floorType, and bindFloorItem does the per-type filling. Taps on
 * product views go through bindItemClick to a WebViewActivity page or to the login screen, while
 * the trailing "more" row of a bannered type-4 floor reports to the external OnItemClickListener.
 * Like buttons on type-7 rows update their count at once and then post an agree or cancel request
 * through ApiClient. clearData and addData swap the data and redraw every row.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.HomeData;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.util.StringUtils;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.ScreenUtil;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.widget.ImageLoader;
import com.nordalin.sxyp.widget.ViewWidthTransformation;

import java.util.HashMap;
import java.util.List;

/**
 * 首页的recycleview的楼层adapter
 */
public class HomeFloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Source of every row; each bind and each tap reads homeData.getProductfloor().get(floorIndex)
     * again instead of caching it, so replacing this reference through addData takes effect on the
     * next bind or tap. It is null after clearData, when getItemCount reports no rows.
     */
    private HomeData homeData;
    /**
     * Used for inflating, image loading, starting activities and the network request; the
     * constructor requires it to be an Activity.
     */
    private Context context;
    /**
     * Set at construction; on its own it decides the row layout and, with the banner list, the row
     * count, whatever the position.
     */
    private int floorType;
    /**
     * Index into getProductfloor(); it is also the value the "more" row hands to
     * OnItemClickListener.
     */
    private int floorIndex;//位于首页中的第几个楼层
    /**
     * View-type codes equal the floorType values they stand for, so getItemViewType maps 1 to 1, 2
     * to 2 and so on; there is no code 11.
     */
    private final int TYPE_FLOOR1  = 1, TYPE_FLOOR2 = 2, TYPE_FLOOR3 = 3, TYPE_FLOOR4 = 4, TYPE_FLOOR5 = 5, TYPE_FLOOR6 = 6, TYPE_FLOOR7 = 7;
    /**
     * Type 12 is built with Floor11ViewHolder and the floor11 layout.
     */
    private final int TYPE_FLOOR8 = 8, TYPE_FLOOR9 = 9, TYPE_FLOOR10 = 10, TYPE_FLOOR12 = 12;
    /**
     * Last value returned by getItemViewType, kept between calls.
     */
    private int viewType;
    /**
     * Measured once in the constructor; type 8 sizes its image as a fraction of it.
     */
    private final float screenHeight;

    /**
     * Stores the floor settings and measures the screen; the cast in the last step throws
     * ClassCastException when context is not an Activity.
     */
    public HomeFloorAdapter(Context context, HomeData homeData, int floorType, int floorIndex) {
        this.context = context;
        this.homeData = homeData;
        this.floorType = floorType;
        this.floorIndex = floorIndex;
        screenHeight = ScreenUtil.getScreenHeigth((Activity) context);
    }

    /**
     * Inflates the layout for the view type with attachToRoot false, leaving RecyclerView to
     * attach the row; type 4 uses the goodslist_item layout rather than a floor layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_FLOOR1) {
            viewHolder = new Floor1ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor1, parent, false));
        } else if (viewType == TYPE_FLOOR2) {
            viewHolder = new Floor2ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor2, parent, false));
        } else if (viewType == TYPE_FLOOR3) {
            viewHolder = new Floor3ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor3, parent, false));
        } else if (viewType == TYPE_FLOOR4) {
            viewHolder = new Floor4ViewHolder(LayoutInflater.from(context).inflate(R.layout.goodslist_item, parent, false));
        } else if (viewType == TYPE_FLOOR5) {
            viewHolder = new Floor5ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor5, parent, false));
        } else if (viewType == TYPE_FLOOR6) {
            viewHolder = new Floor6ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor6, parent, false));
        } else if (viewType == TYPE_FLOOR7) {
            viewHolder = new Floor7ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor7, parent, false));
        } else if (viewType == TYPE_FLOOR8) {
            viewHolder = new Floor8ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor8, parent, false));
        } else if (viewType == TYPE_FLOOR9) {
            viewHolder = new Floor9ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor9, parent, false));
        } else if (viewType == TYPE_FLOOR10) {
            viewHolder = new Floor10ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_forepic_floor10, parent, false));
        } else if (viewType == TYPE_FLOOR12) {
            viewHolder = new Floor11ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor11, parent, false));
        }

        // Stays null when viewType matches none of the branches.
        return viewHolder;
    }

    /**
     * Every position of this adapter has the same view type, so each call lands in one branch and
     * passes that type on to bindFloorItem with the holder and position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FLOOR1) {
            bindFloorItem(TYPE_FLOOR1, holder, position);
        } else if (getItemViewType(position) == TYPE_FLOOR2) {
            bindFloorItem(TYPE_FLOOR2, holder, position);
        } else if (getItemViewType(position) == TYPE_FLOOR3) {
            bindFloorItem(TYPE_FLOOR3, holder, position);
        } else if (getItemViewType(position) == TYPE_FLOOR4) {
            bindFloorItem(TYPE_FLOOR4, holder, position);
        } else if (getItemViewType(position) == TYPE_FLOOR5) {
            bindFloorItem(TYPE_FLOOR5, holder, position);
        } else if (getItemViewType(position) == TYPE_FLOOR6) {
            bindFloorItem(TYPE_FLOOR6, holder, position);
        } else if (getItemViewType(position) == TYPE_FLOOR7) {
            bindFloorItem(TYPE_FLOOR7, holder, position);
        } else if (getItemViewType(position) == TYPE_FLOOR8) {
            bindFloorItem(TYPE_FLOOR8, holder, position);
        } else if (getItemViewType(position) == TYPE_FLOOR9) {
            bindFloorItem(TYPE_FLOOR9, holder, position);
        } else if (getItemViewType(position) == TYPE_FLOOR10) {
            bindFloorItem(TYPE_FLOOR10, holder, position);
        } else if (getItemViewType(position) == TYPE_FLOOR12) {
            bindFloorItem(TYPE_FLOOR12, holder, position);
        }
    }

    //清空首页的所有楼层的数据
    public void clearData() {
        // Until addData gives new data, the floor shows no rows.
        this.homeData = null;
        // A full refresh is needed because no per-item change is known; RecyclerView asks
        // getItemCount again and drops every bound row.
        notifyDataSetChanged();
    }

    //给首页的所有楼层添加数据
    public void addData(HomeData homeData) {
        // floorType and floorIndex are kept, so the new data must still hold a product floor at
        // floorIndex, or the next getItemCount throws.
        this.homeData = homeData;
        notifyDataSetChanged();
    }

    //绑定各个楼层的数据
    private void bindFloorItem(int floor, RecyclerView.ViewHolder viewHolder, int position) {
        // Each branch casts the holder to the class onCreateViewHolder made for the same type and
        // reads the product at position from the floor at floorIndex; types 5 and 10 read fixed
        // indices instead of position.
        if (floor == TYPE_FLOOR1) {
            // Type 1: image, price, name and subtitle of one product.
            List<HomeData.ProductfloorBean.PrudouctBean> prudouctBeanList = homeData.getProductfloor().get(floorIndex).getPrudouct();
            // Picasso shows the product drawable while loading and when the load fails.
            Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProImage()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor1ViewHolder) viewHolder).ivGoodPic);
            // A non-empty activity price wins over the regular price: activity price "59" with
            // price "79" shows "59", while an activity price StringUtils.isNull treats as empty
            // shows "79". Types 2, 3, 8 and bannered type 4 use the same rule.
            if (!StringUtils.isNull(prudouctBeanList.get(position).getActivityPrice())) {
                ((Floor1ViewHolder) viewHolder).tvGoodPrice.setText(prudouctBeanList.get(position).getActivityPrice());
            } else {
                ((Floor1ViewHolder) viewHolder).tvGoodPrice.setText(prudouctBeanList.get(position).getPrice());
            }
            ((Floor1ViewHolder) viewHolder).tvGoodName.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProName());
            ((Floor1ViewHolder) viewHolder).tvGoodDescribe.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProductSubhead());
            // The tap opens the product at this same position.
            bindItemClick(((Floor1ViewHolder) viewHolder).llGoodsDetailItem, position);
        } else if (floor == TYPE_FLOOR2) {
            // Type 2: read first so the old-price label can be shown or hidden below.
            String originalCost = homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getOriginalCost();
            Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProImage()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor2ViewHolder) viewHolder).ivGoodPic);
            ((Floor2ViewHolder) viewHolder).tvGoodName.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProductName());
            List<HomeData.ProductfloorBean.PrudouctBean> prudouctBeanList = homeData.getProductfloor().get(floorIndex).getPrudouct();
            if (!StringUtils.isNull(prudouctBeanList.get(position).getActivityPrice())) {
                ((Floor2ViewHolder) viewHolder).tvGoodPrice.setText(prudouctBeanList.get(position).getActivityPrice());
            } else {
                ((Floor2ViewHolder) viewHolder).tvGoodPrice.setText(prudouctBeanList.get(position).getPrice());
            }
            // Without an original cost the struck-through label is removed from the layout (GONE);
            // type 8 uses INVISIBLE instead and keeps the space. The text and strike-through are
            // set either way, and the flag is OR-ed into the existing paint flags so other flags
            // stay set.
            if (StringUtils.isNull(originalCost)) {
                ((Floor2ViewHolder) viewHolder).tvOldPrice.setVisibility(View.GONE);
            } else {
                ((Floor2ViewHolder) viewHolder).tvOldPrice.setVisibility(View.VISIBLE);
            }
            ((Floor2ViewHolder) viewHolder).tvOldPrice.setText("￥" + homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getOriginalCost());
            ((Floor2ViewHolder) viewHolder).tvOldPrice.setPaintFlags(((Floor2ViewHolder) viewHolder).tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//原价显示中间横线
            bindItemClick(((Floor2ViewHolder) viewHolder).llGoodsDetailItem, position);
        } else if (floor == TYPE_FLOOR3) {
            // Type 3: image, name and price only, with the same price rule as type 1.
            Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProImage()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor3ViewHolder) viewHolder).ivGoodPic);
            ((Floor3ViewHolder) viewHolder).tvGoodName.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProductName());
            List<HomeData.ProductfloorBean.PrudouctBean> prudouctBeanList = homeData.getProductfloor().get(floorIndex).getPrudouct();
            if (!StringUtils.isNull(prudouctBeanList.get(position).getActivityPrice())) {
                ((Floor3ViewHolder) viewHolder).tvGoodPrice.setText(prudouctBeanList.get(position).getActivityPrice());
            } else {
                ((Floor3ViewHolder) viewHolder).tvGoodPrice.setText(prudouctBeanList.get(position).getPrice());
            }
            bindItemClick(((Floor3ViewHolder) viewHolder).llGoodsDetailItem, position);
        } else if (floor == TYPE_FLOOR4) {
            // Type 4 with at least one banner has one more row than products (see getItemCount),
            // and the last row shows the "more" block instead of a product.
            if (homeData.getProductfloor().get(floorIndex).getBanner().size() > 0) {
                // With 6 products getItemCount is 7, so position 6 hides llGoodsDetail and shows
                // llMore while positions 0 to 5 do the opposite; both visibilities are set each
                // time because the holder may be recycled from the other kind of row.
                if (position == getItemCount() - 1) {
                    ((Floor4ViewHolder) viewHolder).llGoodsDetail.setVisibility(View.GONE);
                    ((Floor4ViewHolder) viewHolder).llMore.setVisibility(View.VISIBLE);
                } else {
                    ((Floor4ViewHolder) viewHolder).llGoodsDetail.setVisibility(View.VISIBLE);
                    ((Floor4ViewHolder) viewHolder).llMore.setVisibility(View.GONE);

                }
                // The product list is indexed only for positions before the last, since position
                // == size has no product behind it.
                if (position != getItemCount() - 1) {
                    Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProImage()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor4ViewHolder) viewHolder).ivPic);
                    ((Floor4ViewHolder) viewHolder).tvName.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProductName());
                    List<HomeData.ProductfloorBean.PrudouctBean> prudouctBeanList = homeData.getProductfloor().get(floorIndex).getPrudouct();
                    if (!StringUtils.isNull(prudouctBeanList.get(position).getActivityPrice())) {
                        ((Floor4ViewHolder) viewHolder).tvPrice.setText(prudouctBeanList.get(position).getActivityPrice());
                    } else {
                        ((Floor4ViewHolder) viewHolder).tvPrice.setText(prudouctBeanList.get(position).getPrice());
                    }
                    bindItemClick(((Floor4ViewHolder) viewHolder).llGoodsDetailItem, position);
                } else {//最后一个item是"更多"
                    ((Floor4ViewHolder) viewHolder).llGoodsDetailItem.setOnClickListener(new View.OnClickListener() {
                        // The "more" row reports the floor index, not a position, to the listener
                        // set through setOnItemClickListener; with no listener set the tap does
                        // nothing.
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onClick(floorIndex, v);
                            }
                        }
                    });
                }
            } else {
                // Type 4 without banners: one row per product with no "more" row, and the price
                // here is always getPrice, never the activity price.
                Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProImage()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor4ViewHolder) viewHolder).ivPic);
                ((Floor4ViewHolder) viewHolder).tvName.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProductName());
                ((Floor4ViewHolder) viewHolder).tvPrice.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getPrice());
                bindItemClick(((Floor4ViewHolder) viewHolder).llGoodsDetailItem, position);
            }
        } else if (floor == TYPE_FLOOR5) {
            // Type 5: a single row showing the pictures of products 0, 1 and 2. With fewer than
            // three products, get throws at the first missing index and the catch leaves the
            // remaining image views as they were; images loaded before that point stay.
            try {
                ImageLoader.loadImage(context,((Floor5ViewHolder) viewHolder).ivGoodPic,homeData.getProductfloor().get(floorIndex).getPrudouct().get(0).getPicture(),R.drawable.product);
                ImageLoader.loadImage(context,((Floor5ViewHolder) viewHolder).ivGoodPic2,homeData.getProductfloor().get(floorIndex).getPrudouct().get(1).getPicture(),R.drawable.product);
                ImageLoader.loadImage(context,((Floor5ViewHolder) viewHolder).ivGoodPic3,homeData.getProductfloor().get(floorIndex).getPrudouct().get(2).getPicture(),R.drawable.product);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clicks are bound for all three indices even when fewer products exist; bindItemClick
            // ignores an index past the end of the list.
            bindItemClick(((Floor5ViewHolder) viewHolder).ivGoodPic, 0);
            bindItemClick(((Floor5ViewHolder) viewHolder).ivGoodPic2, 1);
            bindItemClick(((Floor5ViewHolder) viewHolder).ivGoodPic3, 2);
        } else if (floor == TYPE_FLOOR6) {
            // Type 6: the image height is forced to 157 dp, converted to pixels, before loading.
            ViewGroup.LayoutParams linearParams = ((Floor6ViewHolder) viewHolder).ivGoodPic.getLayoutParams();
            linearParams.height = TitleBarUtil.dipToPx(context, 157);
            ((Floor6ViewHolder) viewHolder).ivGoodPic.setLayoutParams(linearParams);
            String pic = homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getPicture();
            final ViewWidthTransformation transformation;
            transformation = new ViewWidthTransformation(((Floor6ViewHolder) viewHolder).ivGoodPic);
            try {
                // The last URL loaded into this view is stored as a tag keyed by the view's id, so
                // rebinding a recycled holder with the same picture skips a reload, and a
                // different URL loads and replaces the tag. The catch also covers a null picture,
                // which would throw from equals.
                if (!pic.equals(((Floor6ViewHolder) viewHolder).ivGoodPic.getTag(((Floor6ViewHolder) viewHolder).ivGoodPic.getId()))){
                    ImageLoader.loadImage(context,((Floor6ViewHolder) viewHolder).ivGoodPic,pic,R.drawable.product);
                    ((Floor6ViewHolder) viewHolder).ivGoodPic.setTag(((Floor6ViewHolder) viewHolder).ivGoodPic.getId(),pic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            bindItemClick(((Floor6ViewHolder) viewHolder).llGoodsDetailItem, position);
        } else if (floor == TYPE_FLOOR7) {
            // Type 7: the picture is scaled by a ViewWidthTransformation built for this image
            // view.
            final ViewWidthTransformation transformation;
            transformation = new ViewWidthTransformation(((Floor7ViewHolder) viewHolder).ivGoodPic);
            // Only items whose urlType is "IMAGETE" show the view, like and comment counts; the
            // others hide both count areas.
            if ("IMAGETE".equals(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getUrlType())) {
                ((Floor7ViewHolder) viewHolder).llZanMsg.setVisibility(View.VISIBLE);
                ((Floor7ViewHolder) viewHolder).rlZanMsg.setVisibility(View.VISIBLE);
            } else {
                ((Floor7ViewHolder) viewHolder).llZanMsg.setVisibility(View.GONE);
                ((Floor7ViewHolder) viewHolder).rlZanMsg.setVisibility(View.GONE);
            }

            // Counts are shown as the item's strings unchanged; tvZan is also the view the like
            // button rewrites.
            HomeData.ProductfloorBean.PrudouctBean prudouctBean = homeData.getProductfloor().get(floorIndex).getPrudouct().get(position);
            ((Floor7ViewHolder) viewHolder).tvEye.setText(prudouctBean.getReadCnt());
            ((Floor7ViewHolder) viewHolder).tvZan.setText(prudouctBean.getAgreeCnt());
            ((Floor7ViewHolder) viewHolder).tvMsg.setText(prudouctBean.getDiscussCnt());

            Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getPicture()).transform(transformation).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor7ViewHolder) viewHolder).ivGoodPic);
            ((Floor7ViewHolder) viewHolder).tvGoodName.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getNameInvention());
            ((Floor7ViewHolder) viewHolder).tvGoodDescribe.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getFindDigest());
            // Must run on every bind: it resets the button to the unliked icon and replaces its
            // listener, so a liked state from a recycled row does not carry over.
            bindLikeButton(((Floor7ViewHolder) viewHolder).ivZan, ((Floor7ViewHolder) viewHolder).tvZan, prudouctBean);
            // The cat icon, the message icon and the whole item all open the same page for this
            // position.
            bindItemClick(((Floor7ViewHolder) viewHolder).ivCat, position);
            bindItemClick(((Floor7ViewHolder) viewHolder).ivMsg, position);
            bindItemClick(((Floor7ViewHolder) viewHolder).llGoodsDetailItem, position);
        } else if (floor == TYPE_FLOOR8) {
            // Type 8: the cast requires the image's parent to be a LinearLayout.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((Floor8ViewHolder) viewHolder).ivGoodPic.getLayoutParams();
            // Height is 352/1334 of the screen height, truncated: on a 1920-pixel screen, 352 *
            // 1920 / 1334 ≈ 506.6, which gives 506 pixels.
            linearParams.height = (int) (352f * screenHeight / 1334f);
            ((Floor8ViewHolder) viewHolder).ivGoodPic.setLayoutParams(linearParams);

            final ViewWidthTransformation transformation2;
            transformation2 = new ViewWidthTransformation(((Floor8ViewHolder) viewHolder).ivGoodPic);
            String originalCost = homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getOriginalCost();
            // Everything from visibility to strike-through runs in one try, so an exception
            // partway leaves the later views showing values from the holder's previous item.
            try {
                // TextUtils.isEmpty treats null and "" as empty; INVISIBLE keeps the label's space
                // so rows line up.
                if (TextUtils.isEmpty(originalCost)) {
                    ((Floor8ViewHolder) viewHolder).tvOldPrice.setVisibility(View.INVISIBLE);
                } else {
                    ((Floor8ViewHolder) viewHolder).tvOldPrice.setVisibility(View.VISIBLE);
                }
                Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getPicture()).transform(transformation2).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor8ViewHolder) viewHolder).ivGoodPic);
                ((Floor8ViewHolder) viewHolder).tvGoodName.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProductName());
                ((Floor8ViewHolder) viewHolder).tvGoodDescribe.setText(homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getCommoditySubhead());
                List<HomeData.ProductfloorBean.PrudouctBean> prudouctBeanList = homeData.getProductfloor().get(floorIndex).getPrudouct();
                if (!StringUtils.isNull(prudouctBeanList.get(position).getActivityPrice())) {
                    ((Floor8ViewHolder) viewHolder).tvPrice.setText(prudouctBeanList.get(position).getActivityPrice());
                } else {
                    ((Floor8ViewHolder) viewHolder).tvPrice.setText(prudouctBeanList.get(position).getPrice());
                }
                ((Floor8ViewHolder) viewHolder).tvOldPrice.setText("￥" + homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getOriginalCost());
                ((Floor8ViewHolder) viewHolder).tvOldPrice.setPaintFlags(((Floor8ViewHolder) viewHolder).tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//原价显示中间横线
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Bound outside the try, so the row stays tappable even if filling it threw.
            bindItemClick(((Floor8ViewHolder) viewHolder).llGoodsDetailItem, position);
        } else if (floor == TYPE_FLOOR9) {
            // Type 9: same tag-based reload skip as type 6 with a 140 dp image height, but with no
            // try, so exceptions here reach RecyclerView.
            ViewGroup.LayoutParams linearParams = ((Floor9ViewHolder) viewHolder).ivGoodPic.getLayoutParams();
            linearParams.height = TitleBarUtil.dipToPx(context, 140);
            ((Floor9ViewHolder) viewHolder).ivGoodPic.setLayoutParams(linearParams);
            String pic = homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getPicture();
            final ViewWidthTransformation transformation;
            transformation = new ViewWidthTransformation(((Floor9ViewHolder) viewHolder).ivGoodPic);
            if (!pic.equals(((Floor9ViewHolder) viewHolder).ivGoodPic.getTag(((Floor9ViewHolder) viewHolder).ivGoodPic.getId()))){
                ImageLoader.loadImage(context,((Floor9ViewHolder) viewHolder).ivGoodPic,pic,R.drawable.product);
                ((Floor9ViewHolder) viewHolder).ivGoodPic.setTag(((Floor9ViewHolder) viewHolder).ivGoodPic.getId(),pic);
            }
            bindItemClick(((Floor9ViewHolder) viewHolder).llGoodsDetailItem, position);
        } else if (floor == TYPE_FLOOR10) {
            // Type 10: one row with four pictures from products 0 to 3, and only the first goes
            // through ViewWidthTransformation. As in type 5, a short list stops loading at the
            // first missing index.
            try {
                final ViewWidthTransformation transformation;
                transformation = new ViewWidthTransformation(((Floor10ViewHolder) viewHolder).ivGoodPic);
                Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(0).getPicture()).transform(transformation).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor10ViewHolder) viewHolder).ivGoodPic);
                Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(1).getPicture()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor10ViewHolder) viewHolder).ivGoodPic2);
                Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(2).getPicture()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor10ViewHolder) viewHolder).ivGoodPic3);
                Picasso.with(context).load(homeData.getProductfloor().get(floorIndex).getPrudouct().get(3).getPicture()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor10ViewHolder) viewHolder).ivGoodPic4);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Fixed indices 0 to 3; bindItemClick ignores those past the end of the list.
            bindItemClick(((Floor10ViewHolder) viewHolder).ivGoodPic, 0);
            bindItemClick(((Floor10ViewHolder) viewHolder).ivGoodPic2, 1);
            bindItemClick(((Floor10ViewHolder) viewHolder).ivGoodPic3, 2);
            bindItemClick(((Floor10ViewHolder) viewHolder).ivGoodPic4, 3);
        } else if (floor == TYPE_FLOOR12) {
            // Type 12: a single picture per product, loaded through ImageLoader rather than
            // Picasso.
            ImageLoader.loadImage(context,((Floor11ViewHolder) viewHolder).ivGoods,homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getPicture(),R.drawable.product);
            bindItemClick(((Floor11ViewHolder) viewHolder).llGoodsDetailItem, position);
        }
    }

    /**
     * Resets the like icon to unliked and installs a listener that toggles the like on each tap.
     * The button's selected flag is the only record of the toggle, so it starts false on every
     * bind even if the user liked the item before.
     */
    private void bindLikeButton(final ImageView likeButton, final TextView countView, final HomeData.ProductfloorBean.PrudouctBean bean) {
        likeButton.setSelected(false);
        likeButton.setImageResource(R.drawable.zan);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking requires a logged-in user; otherwise the login screen opens and nothing
                // is sent. postLike reads uid, token and mobile from AppContext.loginUser, so this
                // check must stay ahead of it.
                if (AppContext.isLoggedIn) {
                    // First tap: switch to the liked icon and show the item's count plus one, so
                    // agreeCnt "12" is shown as 13; the item's own count string is not changed.
                    if (!likeButton.isSelected()) {
                        likeButton.setImageResource(R.drawable.h_zan);
                        String agreeCountString = bean.getAgreeCnt();

                        // Integer.parseInt throws NumberFormatException for a null or non-numeric
                        // count.
                        agreeCount = Integer.parseInt(agreeCountString);
                        agreeCount += 1;
                        // The shown value comes from the shared field agreeCount, which holds the
                        // last count computed by any row's button.
                        countView.setText(agreeCount + "");
                        countView.invalidate();

                        // The count is shown before the request returns; the response only logs or
                        // shows a toast and leaves the button as it is.
                        postLike(bean, true);
                        likeButton.setSelected(true);
                    } else {
                        // Second tap: the new count is the text now shown minus one, so 13 goes
                        // back to 12, rather than a value read from the item.
                        likeButton.setImageResource(R.drawable.zan);
                        String agreeCountString = bean.getAgreeCnt();

                        agreeCount = Integer.parseInt(countView.getText().toString()) - 1;
                        countView.setText("" + agreeCount);

                        postLike(bean, false);
                        countView.invalidate();
                        likeButton.setSelected(false);
                    }
                } else {
                    // Not logged in: only the login screen opens, and the icon and count are left
                    // unchanged.
                    launchLoginActivity();
                }

            }
        });
    }

    /** The like state is each button's selected state; the count is read from its item. */
    int agreeCount;

    /**
     * Set by postLike to the agree or cancel URL just before each request.
     */
    private String requestUrl;

    /**
     * Posts one like or unlike for the item, identified by its imgTxtNo, together with the app
     * version, platform and the logged-in user's uid, token and mobile. AppContext.loginUser must
     * be set; bindLikeButton checks AppContext.isLoggedIn before calling.
     */
    private void postLike(HomeData.ProductfloorBean.PrudouctBean bean, final boolean isAgree) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppContext.getAppVersionName(context));
        params.put("Plat", "android");
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("mobile", AppContext.loginUser.getMobile());

        params.put("imgTxtNo", bean.getImgTxtNo());

        // isAgree true picks the agree URL, false the cancel URL.
        if (isAgree) {
            requestUrl = ApiClient.agreeDiscoveryImgTxtUrl;
        } else {
            requestUrl = ApiClient.cancelAgreeDiscoveryImgTxtUrl;
        }
        // onStart and onFinish only defer to the base HttpCallback.
        ApiClient.post(context, requestUrl, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResult(String result) {
                // The raw response is logged before parsing.
                LogUtil.printLog("首頁点赞：" + result);
                JSONObject resultObject = JSON.parseObject(result);
                // The body is parsed twice: once as a generic JSON object for its data field and
                // once as ResponseBean for status and detail.
                final ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
                // Status 1 is success and status 13 is passed over without a message; any other
                // status shows statusDetail as a toast.
                if (1 == responseBean.getStatus()) {
                    JSONObject object = resultObject.getJSONObject("data");
                } else if (13 == responseBean.getStatus()) {

                } else {
                    ToastUtil.show(responseBean.getStatusDetail());
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                // A network or server failure shows the error message; the icon and count already
                // changed stay as they are.
                ToastUtil.show(errorMsg);

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }

    //绑定item的点击事件
    private void bindItemClick(final View view, final int position) {
        // The listener reads the data at tap time, so it follows the latest homeData.
        view.setOnClickListener(v -> {
            // Returns early when position is past the end of the product list, which happens for
            // the fixed indices of types 5 and 10.
            if (position >= homeData.getProductfloor().get(floorIndex).getPrudouct().size()) {
                return;
            }
            // Product URL, content URL and URL type together decide where the tap goes.
            String prudouctUrl = homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProductUrl();
            String urlContent = homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getUrlContent();
            String urlType = homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getUrlType();
            Intent intent = new Intent(context, WebViewActivity.class);
            // Nothing happens when both URLs are empty.
            if (!TextUtils.isEmpty(prudouctUrl) || !TextUtils.isEmpty(urlContent)) {
                // When isNeedLogin reports that the content needs login, launchLoginActivity runs
                // instead of the page; it opens the login screen only for a user who is not logged
                // in, so in this branch no web page opens.
                if (TitleBarUtil.isNeedLogin(urlContent)) {//判断点击条是否需要登录才能打开相应的界面
                    launchLoginActivity();
                } else {
                    // openWebPage fills the prepared Intent and starts it.
                    openWebPage(prudouctUrl, urlContent, urlType, intent, position);
                }
            }
        });
    }

    /**
     * 跳转到登录界面.
     */
    public void launchLoginActivity() {
        // A logged-in user gets no screen from this call.
        if (!AppContext.isLoggedIn) {// 判断是否登录过
            // Started from the adapter's context, which the constructor requires to be an
            // Activity, so no new-task flag is needed.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }


    //打开webView网页
    private void openWebPage(String prudouctUrl, String urlContent, String urlType, Intent intent, int position) {
        List<HomeData.ProductfloorBean.PrudouctBean> prudouctBeanList = homeData.getProductfloor().get(floorIndex).getPrudouct();
        // Puts the chosen URL under htmlKey with fromPage=sxApp appended, using "&" if the URL
        // already has a query and "?" otherwise: "page?id=5" becomes "page?id=5&fromPage=sxApp"
        // and "page" becomes "page?fromPage=sxApp".
        if ("WEBONLY".equals(urlType)) {//纯网页
            if (urlContent.contains("?")) {
                intent.putExtra("htmlKey", homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getUrlContent() + "&fromPage=sxApp");
            } else {
                intent.putExtra("htmlKey", homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getUrlContent() + "?fromPage=sxApp");
            }

        } else if ("IMAGETE".equals(urlType)) {//有图文信息的网页
            // IMAGETE pages use urlContent in the same way as WEBONLY.
            if (urlContent.contains("?")) {
                intent.putExtra("htmlKey", homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getUrlContent() + "&fromPage=sxApp");
            } else {
                intent.putExtra("htmlKey", homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getUrlContent() + "?fromPage=sxApp");
            }
        } else if ("PRODUCT".equals(urlType)) {//购买商品的网页界面
            // PRODUCT pages use the product URL in place of urlContent.
            if (prudouctUrl.contains("?")) {
                intent.putExtra("htmlKey", homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProductUrl() + "&fromPage=sxApp");
            } else {
                intent.putExtra("htmlKey", homeData.getProductfloor().get(floorIndex).getPrudouct().get(position).getProductUrl() + "?fromPage=sxApp");
            }
        }
        // For any other urlType no htmlKey is added, but these flags are still set and the
        // activity is still started.
        intent.putExtra("webViewGoBackKey", true);//是否显示后退(返回箭头)
        intent.putExtra("webViewShowDeleteIcon", false);//是否显示 × 符号(关闭)
        intent.putExtra("webViewShowTitle", false);//是否显示WebView的title
        context.startActivity(intent);
    }


    /**
     * Types 5 and 10 are a single row that lays out a fixed number of products itself. Type 4 with
     * at least one banner adds a trailing "more" row, so 6 products give 7 rows and position 6 is
     * the "more" row. Every other type gives one row per product. After clearData there are none.
     */
    @Override
    public int getItemCount() {

         // Type 4 without banners falls through to the last branch, giving one row per product.
         if (homeData == null) {
             return 0;
         } else if (floorType == TYPE_FLOOR5 || floorType == TYPE_FLOOR10) {
             return 1;
         } else if (floorType == TYPE_FLOOR6 || floorType == TYPE_FLOOR2 || floorType == TYPE_FLOOR8) {
             return homeData.getProductfloor().get(floorIndex).getPrudouct().size();
         } else if (floorType == TYPE_FLOOR3 || floorType == TYPE_FLOOR9) {
             return homeData.getProductfloor().get(floorIndex).getPrudouct().size();
         } else if (floorType == TYPE_FLOOR4 && (homeData.getProductfloor().get(floorIndex).getBanner().size() > 0)) {
             return homeData.getProductfloor().get(floorIndex).getPrudouct().size() + 1;//多出的最后一项为"更多"
         } else {
             return homeData.getProductfloor().get(floorIndex).getPrudouct().size();
         }
    }

    /**
     * Only the "more" row of a bannered type-4 floor calls this; null means that tap is ignored.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Can be set or replaced at any time, since the "more" row reads the field when tapped, not
     * when bound.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * index receives floorIndex and view is the tapped "more" row.
     */
    public interface OnItemClickListener {
        void onClick(int index, View view);
    }

    /**
     * The type depends only on floorType, not on position, so all rows of this adapter share one
     * holder class and recycle among themselves.
     */
    @Override
    public int getItemViewType(int position) {
        if (floorType == 1) {
            viewType = TYPE_FLOOR1;
        } else if (floorType == 2) {
            viewType = TYPE_FLOOR2;
        } else if (floorType == 3) {
            viewType = TYPE_FLOOR3;
        } else if (floorType == 4) {
            viewType = TYPE_FLOOR4;
        } else if (floorType == 5) {
            viewType = TYPE_FLOOR5;
        } else if (floorType == 6) {
            viewType = TYPE_FLOOR6;
        } else if (floorType == 7) {
            viewType = TYPE_FLOOR7;
        } else if (floorType == 8) {
            viewType = TYPE_FLOOR8;
        } else if (floorType == 9) {
            viewType = TYPE_FLOOR9;
        } else if (floorType == 10) {
            viewType = TYPE_FLOOR10;
        } else if (floorType == 12) {
            viewType = TYPE_FLOOR12;
        }
        // For a floorType with no branch, the value returned is whatever the field last held,
        // which starts at 0.
        return viewType;
    }

    class Floor1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_describe)
        TextView tvGoodDescribe;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;

        public Floor1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 2 holder; its clickable item is a RelativeLayout, and tvGoodPrice is bound to tv_price.
     */
    class Floor2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_price)
        TextView tvGoodPrice;
        @BindView(R.id.ll_goods_detail_item)
        RelativeLayout llGoodsDetailItem;

        public Floor2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 3 holder with image, name, price and the clickable item.
     */
    class Floor3ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;

        public Floor3ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 4 holder: llGoodsDetail and llMore are shown one at a time, and llGoodsDetailItem
     * receives the tap.
     */
    class Floor4ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;
        @BindView(R.id.ll_goods_detail)
        LinearLayout llGoodsDetail;
        @BindView(R.id.ll_more)
        LinearLayout llMore;

        public Floor4ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 5 holder for the three fixed pictures; the pictures themselves are the click targets.
     */
    class Floor5ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.iv_good_pic2)
        ImageView ivGoodPic2;
        @BindView(R.id.iv_good_pic3)
        ImageView ivGoodPic3;

        public Floor5ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 6 holder; the tag on ivGoodPic keyed by its id holds the last loaded URL.
     */
    class Floor6ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;

        public Floor6ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 7 holder; llZanMsg and rlZanMsg are the count areas shown only for IMAGETE items, and
     * tvZan is the count the like button rewrites.
     */
    class Floor7ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.iv_zan)
        ImageView ivZan;
        @BindView(R.id.iv_cat)
        ImageView ivCat;
        @BindView(R.id.iv_msg)
        ImageView ivMsg;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_describe)
        TextView tvGoodDescribe;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;

        @BindView(R.id.ll_zan_msg)
        LinearLayout llZanMsg;
        @BindView(R.id.ll_zan)
        LinearLayout llZan;
        @BindView(R.id.ll_msg)
        LinearLayout llMsg;

        @BindView(R.id.rl_zan_msg)
        RelativeLayout rlZanMsg;
        @BindView(R.id.tv_eye)
        TextView tvEye;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.tv_msg)
        TextView tvMsg;

        public Floor7ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 8 holder; bindFloorItem strikes through tvOldPrice and sets the image height.
     */
    class Floor8ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_describe)
        TextView tvGoodDescribe;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;

        public Floor8ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 9 holder, sized and tagged like type 6.
     */
    class Floor9ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;

        public Floor9ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 10 holder for four fixed pictures, each its own click target.
     */
    class Floor10ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.iv_good_pic2)
        ImageView ivGoodPic2;
        @BindView(R.id.iv_good_pic3)
        ImageView ivGoodPic3;
        @BindView(R.id.iv_good_pic4)
        ImageView ivGoodPic4;

        public Floor10ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for view type 12, inflated from the floor11 layout.
     */
    class Floor11ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;

        public Floor11ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
