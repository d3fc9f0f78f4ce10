/*
 * Binds the repay-detail screen's views onto the activity's fields: its title, amount, status and
 * time text views, its list and its refresh layout. It runs after the base class binding and
 * clears the fields again on unbind. Each lookup is a required one, so a missing id or a wrong
 * view type in the inflated layout fails while this binding is built rather than later.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseMvpActivity_ViewBinding;
import com.nordalin.sxyp.widget.NoScrollListView;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;

public class WhiteBillRepayDetailActivity_ViewBinding<T extends WhiteBillRepayDetailActivity> extends BaseMvpActivity_ViewBinding<T> {
  @UiThread
  public WhiteBillRepayDetailActivity_ViewBinding(T target, View source) {
    // The base class binds its own fields first, before the fields declared on this activity are
    // looked up.
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRepayDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_detail_money, "field 'tvRepayDetailMoney'", TextView.class);
    target.tvrepayDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_repay_detail_status, "field 'tvrepayDetailStatus'", TextView.class);
    target.tvrepayDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_repay_detail_time, "field 'tvrepayDetailTime'", TextView.class);
    target.listView= Utils.findRequiredViewAsType(source, R.id.whiteBillRepayDetailActivity_listView, "field 'listView'", NoScrollListView.class);
    target.refreshLayout=Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayoutView.class);
  }

  @Override
  public void unbind() {
    WhiteBillRepayDetailActivity target = (WhiteBillRepayDetailActivity) this.target;

    // Base bindings are released first. Then the six fields set in the constructor are nulled, so
    // the activity holds no view references after unbind.
    super.unbind();

    target.tvTitle = null;
    target.tvRepayDetailMoney = null;
    target.tvrepayDetailStatus = null;
    target.tvrepayDetailTime = null;
    target.listView= null;
    target.refreshLayout=null;
  }
}
