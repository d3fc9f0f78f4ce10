/*
 * Attaches the three views of a Floor5GrideListAdapter holder: the constructor finds the picture,
 * name and price views under the item view by ID and sets them on the holder, and unbind() clears
 * all three before dropping the target.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class Floor5GrideListAdapter$GoodsPicListViewHolder_ViewBinding<T extends Floor5GrideListAdapter.GoodsPicListViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public Floor5GrideListAdapter$GoodsPicListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the ID, naming the field in its message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'",
        TextView.class);
    target.tvGoodPrice =
        Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind() call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;

    this.target = null;
  }
}
