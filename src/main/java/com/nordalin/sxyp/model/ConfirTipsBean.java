/*
 * Holds the reply to placing an order, with getters only. Which fields are filled depends on
 * status, so orderId or errorlist can be null.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * Reply to placing an order: orderId on success, per-product errors on status 42.
 */
public class ConfirTipsBean {
    private String status;
    private String statusDetail;
    private String orderId;
    private List<ErrorlistBean> errorlist;

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<ErrorlistBean> getErrorlist() {
        return errorlist;
    }

    /**
     * One rejected product, identified by productNo, together with its error message.
     */
    public static class ErrorlistBean {
        private String productNo;
        private String errorMessage;

        public String getProductNo() {
            return productNo;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
