/*
 * Attaches the picture, name and price views of a GoodsListActivityAdapter holder by ID; unbind()
 * sets them and the stored target back to null, after which the holder's view fields are unusable.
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

public class GoodsListActivityAdapter$GoodsListViewHolder_ViewBinding<T extends GoodsListActivityAdapter.GoodsListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListActivityAdapter$GoodsListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is absent or the view is not of the requested
    // class.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;

    this.target = null;
  }
}
