package com.nordalin.sxyp.model;

/**
 * Event payload: refresh asks the home page to reload; initType tells whether
 * the current top category opens an outside page.
 */
public class EventBusmodle {
    private boolean refresh;
    private boolean initType;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isInitType() {
        return initType;
    }

    public void setInitType(boolean initType) {
        this.initType = initType;
    }
}
