/*
 * Connects MailListActivity's nine annotated view fields to the views in its layout and clears
 * them again. The constructor finds each view by its id in the given source view and stores it,
 * typed, in the matching field of the target. Each lookup is a required one, which ButterKnife
 * reports as an error when the view is missing or has a different type. unbind sets every one of
 * those fields back to null and drops the target. Calling unbind a second time throws, because the
 * target is already gone.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;

public class MailListActivity_ViewBinding<T extends MailListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MailListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rlMailListView = Utils.findRequiredViewAsType(source, R.id.rlMailListView, "field 'rlMailListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayoutView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.btLookAround = Utils.findRequiredViewAsType(source, R.id.btLookAround, "field 'btLookAround'", Button.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.llTitle = null;
    target.rlMailListView = null;
    target.refreshLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btLookAround = null;
    target.llNoData = null;

    // Dropping the target is what makes any later unbind call fail with the check above.
    this.target = null;
  }
}
