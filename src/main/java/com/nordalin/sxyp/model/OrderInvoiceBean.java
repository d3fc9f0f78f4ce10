/*
 * Collects an invoice request through setters only; outside code can read the fields only through
 * reflection.
 */
package com.nordalin.sxyp.model;

/**
 * Invoice request as sent in "invoiceData": invoiceTitle 1 personal, 2 company.
 */
public class OrderInvoiceBean {
    /**
     * int fields default to 0 when their setter is not called, and 0 is neither 1 nor 2 for
     * invoiceTitle.
     */
    private int invoiceTitle;
    private int invoiceType;
    private String email;
    private String invoiceUnit;
    private String taxpayerNumber;

    public void setInvoiceTitle(int invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceUnit(String invoiceUnit) {
        this.invoiceUnit = invoiceUnit;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }
}
