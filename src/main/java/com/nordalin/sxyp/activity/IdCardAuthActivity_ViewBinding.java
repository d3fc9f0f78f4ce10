/*
 * Extends the base MVP activity binding for IdCardAuthActivity by binding the real-name and
 * id-card inputs, three id-card image slots and a submit view. All four clickable views send
 * clicks to onViewClick. The super constructor runs first and binds whatever the base class
 * covers, and unbind hands off to the base unbind before clearing the fields and listeners
 * declared here.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseMvpActivity_ViewBinding;

/**
 * There is no target field here; the inherited this.target is the one read in unbind.
 */
public class IdCardAuthActivity_ViewBinding<T extends IdCardAuthActivity> extends BaseMvpActivity_ViewBinding<T> {
  /**
   * Each of the four View members aliases a typed activity field and is kept untyped only for
   * removing its listener in unbind.
   */
  private View viewIdCardFront;

  private View viewIdCardBack;

  private View viewIdCardFace;

  private View viewSubmit;

  @UiThread
  public IdCardAuthActivity_ViewBinding(final T target, View source) {
    // The base bindings have to exist before the lines below set the subclass fields on the same
    // target.
    super(target, source);

    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // The front, back and face image views go through the same find, cast and listen steps, so
    // onViewClick tells them apart only by v's id.
    viewIdCardFront = Utils.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIdCardFront' and method 'onViewClick'");
    target.ivIdCardFront = Utils.castView(viewIdCardFront, R.id.iv_idcard_front, "field 'ivIdCardFront'", ImageView.class);
    viewIdCardFront.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    viewIdCardBack = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdCardback' and method 'onViewClick'");
    target.ivIdCardback = Utils.castView(viewIdCardBack, R.id.iv_idcard_back, "field 'ivIdCardback'", ImageView.class);
    viewIdCardBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    viewIdCardFace = Utils.findRequiredView(source, R.id.iv_idcard_face, "field 'ivIdCardFace' and method 'onViewClick'");
    target.ivIdCardFace = Utils.castView(viewIdCardFace, R.id.iv_idcard_face, "field 'ivIdCardFace'", ImageView.class);
    viewIdCardFace.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The submit control is bound as a TextView but is clicked like the image views and goes
    // through the same handler.
    viewSubmit = Utils.findRequiredView(source, R.id.tv_idcard_submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(viewSubmit, R.id.tv_idcard_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind() because the fields below are then cleared through
    // this local reference.
    T target = this.target;
    // Any guard against a second unbind comes from this call, since this override has no null
    // check of its own.
    super.unbind();

    target.etRealName = null;
    target.etIdCard = null;
    target.ivIdCardFront = null;
    target.ivIdCardback = null;
    target.ivIdCardFace = null;
    target.tvSubmit = null;

    // Listeners are detached only after the base unbind has returned, so an exception thrown there
    // leaves them attached.
    viewIdCardFront.setOnClickListener(null);
    viewIdCardFront = null;
    viewIdCardBack.setOnClickListener(null);
    viewIdCardBack = null;
    viewIdCardFace.setOnClickListener(null);
    viewIdCardFace = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
