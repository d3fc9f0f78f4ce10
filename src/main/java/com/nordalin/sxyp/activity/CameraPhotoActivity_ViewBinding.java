/*
 * Binds the camera page's views from the inflated layout into the activity's fields, and sends
 * clicks on the four buttons to onViewClicked through ButterKnife debouncing listeners. The
 * clickable views are kept in fields so that unbind can detach their listeners. unbind also nulls
 * every field it set, after the base binding has run its own unbind.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseTakePhotoMvpActivity_ViewBinding;

/**
 * 拍照页
 */
public class CameraPhotoActivity_ViewBinding<T extends CameraPhotoActivity> extends BaseTakePhotoMvpActivity_ViewBinding<T> {
    /**
     * Kept only so that unbind can remove each view's click listener.
     */
    private View changeTakepicView;
    private View sysTakepicView;
    private View takePicView;
    private View cancelTakepicView;
    @UiThread
    public CameraPhotoActivity_ViewBinding(final T target, View source) {
        super(target, source);
        //绑定切换相机按钮
        View change = Utils.findRequiredView(source, R.id.tv_change_takepic, "field 'tvChangeTakepic' and method 'onViewClicked'");
        target.tvChangeTakepic = Utils.castView(change, R.id.tv_change_takepic, "field 'tvChangeTakepic'", TextView.class);
        changeTakepicView = change;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, which limits double taps across these buttons.
        change.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //绑定系统相机按钮
        View sys = Utils.findRequiredView(source, R.id.tv_sys_takepic, "field 'tvSysTakepic' and method 'onViewClicked'");
        target.tvSysTakepic = Utils.castView(sys, R.id.tv_sys_takepic, "field 'tvSysTakepic'", TextView.class);
        sysTakepicView = sys;
        sys.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //绑定开始拍照按钮
        View takepic = Utils.findRequiredView(source, R.id.iv_take_pic, "field 'ivTakePic' and method 'onViewClicked'");
        target.ivTakePic = Utils.castView(takepic, R.id.iv_take_pic, "field 'ivTakePic'", ImageView.class);
        takePicView = takepic;
        takepic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //绑定取消拍照按钮
        View cancel = Utils.findRequiredView(source, R.id.tv_cancel_takepic, "field 'tvCancelTakepic' and method 'onViewClicked'");
        target.tvCancelTakepic = Utils.castView(cancel, R.id.tv_cancel_takepic, "field 'tvCancelTakepic'", TextView.class);
        cancelTakepicView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The overlay and the preview have no click handling, so they are only looked up and
        // type-checked.
        target.ivOverlayout = Utils.findRequiredViewAsType(source, R.id.iv_overlayout, "field 'ivOverlayout'", ImageView.class);
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraView'", SurfaceView.class);
    }
    @Override
    public void unbind() {
        // The target is held in a local before super.unbind() and is used to clear the activity's
        // fields.
        CameraPhotoActivity target = this.target;
        super.unbind();
        target.tvChangeTakepic = null;
        target.tvSysTakepic = null;
        target.ivTakePic = null;
        target.tvCancelTakepic = null;
        target.ivOverlayout = null;
        target.cameraView = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the activity.
        this.changeTakepicView.setOnClickListener(null);
        this.changeTakepicView = null;
        this.sysTakepicView.setOnClickListener(null);
        this.sysTakepicView = null;
        this.takePicView.setOnClickListener(null);
        this.takePicView = null;
        this.cancelTakepicView.setOnClickListener(null);
        this.cancelTakepicView = null;
    }
}
