/*
 * Binds and clears the two views of a CategorySubclassFragment. The constructor fills
 * rlCategorySubclass and ivCategoryBanner by id and throws, naming the quoted field, if either
 * view is absent or has another type. unbind() nulls both fields and the target, and it throws if
 * called a second time.
 */
package com.nordalin.sxyp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class CategorySubclassFragment_ViewBinding<T extends CategorySubclassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategorySubclassFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlCategorySubclass = Utils.findRequiredViewAsType(source, R.id.rlCategorySubclass, "field 'rlCategorySubclass'", RecyclerView.class);
    target.ivCategoryBanner = Utils.findRequiredViewAsType(source, R.id.ivCategoryBanner, "field 'ivCategoryBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCategorySubclass = null;
    target.ivCategoryBanner = null;

    this.target = null;
  }
}
