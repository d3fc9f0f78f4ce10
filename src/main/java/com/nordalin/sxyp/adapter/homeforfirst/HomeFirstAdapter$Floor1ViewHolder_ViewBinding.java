/*
 * Binds a Floor1ViewHolder to its title ImageView, its Banner held in floor4banner and its
 * RecyclerView. Construction looks all three up in the item view. Unbind releases them and the
 * holder, so the views can no longer be reached through this binding.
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

public class HomeFirstAdapter$Floor1ViewHolder_ViewBinding<T extends HomeFirstAdapter.Floor1ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFirstAdapter$Floor1ViewHolder_ViewBinding(T target, View view) {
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

    // This is cleared after the holder's fields, so the check above rejects any later unbind call
    // on this binding.
    this.target = null;
  }
}
