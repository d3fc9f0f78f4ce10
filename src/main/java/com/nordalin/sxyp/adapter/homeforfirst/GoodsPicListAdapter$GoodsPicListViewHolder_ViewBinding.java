/*
 * Generated ButterKnife binding that looks up the single goods ImageView of a
 * GoodsPicListViewHolder in the row view, and nulls it again on unbind.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class GoodsPicListAdapter$GoodsPicListViewHolder_ViewBinding<T extends GoodsPicListAdapter.GoodsPicListViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public GoodsPicListAdapter$GoodsPicListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing iv_goods id or a view of another type throws an exception naming the field.
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivGoods = null;

        this.target = null;
    }
}
