/*
 * Binds a CheckedTextView and a LinearLayout of a Floor6ViewHolder's row when constructed, and
 * releases both, plus the target, in unbind.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeActivityAdapter$Floor6ViewHolder_ViewBinding<T extends HomeActivityAdapter.Floor6ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$Floor6ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // tvCheckText is matched to R.id.tv_checktext; that id must resolve to a CheckedTextView,
    // otherwise the lookup throws IllegalStateException.
    target.tvCheckText = Utils.findRequiredViewAsType(source, R.id.tv_checktext, "field 'tvCheckText'", CheckedTextView.class);
    target.llFloor6 = Utils.findRequiredViewAsType(source, R.id.ll_floor6, "field 'llFloor6'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the null check and the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvCheckText = null;
    target.llFloor6 = null;

    this.target = null;
  }
}
