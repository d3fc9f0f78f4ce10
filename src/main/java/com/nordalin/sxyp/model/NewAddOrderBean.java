/*
 * Gathers the fields of one order line through setters only, all as strings.
 */
package com.nordalin.sxyp.model;

/**
 * One order line as sent in "productData".
 */
public class NewAddOrderBean {
    /**
     * With no getters, code outside this class can read these fields only through reflection, for
     * example by a serializer.
     */
    private String productNo;
    private String price;
    private String quantity;
    private String leaveMessage;
    private String fromNo;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public void setFromNo(String fromNo) {
        this.fromNo = fromNo;
    }
}
