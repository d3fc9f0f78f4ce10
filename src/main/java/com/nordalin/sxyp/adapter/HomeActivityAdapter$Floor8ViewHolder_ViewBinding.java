/*
 * Binds three ImageViews of a Floor8ViewHolder's row, by ids iv_good_pic, iv_good_pic2 and
 * iv_good_pic3, in the constructor, and nulls them along with the target in unbind.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeActivityAdapter$Floor8ViewHolder_ViewBinding<T extends HomeActivityAdapter.Floor8ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$Floor8ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.ivGoodPic2 = Utils.findRequiredViewAsType(source, R.id.iv_good_pic2, "field 'ivGoodPic2'", ImageView.class);
    target.ivGoodPic3 = Utils.findRequiredViewAsType(source, R.id.iv_good_pic3, "field 'ivGoodPic3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read once into a local; a null here means unbind already ran, and the
    // exception stops the fields from being cleared a second time.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivGoodPic = null;
    target.ivGoodPic2 = null;
    target.ivGoodPic3 = null;

    this.target = null;
  }
}
