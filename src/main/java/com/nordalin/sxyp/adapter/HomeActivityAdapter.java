/*
 * Renders a single floor of a home page in a RecyclerView. The floor type code given to the
 * constructor decides both the row layout and the row count: getItemViewType maps the code to one
 * view type for every position, getItemCount sizes the list from the same floor entry, and
 * onBindViewHolder branches on the view type to fill products, icons, pictures, coupons, tab rows
 * or a banner. All data comes from homeData.getListFloor().get(floorIndex). Taps mostly open
 * WebViewActivity, and switch-floor taps post an EventBus event. The checked-state lists, the
 * lazily created tab adapter, the banner URL list and the decoration flag outlive single binds.
 */
package com.nordalin.sxyp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.adapter.homeforfirst.CouponPicListAdapter;
import com.nordalin.sxyp.adapter.homeforfirst.GoodsListAdapter;
import com.nordalin.sxyp.fragment.HomeFloorFragment.HomeFragmentForFragment;
import com.nordalin.sxyp.model.EventBusActivitymodle;
import com.nordalin.sxyp.model.HomeActivityBean;
import com.nordalin.sxyp.util.GlideImageLoader;
import com.nordalin.sxyp.util.StringUtils;
import com.nordalin.sxyp.util.ScreenUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.GridSpacingItemDecoration;
import com.nordalin.sxyp.widget.ImageLoader;
import com.nordalin.sxyp.widget.RecyclerViewNoBugLinearLayoutManager;
import com.nordalin.sxyp.widget.ViewWidthTransformation;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Each instance serves one floor, fixed at construction by floorType and floorIndex, so every row
 * it creates shares one view type. The external RecyclerViews it receives are filled from here but
 * belong to the caller.
 */
public class HomeActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Whole home page model; binds and click listeners read it on demand through
     * getListFloor().get(floorIndex), and a listener that reads at tap time sees the list as it is
     * at that moment.
     */
    private HomeActivityBean homeData;
    private Context context;

    /**
     * Each view type constant has the same value as the floor type code that selects it in
     * getItemViewType. For example, code 4 gives floor1Type, which is also 4. Only altFloor5Type
     * has a value of its own.
     */
    private final int floor5Type = 3;//带tab楼层
    private final int floor1Type = 4;//商品楼层
    private final int floor2Type = 5;//商品楼层
    private final int floor3Type = 6;//广告位加商品楼层
    private final int floor4Type = 7;//分类楼层
    private final int floor6Type = 8;//切换楼层
    private final int floor7Type = 9;//icon楼层
    private final int floor8Type = 10;//三图楼层
    private final int floor9Type = 11;//优惠券楼层
    private final int floor10Type = 1;      //单列图
    private final int floor11Type = 2;      //轮播
    /**
     * Chosen instead of floor5Type for code 3 when useAltFloor5Layout is set. It inflates the
     * goods layout with a Floor2ViewHolder and is filled by the goods branch, one row per product
     * of the first tab.
     */
    private final int altFloor5Type = -2;      //带tab楼层的商品样式

    /**
     * Last result of getItemViewType; it keeps its previous value, 0 at first, when floorType
     * matches no known code.
     */
    private int currentViewType;
    /**
     * Index of this adapter's floor in homeData.getListFloor(); nearly every read of the model
     * goes through it.
     */
    private int floorIndex;
    /**
     * Raw floor type code from the constructor, read by getItemCount and getItemViewType.
     */
    private int floorType;
    private Activity activity;
    private FragmentManager fragmentManager;
    private final boolean showSectionTitle;
    /**
     * For floor code 3, switches from one row holding the tab widgets to one goods row per product
     * of the first tab.
     */
    private final boolean useAltFloor5Layout;
    /**
     * Set after the first grid spacing decoration is added in bindFloor5Header. RecyclerView keeps
     * every decoration added, so one decoration per bind would widen the gaps each time.
     */
    private boolean decorationAdded = false;
    private RecyclerView tabRecyclerView;
    /**
     * External title list outside this adapter's rows; bindFloorTabs shows it, colours it and
     * gives it the tab adapter.
     */
    private RecyclerView titleRecyclerView;
    /**
     * External list whose bottom margin the switch floor branch sets to 30dp.
     */
    private RecyclerView floor6RecyclerView;
    private HomeFragmentForFragment homeFragment;

    /**
     * Stores references only. Counts, view types and bindings are worked out later from these
     * values, each time the RecyclerView asks.
     */
    public HomeActivityAdapter(Activity activity, FragmentManager fragmentManager, Context context, HomeActivityBean data, int type, int index, ArrayList<Integer> list, boolean showTitle, boolean useAltLayout, HomeFragmentForFragment homeFragmentForFragment, RecyclerView titleRecyclerView, RecyclerView floor6RecyclerView, RecyclerView tabRecyclerView) {
        this.context = context;
        this.homeData = data;
        this.floorType = type;
        this.floorIndex = index;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.showSectionTitle = showTitle;
        this.useAltFloor5Layout = useAltLayout;
        this.homeFragment = homeFragmentForFragment;
        this.titleRecyclerView = titleRecyclerView;
        this.floor6RecyclerView = floor6RecyclerView;
        this.tabRecyclerView = tabRecyclerView;


    }

    /**
     * Set through setOnItemClickListener and read by bindFloor6Item; while it is null, that method
     * attaches no click listener to the tab.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picks the holder and layout by view type. floor4Type uses the goodslist_item layout and
        // floor8Type the fragment_activity_floor5 layout. altFloor5Type reuses the goods layout
        // with a Floor2ViewHolder, so the goods branch of onBindViewHolder can cast it. Any other
        // value yields null.
        return viewType == floor1Type ? new Floor1ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor1, parent, false)) :
                viewType == floor2Type ? new Floor2ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor2, parent, false)) :
                        viewType == floor3Type ? new Floor3ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor3, parent, false)) :
                                viewType == floor4Type ? new Floor4ViewHolder(LayoutInflater.from(context).inflate(R.layout.goodslist_item, parent, false)) :
                                        viewType == floor5Type ? new Floor5ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor5_tab, parent, false)) :
                                                viewType == floor6Type ? new Floor6ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor6_tab, parent, false)) :
                                                        viewType == floor7Type ? new Floor7ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_icon, parent, false)) :
                                                                viewType == floor8Type ? new Floor8ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor5, parent, false)) :
                                                                        viewType == floor9Type ? new Floor9ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor9_coupon, parent, false)) :
                                                                                viewType == floor10Type ? new Floor10ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor10, parent, false)) :
                                                                                        viewType == floor11Type ? new Floor11ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_banner, parent, false)) :
                                                                                                                viewType == altFloor5Type ? new Floor2ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_activity_floor2, parent, false)) : null;

    }

    /*
     * banner image urls
     */
    private ArrayList<String> bannerImageUrls = new ArrayList<>();

    /**
     * One int per switch tab, 1 for checked and 0 for not. tabAdapter holds this same list, so
     * changes made by onTabChecked show up after notifyDataSetChanged without the list being
     * passed again.
     */
    private ArrayList<Integer> floor6CheckedStates = new ArrayList<>();
    /**
     * Checked states for the tab row inside the tab floor. bindFloor5Tabs clears and rebuilds this
     * list on every bind, with the first tab set to 1.
     */
    private ArrayList<Integer> floor5CheckedStates = new ArrayList<>();
    /**
     * Created lazily from the first icon or three-picture image view that gets bound, then reused;
     * only the three-picture branch passes it to Picasso.
     */
    private ViewWidthTransformation cornerTransform;
    private ViewWidthTransformation spareCornerTransform;
    private ViewWidthTransformation spareCornerTransform2;
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Adapter for the external switch tab list. It is created on the first switch floor bind and
     * kept, so later binds only refresh it.
     */
    private SimlperTextcheckAdapter tabAdapter;//tablayout使用的adapter



    /**
     * getItemViewType ignores the position, so within one adapter every call takes the same
     * branch. The position only selects the product, detail entry or ad slot.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == floor1Type) {
            // Product floors read the product list of detail entry 0 only. getItemCount uses the
            // same list, so position stays within its size.
            List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> product = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct();

            if (product != null) {
                // Picasso shows the product drawable while loading and again when a load fails.
                Picasso.with(context).load(product.get(position).getProImage()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor1ViewHolder) holder).ivGoodPic);
                ((Floor1ViewHolder) holder).tvGoodName.setText(product.get(position).getProductName());
                // A non-empty activity price replaces the regular price.
                if (!StringUtils.isNull(product.get(position).getActivityPrice())) {
                    ((Floor1ViewHolder) holder).tvGoodPrice.setText(product.get(position).getActivityPrice());
                } else {
                    ((Floor1ViewHolder) holder).tvGoodPrice.setText(product.get(position).getPrice());
                }
                // The old price line is hidden only when both the virtual price and the activity
                // price are empty. Otherwise it shows the virtual price, or the regular price when
                // only an activity price exists.
                if (StringUtils.isNull(product.get(position).getVirtualPrice()) && StringUtils.isNull(product.get(position).getActivityPrice())) {
                    ((Floor1ViewHolder) holder).tvGoodOldePrice.setVisibility(View.GONE);

                } else {
                    ((Floor1ViewHolder) holder).tvGoodOldePrice.setVisibility(View.VISIBLE);
                }
                // The strike-through flag is OR'ed into the existing paint flags, so it stays set
                // on the view when the holder is recycled.
                if (!StringUtils.isNull(product.get(position).getVirtualPrice())) {
                    ((Floor1ViewHolder) holder).tvGoodOldePrice.setText("￥" + product.get(position).getVirtualPrice());
                    ((Floor1ViewHolder) holder).tvGoodOldePrice.setPaintFlags(((Floor1ViewHolder) holder).tvGoodOldePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    ((Floor1ViewHolder) holder).tvGoodOldePrice.setText("￥" + product.get(position).getPrice());
                    ((Floor1ViewHolder) holder).tvGoodOldePrice.setPaintFlags(((Floor1ViewHolder) holder).tvGoodOldePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // Tapping the item opens the detail page of the product at this same position.
                setProductClick(((Floor1ViewHolder) holder).llGoodsDetailItem, position);
            }


        } else if (getItemViewType(position) == floor2Type || getItemViewType(position) == altFloor5Type) {//商品楼层

            // With an ad picture set, row 0 is the ad and the products shift down one row, so row
            // 3 shows product 2. getItemCount adds one row for the ad.
            List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> product2 = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct();
            HomeActivityBean.ListFloorBean.ListFloorDetailBean listFloorDetailBean = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0);
            if (!StringUtils.isNull(listFloorDetailBean.getAdvicePic())) {
                if (position == 0) {
                    ((Floor2ViewHolder) holder).ivAd.setVisibility(View.VISIBLE);
                    ((Floor2ViewHolder) holder).llGoodsitem.setVisibility(View.GONE);
                    Picasso.with(context).load(listFloorDetailBean.getAdvicePic()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor2ViewHolder) holder).ivAd);
                    setAdClick(((Floor2ViewHolder) holder).ivAd, position, listFloorDetailBean.getAdviceUrl());
                } else {
                    ((Floor2ViewHolder) holder).llGoodsitem.setVisibility(View.VISIBLE);
                    ((Floor2ViewHolder) holder).ivAd.setVisibility(View.GONE);
                    // floor2Index is a field, so it keeps the last shifted index. At row 0,
                    // bindFloor2Goods reuses that value to fill goods views that are hidden there.
                    floor2Index = position - 1;
                    Log.e("Floor2ViewHolder:", "" + position);
                    Log.e("Floor2ViewHolder111:", "" + floor2Index);
                    setProductClick(((Floor2ViewHolder) holder).llGoodsDetailItem, floor2Index);
                }
                bindFloor2Goods(((Floor2ViewHolder) holder), floor2Index, product2);
            } else {

                ((Floor2ViewHolder) holder).llGoodsitem.setVisibility(View.VISIBLE);
                ((Floor2ViewHolder) holder).ivAd.setVisibility(View.GONE);
                // Without an ad picture, each row maps straight to the product at the same index.
                bindFloor2Goods(((Floor2ViewHolder) holder), position, product2);

                setProductClick(((Floor2ViewHolder) holder).llGoodsDetailItem, position);
            }

        } else if (getItemViewType(position) == floor3Type || getItemViewType(position) == altFloor5Type) {//广告位加商品楼层
            // Same row rules as the goods floor: row 0 is the ad when an ad picture exists, and
            // each later row shows product position - 1.
            List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> product3 = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct();
            HomeActivityBean.ListFloorBean.ListFloorDetailBean listFloorDetailBean = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0);
            if (!StringUtils.isNull(listFloorDetailBean.getAdvicePic())) {
                if (position == 0) {
                    ((Floor3ViewHolder) holder).ivAd.setVisibility(View.VISIBLE);
                    ((Floor3ViewHolder) holder).llGoodsitem.setVisibility(View.GONE);
                    Picasso.with(context).load(listFloorDetailBean.getAdvicePic()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor3ViewHolder) holder).ivAd);
                    setAdClick(((Floor3ViewHolder) holder).ivAd, position, listFloorDetailBean.getAdviceUrl());
                } else {
                    ((Floor3ViewHolder) holder).llGoodsitem.setVisibility(View.VISIBLE);
                    ((Floor3ViewHolder) holder).ivAd.setVisibility(View.GONE);
                    // Shifted product index, kept in a field like floor2Index.
                    floor3Index = position - 1;
                    Log.e("Floor2ViewHolder:", "" + position);
                    Log.e("Floor2ViewHolder111:", "" + floor2Index);
                    setProductClick(((Floor3ViewHolder) holder).llGoodsDetailItem, floor3Index);
                }
                bindFloor3Goods(((Floor3ViewHolder) holder), floor3Index, product3);
            } else {

                ((Floor3ViewHolder) holder).llGoodsitem.setVisibility(View.VISIBLE);
                ((Floor3ViewHolder) holder).ivAd.setVisibility(View.GONE);
                bindFloor3Goods(((Floor3ViewHolder) holder), position, product3);

                setProductClick(((Floor3ViewHolder) holder).llGoodsDetailItem, position);
            }
        } else if (getItemViewType(position) == floor4Type) {//分类楼层


            // Category floor: one row per product of detail entry 0, showing picture, name and the
            // activity or regular price.
            List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> product4 = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct();

            if (product4 != null) {

                Picasso.with(context).load(product4.get(position).getProImage()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor4ViewHolder) holder).ivPic);
                ((Floor4ViewHolder) holder).tvName.setText(product4.get(position).getProductName());
                if (!StringUtils.isNull(product4.get(position).getActivityPrice())) {
                    ((Floor4ViewHolder) holder).tvPrice.setText(product4.get(position).getActivityPrice());
                } else {
                    ((Floor4ViewHolder) holder).tvPrice.setText(product4.get(position).getPrice());
                }
                setProductClick(((Floor4ViewHolder) holder).llGoodsDetailItem, position);

            }

        } else if (getItemViewType(position) == floor5Type) {//带Tab楼层
            // Fills the tab row first, then the segment tab colours and the goods grid for the
            // first tab. With useAltFloor5Layout off, there is only one such row.
            bindFloor5Tabs(((Floor5ViewHolder) holder).titleRecycleview, holder, position);
            bindFloor5Header(holder, position);

        } else if (getItemViewType(position) == floor6Type) { //切换楼层
            // Switch floor rows fill the external title list instead of this row's views, so every
            // bind of a row here refreshes that list.
            bindFloorTabs(position);
            // The cast needs floor6RecyclerView to sit in a RelativeLayout; dip2px turns 30dp into
            // pixels for the current screen density.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floor6RecyclerView.getLayoutParams();
            layoutParams.bottomMargin = ScreenUtil.dip2px(context, 30f);
        } else if (getItemViewType(position) == floor7Type) {  // icon 楼层
            // Lazy, so the first bound icon view fixes the transformation for the whole life of
            // the adapter.
            if (cornerTransform == null)
                cornerTransform = new ViewWidthTransformation(((Floor7ViewHolder) holder).ivPic);


            // Up to five icons share the screen width equally; with more than five, each gets a
            // fifth and the row scrolls. On a 1080px screen, 4 icons get 270px each, and 8 icons
            // get 216px each with five visible at once. getItemCount returns this same size, so no
            // bind divides by zero.
            if (homeData.getListFloor().get(floorIndex).getListFloorDetail().size() <= 5) {
                float screenWidth = ScreenUtil.getScreenWidth(activity);
                ViewGroup.LayoutParams params = ((Floor7ViewHolder) holder).llIcon.getLayoutParams();
                params.width = (int) (screenWidth / homeData.getListFloor().get(floorIndex).getListFloorDetail().size());
                ((Floor7ViewHolder) holder).llIcon.setLayoutParams(params);

            } else {
                float screenWidth = ScreenUtil.getScreenWidth(activity);
                ViewGroup.LayoutParams params = ((Floor7ViewHolder) holder).llIcon.getLayoutParams();
                params.width = (int) (screenWidth / 5f);
                ((Floor7ViewHolder) holder).llIcon.setLayoutParams(params);
            }

            // The URL stored as a tag under the view's id skips reloading when a recycled holder
            // is bound again with an equal URL.
            String url = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getPicUrl();
            if (!url.equals(((Floor7ViewHolder) holder).ivPic.getTag(((Floor7ViewHolder) holder).ivPic.getId()))) {
                ImageLoader.loadImage(context, ((Floor7ViewHolder) holder).ivPic, homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getPicUrl(), R.drawable.icon);
                ((Floor7ViewHolder) holder).ivPic.setTag(((Floor7ViewHolder) holder).ivPic.getId(), url);
            }
            ((Floor7ViewHolder) holder).tvName.setText(homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getPicName());

            // The icon's link is read when it is tapped, not at bind time.
            setFloorItemClick(((Floor7ViewHolder) holder).llIcon, position);


        } else if (getItemViewType(position) == floor8Type) {   // 三图楼层
            // Uses detail entries 0, 1 and 2 for the three pictures, whatever the bound position.
            List<HomeActivityBean.ListFloorBean.ListFloorDetailBean> listFloorDetailBeans = homeData.getListFloor().get(floorIndex).getListFloorDetail();
            // If one of the loads throws, for example because an entry is missing, the exception
            // is printed. The remaining loads are skipped and those image views stay as they were.
            try {
                if (cornerTransform == null)
                    cornerTransform = new ViewWidthTransformation(((Floor8ViewHolder) holder).ivGoodPic);
                // Only the first picture gets the corner transformation.
                Picasso.with(context).load(listFloorDetailBeans.get(0).getPicUrl()).transform(cornerTransform).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor8ViewHolder) holder).ivGoodPic);
                Picasso.with(context).load(listFloorDetailBeans.get(1).getPicUrl()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor8ViewHolder) holder).ivGoodPic2);
                Picasso.with(context).load(listFloorDetailBeans.get(2).getPicUrl()).error(R.drawable.product).placeholder(R.drawable.product).into(((Floor8ViewHolder) holder).ivGoodPic3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each picture opens the link of its own detail entry, read now at bind time.
            setFloorLinkClick(((Floor8ViewHolder) holder).ivGoodPic, 0);
            setFloorLinkClick(((Floor8ViewHolder) holder).ivGoodPic2, 1);
            setFloorLinkClick(((Floor8ViewHolder) holder).ivGoodPic3, 2);

        } else if (getItemViewType(position) == floor9Type) {// 优惠券楼层


            ((Floor9ViewHolder) holder).xRecycleview.setVisibility(View.VISIBLE);
            // One grid column per coupon puts every coupon in a single row. Zero coupons still gets
            // one column, because the span count must be at least 1.
            int couponCount = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getCoupon().size();
            GridLayoutManager layoutManager = new GridLayoutManager(context, Math.max(1, couponCount));
            ((Floor9ViewHolder) holder).xRecycleview.setLayoutManager(layoutManager);
            // Both coupon lists take the same floor and differ only in the last constructor
            // argument: 0 for the horizontal grid and 1 for the vertical list. New adapters are
            // built on every bind.
            CouponPicListAdapter couponAdapter1 = new CouponPicListAdapter(context, homeData, floorIndex, 0);

            ((Floor9ViewHolder) holder).xRecycleview.setAdapter(couponAdapter1);

            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
            layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            ((Floor9ViewHolder) holder).yRecycleview.setLayoutManager(layoutManager2);
            CouponPicListAdapter couponAdapter2 = new CouponPicListAdapter(context, homeData, floorIndex, 1);
            ((Floor9ViewHolder) holder).yRecycleview.setAdapter(couponAdapter2);


        } else if (getItemViewType(position) == floor10Type) {              //单列图



            // Unlike the icon floor, the loaded URL is cached under the R.id.imageloader_uri tag
            // key. The picture is loaded as a bitmap, with the banner drawable as fallback.
            String url = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getPicUrl();
            if (!url.equals(((Floor10ViewHolder) holder).ivPic.getTag(R.id.imageloader_uri))) {
                ImageLoader.loadImageAsBitmap(context, ((Floor10ViewHolder) holder).ivPic, homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getPicUrl(), R.drawable.banner);
                ((Floor10ViewHolder) holder).ivPic.setTag(R.id.imageloader_uri, url);
            }

            // Final so the touch listener uses the hot areas of the entry bound at this time.
            final List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.HotAreaShowList> hotAreaShowList = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getHotAreaShowList();
            ((Floor10ViewHolder) holder).ivPic.setOnTouchListener(new View.OnTouchListener() {
                                                                      @Override
                                                                      public boolean onTouch(View v, MotionEvent event) {
                                                                          // Returning false on ACTION_DOWN leaves the gesture
                                                                          // to the view's own handling, so the click listener
                                                                          // set below still works. On ACTION_UP, a true result
                                                                          // from a hot area hit consumes the event, so that
                                                                          // click listener does not fire and one tap does not
                                                                          // open two pages.
                                                                          switch (event.getAction()) {
                                                                              case MotionEvent.ACTION_DOWN:

                                                                                  float x = event.getX();
                                                                                  float y = event.getX();
                                                                                  float width = v.getWidth();
                                                                                  float height = v.getHeight();

                                                                                  break;
                                                                              case MotionEvent.ACTION_UP://百分比转化 运算
                                                                                  // Without hot areas, ACTION_UP falls through to
                                                                                  // false and the tap becomes an ordinary click.
                                                                                  if (hotAreaShowList != null) {
                                                                                      try {
                                                                                          return handleHotAreaTouch(event, v, hotAreaShowList, position);
                                                                                      } catch (ParseException e) {
                                                                                          e.printStackTrace();
                                                                                      }
                                                                                  }
                                                                                  break;
                                                                              default:
                                                                                  break;
                                                                          }

                                                                          return false;
                                                                      }
                                                                  }

            );


            // Handles taps that hit no hot area, or hit one without a link, by opening the entry's
            // floor link.
            setFloorItemClick(((Floor10ViewHolder) holder).ivPic, position);
        } else if (getItemViewType(position) == floor11Type) {      //轮播
            // bannerImageUrls is a field, so the size check adds the URLs only once. With 3
            // entries, the first bind adds 3 and later binds add none.
            for (int i = 0; i < homeData.getListFloor().get(floorIndex).getListFloorDetail().size(); i++) {
                if (bannerImageUrls.size() < homeData.getListFloor().get(floorIndex).getListFloorDetail().size()) {
                    bannerImageUrls.add(homeData.getListFloor().get(floorIndex).getListFloorDetail().get(i).getPicUrl());
                }
            }

            ((Floor11ViewHolder) holder).banner.setImageLoader(new GlideImageLoader());
            ((Floor11ViewHolder) holder).banner.setImages(bannerImageUrls);
            ((Floor11ViewHolder) holder).banner.setDelayTime(4000);
            ((Floor11ViewHolder) holder).banner.setBannerStyle(0);
            ((Floor11ViewHolder) holder).banner.setBannerAnimation(Transformer.Default);
            ((Floor11ViewHolder) holder).banner.start();
            ((Floor11ViewHolder) holder).banner.setOnBannerListener(new OnBannerListener() {
                // The position here is the banner page index; it hides the row position of the
                // outer method.
                @Override
                public void OnBannerClick(int position) {
                    String mHtmlKey = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getFloorLinkUrl();
                    // Only a non-empty link opens the web view; with an empty one, the tap does
                    // nothing.
                    if (!TextUtils.isEmpty(mHtmlKey)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        // The fromPage parameter is joined with & when the link already has a
                        // query and with ? otherwise. A link ending in ?id=7 becomes
                        // ?id=7&fromPage=sxApp, while one with no query gets ?fromPage=sxApp.
                        if (mHtmlKey.contains("?")) {
                            intent.putExtra("htmlKey", homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getFloorLinkUrl() + "&fromPage=sxApp");

                        } else {
                            intent.putExtra("htmlKey", homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getFloorLinkUrl() + "?fromPage=sxApp");

                        }
                        // The same three web view extras are passed by every launcher in this
                        // adapter.
                        intent.putExtra("webViewGoBackKey", true);
                        intent.putExtra("webViewShowDeleteIcon", false);
                        intent.putExtra("webViewShowTitle", false);
                        context.startActivity(intent);
                    }

                }
            });
        }

    }

    // Floor 5 tab logic

    private void bindFloor5Tabs(RecyclerView titleRecycleview, RecyclerView.ViewHolder holder, final int position) {
        // Needs at least one detail entry, because the first state is set to 1 right after the
        // list is built.
        List<HomeActivityBean.ListFloorBean.ListFloorDetailBean> tabFloors = homeData.getListFloor().get(floorIndex).getListFloorDetail();
        // Initialize checked states (first tab selected by default)
        floor5CheckedStates.clear();
        // One state per tab, each 0 at first; with 3 tabs the list becomes [1, 0, 0] once the
        // first tab is selected.
        for (int i = 0; i < tabFloors.size(); i++) {
            floor5CheckedStates.add(0);
        }
        floor5CheckedStates.set(0, 1); // Select first tab by default
        // A new horizontal layout manager and a new tab adapter are made on every bind, so the
        // selection in this row starts again at the first tab.
        LinearLayoutManager ms = new LinearLayoutManager(context);
        titleRecycleview.setLayoutManager(ms);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The last argument is 1 here and 0 for the switch tabs in bindFloorTabs.
        final SimlperTextcheckAdapter adapter = new SimlperTextcheckAdapter(context, homeData, floorIndex, floor5CheckedStates, 1);
        titleRecycleview.setAdapter(adapter);
        // A tab tap swaps in a new three-column grid with that tab's products, then updates the
        // checked states.
        adapter.setOnItemClickListener(new SimlperTextcheckAdapter.OnItemClickListener() {
            @Override
            public void onClick(int tabPosition, View view) {
                // Get the selected tab's products and update the recycleview
                List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> tabProducts =
                        homeData.getListFloor().get(floorIndex).getListFloorDetail().get(tabPosition).getPrudouct();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);          // 3 columns
                ((Floor5ViewHolder) holder).recycleview.setLayoutManager(gridLayoutManager);
                GoodsListAdapter goodsListAdapter = new GoodsListAdapter(context, tabProducts);
                ((Floor5ViewHolder) holder).recycleview.setAdapter(goodsListAdapter);
                goodsListAdapter.notifyDataSetChanged();
                // Update tab states
                CheckedTextView tv = (CheckedTextView) view;
                // The tapped view's check and colour are set directly. The other tabs take their
                // state from floor5CheckedStates when the adapter refreshes.
                onTabChecked(tabPosition, tv, floor5CheckedStates, adapter);
            }
        });
    }


    /*
     *广告位点击跳转
     */
    private void setAdClick(ImageView advicePic, final int position, final String adviceUrl) {
        // The ad URL is captured when the listener is set; an empty URL makes the tap do nothing.
        advicePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mHtmlKey = adviceUrl;

                Intent intent = new Intent(context, WebViewActivity.class);
                if (!TextUtils.isEmpty(mHtmlKey)) {
                    // Same fromPage rule as the banner: & after an existing query, ? otherwise.
                    if (mHtmlKey.contains("?")) {
                        intent.putExtra("htmlKey", adviceUrl + "&fromPage=sxApp");
                    } else {
                        intent.putExtra("htmlKey", adviceUrl + "?fromPage=sxApp");
                    }
                    intent.putExtra("webViewGoBackKey", true);

                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    context.startActivity(intent);

                }
            }
        });
    }

    /*
     *带广告位时商品的下标
     */
    private int floor2Index = 0;
    /**
     * Shifted product index for the ad-and-goods floor, kept between binds like floor2Index.
     */
    private int floor3Index = 0;
    /**
     * Fills picture, name and price for the product at index. Any exception, such as an index past
     * the end of the list, is printed and leaves the views as they were. A null list also leaves
     * them unchanged.
     */
    private void bindFloor3Goods(Floor3ViewHolder holder, int index, List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> product) {
        if (product != null) {
            try {
                Picasso.with(context).load(product.get(index).getProImage()).error(R.drawable.product).placeholder(R.drawable.product).into(holder.ivGoodPic);
                // The name comes from getProName here, while the single-product and category
                // floors use getProductName.
                holder.tvGoodName.setText(product.get(index).getProName());
                if (!StringUtils.isNull(product.get(index).getActivityPrice())) {
                    holder.tvGoodPrice.setText(product.get(index).getActivityPrice());
                } else {
                    holder.tvGoodPrice.setText(product.get(index).getPrice());
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Same filling as bindFloor3Goods, but for the goods floor holder, whose item root is a
     * RelativeLayout.
     */
    private void bindFloor2Goods(Floor2ViewHolder holder, int index, List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> product) {
        if (product != null) {
            try {
                Picasso.with(context).load(product.get(index).getProImage()).error(R.drawable.product).placeholder(R.drawable.product).into(holder.ivGoodPic);
                holder.tvGoodName.setText(product.get(index).getProName());
                if (!StringUtils.isNull(product.get(index).getActivityPrice())) {
                    holder.tvGoodPrice.setText(product.get(index).getActivityPrice());
                } else {
                    holder.tvGoodPrice.setText(product.get(index).getPrice());
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }


    /**
     * 设置tab状态
     *
     * @param position
     * @param view
     */

    private void onTabChecked(int position, CheckedTextView view, ArrayList<Integer> states, SimlperTextcheckAdapter adapter) {

        if (view.isChecked()) {
            states.set(position, 0);
            for (int i = 0; i < states.size(); i++) {
                if (position != i) {
                    states.set(position, 1);
                }
            }
            view.setChecked(false);
            view.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            // Selecting an unchecked tab sets its state to 1 and every other state to 0, like a
            // radio group. With 4 tabs and a tap on index 2, the list becomes [0, 0, 1, 0].
            states.set(position, 1);

            for (int i = 0; i < states.size(); i++) {
                if (position != i) {
                    states.set(i, 0);
                }
            }
            view.setChecked(true);
            // Checked tabs use the c_000000 colour and unchecked ones white, the same pair
            // bindFloor6Item uses.
            view.setTextColor(context.getResources().getColor(R.color.c_000000));
        }
        // Redraws every tab from the shared states; this is what unchecks the previously selected
        // one.
        adapter.notifyDataSetChanged();
    }

    /**
     * 楼层信息切换楼层
     *
     * @param position
     */
    private void bindFloorTabs(final int position) {

        // The external title list is made visible on every switch floor bind.
        titleRecyclerView.setVisibility(View.VISIBLE);

        // A malformed colour string makes Color.parseColor throw; the catch prints it and the
        // background keeps its old colour.
        try {
            if (!TextUtils.isEmpty(homeData.getListFloor().get(floorIndex).getBgColor())) {
                titleRecyclerView.setBackgroundColor(Color.parseColor(homeData.getListFloor().get(floorIndex).getBgColor()));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        List<HomeActivityBean.ListFloorBean.ListFloorDetailBean> listFloorDetail = homeData.getListFloor().get(floorIndex).getListFloorDetail();
        // Unlike the tab floor, no tab starts selected: all entries start at 0, and later binds
        // keep the current selection.
        if (floor6CheckedStates.size() != listFloorDetail.size()) {
            floor6CheckedStates.clear();
            for (int i = 0; i < listFloorDetail.size(); i++) {
                floor6CheckedStates.add(0);
            }
        }

        // A new layout manager is set on every bind, with the horizontal orientation applied after
        // it is attached.
        RecyclerViewNoBugLinearLayoutManager ms = new RecyclerViewNoBugLinearLayoutManager(context);
        titleRecyclerView.setLayoutManager(ms);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter is created once and keeps the same states list, so preparing it above is
        // enough before notifyDataSetChanged. It keeps the floorIndex it was built with.
        if (tabAdapter == null) {
            tabAdapter = new SimlperTextcheckAdapter(context, homeData, floorIndex, floor6CheckedStates, 0);
            titleRecyclerView.setAdapter(tabAdapter);
        } else {
            tabAdapter.notifyDataSetChanged();
        }

        if (tabAdapter != null) {
            // The listener is set again on every bind, replacing the last one. Its position is the
            // tab index and hides the outer position.
            tabAdapter.setOnItemClickListener(new SimlperTextcheckAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    CheckedTextView tv = (CheckedTextView) view;
                    // The states are updated first. Then the tapped tab's jumpFloor id goes out on
                    // the default EventBus under the eventbus_floor tag, which only subscribers
                    // registered with that tag receive.
                    onTabChecked(position, tv, floor6CheckedStates, tabAdapter);

                    HomeActivityBean.ListFloorBean.ListFloorDetailBean listFloorDetailBean = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position);
                    EventBusActivitymodle eventBusActivitymodle = new EventBusActivitymodle();
                    eventBusActivitymodle.setFloorid(listFloorDetailBean.getJumpFloor());
                    EventBus.getDefault().post(eventBusActivitymodle, "eventbus_floor");

                }
            });
        }

    }
    /**
     * 带Tab楼层的颜色和商品数据填充
     *
     * @param holder

     * @param position
     */

    private void bindFloor5Header(final RecyclerView.ViewHolder holder,final int position) {
        // Reads the detail entry at the adapter position; when the alternate layout is off this
        // floor has one row, so that is entry 0.
        HomeActivityBean.ListFloorBean.ListFloorDetailBean listFloorDetailBean = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position);
        // Each colour is applied only when its string is non-empty. One malformed string throws
        // and skips the colours after it.
        try {
            if (!TextUtils.isEmpty(listFloorDetailBean.getWordColor())) {
                ((Floor5ViewHolder) holder).tl_1.setTextUnselectColor(Color.parseColor(listFloorDetailBean.getWordColor()));
            }

            if (!TextUtils.isEmpty(listFloorDetailBean.getDefaultBgColor())) {
                ((Floor5ViewHolder) holder).tl_1.setDividerColor(Color.parseColor(listFloorDetailBean.getDefaultBgColor()));
            }
            if (!TextUtils.isEmpty(listFloorDetailBean.getSelectBgColor())) {
                ((Floor5ViewHolder) holder).tl_1.setIndicatorColor(Color.parseColor(listFloorDetailBean.getSelectBgColor()));
            }

            if (!TextUtils.isEmpty(listFloorDetailBean.getSelectWordColor())) {
                ((Floor5ViewHolder) holder).tl_1.setTextSelectColor(Color.parseColor(listFloorDetailBean.getSelectWordColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag limits this adapter to one three-column spacing decoration of 5dp, since
        // RecyclerView keeps every decoration added to it.
        if (!decorationAdded) {
            ((Floor5ViewHolder) holder).recycleview.addItemDecoration(new GridSpacingItemDecoration(3, TitleBarUtil.dipToPx(context, 5f), true));
            decorationAdded = true;
        }

        // The grid starts with the first tab's products, which matches floor5CheckedStates having
        // tab 0 selected.
        List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> prudouct = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);        // 3 columns
        ((Floor5ViewHolder) holder).recycleview.setLayoutManager(gridLayoutManager);
        GoodsListAdapter goodsListAdapter = new GoodsListAdapter(context, prudouct);
        ((Floor5ViewHolder) holder).recycleview.setAdapter(goodsListAdapter);

        ((Floor5ViewHolder) holder).tl_1.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> prudouct = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getPrudouct();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);            // 3 columns
                ((Floor5ViewHolder) holder).recycleview.setLayoutManager(gridLayoutManager);
                GoodsListAdapter goodsListAdapter = new GoodsListAdapter(context, prudouct);
                ((Floor5ViewHolder) holder).recycleview.setAdapter(goodsListAdapter);
                goodsListAdapter.notifyDataSetChanged();

            }

            // Reselecting the current tab changes nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /*
     *判断当前点击的是否是热区域
     */
    private boolean handleHotAreaTouch(MotionEvent event, View vs, List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.HotAreaShowList> hotAreaShowList, int position) throws ParseException {
        // Set only when a hot area with a non-empty link contains the touch and a page was opened.
        boolean hit = false;

        // Holds each hot area converted to pixel edges, in the same order as hotAreaShowList, so
        // index i maps back to its link.
        List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.HotAreaShowList> poList = new ArrayList<>();
        if (hotAreaShowList != null) {

            for (int i = 0; i < hotAreaShowList.size(); i++) {
                String mDown = hotAreaShowList.get(i).getDown();
                String mLeft = hotAreaShowList.get(i).getLeft();
                String mRight = hotAreaShowList.get(i).getRight();
                String mTop = hotAreaShowList.get(i).getTop();

                // Width and height are the size of the touched view, read again for each area.
                int width = vs.getWidth();
                int height = vs.getHeight();
                // The percent format uses the default locale and turns a string such as 25% into
                // 0.25. Text it cannot parse throws ParseException to the caller.
                NumberFormat nf = NumberFormat.getPercentInstance();
                float mLeftPo = nf.parse(mLeft).floatValue();
                float mRightPo = nf.parse(mRight).floatValue();
                float mTopPo = nf.parse(mTop).floatValue();
                float mDownPo = nf.parse(mDown).floatValue();
                HomeActivityBean.ListFloorBean.ListFloorDetailBean.HotAreaShowList listFloorDetailBean1 = new HomeActivityBean.ListFloorBean.ListFloorDetailBean.HotAreaShowList();
                // Left and top are offsets from the left and top edges; right and down are margins
                // from the right and bottom edges. For a 1000 by 400 view with left 10%, right
                // 20%, top 25% and down 50%, the area spans x 100 to 800 and y 100 to 200.
                listFloorDetailBean1.setLeft(width * mLeftPo + "");
                listFloorDetailBean1.setRight(width - width * mRightPo + "");
                listFloorDetailBean1.setTop(height * mTopPo + "");
                listFloorDetailBean1.setDown(height - height * mDownPo + "");
                poList.add(listFloorDetailBean1);

            }
            // The ACTION_UP coordinates are relative to the touched view, matching the pixel edges
            // computed above.
            float x = event.getX();
            float y = event.getY();
            for (int i = 0; i < poList.size(); i++) {
                HomeActivityBean.ListFloorBean.ListFloorDetailBean.HotAreaShowList hotAreaShowList1 = poList.get(i);
                String left = hotAreaShowList1.getLeft();
                String right = hotAreaShowList1.getRight();
                String top = hotAreaShowList1.getTop();
                String down = hotAreaShowList1.getDown();
                // The comparisons are strict, so a touch exactly on an edge misses. Every area is
                // checked, so overlapping areas that contain the point and have links each open a
                // page.
                if (x > Float.parseFloat(left) && x < Float.parseFloat(right) && y > Float.parseFloat(top) && y < Float.parseFloat(down)) {
                    //拿到当前热区对应跳转app页面的htmlkey
                    String mHtmlKey = hotAreaShowList.get(i).getHotAreaLinkUrl();
                    Intent intent = new Intent(context, WebViewActivity.class);
                    if (!TextUtils.isEmpty(mHtmlKey)) {
                        if (mHtmlKey.contains("?")) {
                            intent.putExtra("htmlKey", mHtmlKey + "&fromPage=sxApp");
                        } else {
                            intent.putExtra("htmlKey", mHtmlKey + "?fromPage=sxApp");
                        }
                        intent.putExtra("webViewGoBackKey", true);
                        intent.putExtra("webViewShowDeleteIcon", false);
                        intent.putExtra("webViewShowTitle", false);
                        context.startActivity(intent);
                        hit = true;
                    }
                }
            }
        }
        // Returns false when no area with a link was hit, so the touch listener leaves the tap to
        // the click listener.
        return hit;
    }

    /**
     * The link is read once here at bind time and kept by the listener; an empty link makes the
     * tap do nothing.
     */
    private void setFloorLinkClick(View ivGoodPic, final int position) {
        final String floorLinkUrl = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getFloorLinkUrl();

        ivGoodPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, WebViewActivity.class);
                if (!TextUtils.isEmpty(floorLinkUrl)) {
                    if (floorLinkUrl.contains("?")) {
                        intent.putExtra("htmlKey", floorLinkUrl + "&fromPage=sxApp");
                    } else {
                        intent.putExtra("htmlKey", floorLinkUrl + "?fromPage=sxApp");
                    }
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    context.startActivity(intent);
                }
            }
        });
    }




    /**
     * Reads the product at position in detail entry 0 right away, so position must lie within that
     * list. The product number is captured now, while isActivity and activityNo are read at tap
     * time.
     */
    private void setProductClick(View llGoodsDetailItem, final int position) {
        final String productNo = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct().get(position).getProductNo();
        final List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> prudouct = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct();

        llGoodsDetailItem.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            // Only an isActivity value of exactly "1" adds isActivity and activityNo to the detail
            // page link. Any other value, null included, opens the plain product link.
            if ("1".equals(prudouct.get(position).getIsActivity())) {
                String activityNo = prudouct.get(position).getActivityNo();
                intent.putExtra("htmlKey", "https://shop.example/index.html#/detail?productNo=" + productNo + "&fromPage=sxApp" + "&isActivity="
                        + prudouct.get(position).getIsActivity() + "&activityNo=" + activityNo);


            } else {
                intent.putExtra("htmlKey", "https://shop.example/index.html#/detail?productNo=" + productNo + "&fromPage=sxApp");
            }
            // Same web view extras as every other launcher in this adapter.
            intent.putExtra("webViewGoBackKey", true);
            intent.putExtra("webViewShowDeleteIcon", false);
            intent.putExtra("webViewShowTitle", false);
            context.startActivity(intent);

        });
    }


    /**
     * Reads the link at tap time, unlike setFloorLinkClick, which captures it at bind time.
     */
    private void setFloorItemClick(View view, final int position) {

        view.setOnClickListener(v -> {
            final String mHtmlKey = homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getFloorLinkUrl();
            if (!TextUtils.isEmpty(mHtmlKey)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                if (mHtmlKey.contains("?")) {
                    intent.putExtra("htmlKey", homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getFloorLinkUrl() + "&fromPage=sxApp");
                } else {
                    intent.putExtra("htmlKey", homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getFloorLinkUrl() + "?fromPage=sxApp");
                }
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle", false);
                context.startActivity(intent);
            }

        });
    }

    /*
     *用于绑定切换楼层item数据
     */
    private void bindFloor6Item(RecyclerView.ViewHolder holder, final int position) {

        // Up to five tabs share the screen width equally; with more, the width from the layout is
        // kept.
        if (homeData.getListFloor().get(floorIndex).getListFloorDetail().size() <= 5) {
            float screenWidth = ScreenUtil.getScreenWidth(activity);
            ViewGroup.LayoutParams params = ((Floor6ViewHolder) holder).tvCheckText.getLayoutParams();
            params.width = (int) (screenWidth / homeData.getListFloor().get(floorIndex).getListFloorDetail().size());
            ((Floor6ViewHolder) holder).tvCheckText.setLayoutParams(params);
        }
        // The tab background uses the floor's bgColor string, parsed by Color.parseColor.
        if (!TextUtils.isEmpty(homeData.getListFloor().get(floorIndex).getBgColor())) {
            ((Floor6ViewHolder) holder).tvCheckText.setBackgroundColor(Color.parseColor(homeData.getListFloor().get(floorIndex).getBgColor()));
        }
        // Draws the check state from floor6CheckedStates, which bindFloorTabs sizes to the tab
        // count. An empty list leaves the view's check state as it is.
        if (floor6CheckedStates.size() > 0) {
            if (floor6CheckedStates.get(position) == 0) {
                ((Floor6ViewHolder) holder).tvCheckText.setChecked(false);

                ((Floor6ViewHolder) holder).tvCheckText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                ((Floor6ViewHolder) holder).tvCheckText.setChecked(true);

                ((Floor6ViewHolder) holder).tvCheckText.setTextColor(context.getResources().getColor(R.color.c_000000));
            }
        }

        ((Floor6ViewHolder) holder).tvCheckText.setText(homeData.getListFloor().get(floorIndex).getListFloorDetail().get(position).getDocName());
        // Forwards the tab index, the tapped view and the shared states list, so the listener can
        // update the selection.
        if (onItemClickListener != null) {
            ((Floor6ViewHolder) holder).tvCheckText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(position, v, floor6CheckedStates);
                }
            });
        }

    }

    /**
     * Affects only tabs bound after this call, because bindFloor6Item reads the listener while
     * binding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置整个选项卡view的监听事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped position, the tapped view and the shared checked-states list.
         */
        void onClick(int position, View view, ArrayList<Integer> states);
    }

    /**
     * Rows depend on the floor code. Coupon, three-picture, banner and single-picture floors have
     * one row. Goods floors have one row per product of detail entry 0, plus one for an ad
     * picture. Icon and switch floors have one row per detail entry. A null product list or null
     * homeData gives 0.
     */
    @Override
    public int getItemCount() {
        if (homeData != null) {
            if (floorType == floor9Type || floorType == floor8Type || floorType == floor11Type || floorType == floor10Type) {
                return 1;
            } else if (floorType == floor3Type) {
                // With an ad picture and 6 products this returns 7 rows, with row 0 for the ad.
                if (!StringUtils.isNull(homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getAdvicePic())) {
                    if (homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct() != null) {
                        Log.e("Floor2ViewHolder2222:", "" + (homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct().size() + 1));
                        return homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct().size() + 1;
                    }


                } else {
                    if (homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct() != null) {
                        return homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct().size();
                    }
                }

            } else if (floorType == floor1Type || floorType == floor4Type) {
                if (homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct() != null) {
                    return homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct().size();
                }

            } else if (floorType == floor2Type) {
                if (!StringUtils.isNull(homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getAdvicePic())) {
                    if (homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct() != null) {
                        Log.e("Floor2ViewHolder2222:", "" + (homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct().size() + 1));
                        return homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct().size() + 1;
                    }


                } else {
                    if (homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct() != null) {
                        return homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct().size();
                    }
                }

            } else if (floorType == floor7Type) {
                return homeData.getListFloor().get(floorIndex).getListFloorDetail().size();
            } else if (floorType == floor6Type) {
                return homeData.getListFloor().get(floorIndex).getListFloorDetail().size();

            } else if (floorType == floor5Type && !useAltFloor5Layout) {
                return 1;
            } else if (floorType == floor5Type) {
                if (homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct() != null) {
                    return homeData.getListFloor().get(floorIndex).getListFloorDetail().get(0).getPrudouct().size();
                }
                return 0;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Ignores position and maps floorType to one view type for the whole adapter; for code 3,
     * useAltFloor5Layout is checked before the plain tab type.
     */
    @Override
    public int getItemViewType(int position) {

        if (floorType == 4) {
            currentViewType = floor1Type;
        } else if (floorType == 5) {
            currentViewType = floor2Type;
        } else if (floorType == 6) {
            currentViewType = floor3Type;
        } else if (floorType == 7) {
            currentViewType = floor4Type;
        } else if (floorType == 3 && useAltFloor5Layout) {
            currentViewType = altFloor5Type;
        } else if (floorType == 3) {
            currentViewType = floor5Type;
        } else if (floorType == 8) {
            currentViewType = floor6Type;
        } else if (floorType == 9) {
            currentViewType = floor7Type;
        } else if (floorType == 10) {
            currentViewType = floor8Type;
        } else if (floorType == 11) {
            currentViewType = floor9Type;
        } else if (floorType == 1) {
            currentViewType = floor10Type;
        } else if (floorType == 2) {
            currentViewType = floor11Type;
        }
        return currentViewType;
    }

    /**
     * Holder for single-product rows; ButterKnife fills its fields in the constructor.
     */
    class Floor1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_good_describe)
        TextView tvGoodDescribe;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;
        @BindView(R.id.tv_olde_price)
        TextView tvGoodOldePrice;

        public Floor1ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from itemView; they stay null until this runs, so it must
            // come before any use of them.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 商品楼层
     */
    class Floor2ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_price)
        TextView tvGoodPrice;
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        /**
         * The goods item root is a RelativeLayout here and a LinearLayout in Floor3ViewHolder;
         * setProductClick takes a plain View, so both work.
         */
        @BindView(R.id.ll_goods_detail_item)
        RelativeLayout llGoodsDetailItem;
        /**
         * Shown only at row 0 when the floor has an ad picture; otherwise hidden and the goods
         * layout is shown.
         */
        @BindView(R.id.iv_ad)                                                           //广告图片
        ImageView ivAd;
        @BindView(R.id.ll_goods_item)                                                   //商品布局
        LinearLayout llGoodsitem;
        public Floor2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 广告位楼层和商品楼层
     */
    class Floor3ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Same goods fields as the goods floor holder, filled by bindFloor3Goods.
         */
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;
        @BindView(R.id.iv_ad)                                                           //广告图片
        ImageView ivAd;
        @BindView(R.id.ll_goods_item)                                                   //商品布局
        LinearLayout llGoodsitem;
        public Floor3ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 分类楼层
     */
    class Floor4ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Category item views, filled straight from the product at the row position.
         */
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_goods_detail_item)
        LinearLayout llGoodsDetailItem;

        public Floor4ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 带Tab楼层ViewHolder
     */
    class Floor5ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Goods grid that bindFloor5Header and both tab listeners refill with a new adapter.
         */
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        /**
         * Tab row inside this item, separate from the external titleRecyclerView.
         */
        @BindView(R.id.title_recycleview)
        RecyclerView titleRecycleview;
        /**
         * Segment tab layout whose colours come from the bound detail entry.
         */
        @BindView(R.id.tl_1)
        SegmentTabLayout tl_1;

        public Floor5ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 切换楼层ViewHolder
     */
    class Floor6ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_floor6)
        LinearLayout llFloor6;
        /**
         * Its check state and text colour follow floor6CheckedStates.
         */
        @BindView(R.id.tv_checktext)
        public CheckedTextView tvCheckText;

        public Floor6ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * 图标式楼层
     */
    class Floor7ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Icon picture; the loaded URL is cached as a tag under this view's own id.
         */
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        /**
         * Its width is set on every bind from the screen width and the icon count.
         */
        @BindView(R.id.ll_icon)
        LinearLayout llIcon;

        public Floor7ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 三图楼层
     */
    class Floor8ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The first picture is the one that gets the corner transformation.
         */
        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.iv_good_pic2)
        ImageView ivGoodPic2;
        @BindView(R.id.iv_good_pic3)
        ImageView ivGoodPic3;

        public Floor8ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 优惠券楼层vewholder
     */
    class Floor9ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Horizontal grid with one column per coupon.
         */
        @BindView(R.id.x_recycleview)
        RecyclerView xRecycleview;
        /**
         * Vertical coupon list fed by the second coupon adapter.
         */
        @BindView(R.id.y_recycleview)
        RecyclerView yRecycleview;

        public Floor9ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 单列图
     */
            class Floor10ViewHolder extends RecyclerView.ViewHolder {

                /**
                 * Single picture with touchable hot areas and a fallback floor link.
                 */
                @BindView(R.id.iv_pic)
                ImageView ivPic;



                public Floor10ViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }
            }

    /**
     * 轮播
     */
    class Floor11ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Banner fed from bannerImageUrls, moving to the next slide every 4000ms.
         */
        @BindView(R.id.banner)
        Banner banner;


        public Floor11ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
