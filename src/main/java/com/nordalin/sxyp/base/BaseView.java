package com.nordalin.sxyp.base;

import android.view.View;

/**
 * The states an MVP screen shows: loading, content, empty and error, and the end of a list refresh
 * or load-more.
 */
public interface BaseView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showError();

    void setEmpty(int imageRes, String text, boolean showButton, View.OnClickListener listener);

    void setError(int imageRes, String text, boolean showButton, View.OnClickListener listener);

    void onFinishReFreshView();

    void onFinishLoadMoreView();
}
