/*
 * Hands TakePhoto the activity's create, save-state and activity-result calls around
 * BaseMvpActivity's own start-up, so a photo flow survives recreation and its outcome reaches
 * takeSuccess, takeFail or takeCancel. Subclasses add listeners in initListener and override the
 * take* methods; the defaults only log.
 */
package com.nordalin.sxyp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.nordalin.sxyp.util.LogUtil;

/**
 * An MVP screen that takes photos through TakePhoto, whose results come back through the
 * take* methods.
 */
public abstract class BaseTakePhotoMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseMvpActivity<P, M>
        implements TakePhoto.TakeResultListener {

    /** The base title bar; bound by BaseTakePhotoMvpActivity_ViewBinding. */
    protected View baseLayout;
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so TakePhoto has its saved state before initView and
        // loadData can start a photo.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Runs after all of super.onCreate, so views are bound and the presenter exists.
        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding the camera or gallery result never reaches the take* callbacks.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        // Made once, lazily, with this activity as both its activity and its result listener.
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    protected void initListener() {
    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtil.printLog("拍照成功：" + result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtil.printLog("拍照失败：" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtil.printLog("取消拍照");
    }
}
