/*
 * Binds the views of a PersonInfoAuthActivity form (address, email, company, income, two contacts
 * and a submit button) onto that activity's fields. The constructor first lets the base binding
 * run, then looks up each view by resource id inside the given source view and stores it on the
 * target. unbind lets the base release its own bindings, then sets to null each field the
 * constructor filled. Fields are usable only between construction and unbind.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseMvpActivity_ViewBinding;
import com.nordalin.sxyp.widget.EditItemView;
import com.nordalin.sxyp.widget.SelectItemView;

public class PersonInfoAuthActivity_ViewBinding<T extends PersonInfoAuthActivity> extends BaseMvpActivity_ViewBinding<T> {
    @UiThread
    public PersonInfoAuthActivity_ViewBinding(T target, View source) {
        // The base binding runs first, so its fields are in place before this class adds its own.
        super(target, source);

        // The lookup fails with an error if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.selectAddressView = Utils.findRequiredViewAsType(source, R.id.select_address_view, "field 'selectAddressView'", SelectItemView.class);
        target.editAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'editAddressDetail'", EditItemView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditItemView.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditItemView.class);
        target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditItemView.class);
        target.selectIncomeView = Utils.findRequiredViewAsType(source, R.id.select_income_view, "field 'selectIncomeView'", SelectItemView.class);

        // Each contact is a group of three views: a relation selector plus phone and name inputs.
        target.selectRelation1View = Utils.findRequiredViewAsType(source, R.id.select_relation1_view, "field 'selectRelation1View'", SelectItemView.class);
        target.etRelation1Phone = Utils.findRequiredViewAsType(source, R.id.et_relation1_phone, "field 'etRelation1Phone'", EditItemView.class);
        target.etRelation1Name = Utils.findRequiredViewAsType(source, R.id.et_relation1_name, "field 'etRelation1Name'", EditItemView.class);

        target.selectRelation2View = Utils.findRequiredViewAsType(source, R.id.select_relation2_view, "field 'selectRelation2View'", SelectItemView.class);
        target.etRelation2Phone = Utils.findRequiredViewAsType(source, R.id.et_relation2_phone, "field 'etRelation2Phone'", EditItemView.class);
        target.etRelation2Name = Utils.findRequiredViewAsType(source, R.id.et_relation2_name, "field 'etRelation2Name'", EditItemView.class);

        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind, so the fields below can still be
        // cleared even if the base drops its own reference.
        PersonInfoAuthActivity target = (PersonInfoAuthActivity) this.target;

        super.unbind();
        // Clearing the fields releases the views so the activity no longer holds them after
        // unbinding.
        target.selectAddressView = null;
        target.editAddressDetail = null;
        target.etEmail = null;
        target.etCompany = null;
        target.etCompanyAddress = null;
        target.selectIncomeView = null;
        target.selectRelation1View = null;
        target.etRelation1Phone = null;
        target.etRelation1Name = null;
        target.selectRelation2View = null;
        target.etRelation2Phone = null;
        target.etRelation2Name = null;
        target.btnSubmit = null;
    }
}
