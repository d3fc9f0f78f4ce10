package com.nordalin.sxyp.model;

import java.io.Serializable;

/**
 * Status part of every server reply: status 1 is success, 13 asks for a version update,
 * and statusDetail is the server's message.
 */
public class ResponseBean implements Serializable {
    private int status;
    private String statusDetail;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }
}
