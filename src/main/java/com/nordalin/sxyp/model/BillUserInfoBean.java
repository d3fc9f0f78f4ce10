/*
 * Serializable holder for the identity, contact, bank and employment details tied to a bill, set
 * and read field by field with no checks or derived values. Every field is a String and stays null
 * until its setter runs.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;

/**
 * 账单用户信息
 */

public class BillUserInfoBean implements Serializable{

    private String sxId;
    private String addressDetail;
    private String outUniqueId;
    private String idName;
    /**
     * bankMobile and registMobile are separate fields with no link between them, so updating one
     * leaves the other as it was.
     */
    private String bankMobile;
    private String company;
    /**
     * Identity and card numbers are stored as text, which keeps any leading zeros or letters
     * exactly as supplied.
     */
    private String idNumber;
    /**
     * Income level is text too, so nothing here restricts it to a fixed set of values.
     */
    private String incomelevel;
    private String bankcardNo;
    private String registMobile;

    public String getSxId() {
        return sxId;
    }

    public void setSxId(String sxId) {
        this.sxId = sxId;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getOutUniqueId() {
        return outUniqueId;
    }

    public void setOutUniqueId(String outUniqueId) {
        this.outUniqueId = outUniqueId;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIncomelevel() {
        return incomelevel;
    }

    public void setIncomelevel(String incomelevel) {
        this.incomelevel = incomelevel;
    }

    public String getBankcardNo() {
        return bankcardNo;
    }

    public void setBankcardNo(String bankcardNo) {
        this.bankcardNo = bankcardNo;
    }

    public String getRegistMobile() {
        return registMobile;
    }

    public void setRegistMobile(String registMobile) {
        this.registMobile = registMobile;
    }
}
