/*
 * Shows one product's details as a RecyclerView of exactly three rows. Row one is a title with an
 * image banner, name and prices; row two holds two tabs over a ViewPager of fragments; row three
 * uses a layout with no bound data. getItemViewType maps each position to a row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row from the
 * GoodDetailBean given to the constructor. The adapter owns the imagePaths, titles and fragments
 * lists and rebuilds each one whenever its row is bound.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.fragment.GoodsDetailIntroductionFragment;
import com.nordalin.sxyp.model.GoodDetailBean;
import com.nordalin.sxyp.util.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;

public class GoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType and tested in onCreateViewHolder; any value other than
     * title or tab produces the floor row.
     */
    private final int viewTypeTitle = 1;
    private final int viewTypeTab = 2;
    private final int viewTypeFloor = 3;
    /**
     * Overwritten by getItemViewType on every call, so it only holds the kind of the last position
     * asked about.
     */
    private  int viewType;
    private Context context;
    private GoodDetailBean goodDetail;
    ArrayList titles;
    ArrayList imagePaths;
    ArrayList fragments;
    private FragmentManager fragmentManager;

    /**
     * The bean is kept as given and read on every bind; fragmentManager is passed to each
     * TabPagerAdapter made for the tab row.
     */
    public GoodsDetailAdapter(Context context,FragmentManager fragmentManager,GoodDetailBean goodDetail){
        titles = new ArrayList();
        imagePaths = new ArrayList();
        fragments = new ArrayList();
        this.context = context;
        this.goodDetail = goodDetail;
        this.fragmentManager=fragmentManager;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 gives the title holder, 2 the tab holder, and anything else the floor holder.
        // Inflating with attachToRoot false leaves it to the RecyclerView to add the view.
        return viewType == viewTypeTitle ?
                new TiTleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goodsdetail_title, parent, false)) :
                viewType == viewTypeTab ?
                        new TabViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goodsdetail_tab, parent, false)) :
                        new FloorViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_floor4,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is called again here, so the branch follows this position; position 2
        // matches neither branch and is left unbound.
        if (getItemViewType(position) == viewTypeTitle) {
            //添加轮播数据
            imagePaths.clear();
            // imagePaths is cleared just before this loop because the row may be bound again;
            // without the clear, two images would become four on the second bind. Only each
            // entry's image path is copied, in list order.
            for (int i = 0; i < goodDetail.getImageList().size(); i++) {
                imagePaths.add(goodDetail.getImageList().get(i).getImagePath());
            }
            ((TiTleViewHolder)holder).banner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            ((TiTleViewHolder)holder).banner.setImages(imagePaths);
            ((TiTleViewHolder)holder).banner.setBannerStyle(0);
            ((TiTleViewHolder)holder).banner.setBannerAnimation(Transformer.Default);
            //banner设置方法全部调用完毕时最后调用
            ((TiTleViewHolder)holder).banner.start();
            //加载标题数据
            ((TiTleViewHolder)holder).tvGoodName.setText(goodDetail.getProductName());
            //设置售价
            ((TiTleViewHolder)holder).tvMonthPrice.setText(goodDetail.getMonthAmount());
            ((TiTleViewHolder)holder).tvOnePrice.setText(goodDetail.getJdPrice());
            
        } else if (getItemViewType(position) == viewTypeTab) {
            //设置 tab
            ((TabViewHolder)holder).tabs.addTab(((TabViewHolder)holder).tabs.newTab().setText("商品"));
            ((TabViewHolder)holder).tabs.addTab(((TabViewHolder)holder).tabs.newTab().setText("參數"));
            //关联viewpager
            ((TabViewHolder)holder).tabs.setupWithViewPager(((TabViewHolder)holder).viewpager);
            //viewpager下的管理的tab数据
            titles.clear();
            // Both lists start from empty on each bind, so they hold exactly two entries
            // afterwards.
            fragments.clear();
            titles.add("商品");
            titles.add("參數");
            // Creates one fragment per title, so two here, and each is made from the same
            // goodDetail.
            for (int i = 0; i < titles.size(); i++) {
                GoodsDetailIntroductionFragment goodsDetailIntroductionFragment = GoodsDetailIntroductionFragment.newInstance(goodDetail);
                fragments.add(goodsDetailIntroductionFragment);
            }

            ((TabViewHolder)holder).viewpager.setAdapter(new TabPagerAdapter(fragmentManager,fragments,titles));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the title row (1), 1 to the tab row (2), and 2 to the floor row (3).
        if (position == 0) {
            viewType = viewTypeTitle;
        } else if (position == 1) {
            viewType = viewTypeTab;
        } else {
            viewType = viewTypeFloor;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows, one for each row kind; the count does not depend on goodDetail's
        // contents.
        return 3;
    }

    class TiTleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_month_price)
        TextView tvMonthPrice;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_one_price)
        TextView tvOnePrice;
        @BindView(R.id.iv_next)
        ImageView ivNext;

        public TiTleViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets the fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tabs)
        TabLayout tabs;
        @BindView(R.id.viewpager)
        ViewPager viewpager;

        public TabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the third row's inflated layout; it binds no views, and onBindViewHolder leaves it
     * untouched.
     */
    class FloorViewHolder extends RecyclerView.ViewHolder {
        public FloorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
