/*
 * Attaches the coupon holder's image view: the constructor, run by ButterKnife.bind from the
 * holder, finds iv_goods under the item view and sets it on the holder; unbind() clears it.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class CouponPicListAdapter$GoodsPicListViewHolder_ViewBinding<T extends CouponPicListAdapter.GoodsPicListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponPicListAdapter$GoodsPicListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;

    this.target = null;
  }
}
