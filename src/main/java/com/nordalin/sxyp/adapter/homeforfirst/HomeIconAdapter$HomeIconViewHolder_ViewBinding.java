/*
 * Looks up the icon cell's container, image and label views in the source view by ID and stores
 * them in the holder's fields, failing if a view is absent or of another type. unbind nulls those
 * fields and the held target.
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

public class HomeIconAdapter$HomeIconViewHolder_ViewBinding<T extends HomeIconAdapter.HomeIconViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeIconAdapter$HomeIconViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llIcon = null;
    target.ivPic = null;
    target.tvName = null;

    // Clearing target last is what makes a second unbind call fail the null check above.
    this.target = null;
  }
}
