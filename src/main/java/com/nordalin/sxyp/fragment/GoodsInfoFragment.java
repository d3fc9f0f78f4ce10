/*
 * Builds the upper part of a product page: a banner of the product's images, its title and prices,
 * and a detail area inside a SlideDetailsLayout that opens by pulling up. onCreateView binds the
 * views, reads the product bean from the arguments, fills the banner and text, and places a
 * web-detail child fragment in fl_content. Two tabs then swap that area between the web-detail and
 * config child fragments by hiding one and showing or adding the other. currentFragment records
 * the visible child and is shared by onClick and switchFragment.
 */
package com.nordalin.sxyp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.model.GoodDetailBean;
import com.nordalin.sxyp.util.GlideImageLoader;
import com.nordalin.sxyp.widget.SlideDetailsLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoFragment extends BaseFragment implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {


  @BindView(R.id.tv_new_price)
  TextView tvNewPrice;
  @BindView(R.id.tv_month_price)
  TextView tvMonthPrice;
  @BindView(R.id.tv_old_price)
  TextView tvOldPrice;
  @BindView(R.id.sv_goods_info)
  ScrollView svGoodsInfo;
  @BindView(R.id.fab_up_slide)
  FloatingActionButton fabUpSlide;
  @BindView(R.id.tv_goods_detail)
  TextView tvGoodsDetail;
  @BindView(R.id.ll_goods_detail)
  LinearLayout llGoodsDetail;
  @BindView(R.id.tv_goods_config)
  TextView tvGoodsConfig;
  @BindView(R.id.ll_goods_config)
  LinearLayout llGoodsConfig;
  /**
   * Set in onCreateView and released in onDestroyView. The binding clears its target on unbind, so
   * unbinding a second time throws.
   */
  Unbinder unbinder;
  @BindView(R.id.fl_content)
  FrameLayout flContent;
  @BindView(R.id.ll_pull_up)
  LinearLayout llPullUp;
  @BindView(R.id.sv_switch)
  SlideDetailsLayout svSwitch;
  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.iv_next)
  ImageView ivNext;
  private List<String> tabTitles;
  private LayoutInflater inflater;
  private List<Fragment> fragments = new ArrayList<>();
  private GoodDetailBean goodDetail;
  private FragmentManager childFragmentManager;
  public GoodsConfigFragment configFragment;
  public GoodsInfoWebFragment infoWebFragment;
  /**
   * The child now shown in fl_content. switchFragment reads it before onClick reassigns it, so
   * those two steps must stay in that order.
   */
  private Fragment currentFragment;
  private FragmentTransaction transaction;
  ArrayList imageUrls = new ArrayList();
  ArrayList infoList = new ArrayList();
  private int scrollY;
  private float downY;
  @BindView(R.id.tv_goods_title)
  TextView tvGoodsTitle;

  @Override
  public String getPageName() {
    return null;
  }

  public static GoodsInfoFragment newInstance(GoodDetailBean goodDetailBean) {
    GoodsInfoFragment fragment = new GoodsInfoFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("gooddetail", goodDetailBean);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    this.inflater = inflater;
    View view = inflater.inflate(R.layout.fragment_goods_info, null);
    unbinder = ButterKnife.bind(this, view);
    // This must run after binding, because setDetailData writes to the bound banner and text
    // views.
    initContent(view);
    bindListeners();

    initTabs();
    return view;
  }

  private void bindListeners() {
    fabUpSlide.setOnClickListener(this);
    llPullUp.setOnClickListener(this);
    llGoodsDetail.setOnClickListener(this);
    llGoodsConfig.setOnClickListener(this);
    svSwitch.setOnSlideDetailsListener(this);
  }

  private void initContent(View view) {
    goodDetail = (GoodDetailBean) getArguments().getSerializable("gooddetail");

    setDetailData();
    initPlaceholder();

  }


  private void initPlaceholder() {
  }

  private void initTabs() {
    fragments = new ArrayList<>();
    tabTitles = new ArrayList<>();
    tabTitles.add("商品");
    tabTitles.add("详情");
    // The detail tab starts highlighted because setDetailData shows infoWebFragment first.
    tvGoodsDetail.setTextColor(context.getResources().getColor(R.color.c_blue));
  }

  public void setDetailData() {
    // The list is cleared first so that a repeated call does not append a second copy of every
    // image path. An empty image list leaves the banner with no images.
    imageUrls.clear();
    for (int i = 0; i < goodDetail.getImageList().size(); i++) {
      //图片集合
      imageUrls.add(goodDetail.getImageList().get(i).getImagePath());
    }
    //轮播图
    banner.setImageLoader(new GlideImageLoader());
    banner.setImages(imageUrls);
    banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
    banner.setBannerAnimation(Transformer.Default);
    banner.start();

    tvGoodsTitle.setText(goodDetail.getProductName());
    tvNewPrice.setText(goodDetail.getJdPrice());
    tvMonthPrice.setText(goodDetail.getMonthAmount());
    //菜单下方导航
    configFragment = GoodsConfigFragment.newInstance(goodDetail);
    infoWebFragment = GoodsInfoWebFragment.newInstance(goodDetail, "1");
    fragments.add(configFragment);
    fragments.add(infoWebFragment);
    // replace() makes infoWebFragment the first visible child. configFragment is added only on its
    // first tab tap, inside switchFragment.
    currentFragment = infoWebFragment;
    childFragmentManager = getChildFragmentManager();
    // commitAllowingStateLoss commits even after the host state has been saved, at the cost of
    // this change being lost if the fragment is later restored.
    childFragmentManager.beginTransaction().replace(R.id.fl_content, currentFragment).commitAllowingStateLoss();
  }



  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_pull_up:
        svSwitch.smoothOpen(true);
        break;
      case R.id.fab_up_slide:
        // The top area scrolls back to its start before the detail area closes, so the page is
        // shown from the top again.
        svGoodsInfo.smoothScrollTo(0, 0);
        svSwitch.smoothClose(true);
        break;
      case R.id.ll_goods_detail:
        tvGoodsDetail.setTextColor(context.getResources().getColor(R.color.c_blue));
        tvGoodsConfig.setTextColor(context.getResources().getColor(R.color.c_000000));
        // Example: from the start state, tapping config calls switchFragment(info, config). config
        // is not yet added, so info is hidden and config is added. Tapping detail afterwards finds
        // info already added and only shows it again.
        switchFragment(currentFragment, infoWebFragment);
        currentFragment = infoWebFragment;
        break;
      case R.id.ll_goods_config:
        tvGoodsConfig.setTextColor(context.getResources().getColor(R.color.c_blue));
        tvGoodsDetail.setTextColor(context.getResources().getColor(R.color.c_000000));
        switchFragment(currentFragment, configFragment);
        currentFragment = configFragment;
        break;
    }
  }

  @Override
  public void onStatucChanged(SlideDetailsLayout.Status status) {
    if (status == SlideDetailsLayout.Status.OPEN) {
      // The scroll-to-top button is visible only while the detail area is fully open; every other
      // status hides it.
      fabUpSlide.show();
    } else {
      fabUpSlide.hide();

    }
  }

  private void initExtra() {

  }

  private void switchFragment(Fragment from, Fragment to) {
    // A tap on the tab that is already showing does nothing, since currentFragment still equals
    // to.
    if (currentFragment != to) {
      transaction = childFragmentManager.beginTransaction();
      // Each child is added once and afterwards only hidden or shown, so its view state is kept
      // between switches.
      if (!to.isAdded()) {
        transaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
      } else {
        transaction.hide(from).show(to).commitAllowingStateLoss();
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }


}
