package com.nordalin.sxyp.model;

/**
 * Reply to the credit line check at the cashier.
 */
public class CreditLineBean {
    private String status;
    private String statusDetail;

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }
}
