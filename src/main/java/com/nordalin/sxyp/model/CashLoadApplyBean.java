package com.nordalin.sxyp.model;

/**
 * Reply to a cash loan application.
 */
public class CashLoadApplyBean {
    private String status;
    private String statusDetail;

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }
}
