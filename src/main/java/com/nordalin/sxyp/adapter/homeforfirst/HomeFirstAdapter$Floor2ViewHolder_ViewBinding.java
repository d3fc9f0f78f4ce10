/*
 * Binds a Floor2ViewHolder to three views of its item layout: the iv_title ImageView, the
 * floor4banner Banner and the recycleview RecyclerView. The constructor assigns them in that
 * order. Unbind sets each back to null and then drops the holder reference.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.youth.banner.Banner;

public class HomeFirstAdapter$Floor2ViewHolder_ViewBinding<T extends HomeFirstAdapter.Floor2ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFirstAdapter$Floor2ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(view, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.floor4banner = Utils.findRequiredViewAsType(view, R.id.floor4banner, "field 'floor4banner'", Banner.class);
    // If a lookup fails, the exception leaves any fields assigned before it already set on the
    // holder.
    target.recycleview = Utils.findRequiredViewAsType(view, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitle = null;
    target.floor4banner = null;
    target.recycleview = null;

    this.target = null;
  }
}
