/*
 * Carries one red packet as strings and is Serializable so it can travel between screens. Only id
 * has a setter; the other values are read-only once filled.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;

/**
 * The red packet chosen by the user (extra "redPacketModelKey").
 */
public class CouponBean implements Serializable {
    private String id;
    private String name;
    /**
     * parValue and minAmount are strings, so comparing them with an order amount needs parsing by
     * the caller.
     */
    private String parValue;
    private String minAmount;
    private String useStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getParValue() {
        return parValue;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getUseStatus() {
        return useStatus;
    }
}
