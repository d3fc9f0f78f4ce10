/*
 * Holds one snapshot of a user's authentication progress and credit amounts as a serializable
 * value object, filled through setters and read back through the matching getters with no logic
 * between them. The status flags are ints that default to 0 until set, while the amounts are
 * Strings that stay null until set.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;

/**
 * 授信认证实体
 */

public class AuthStatusBean implements Serializable{
    /**
     * Kept as a bare int; no code here limits its range, so the meaning of each value lives with
     * whoever sets it.
     */
    private int sxStatus;
    private int idCardStatus;//身份证认证
    private int personInfoStatus;//个人信息
    private int bankCardStatus;
    private int zmscoreStatus;
    private int phoneAuthStatus;
    /**
     * Amounts are text, not numbers, so any sum or comparison with usedMoney or needRepay needs
     * the caller to parse them first.
     */
    private String passMoney;//通过授信金额
    private String usedMoney;//已用额度
    private String needRepay;//待还
    /**
     * An int flag rather than a boolean, 0 until set.
     */
    private int existBill;//是否有账单



    public int getSxStatus() {
        return sxStatus;
    }

    public void setSxStatus(int sxStatus) {
        this.sxStatus = sxStatus;
    }

    public int getIdCardStatus() {
        return idCardStatus;
    }

    public void setIdCardStatus(int idCardStatus) {
        this.idCardStatus = idCardStatus;
    }

    public int getPersonInfoStatus() {
        return personInfoStatus;
    }

    public void setPersonInfoStatus(int personInfoStatus) {
        this.personInfoStatus = personInfoStatus;
    }

    public int getBankCardStatus() {
        return bankCardStatus;
    }

    public void setBankCardStatus(int bankCardStatus) {
        this.bankCardStatus = bankCardStatus;
    }

    public int getZmscoreStatus() {
        return zmscoreStatus;
    }

    public void setZmscoreStatus(int zmscoreStatus) {
        this.zmscoreStatus = zmscoreStatus;
    }

    public int getPhoneAuthStatus() {
        return phoneAuthStatus;
    }

    public void setPhoneAuthStatus(int phoneAuthStatus) {
        this.phoneAuthStatus = phoneAuthStatus;
    }

    public String getPassMoney() {
        return passMoney;
    }

    public void setPassMoney(String passMoney) {
        this.passMoney = passMoney;
    }

    public String getUsedMoney() {
        return usedMoney;
    }

    public void setUsedMoney(String usedMoney) {
        this.usedMoney = usedMoney;
    }

    public String getNeedRepay() {
        return needRepay;
    }

    public void setNeedRepay(String needRepay) {
        this.needRepay = needRepay;
    }

    public int getExistBill() {
        return existBill;
    }

    public void setExistBill(int existBill) {
        this.existBill = existBill;
    }
}
