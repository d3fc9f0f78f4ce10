/*
 * Holds the status and statusDetail strings of a reply, readable only through getters.
 */
package com.nordalin.sxyp.model;

/**
 * Reply to deleting cart items.
 */
public class ShopCartDeleteBean {
    private String status;
    private String statusDetail;

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }
}
