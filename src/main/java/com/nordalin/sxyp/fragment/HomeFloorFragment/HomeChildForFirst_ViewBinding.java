/*
 * Binds the home_recycleview list, the refreshLayout container and the iv_up image from a layout
 * into a HomeChildForFirst, with no click handlers. Every id must exist in source or the
 * constructor throws. unbind nulls the three fields and throws if called again.
 */
package com.nordalin.sxyp.fragment.HomeFloorFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;

public class HomeChildForFirst_ViewBinding<T extends HomeChildForFirst> implements Unbinder {
  protected T target;

  @UiThread
  public HomeChildForFirst_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string is used only in the error message, so it names the target field rather
    // than the id.
    target.homeRecycleView = Utils.findRequiredViewAsType(source, R.id.home_recycleview, "field 'homeRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayoutView.class);
    target.iVup = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'iVup'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecycleView = null;
    target.refreshLayout = null;
    target.iVup = null;
  }
}
