/*
 * Binds a Floor9ViewHolder to the iv_title ImageView, the floor4banner Banner and the recycleview
 * RecyclerView of its item view. The constructor assigns all three. Unbind sets them back to null
 * before forgetting the holder.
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

public class HomeFirstAdapter$Floor9ViewHolder_ViewBinding<T extends HomeFirstAdapter.Floor9ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFirstAdapter$Floor9ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(view, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.floor4banner = Utils.findRequiredViewAsType(view, R.id.floor4banner, "field 'floor4banner'", Banner.class);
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

    // The holder is cleared last, so the null check at the top of unbind rejects any further call.
    this.target = null;
  }
}
