/*
 * Generated ButterKnife binding that fills the four view fields of a GoodsListViewHolder from the
 * inflated row layout and clears them again on unbind. The constructor looks up each view by
 * resource id in the source view and casts it to the field's type. unbind nulls those fields and
 * drops the stored target, so it can run only once per binding.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class GoodsListAdapter$GoodsListViewHolder_ViewBinding<T extends GoodsListAdapter.GoodsListViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public GoodsListAdapter$GoodsListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is "required": if the layout lacks the id or the view has another type,
        // ButterKnife throws an exception whose message names the field, instead of leaving the
        // field null.
        target.llGoodsDetailitem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailitem'", LinearLayout.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llGoodsDetailitem = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvPrice = null;

        this.target = null;
    }
}
