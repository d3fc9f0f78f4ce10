/*
 * Plain holder for invoice fields and a status, each a String that starts as null and is returned
 * exactly as set, with no validation, trimming or linking between values.
 */
package com.nordalin.sxyp.model;

/**
 * Does not implement Serializable, so an instance cannot go through Java object serialization
 * directly. taxpayerNumber and email are stored with no format check, so a value like "abc" is
 * kept and returned unchanged.
 */
public class InvoiceMessageBean {

    private String invoiceContent;
    private String function;
    private String invoiceType;
    private String statusDetail;
    private String taxpayerNumber;
    private String invoiceTitle;
    private String invoiceUnit;
    private String email;
    /**
     * status and statusDetail are set separately, and nothing derives one from the other.
     */
    private String status;

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceUnit() {
        return invoiceUnit;
    }

    public void setInvoiceUnit(String invoiceUnit) {
        this.invoiceUnit = invoiceUnit;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
