/*
 * Fills a favourites row holder's two image views and three text views from the row's view, each
 * by a required id, and nulls them again on unbind. The binding holds the holder until unbind
 * drops it, so a repeated unbind throws IllegalStateException instead of clearing twice.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class FavouriteAdapter$ViewHolder_ViewBinding<T extends FavouriteAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public FavouriteAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Icon and heart are ImageViews, while name, description and price are TextViews. A missing id
    // or a mismatched type fails here while the holder is built.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.layout_favourite_item_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.layout_favourite_item_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.layout_favourite_item_des, "field 'tvDes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.layout_favourite_item_price, "field 'tvPrice'", TextView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.layout_favourite_item_heart, "field 'ivHeart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvPrice = null;
    target.ivHeart = null;

    // Clearing the reference is what makes the null check above reject any later unbind.
    this.target = null;
  }
}
