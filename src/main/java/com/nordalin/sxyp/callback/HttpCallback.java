package com.nordalin.sxyp.callback;

import android.util.Log;

import com.nordalin.sxyp.base.BasePresenter;
import com.nordalin.sxyp.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback of the app's requests. onStart runs when it is created (callers create it as they
 * send the request); then, on the main thread, onResult with the body of a successful response or
 * onFailed(code, message), and onFinish. Nothing is delivered for a cancelled call, nor once the
 * given presenter's view is detached.
 */
public abstract class HttpCallback implements Callback<String> {

    private final BasePresenter presenter;

    public HttpCallback() {
        this(null);
    }

    public HttpCallback(BasePresenter presenter) {
        this.presenter = presenter;
        onStart();
    }

    public void onStart() {
    }

    public abstract void onResult(String result);

    /** code is the HTTP status, or -1 when no response came. */
    public void onFailed(String code, String message) {
        LogUtil.printLog("请求失败：" + code + " " + message);
    }

    public void onFinish() {
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!deliverable(call)) {
            return;
        }
        if (response.isSuccessful() && response.body() != null) {
            try {
                onResult(response.body());
            } catch (RuntimeException e) {
                Log.e("HttpCallback", call.request().url().encodedPath(), e);
                onFailed(String.valueOf(response.code()), "数据格式错误,请稍后重试");
            }
        } else {
            onFailed(String.valueOf(response.code()), response.message());
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (!deliverable(call)) {
            return;
        }
        LogUtil.printLog(call.request().url().encodedPath() + "：" + t);
        onFailed("-1", "亲，您的网络异常，请检查后重试");
        onFinish();
    }

    private boolean deliverable(Call<String> call) {
        return !call.isCanceled() && (presenter == null || presenter.isViewAttached());
    }
}
