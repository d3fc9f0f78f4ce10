/*
 * Attaches the picture, name and price views of a FragmentViewpagerAdapter holder, looking each up
 * by ID in the item view; unbind() releases them and the target.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class FragmentViewpagerAdapter$GoodsListViewHolder_ViewBinding<T extends FragmentViewpagerAdapter.GoodsListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentViewpagerAdapter$GoodsListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing from source, so all three IDs must exist in
    // the inflated layout.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;

    this.target = null;
  }
}
