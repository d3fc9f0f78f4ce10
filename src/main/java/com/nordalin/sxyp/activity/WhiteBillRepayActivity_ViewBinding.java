/*
 * ButterKnife view binding for WhiteBillRepayActivity. The constructor lets the base binding run
 * first, then looks up the four views by id and assigns them to the activity's fields with their
 * declared types. unbind runs the base unbind and then nulls the same four fields, so these ids
 * and types must match the @BindView fields.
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

public class WhiteBillRepayActivity_ViewBinding<T extends WhiteBillRepayActivity> extends
        BaseMvpActivity_ViewBinding<T> {

    @UiThread
    public WhiteBillRepayActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws an IllegalStateException naming the field if the view is
        // missing from the layout or has another type.
        target.tvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_money, "field 'tvRepayMoney'",
                TextView.class);
        target.tvNotRepayCountView = Utils.findRequiredViewAsType(source, R.id.tv_not_repay_count,
                "field 'tvNotRepayCountView'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.whiteBillRepayActivity_listView, "field 'listView'",
                NoScrollListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                TwinklingRefreshLayoutView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the clearing below does
        // not rely on the field after the base class has unbound.
        WhiteBillRepayActivity target = this.target;

        super.unbind();
        target.tvRepayMoney = null;
        target.tvNotRepayCountView = null;
        target.listView = null;
        target.refreshLayout = null;
    }
}
