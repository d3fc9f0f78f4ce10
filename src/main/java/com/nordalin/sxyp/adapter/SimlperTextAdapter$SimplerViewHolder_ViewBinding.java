/*
 * For ButterKnife, looks up the title container and the checked text view of a SimlperTextAdapter
 * row by id and stores them in the holder's fields; unbind clears them again.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class SimlperTextAdapter$SimplerViewHolder_ViewBinding<T extends SimlperTextAdapter.SimplerViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public SimlperTextAdapter$SimplerViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or holds
    // another view type, so a layout mismatch shows up as soon as a row is bound.
    target.llTitle_icon = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.ll_title_icon, "field 'llTitle_icon'", LinearLayout.class));
    target.tvItemSimple = ((CheckedTextView)Utils.findRequiredViewAsType(source, R.id.tv_item_simple, "field 'tvItemSimple'", CheckedTextView.class));
  }

  @Override
  @CallSuper
  public void unbind()
  {
    SimlperTextAdapter.SimplerViewHolder holder = this.target;
    // Bindings can be cleared once; target is nulled here, so a second unbind throws.
    if (holder == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    holder.llTitle_icon = null;
    holder.tvItemSimple = null;
  }
}
