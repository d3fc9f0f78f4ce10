/*
 * Carries the figures and state text for one bill at checkout as plain String fields with getters
 * and setters. Unlike the authentication and bill-user beans, it does not implement Serializable,
 * so it cannot pass through Java serialization as it stands.
 */
package com.nordalin.sxyp.model;

/**
 * 收银台实体
 */
public class CashierBean {

    /*
        "instalment":,总期数
        "actualAmount":,应还本金,
        "function":,账单功能说明
        "orderPrice":,  账单后的应还
        "billDate":,账单日期
        "statusDetail":,账单状态
        "userUsableLine":,可用金额
        "fullpayment":是否全额     全额还 //非全额
        "status":   状态       待还款/账单逾期/全部结清
    */
    private String instalment;
    /**
     * actualAmount, orderPrice and userUsableLine are all text, so comparing or adding them
     * requires parsing them into numbers first.
     */
    private String actualAmount;
    private String function;
    private String orderPrice;
    /**
     * The bill date is held as text in whatever format it arrives in, and no parsing happens here.
     */
    private String billDate;
    private String statusDetail;
    private String userUsableLine;
    /**
     * fullpayment and status hold text labels rather than enums, so any check against them
     * compares exact strings.
     */
    private String fullpayment;
    private String status;

    public String getInstalment() {
        return instalment;
    }

    public void setInstalment(String instalment) {
        this.instalment = instalment;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public String getUserUsableLine() {
        return userUsableLine;
    }

    public void setUserUsableLine(String userUsableLine) {
        this.userUsableLine = userUsableLine;
    }

    public String getFullpayment() {
        return fullpayment;
    }

    public void setFullpayment(String fullpayment) {
        this.fullpayment = fullpayment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
