/*
 * Connects AuthListActivity's view fields to views found by id in the given source view, and
 * routes clicks on seven of those views to the single target.onViewClick(View) handler. The
 * constructor fills thirteen target fields. For each clickable view it also keeps its own
 * reference, so that unbind() can later detach the listener. unbind() reverses the binding: it
 * nulls the target fields, removes each click listener and drops the kept references.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseMvpActivity_ViewBinding;
import com.nordalin.sxyp.widget.AuthListItemView;

/**
 * Generic over T so the binding also accepts subclasses of AuthListActivity; the base binding runs
 * first through super(target, source).
 */
public class AuthListActivity_ViewBinding<T extends AuthListActivity> extends BaseMvpActivity_ViewBinding<T> {
    @UiThread
    public AuthListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // or the view has another type, so a layout that drops one of these ids fails at bind time
        // instead of leaving a null field.
        target.tvAuthMoney = Utils.findRequiredViewAsType(source, R.id.tv_auth_money, "field 'tvAuthMoney'", TextView.class);
        target.tvAuthAllAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_auth_all_mount_tip, "field 'tvAuthAllAmountTip'", TextView.class);
        target.tvAuthSymbol = Utils.findRequiredViewAsType(source, R.id.tv_auth_symbol, "field 'tvAuthSymbol'", TextView.class);
        target.tvAuthTip = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip, "field 'tvAuthTip'", TextView.class);
        target.tvAuthUsedMoney = Utils.findRequiredViewAsType(source, R.id.tv_auth_used_money, "field 'tvAuthUsedMoney'", TextView.class);
        target.tvAuthNeedRepay = Utils.findRequiredViewAsType(source, R.id.tv_auth_need_repay, "field 'tvAuthNeedRepay'", TextView.class);
        // Clickable views are first looked up untyped, so the same View can be cast into the
        // target field and also kept in btnAliveView for unbind().
        View view = Utils.findRequiredView(source, R.id.btn_alive, "field 'btnAlive' and method 'onViewClick'");
        target.btnAlive = Utils.castView(view, R.id.btn_alive, "field 'btnAlive'", TextView.class);
        btnAliveView = view;
        // Every clickable view forwards to the same target.onViewClick, which has to tell them
        // apart by v.getId(); the debouncing listener drops repeat taps that arrive before the
        // previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llAuthMoneyExplain = Utils.findRequiredViewAsType(source, R.id.ll_auth_money_explain, "field 'llAuthMoneyExplain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.auth_item_idcard, "field 'authItemIdCard' and method 'onViewClick'");
        target.authItemIdCard = Utils.castView(view, R.id.auth_item_idcard, "field 'authItemIdCard'", AuthListItemView.class);
        authItemIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_item_person_info, "field 'authItemPersonInfo' and method 'onViewClick'");
        target.authItemPersonInfo = Utils.castView(view, R.id.auth_item_person_info, "field 'authItemPersonInfo'", AuthListItemView.class);
        authItemPersonInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_item_bank_card, "field 'authItemBankCard' and method 'onViewClick'");
        target.authItemBankCard = Utils.castView(view, R.id.auth_item_bank_card, "field 'authItemBankCard'", AuthListItemView.class);
        authItemBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_item_phone_auth, "field 'authItemPhoneAuth' and method 'onViewClick'");
        target.authItemPhoneAuth = Utils.castView(view, R.id.auth_item_phone_auth, "field 'authItemPhoneAuth'", AuthListItemView.class);
        authItemPhoneAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_item_zhima_auth, "field 'authItemZhimaAuth' and method 'onViewClick'");
        target.authItemZhimaAuth = Utils.castView(view, R.id.auth_item_zhima_auth, "field 'authItemZhimaAuth'", AuthListItemView.class);
        authItemZhimaAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // ll_need_repay has no target field and is bound only for its click, so llNeedRepayView is
        // the only reference to it.
        view = Utils.findRequiredView(source, R.id.ll_need_repay, "method 'onViewClick'");
        llNeedRepayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied into a local before super.unbind(), so clearing the fields below does
        // not depend on what the base class does with this.target.
        T target = this.target;
        super.unbind();
        target.tvAuthMoney = null;
        target.tvAuthAllAmountTip = null;
        target.tvAuthSymbol = null;
        target.tvAuthTip = null;
        target.tvAuthUsedMoney = null;
        target.tvAuthNeedRepay = null;
        target.btnAlive = null;
        target.llAuthMoneyExplain = null;
        target.authItemIdCard = null;
        target.authItemPersonInfo = null;
        target.authItemBankCard = null;
        target.authItemPhoneAuth = null;
        target.authItemZhimaAuth = null;

        // Removing the listeners stops the view tree from holding the anonymous listeners, which
        // reference the activity; the kept references are null afterwards, so unbind() runs once
        // per binding.
        btnAliveView.setOnClickListener(null);
        btnAliveView = null;
        authItemIdCardView.setOnClickListener(null);
        authItemIdCardView = null;
        authItemPersonInfoView.setOnClickListener(null);
        authItemPersonInfoView = null;
        authItemBankCardView.setOnClickListener(null);
        authItemBankCardView = null;
        authItemPhoneAuthView.setOnClickListener(null);
        authItemPhoneAuthView = null;
        authItemZhimaAuthView.setOnClickListener(null);
        authItemZhimaAuthView = null;
        llNeedRepayView.setOnClickListener(null);
        llNeedRepayView = null;
    }

    /**
     * These references are held only so that unbind() can detach the click listeners.
     */
    private View btnAliveView;
    private View authItemIdCardView;
    private View authItemPersonInfoView;
    private View authItemBankCardView;
    private View authItemPhoneAuthView;
    private View authItemZhimaAuthView;
    private View llNeedRepayView;
}
