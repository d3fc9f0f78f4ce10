/*
 * Models one bill with its bank name, card number, amount, status, overdue value and withhold
 * time, using primitive types for the numbers.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;

/**
 * One white-bill bill: amount, status (0 unpaid, 1 partly, 2 settled), overdue flag
 * and the withhold date in epoch milliseconds.
 */
public class WhiteBillRepayBean implements Serializable {
    private String id;
    private String bankName;
    private String bankcardNo;
    /**
     * billMoney is a double, so adding amounts can give values such as 0.30000000000000004 for 0.1
     * plus 0.2; round or format before display.
     */
    private double billMoney;
    /**
     * Primitive ints default to 0, so a bill whose status was never set reads as unpaid.
     */
    private int billStatus;
    private int overdue;
    /**
     * withholdDate can go straight into new Date(withholdDate). A value of 0 there means the start
     * of the epoch, not a missing date.
     */
    private long withholdDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankcardNo() {
        return bankcardNo;
    }

    public void setBankcardNo(String bankcardNo) {
        this.bankcardNo = bankcardNo;
    }

    public double getBillMoney() {
        return billMoney;
    }

    public void setBillMoney(double billMoney) {
        this.billMoney = billMoney;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public long getWithholdDate() {
        return withholdDate;
    }

    public void setWithholdDate(long withholdDate) {
        this.withholdDate = withholdDate;
    }
}
