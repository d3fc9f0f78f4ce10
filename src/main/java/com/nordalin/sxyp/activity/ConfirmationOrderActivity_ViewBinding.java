/*
 * Connects ConfirmationOrderActivity's view fields to the views of its layout and later releases
 * them. The constructor looks up each id in the source view and assigns the cast result to the
 * matching field of the target. unbind sets those same fields to null and then drops the target
 * reference, so it can run only once per instance.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

/**
 * The type parameter lets the same binding serve subclasses of ConfirmationOrderActivity, which
 * inherit these fields.
 */
public class ConfirmationOrderActivity_ViewBinding<T extends ConfirmationOrderActivity> implements Unbinder {
  /**
   * Set between construction and unbind; afterwards null marks the binding as cleared.
   */
  protected T target;

  /**
   * UiThread marks that construction, which reads the view hierarchy, belongs on the main thread.
   */
  @UiThread
  public ConfirmationOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from source or its view is not the requested
    // class, findRequiredViewAsType throws, and the quoted description names the field in that
    // error. A layout that drops any of these ids therefore fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRightMenu = Utils.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'ivRightMenu'", ImageView.class);
    target.tvRightMenu = Utils.findRequiredViewAsType(source, R.id.tv_right_menu, "field 'tvRightMenu'", TextView.class);
    target.tvShopEdit = Utils.findRequiredViewAsType(source, R.id.tvShopEdit, "field 'tvShopEdit'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'ivAddress'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // rlOrder is bound as a RecyclerView, so the view with this id must be a RecyclerView or a
    // subclass.
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rlOrder, "field 'rlOrder'", RecyclerView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'tvPayment'", TextView.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.llInvoice, "field 'llInvoice'", LinearLayout.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.llPerson, "field 'llPerson'", LinearLayout.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.llNoAddress, "field 'llNoAddress'", LinearLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tvDefaultAddress, "field 'tvDefaultAddress'", TextView.class);
    target.rlAddressSelect = Utils.findRequiredViewAsType(source, R.id.rlAddressSelect, "field 'rlAddressSelect'", RelativeLayout.class);
    // These assignments write the target's fields directly, so names such as edRecognitionPersion
    // must match the field names in ConfirmationOrderActivity exactly.
    target.edRise = Utils.findRequiredViewAsType(source, R.id.edRise, "field 'edRise'", EditText.class);
    target.edMailbox = Utils.findRequiredViewAsType(source, R.id.edMailbox, "field 'edMailbox'", EditText.class);
    target.edRecognition = Utils.findRequiredViewAsType(source, R.id.edRecognition, "field 'edRecognition'", EditText.class);
    target.edRecognitionPersion = Utils.findRequiredViewAsType(source, R.id.edRecognitionPersion, "field 'edRecognitionPersion'", EditText.class);
    target.slLayout = Utils.findRequiredViewAsType(source, R.id.slLayout, "field 'slLayout'", NestedScrollView.class);
    target.btOrder = Utils.findRequiredViewAsType(source, R.id.btOrder, "field 'btOrder'", Button.class);
    target.tvRedBag = Utils.findRequiredViewAsType(source, R.id.tvRedBag, "field 'tvRedBag'", TextView.class);
    target.llRedBag = Utils.findRequiredViewAsType(source, R.id.llRedBag, "field 'llRedBag'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass override to call this method; otherwise these fields stay
   * bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views. This list mirrors the
    // constructor's assignments one for one, so a field added there needs a matching line here.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivRightMenu = null;
    target.tvRightMenu = null;
    target.tvShopEdit = null;
    target.rlTitle = null;
    target.llTitle = null;
    target.ivAddress = null;
    target.tvAddress = null;
    target.rlOrder = null;
    target.tvPayment = null;
    target.llInvoice = null;
    target.tvInvoice = null;
    target.llCompany = null;
    target.llPerson = null;
    target.llNoAddress = null;
    target.rlAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDefaultAddress = null;
    target.rlAddressSelect = null;
    target.edRise = null;
    target.edMailbox = null;
    target.edRecognition = null;
    target.edRecognitionPersion = null;
    target.slLayout = null;
    target.btOrder = null;
    target.tvRedBag = null;
    target.llRedBag = null;

    // Cleared last, after the fields, so the null check above catches any later call.
    this.target = null;
  }
}
