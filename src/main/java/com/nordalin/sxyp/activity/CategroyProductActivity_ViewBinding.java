/*
 * Binds a product list screen's sort controls, search bar, list, refresh layout, empty and error
 * views, and back button to a CategroyProductActivity. The six clickable views all route to its
 * onClick method. The constructor resolves each view by id under the root and stores it in the
 * activity, keeping the clickable ones here as well. unbind then nulls every activity field and
 * removes the listeners, and it must be called only once.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;

public class CategroyProductActivity_ViewBinding<T extends CategroyProductActivity> implements Unbinder {
  protected T target;

  /**
   * These six views are referenced only so unbind can clear their listeners.
   */
  private View comprehensiveView;

  private View salesVolumeView;

  private View priceView;

  private View backView;

  private View searchView;

  private View searchBarView;

  @UiThread
  public CategroyProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The same view instance is cast for the activity field and kept for unbind, so there is only
    // one lookup per clickable id.
    view = Utils.findRequiredView(source, R.id.tvComprehensive, "field 'tvComprehensive' and method 'onClick'");
    target.tvComprehensive = Utils.castView(view, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
    comprehensiveView = view;
    // Each debouncing listener drops a click that comes before the main thread re-enables clicking
    // after the previous one. Since all six share onClick, that method must branch on the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSalesVolume, "field 'tvSalesVolume' and method 'onClick'");
    target.tvSalesVolume = Utils.castView(view, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
    salesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The price text and icon are bound without listeners, so price taps reach onClick only
    // through the llPrice container below.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlProductList = Utils.findRequiredViewAsType(source, R.id.rlProductList, "field 'rlProductList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayoutView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    // Unlike some other screens, the back view here is both an activity field and clickable.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title container must be a RelativeLayout here, so a layout that uses another class at
    // this id fails binding.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", RelativeLayout.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last four views get fields but no listeners.
    target.tvShowSearch = Utils.findRequiredViewAsType(source, R.id.tvShowSearch, "field 'tvShowSearch'", TextView.class);
    target.btLookAround = Utils.findRequiredViewAsType(source, R.id.btLookAround, "field 'btLookAround'", Button.class);
    target.rlSearchHost = Utils.findRequiredViewAsType(source, R.id.rlSearchHost, "field 'rlSearchHost'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvComprehensive = null;
    target.tvSalesVolume = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.rlProductList = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.ivError = null;
    target.tvError = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.llTitle = null;
    target.edSearch = null;
    target.llSearch = null;
    target.tvShowSearch = null;
    target.btLookAround = null;
    target.rlSearchHost = null;
    target.ivDelete = null;

    // Each listener captures the activity, so removing them keeps the views from holding it after
    // unbind.
    comprehensiveView.setOnClickListener(null);
    comprehensiveView = null;
    salesVolumeView.setOnClickListener(null);
    salesVolumeView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    this.target = null;
  }
}
