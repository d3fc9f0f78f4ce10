/*
 * Plain holder for a numeric status and its detail text; status stays 0 until it is set.
 */
package com.nordalin.sxyp.network;

public class StatusBean {
    private String statusDetail;
    private int status;
    public String getStatusDetail() {
        return statusDetail;
    }
    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
