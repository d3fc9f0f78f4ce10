/*
 * Binds the views of an AppendAddressActivity to its fields and handlers through Butterknife
 * helpers, then undoes that binding. The constructor finds each required view in source, assigns
 * it to the target's fields, and attaches a debounced click listener to the image view and a text
 * watcher to the phone field. The listener views and the watcher are kept so that unbind can
 * detach exactly what was attached. Construct first; unbind may run only once.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class AppendAddressActivity_ViewBinding<T extends AppendAddressActivity> implements Unbinder {
  protected T target;

  private View imgVerifyCodeView;

  private View phoneView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, because a new instance
   * would not match the registered one.
   */
  private TextWatcher phoneTextWatcher;

  @UiThread
  public AppendAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.et_appendAddressActivity_img_verifyCode, "field 'etImageCode'", EditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_appendAddressActivity_verifyCode, "field 'verifyCodeEditText'", EditText.class);
    target.getVerifyCodeButton = Utils.findRequiredViewAsType(source, R.id.btn_appendAddressActivity_getVerifyCode, "field 'getVerifyCodeButton'", Button.class);
    View view;
    // This view serves both a field and a click method, so it is fetched as a plain View first,
    // and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.img_appendAddressActivity_getImgVerifyCode, "field 'imgVerifyCode' and method 'onClickImage'");
    target.imgVerifyCode = Utils.castView(view, R.id.img_appendAddressActivity_getImgVerifyCode, "field 'imgVerifyCode'", ImageView.class);
    imgVerifyCodeView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickImage();
      }
    });
    // The phone field goes to no target field; only its changing text reaches the activity.
    view = Utils.findRequiredView(source, R.id.append_address_et_phone, "method 'onTextChangedPhone'");
    phoneView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards the text; the other two callbacks do nothing.
        target.onTextChangedPhone(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the last step of a successful unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etImageCode = null;
    target.verifyCodeEditText = null;
    target.getVerifyCodeButton = null;
    target.imgVerifyCode = null;

    // Listeners are detached before their views are nulled, since the references are needed to
    // remove them.
    imgVerifyCodeView.setOnClickListener(null);
    imgVerifyCodeView = null;

    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;

    this.target = null;
  }
}
