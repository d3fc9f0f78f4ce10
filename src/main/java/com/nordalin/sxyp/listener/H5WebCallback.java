/*
 * Callbacks for web-page events: back, title, refresh, flag and title-bar changes.
 */
package com.nordalin.sxyp.listener;

public interface H5WebCallback {

    void setCallBack(int flag);

    void onH5Back(int flag);

    void setH5Title(String title);

    void onRefreshWebUrl();

    void showAppTitle(int flag);


}
