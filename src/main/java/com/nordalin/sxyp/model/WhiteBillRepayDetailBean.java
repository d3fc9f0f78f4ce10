/*
 * Models one repayment with a double amount, a long time and a string way.
 */
package com.nordalin.sxyp.model;

/**
 * One repayment made on a bill: amount, time (epoch milliseconds) and way.
 */
public class WhiteBillRepayDetailBean {
    private double repayMoney;
    /**
     * repayTime defaults to 0 when unset, so a missing time formats as the start of the epoch.
     */
    private long repayTime;
    private String repayWay;

    public double getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(double repayMoney) {
        this.repayMoney = repayMoney;
    }

    public long getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(long repayTime) {
        this.repayTime = repayTime;
    }

    public String getRepayWay() {
        return repayWay;
    }

    public void setRepayWay(String repayWay) {
        this.repayWay = repayWay;
    }
}
