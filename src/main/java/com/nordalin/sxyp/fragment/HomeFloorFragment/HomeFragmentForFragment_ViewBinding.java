/*
 * Binds the sliding tab strip st_layout and the ViewPager viewpager into a
 * HomeFragmentForFragment. unbind nulls both and throws if called a second time. No listeners are
 * set, so the binding holds no views of its own.
 */
package com.nordalin.sxyp.fragment.HomeFloorFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordalin.sxyp.R;

public class HomeFragmentForFragment_ViewBinding<T extends HomeFragmentForFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragmentForFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if st_layout is missing or is not a SlidingTabLayout.
    target.stLayout = Utils.findRequiredViewAsType(source, R.id.st_layout, "field 'stLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stLayout = null;
    target.viewpager = null;
  }
}
