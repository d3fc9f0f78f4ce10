/*
 * Drives a RecyclerView home page: a carousel of home banners at position 0, a five-column
 * navigation icon grid at position 1, an optional second carousel at position 2, then one row per
 * product floor in HomeData order. getItemCount and getItemViewType work out that order from
 * whether the second banner list is empty, and onBindViewHolder repeats the same offset to turn
 * each position into a floor index. The constructor builds the image URL lists before binding
 * starts. Banner taps go out through OnItemClickListener, while icon, title, item and floor-13
 * taps start activities directly and add a fromPage parameter to web URLs.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.activity.GoodsDetailsListActivity;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.model.HomeData;
import com.nordalin.sxyp.util.GlideImageLoader;
import com.nordalin.sxyp.util.StringUtils;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.GridSpacingItemDecoration;
import com.nordalin.sxyp.widget.ImageLoader;
import com.nordalin.sxyp.widget.ListDividerDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each row's view type picks both the holder class in onCreateViewHolder and the branch in
 * onBindViewHolder. A new floor layout therefore needs a type constant, a holder case, a bind
 * branch and a getItemViewType mapping, and all four must agree on the same number.
 */
public class HomeFirstAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate every row, to build the layout managers and decorations, and to start every
     * activity launched from a tap.
     */
    private Context context;
    private HomeData homeData;
    private ListDividerDecoration lineDecoration;
    private GridSpacingItemDecoration gridDecoration;
    private LinearLayoutManager linearLayoutManager;//线性布局
    private OnItemClickListener itemClickListener;
    private HomeFloorAdapter floorAdapter;
    /**
     * Shared index rewritten at the top of every onBindViewHolder call. For positions 0 and 1, and
     * for position 2 when the second carousel is present, it holds the raw position rather than a
     * floor index.
     */
    private int currentPosition;
    /**
     * Only passed on to HomeIconAdapter. Inflation and activity launches in this class go through
     * context instead.
     */
    private Activity activity;
    /**
     * The three fixed rows use negative view types, so they never equal one of the positive floor
     * types.
     */
    private final int bannerViewType = -1, banner2ViewType = -2, navigationViewType = -3,floor4AltViewType=15;
    /**
     * Each floor type equals the numeric layoutType code it is chosen for. floor11ViewType and
     * floor12ViewType hold 12 and 13 because getItemViewType maps those codes to them, and layout
     * code 11 has no constant.
     */
    private final int floor1ViewType = 1, floor2ViewType = 2, floor3ViewType = 3, floor4ViewType = 4, floor5ViewType = 5, floor6ViewType = 6, floor7ViewType = 7, floor8ViewType = 8, floor9ViewType = 9, floor10ViewType = 10, floor11ViewType = 12, floor12ViewType = 13;
    /**
     * bannerImages holds the home carousel URLs in bannerhome order. floorBannerList only points
     * at the list that prepareData is filling at the moment.
     */
    ArrayList<String> floorBannerList, bannerImages = new ArrayList<>();
    /**
     * Filled the first time the second carousel row is bound, not in prepareData.
     */
    private ArrayList banner2Images = new ArrayList();
    /**
     * One URL list per product floor, at the same index as that floor in getProductfloor(). This
     * lets onBindViewHolder fetch a floor's carousel images with
     * floorBannerLists.get(currentPosition).
     */
    private ArrayList<ArrayList<String>> floorBannerLists = new ArrayList<>();
    /**
     * Keyed by floor index. Each value is a one-element list holding the floor's image, and only
     * floors whose layoutType is the string 13 get an entry.
     */
    private HashMap floorImageMap = new HashMap();
    private ArrayList<String> floorImageList = new ArrayList<>();
    /**
     * Becomes true once the constructor has finished prepareData.
     */
    private boolean initialized = false;
    /**
     * getItemCount appends one zero per floor to this list on each call.
     */
    ArrayList<Integer> placeholders = new ArrayList<>();
    Map<Integer, RecyclerView.Adapter> adapterMap = new HashMap<>();

    /**
     * Result of the most recent getItemViewType call. A floor whose layout code matches no branch
     * returns this carried-over value.
     */
    private int lastViewType;

    /**
     * All derived URL lists except banner2Images are built here from mData's contents at
     * construction time. Later changes to those HomeData lists are not picked up by the adapter.
     */
    public HomeFirstAdapter(Activity activity,Context context, HomeData mData) {
        this.context = context;
        this.homeData = mData;
        this.activity =activity;
        prepareData();
        initialized = true;
    }

    /**
     * Copies image URLs out of homeData into flat string lists, so binding code can hand them
     * straight to Banner views. For a floor with three banners, floorBannerLists gains a list of
     * three picUrl strings at that floor's index. A floor with no banners still gets an empty
     * list, which keeps the indexes aligned with getProductfloor().
     */
    private void prepareData() {
        //banner轮播图的数据处理
        if (homeData != null) {
            for (int z = 0; z < homeData.getBannerhome().size(); z++) {
                bannerImages.add(homeData.getBannerhome().get(z).getImage());
            }
        }
        //楼层banner数据集合处理
        for (int x = 0; x < homeData.getProductfloor().size(); x++) {
            // A new list is made for each floor and added before it is filled, so
            // floorBannerLists.get(x) and floorBannerList refer to the same list.
            floorBannerList = new ArrayList<>();
            floorBannerLists.add(floorBannerList);//add进集合的数据全是空
            //为添加进集合的空元素添加数据
            for (int y = 0; y < homeData.getProductfloor().get(x).getBanner().size(); y++) {
                // The list starts empty and grows by one on each step, so at step y its size is y.
                // The guard therefore holds on every step, and each banner URL is added exactly
                // once.
                if (floorBannerList.size() < homeData.getProductfloor().get(x).getBanner().size()) {
                    floorBannerLists.get(x).add(homeData.getProductfloor().get(x).getBanner().get(y).getPicUrl());
                }
            }
            // Logs each floor's banner count at error level.
            Log.e("bannerList:", "" + floorBannerLists.get(x).size());
        }

        //楼层广告点击图片数据处理
        for (int i = 0; i < homeData.getProductfloor().size(); i++) {
            // The layout code is compared as a string here, while getItemViewType parses it as an
            // int.
            if ("13".equals(homeData.getProductfloor().get(i).getLayoutType())) {
                floorImageList = new ArrayList<>();
                String url = homeData.getProductfloor().get(i).getImage();
                floorImageList.add(url);
                // Keyed by the floor's index i. Floors with any other layout code leave no entry.
                floorImageMap.put(i, floorImageList);//添加i为key的数据
            }
        }
    }

    /**
     * Inflates the layout for the type returned by getItemViewType. Every floor type except
     * floor12ViewType shares fragment_floor4 and differs only in holder class. A view type that
     * matches no branch returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 15 reuses the Floor4ViewHolder class and the floor layout.
        if (viewType==floor4AltViewType){
            holder=new Floor4ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4,viewGroup,false));
        }else if (viewType == bannerViewType) {
            // Inflated against viewGroup with attachToRoot false. The root's layout params are
            // built from the XML, and RecyclerView attaches the view itself.
            holder = new Banner1ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_banner, viewGroup, false));
        } else if (viewType == navigationViewType) {
            holder = new NavigationViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_parent_icon, viewGroup, false));
        } else if (viewType == banner2ViewType) {
            // Inflated with no parent, so layout_ attributes on the root of fragment_banner2 are
            // not turned into layout params.
            holder = new Banner2ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_banner2, null, false));
        } else if (viewType == floor1ViewType) {
            holder = new Floor1ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor2ViewType) {
            holder = new Floor2ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor3ViewType) {
            holder = new Floor3ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor4ViewType) {
            holder = new Floor4ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor5ViewType) {
            holder = new Floor5ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor6ViewType) {
            holder = new Floor6ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor7ViewType) {
            holder = new Floor7ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor8ViewType) {
            holder = new Floor8ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor9ViewType) {
            holder = new Floor9ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor10ViewType) {
            holder = new Floor10ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor11ViewType) {
            holder = new Floor11ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4, viewGroup, false));
        } else if (viewType == floor12ViewType) {
            // Layout code 13 gets its own layout with a banner image, a background image view and
            // a list.
            holder = new Floor12ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor12_activity, viewGroup, false));
        }
        return holder;
    }

    /**
     * First converts the adapter position into a floor index, then fills the row by its view type.
     * With the second carousel present, positions 3, 4 and 5 become floors 0, 1 and 2; without it,
     * positions 2, 3 and 4 do. Each floor branch passes the index to its bindFloor method, its
     * nested adapter and its click helpers.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Positions 0 and 1 are always the home carousel and the icon grid.
        if (position == 0 || position == 1) {
            currentPosition = position;
        } else if (isHasBanner2()) {
            if (position == 2) {
                currentPosition = position;
            } else {
                // Floors follow three fixed rows here. For example, position 4 maps to floor 1.
                currentPosition = position - 3;
            }
        } else {
            // Without the second carousel only two fixed rows come before the floors, so position
            // 2 maps to floor 0.
            currentPosition = position - 2;
        }
        // Each bind rebuilds the carousel. The loader, images, a 4000 ms slide delay and the
        // transition are all set before start(), and the click listener is attached afterwards.
        if (getItemViewType(position) == bannerViewType) {//首页轮播图
            ((Banner1ViewHolder) holder).banner.setImageLoader(new GlideImageLoader());
            ((Banner1ViewHolder) holder).banner.setImages(bannerImages);
            ((Banner1ViewHolder) holder).banner.setDelayTime(4000);
            ((Banner1ViewHolder) holder).banner.setBannerStyle(1);
            ((Banner1ViewHolder) holder).banner.setBannerAnimation(Transformer.Default);
            ((Banner1ViewHolder) holder).banner.start();
            ((Banner1ViewHolder) holder).banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Type code 0 marks a home-carousel tap. The listener receives the tapped
                    // image index and the full bannerImages list.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Banner1ViewHolder) holder).banner, null, 0, currentPosition, bannerImages);
                    }
                }
            });
        } else if (getItemViewType(position) == navigationViewType) {//首页导航icons
            // Both branches set five columns, so the icon count does not change the grid width.
            if (homeData.getNavigation().size() > 5) {
                ((NavigationViewHolder) holder).iconRecycleview.setLayoutManager(new GridLayoutManager(context, 5));
            } else {
                ((NavigationViewHolder) holder).iconRecycleview.setLayoutManager(new GridLayoutManager(context, 5));
            }
            // A new icon adapter is created each time this row is bound, and it is given homeData
            // for its entries.
            HomeIconAdapter iconAdapter = new HomeIconAdapter(activity,context, homeData);
            ((NavigationViewHolder) holder).iconRecycleview.setAdapter(iconAdapter);

            //icon条目的点击事件
            iconAdapter.setOnItemClickListener(new HomeIconAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Created before the branch is chosen, but only started on the web-page
                    // branch.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    String appParams =homeData.getNavigation().get(position).getAppParams();
                    // An entry is routed by its appParams. A non-empty value that does not start
                    // with http opens GoodsDetailsListActivity with the raw value. Any other
                    // non-empty value opens WebViewActivity. An empty or null value makes the tap
                    // do nothing.
                    if (!TextUtils.isEmpty(appParams) && !appParams.startsWith("http")) {
                        // Not a web address: an activity template, named by its last "/" segment.
                        context.startActivity(new Intent(context, GoodsDetailsListActivity.class).putExtra("appParams", appParams));
                    } else if (!TextUtils.isEmpty(appParams)){
                        // The fromPage marker is joined with & when the URL already has a query
                        // and with ? otherwise. For example, a value ending in ?id=7 becomes
                        // ?id=7&fromPage=sxApp.
                        if (appParams.contains("?")){
                            intent.putExtra("htmlKey", homeData.getNavigation().get(position).getAppParams() + "&fromPage=sxApp");
                        }else {
                            intent.putExtra("htmlKey", homeData.getNavigation().get(position).getAppParams() + "?fromPage=sxApp");
                        }
                        // The same three WebViewActivity extras, with the same values, are set by
                        // every web-page launch in this adapter.
                        intent.putExtra("webViewGoBackKey", true);
                        intent.putExtra("webViewShowDeleteIcon", false);
                        intent.putExtra("webViewShowTitle", false);
                        context.startActivity(intent);
                    }
                }
            });
        } else if (getItemViewType(position) == banner2ViewType) {//首页banner2轮播图
            // Copies images only while banner2Images is shorter than the source list, so rebinding
            // the row does not add duplicates. With two source images, the first bind adds both.
            // On the next bind the size is already 2, so the loop adds nothing.
            for (int x = 0; x < homeData.getBannerhome2().size(); x++) {
                if (banner2Images.size() < homeData.getBannerhome2().size()) {
                    banner2Images.add(homeData.getBannerhome2().get(x).getImage());
                }
            }
            ((Banner2ViewHolder) holder).banner2.setImageLoader(new GlideImageLoader());
            ((Banner2ViewHolder) holder).banner2.setImages(banner2Images);
            ((Banner2ViewHolder) holder).banner2.setDelayTime(4000);
            ((Banner2ViewHolder) holder).banner2.setBannerStyle(0);
            ((Banner2ViewHolder) holder).banner2.setBannerAnimation(Transformer.Default);
            ((Banner2ViewHolder) holder).banner2.start();
            // With zero or one image, auto-play is stopped right after start().
            if (banner2Images.size() <= 1) {
                ((Banner2ViewHolder) holder).banner2.stopAutoPlay();
            }
            ((Banner2ViewHolder) holder).banner2.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        // Type code 1 marks a tap on the second carousel.
                        itemClickListener.onClick(position, ((Banner2ViewHolder) holder).banner2, null, 1, currentPosition, banner2Images);
                    }
                }
            });
        }else if (getItemViewType(position)==floor4AltViewType){
            // items of this type are left unbound
        } else if (getItemViewType(position) == floor1ViewType) {//商品页楼层--floor1模板
            // bindFloor1 fills the title image and the floor carousel. The rest of this branch
            // sets up the product list for the same floor.
            bindFloor1(holder, currentPosition, floorBannerLists.get(currentPosition));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            ((Floor1ViewHolder) holder).recycleview.setLayoutManager(layoutManager);
            // Holders are recycled, so the divider is added only when the list has no decoration
            // yet. Adding it on every bind would stack one more divider each time the holder is
            // reused.
            if (((Floor1ViewHolder) holder).recycleview.getItemDecorationCount() == 0) {
                ListDividerDecoration divider = new ListDividerDecoration(context, LinearLayoutManager.HORIZONTAL, 1, context.getResources().getColor(R.color.color_line));
                ((Floor1ViewHolder) holder).recycleview.addItemDecoration(divider);
            }
            // A fresh HomeFloorAdapter replaces the previous one on every bind, so a recycled
            // holder keeps nothing from the floor it showed before.
            HomeFloorAdapter floor1Adapter = new HomeFloorAdapter(context, homeData, 1, currentPosition);
            ((Floor1ViewHolder) holder).recycleview.setAdapter(floor1Adapter);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor1ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor2ViewType) {//商品页楼层--floor2模板
            bindFloor2(holder, currentPosition,floorBannerLists.get(currentPosition));
            // Two-column grid. The spacing decoration below is built with the same span count of 2
            // so that it matches the grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            ((Floor2ViewHolder) holder).recycleview.setLayoutManager(gridLayoutManager);
            if (((Floor2ViewHolder) holder).recycleview.getItemDecorationCount() == 0) {
                GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(2, TitleBarUtil.dipToPx(context, 5), true);
                ((Floor2ViewHolder) holder).recycleview.addItemDecoration(spacing);
            }
            HomeFloorAdapter floor2Adapter = new HomeFloorAdapter(context, homeData, 2, currentPosition);
            ((Floor2ViewHolder) holder).recycleview.setAdapter(floor2Adapter);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor2ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor3ViewType) {//商品页楼层--floor3模板
            bindFloor3(holder, currentPosition,floorBannerLists.get(currentPosition));
            // Same setup as layout code 2, but with three columns and spacing built for 3 spans.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            ((Floor3ViewHolder) holder).recycleview.setLayoutManager(gridLayoutManager);
            if (((Floor3ViewHolder) holder).recycleview.getItemDecorationCount() == 0) {
                GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(3, TitleBarUtil.dipToPx(context, 5), true);
                ((Floor3ViewHolder) holder).recycleview.addItemDecoration(spacing);
            }
            HomeFloorAdapter floor2Adapter = new HomeFloorAdapter(context, homeData, 3, currentPosition);
            ((Floor3ViewHolder) holder).recycleview.setAdapter(floor2Adapter);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor3ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor4ViewType) {//商品页楼层--floor4模板
            bindFloor4(holder, currentPosition, floorBannerLists.get(currentPosition));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Layout code 4 scrolls its products horizontally.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((Floor4ViewHolder) holder).recycleview.setLayoutManager(layoutManager);
            // Layout code 4 is the only floor whose item taps are wired, through
            // setFloorItemClick.
            HomeFloorAdapter floor3Adapter = new HomeFloorAdapter(context, homeData, 4, currentPosition);
            ((Floor4ViewHolder) holder).recycleview.setAdapter(floor3Adapter);
            //条目的点击事件
            setFloorItemClick(floor3Adapter,currentPosition);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor4ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor5ViewType) {//商品页楼层--floor5模板
            // Layout code 5 uses a vertical list with no divider or spacing decoration.
            bindFloor5(holder,currentPosition, floorBannerLists.get(currentPosition));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            ((Floor5ViewHolder) holder).recycleview.setLayoutManager(layoutManager);
            HomeFloorAdapter floor1Adapter = new HomeFloorAdapter(context, homeData, 5, currentPosition);
            ((Floor5ViewHolder) holder).recycleview.setAdapter(floor1Adapter);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor5ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor6ViewType) {//商品页楼层--floor6模板
            // Configured like layout code 2: two columns with spacing added once per holder.
            bindFloor6(holder, currentPosition, floorBannerLists.get(currentPosition));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            ((Floor6ViewHolder) holder).recycleview.setLayoutManager(gridLayoutManager);
            if (((Floor6ViewHolder) holder).recycleview.getItemDecorationCount() == 0) {
                GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(2, TitleBarUtil.dipToPx(context, 5), true);
                ((Floor6ViewHolder) holder).recycleview.addItemDecoration(spacing);
            }
            HomeFloorAdapter floor2Adapter = new HomeFloorAdapter(context, homeData, 6, currentPosition);
            ((Floor6ViewHolder) holder).recycleview.setAdapter(floor2Adapter);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor6ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor7ViewType) {//商品页楼层--floor7模板
            // Configured like layout code 5: a vertical list with no decoration.
            bindFloor7(holder, currentPosition, floorBannerLists.get(currentPosition));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            ((Floor7ViewHolder) holder).recycleview.setLayoutManager(layoutManager);
            HomeFloorAdapter floor1Adapter = new HomeFloorAdapter(context, homeData, 7, currentPosition);
            ((Floor7ViewHolder) holder).recycleview.setAdapter(floor1Adapter);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor7ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor8ViewType) {//商品页楼层--floor8模板
            // Configured like layout code 2: a two-column grid.
            bindFloor8(holder, currentPosition,floorBannerLists.get(currentPosition));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            ((Floor8ViewHolder) holder).recycleview.setLayoutManager(gridLayoutManager);
            if (((Floor8ViewHolder) holder).recycleview.getItemDecorationCount() == 0) {
                GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(2, TitleBarUtil.dipToPx(context, 5), true);
                ((Floor8ViewHolder) holder).recycleview.addItemDecoration(spacing);
            }
            HomeFloorAdapter floor2Adapter = new HomeFloorAdapter(context, homeData, 8, currentPosition);
            ((Floor8ViewHolder) holder).recycleview.setAdapter(floor2Adapter);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor8ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor9ViewType) {//商品页楼层--floor9模板
            // Configured like layout code 3: a three-column grid.
            bindFloor9(holder, currentPosition, floorBannerLists.get(currentPosition));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            ((Floor9ViewHolder) holder).recycleview.setLayoutManager(gridLayoutManager);
            if (((Floor9ViewHolder) holder).recycleview.getItemDecorationCount() == 0) {
                GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(3, TitleBarUtil.dipToPx(context, 5), true);
                ((Floor9ViewHolder) holder).recycleview.addItemDecoration(spacing);
            }
            HomeFloorAdapter floor2Adapter = new HomeFloorAdapter(context, homeData, 9, currentPosition);
            ((Floor9ViewHolder) holder).recycleview.setAdapter(floor2Adapter);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor9ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor10ViewType) {//商品页楼层--floor10模板
            // Configured like layout code 5: a vertical list.
            bindFloor10(holder, currentPosition, floorBannerLists.get(currentPosition));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            ((Floor10ViewHolder) holder).recycleview.setLayoutManager(layoutManager);
            HomeFloorAdapter floor1Adapter = new HomeFloorAdapter(context, homeData, 10, currentPosition);
            ((Floor10ViewHolder) holder).recycleview.setAdapter(floor1Adapter);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor10ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor11ViewType) {//商品页楼层--floor11模板
            bindFloor11(holder, currentPosition, floorBannerLists.get(currentPosition));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Scrolls horizontally like layout code 4, but registers no item click handler.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((Floor11ViewHolder) holder).recycleview.setLayoutManager(layoutManager);
            // The nested adapter receives 12, the layout code from the data, not the 11 in the
            // holder's name.
            HomeFloorAdapter floor3Adapter = new HomeFloorAdapter(context, homeData, 12, currentPosition);
            ((Floor11ViewHolder) holder).recycleview.setAdapter(floor3Adapter);
            //楼层标题的链接点击事件
            setTitleLinkClick(((Floor11ViewHolder) holder).ivTitle, currentPosition);
        } else if (getItemViewType(position) == floor12ViewType) {//商品页楼层--floor12模板
            // This floor has no carousel. Its single banner image is shown only when
            // StringUtils.isNull(url) is false, and it sits above an activity list.
            String url = homeData.getProductfloor().get(currentPosition).getImage();
            if (!StringUtils.isNull(url)) {
                ((Floor12ViewHolder) holder).ivBanner.setVisibility(View.VISIBLE);
            } else {
                ((Floor12ViewHolder) holder).ivBanner.setVisibility(View.GONE);
            }
            // The image is requested even when the view has just been hidden.
            ImageLoader.loadImage(context, ((Floor12ViewHolder) holder).ivBanner, url, 0);
            String bgUrl = homeData.getProductfloor().get(currentPosition).getBgImage();
            // The background image is loaded onto the RecyclerView itself.
            ImageLoader.loadBgImageAsBitmap(context, ((Floor12ViewHolder) holder).recycleview, bgUrl, 0);//设置背景图
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // Single-span spacing, added once per holder so rebinding does not stack it.
            if (((Floor12ViewHolder) holder).recycleview.getItemDecorationCount() == 0) {
                GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(1, TitleBarUtil.dipToPx(context, 5), false);
                ((Floor12ViewHolder) holder).recycleview.addItemDecoration(spacing);
            }
            ((Floor12ViewHolder) holder).recycleview.setLayoutManager(linearLayoutManager);
            // This floor uses HomeMainAtivityAdapter with layout code 13 instead of
            // HomeFloorAdapter.
            HomeMainAtivityAdapter floor3Adapter = new HomeMainAtivityAdapter(context, homeData, 13, currentPosition);
            ((Floor12ViewHolder) holder).recycleview.setAdapter(floor3Adapter);
            //点击监听事件
            setLinkClick(((Floor12ViewHolder) holder).ivBanner, currentPosition);
        }

    }

    /**
     * 楼层floor12的banner点击事件
     */
    private void setLinkClick(ImageView floor12ViewHolder, int currentPosition) {
        // The floor index is fixed when the listener is set, and the link is read from homeData at
        // tap time. An empty or null link makes the tap do nothing.
        floor12ViewHolder.setOnClickListener(view -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            String url = homeData.getProductfloor().get(currentPosition).getLink();
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("?")){
                    intent.putExtra("htmlKey", url + "&fromPage=sxApp");
                }else {
                    intent.putExtra("htmlKey", url + "?fromPage=sxApp");
                }
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle", false);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 跳转登录页
     */
    public void launchLoginActivity() {
        // Reads the static login flag in AppContext. When the user is already logged in, this
        // method does nothing.
        if (!AppContext.isLoggedIn) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * Shows the floor's title image through Picasso, with small_banner as both placeholder and
     * error image, then runs the floor carousel from the prepared URL list. The currentPosition
     * parameter shadows the field, so the click listener keeps this floor's index from bind time.
     */
    private void bindFloor1(RecyclerView.ViewHolder holder, int currentPosition, ArrayList<String> list) {
        // The title is hidden only when the image string equals the empty string.
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor1ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor1ViewHolder) holder).ivTitle);
        }else {
            ((Floor1ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because the holder may be reused from a floor with a
        // different banner count.
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor1ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor1ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor1ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor1ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor1ViewHolder) holder).floor4banner.setImages(list);
            ((Floor1ViewHolder) holder).floor4banner.setDelayTime(4000);
            // A carousel with one image is set not to auto-play. With two or more images, it
            // rotates every 4000 ms.
            if (list.size() > 1) {
                ((Floor1ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor1ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor1ViewHolder) holder).floor4banner.start();
            ((Floor1ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        // Type code 2 marks a floor-carousel tap. list is this floor's entry from
                        // floorBannerLists.
                        itemClickListener.onClick(position, ((Floor1ViewHolder) holder).floor4banner, null, 2, currentPosition, list);
                    }
                }
            });
        } else {
            ((Floor1ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindFloor1, applied to a Floor2ViewHolder; called for layout code 2.
     */
    private void bindFloor2(RecyclerView.ViewHolder holder, int currentPosition,ArrayList<String> list) {
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor2ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor2ViewHolder) holder).ivTitle);
        }else {
            ((Floor2ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor2ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor2ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor2ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor2ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor2ViewHolder) holder).floor4banner.setImages(list);
            ((Floor2ViewHolder) holder).floor4banner.setDelayTime(4000);
            if (list.size() > 1) {
                ((Floor2ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor2ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor2ViewHolder) holder).floor4banner.start();
            ((Floor2ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Floor2ViewHolder) holder).floor4banner,null, 2, currentPosition,list);
                    }
                }
            });
        } else {
            ((Floor2ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindFloor1, applied to a Floor3ViewHolder; called for layout code 3.
     */
    private void bindFloor3(RecyclerView.ViewHolder holder, int currentPosition,ArrayList<String> list) {
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor3ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor3ViewHolder) holder).ivTitle);
        }else {
            ((Floor3ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor3ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor3ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor3ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor3ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor3ViewHolder) holder).floor4banner.setImages(list);
            ((Floor3ViewHolder) holder).floor4banner.setDelayTime(4000);
            if (list.size() > 1) {
                ((Floor3ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor3ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor3ViewHolder) holder).floor4banner.start();
            ((Floor3ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Floor3ViewHolder) holder).floor4banner,null, 2, currentPosition, list);
                    }
                }
            });
        } else {
            ((Floor3ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindFloor1 for layout code 4, and it also logs the carousel's image count.
     */
    private void bindFloor4(RecyclerView.ViewHolder holder, int currentPosition,ArrayList<String> list) {
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor4ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor4ViewHolder) holder).ivTitle);
        }else {
            ((Floor4ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor4ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor4ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor4ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor4ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor4ViewHolder) holder).floor4banner.setImages(list);
            ((Floor4ViewHolder) holder).floor4banner.setDelayTime(4000);
            Log.e("imageSiza:",list.size()+"");
            if (list.size() > 1) {
                ((Floor4ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor4ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor4ViewHolder) holder).floor4banner.start();
            ((Floor4ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Floor4ViewHolder) holder).floor4banner,null, 2, currentPosition, list);
                    }
                }
            });
        } else {
            ((Floor4ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindFloor4, applied to a Floor5ViewHolder; called for layout code 5.
     */
    private void bindFloor5(RecyclerView.ViewHolder holder, int currentPosition,ArrayList<String> list) {
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor5ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor5ViewHolder) holder).ivTitle);
        }else {
            ((Floor5ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor5ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor5ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor5ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor5ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor5ViewHolder) holder).floor4banner.setImages(list);
            ((Floor5ViewHolder) holder).floor4banner.setDelayTime(4000);
            Log.e("imageSiza:",list.size()+"");
            if (list.size() > 1) {
                ((Floor5ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor5ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor5ViewHolder) holder).floor4banner.start();
            ((Floor5ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Floor5ViewHolder) holder).floor4banner, null, 2, currentPosition, list);
                    }
                }
            });
        } else {
            ((Floor5ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindFloor4, applied to a Floor6ViewHolder; called for layout code 6.
     */
    private void bindFloor6(RecyclerView.ViewHolder holder, int currentPosition,ArrayList<String> list) {
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor6ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor6ViewHolder) holder).ivTitle);
        }else {
            ((Floor6ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor6ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor6ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor6ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor6ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor6ViewHolder) holder).floor4banner.setImages(list);
            ((Floor6ViewHolder) holder).floor4banner.setDelayTime(4000);
            Log.e("imageSiza:",list.size()+"");
            if (list.size() > 1) {
                ((Floor6ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor6ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor6ViewHolder) holder).floor4banner.start();
            ((Floor6ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Floor6ViewHolder) holder).floor4banner, null, 2, currentPosition, list);
                    }
                }
            });
        } else {
            ((Floor6ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindFloor4, applied to a Floor7ViewHolder; called for layout code 7.
     */
    private void bindFloor7(RecyclerView.ViewHolder holder, int currentPosition,ArrayList<String> list) {
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor7ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor7ViewHolder) holder).ivTitle);
        }else {
            ((Floor7ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor7ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor7ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor7ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor7ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor7ViewHolder) holder).floor4banner.setImages(list);
            ((Floor7ViewHolder) holder).floor4banner.setDelayTime(4000);
            Log.e("imageSiza:",list.size()+"");
            if (list.size() > 1) {
                ((Floor7ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor7ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor7ViewHolder) holder).floor4banner.start();
            ((Floor7ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Floor7ViewHolder) holder).floor4banner, null, 2, currentPosition, list);
                    }
                }
            });
        } else {
            ((Floor7ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindFloor4, applied to a Floor8ViewHolder; called for layout code 8.
     */
    private void bindFloor8(RecyclerView.ViewHolder holder, int currentPosition,ArrayList<String> list) {
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor8ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor8ViewHolder) holder).ivTitle);
        }else {
            ((Floor8ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor8ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor8ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor8ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor8ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor8ViewHolder) holder).floor4banner.setImages(list);
            ((Floor8ViewHolder) holder).floor4banner.setDelayTime(4000);
            Log.e("imageSiza:",list.size()+"");
            if (list.size() > 1) {
                ((Floor8ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor8ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor8ViewHolder) holder).floor4banner.start();
            ((Floor8ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Floor8ViewHolder) holder).floor4banner, null, 2, currentPosition, list);
                    }
                }
            });
        } else {
            ((Floor8ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindFloor4, applied to a Floor9ViewHolder; called for layout code 9.
     */
    private void bindFloor9(RecyclerView.ViewHolder holder, int currentPosition,ArrayList<String> list) {
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor9ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor9ViewHolder) holder).ivTitle);
        }else {
            ((Floor9ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor9ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor9ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor9ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor9ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor9ViewHolder) holder).floor4banner.setImages(list);
            ((Floor9ViewHolder) holder).floor4banner.setDelayTime(4000);
            Log.e("imageSiza:",list.size()+"");
            if (list.size() > 1) {
                ((Floor9ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor9ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor9ViewHolder) holder).floor4banner.start();
            ((Floor9ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Floor9ViewHolder) holder).floor4banner, null, 2, currentPosition, list);
                    }
                }
            });
        } else {
            ((Floor9ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindFloor4, applied to a Floor10ViewHolder; called for layout code 10.
     */
    private void bindFloor10(RecyclerView.ViewHolder holder, int currentPosition,ArrayList<String> list) {
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor10ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor10ViewHolder) holder).ivTitle);
        }else {
            ((Floor10ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor10ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor10ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor10ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor10ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor10ViewHolder) holder).floor4banner.setImages(list);
            ((Floor10ViewHolder) holder).floor4banner.setDelayTime(4000);
            Log.e("imageSiza:",list.size()+"");
            if (list.size() > 1) {
                ((Floor10ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor10ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor10ViewHolder) holder).floor4banner.start();
            ((Floor10ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Floor10ViewHolder) holder).floor4banner, null, 2, currentPosition, list);
                    }
                }
            });
        } else {
            ((Floor10ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindFloor4 on a Floor11ViewHolder. It is called for layout code 12, despite
     * the 11 in its name.
     */
    private void bindFloor11(RecyclerView.ViewHolder holder, int currentPosition,ArrayList<String> list) {
        if (!"".equals(homeData.getProductfloor().get(currentPosition).getImage())) {
            ((Floor11ViewHolder) holder).ivTitle.setVisibility(View.VISIBLE);
            Picasso.with(context).load(homeData.getProductfloor().get(currentPosition).getImage()).error(R.drawable.small_banner).placeholder(R.drawable.small_banner).into(((Floor11ViewHolder) holder).ivTitle);
        }else {
            ((Floor11ViewHolder) holder).ivTitle.setVisibility(View.GONE);
        }
        if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
            ((Floor11ViewHolder) holder).floor4banner.setVisibility(View.VISIBLE);
            ((Floor11ViewHolder) holder).floor4banner.setImageLoader(new GlideImageLoader());
            ((Floor11ViewHolder) holder).floor4banner.setBannerStyle(0);
            ((Floor11ViewHolder) holder).floor4banner.setBannerAnimation(Transformer.Default);
            ((Floor11ViewHolder) holder).floor4banner.setImages(list);
            ((Floor11ViewHolder) holder).floor4banner.setDelayTime(4000);
            Log.e("imageSiza:",list.size()+"");
            if (list.size() > 1) {
                ((Floor11ViewHolder) holder).floor4banner.isAutoPlay(true);
            } else {
                ((Floor11ViewHolder) holder).floor4banner.isAutoPlay(false);
            }
            ((Floor11ViewHolder) holder).floor4banner.start();
            ((Floor11ViewHolder) holder).floor4banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, ((Floor11ViewHolder) holder).floor4banner, null, 2, currentPosition, list);
                    }
                }
            });
        } else {
            ((Floor11ViewHolder) holder).floor4banner.setVisibility(View.GONE);
        }
    }

    /**
     * 楼层条目的点击事件
     */
    private void setFloorItemClick(HomeFloorAdapter floor4Adapter, int currentPosition) {
        // Every item in the floor opens the same page, whichever item position was tapped: the H5
        // URL of the floor's first banner. A floor with no banners, or a first banner with an
        // empty URL, makes item taps do nothing.
        floor4Adapter.setOnItemClickListener((position, holder) -> {
            String urlItem;
            if (homeData.getProductfloor().get(currentPosition).getBanner().size() > 0) {
                urlItem = homeData.getProductfloor().get(currentPosition).getBanner().get(0).getH5Url();
                Intent intent = new Intent(context, WebViewActivity.class);
                if (!TextUtils.isEmpty(urlItem)) {
                    if (urlItem.contains("?")){
                        intent.putExtra("htmlKey", urlItem + "&fromPage=sxApp");
                    }else {
                        intent.putExtra("htmlKey", urlItem + "?fromPage=sxApp");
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
     * 楼层标题的链接点击事件
     */
    private void setTitleLinkClick(View floor4ViewHolder, int currentPosition) {
        // Tapping the title image opens the floor's link in WebViewActivity, using the same
        // fromPage rule as the icons. The floor index is set on each bind, so a recycled holder
        // opens the link of the floor it now shows.
        floor4ViewHolder.setOnClickListener(view -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            String url = homeData.getProductfloor().get(currentPosition).getLink();
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("?")){
                    intent.putExtra("htmlKey", url + "&fromPage=sxApp");
                }else {
                    intent.putExtra("htmlKey", url + "?fromPage=sxApp");
                }
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle", false);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 商品页的点击监听事件
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Banner taps are reported only after a listener is set; until then every carousel click
        // is ignored. Icon, title and item taps work without it.
        this.itemClickListener = itemClickListener;
    }

    /**
     * Counts two fixed rows plus one per floor, and one more when the second banner list is
     * non-empty. For example, 5 floors give 8 items with a second banner and 7 without.
     */
    @Override
    public int getItemCount() {
        int mItemCount = 0;
        if (homeData.getBannerhome2().size() > 0) {
            mItemCount = homeData.getProductfloor().size() + 3;
            for (int x = 0; x < mItemCount - 3; x++) {
                placeholders.add(0);
            }

        } else {
            mItemCount = homeData.getProductfloor().size() + 2;
            for (int x = 0; x < mItemCount - 2; x++) {
                placeholders.add(0);
            }
        }
        return mItemCount;
    }

    /**
     * Position 0 is the home carousel and position 1 the icon grid. With a second banner, position
     * 2 is that carousel and floor rows start at 3; otherwise they start at 2. A floor's type
     * comes from parsing its layoutType as an int, so a non-numeric code throws
     * NumberFormatException. Codes 1 to 10 map to the type with the same number, and 12 and 13 map
     * to floor11ViewType and floor12ViewType. Any other number leaves lastViewType unchanged from
     * the previous call.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            lastViewType = bannerViewType;
        } else if (position == 1) {
            lastViewType = navigationViewType;
        }
        else {
            if (isHasBanner2()) {
                // Repeats the isHasBanner2 test, so this branch is always taken when it is
                // reached.
                if (homeData.getBannerhome2().size() > 0) {
                    if (position == 2) {
                        lastViewType = banner2ViewType;
                    } else {
                        // The floor index is the position minus the three fixed rows, so position
                        // 3 reads floor 0.
                        if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 1) {
                            lastViewType = floor1ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 2) {
                            lastViewType = floor2ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 3) {
                            lastViewType = floor3ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 4) {
                            lastViewType = floor4ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 5) {
                            lastViewType = floor5ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 6) {
                            lastViewType = floor6ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 7) {
                            lastViewType = floor7ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 8) {
                            lastViewType = floor8ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 9) {
                            lastViewType = floor9ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 10) {
                            lastViewType = floor10ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 12) {
                            lastViewType = floor11ViewType;
                        } else if (Integer.parseInt(homeData.getProductfloor().get(position-3).getLayoutType()) == 13) {
                            lastViewType = floor12ViewType;
                        }
                    }
                }
            } else {
                // Only two fixed rows come first here, so position 2 reads floor 0.
                if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 1) {
                    lastViewType = floor1ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 2) {
                    lastViewType = floor2ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 3) {
                    lastViewType = floor3ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 4) {
                    lastViewType = floor4ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 5) {
                    lastViewType = floor5ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 6) {
                    lastViewType = floor6ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 7) {
                    lastViewType = floor7ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 8) {
                    lastViewType = floor8ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 9) {
                    lastViewType = floor9ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 10) {
                    lastViewType = floor10ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 12) {
                    lastViewType = floor11ViewType;
                } else if (Integer.parseInt(homeData.getProductfloor().get(position-2).getLayoutType()) == 13) {
                    lastViewType = floor12ViewType;
                }
            }
        }
        return lastViewType;
    }

    /**
     * Callback for carousel taps. position is the tapped image index and holder is the Banner
     * view. placeholders is null in every call from this adapter. type is 0 for the home carousel,
     * 1 for the second carousel and 2 for a floor carousel, and for type 2 currentPosition is the
     * floor index. floorBannerImages is the URL list the carousel shows.
     */
    public interface OnItemClickListener {
        void onClick(int position, View holder, ArrayList<Integer> placeholders,//初始化设置点击事件数据的类型
                     int type, int currentPosition, ArrayList floorBannerImages);
    }

    //是否含有广告banner2轮播图
    public boolean isHasBanner2() {
        // True when bannerhome2 has at least one entry. getItemCount, getItemViewType and
        // onBindViewHolder all use this same test to decide where the floor rows begin.
        return homeData.getBannerhome2().size() > 0 ?true : false;
    }



    //轮播图
    class Banner1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        Banner banner;

        /**
         * ButterKnife fills the annotated field from itemView, and a layout without R.id.banner
         * fails here rather than later at bind time.
         */
        public Banner1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //图标引导
    class NavigationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_recycleview)
        RecyclerView iconRecycleview;

        /**
         * Binds icon_recycleview. onBindViewHolder replaces its layout manager and adapter on
         * every bind.
         */
        public NavigationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //广告banner
    class Banner2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner2)
        Banner banner2;

        /**
         * Binds banner2 from the view that was inflated without a parent.
         */
        public Banner2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层 banner+竖向排列
    class Floor1ViewHolder extends RecyclerView.ViewHolder {
          /**
           * Floor1 to Floor11 holders all bind these three ids, so fragment_floor4 must provide
           * iv_title, recycleview and floor4banner.
           */
          @BindView(R.id.iv_title)
                ImageView ivTitle;
                @BindView(R.id.recycleview)
                RecyclerView recycleview;
                @BindView(R.id.floor4banner)
                Banner floor4banner;


        public Floor1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.floor4banner)
        Banner floor4banner;

        public Floor2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor3ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.floor4banner)
        Banner floor4banner;

        public Floor3ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor4ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.floor4banner)
        Banner floor4banner;

        /**
         * Also created for view type 15.
         */
        public Floor4ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor5ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.floor4banner)
        Banner floor4banner;

        public Floor5ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor6ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.floor4banner)
        Banner floor4banner;

        public Floor6ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor7ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.floor4banner)
        Banner floor4banner;

        public Floor7ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor8ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.floor4banner)
        Banner floor4banner;

        public Floor8ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor9ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.floor4banner)
        Banner floor4banner;

        public Floor9ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor10ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.floor4banner)
        Banner floor4banner;

        public Floor10ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor11ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;
        @BindView(R.id.floor4banner)
        Banner floor4banner;

        /**
         * Holder for layout code 12.
         */
        public Floor11ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //楼层
    class Floor12ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binds to fragment_floor12_activity, which must supply iv_banner, iv_bgimage and
         * recycleview.
         */
        @BindView(R.id.iv_banner)
        ImageView ivBanner;
        @BindView(R.id.iv_bgimage)
        ImageView bgImageView;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public Floor12ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
