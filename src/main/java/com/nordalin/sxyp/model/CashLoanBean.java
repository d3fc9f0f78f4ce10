/*
 * The outer class has no fields or methods of its own. Only the nested DataBean holds a loan
 * record, with a getter and setter for each value.
 */
package com.nordalin.sxyp.model;

/**
 * Cash loan record list; only the element type is parsed (the "data" array).
 */
public class CashLoanBean {

    /**
     * One loan record. Ids, dates, amounts and statuses are all strings, so any number or date
     * parsing is up to the caller, and each field is null until set.
     */
    public static class DataBean {
        private String id;
        private String appid;
        private String appayDate;
        private String appayAmt;
        private String loanStatus;
        private String borrowStatus;
        private String borrowStatusDes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getAppayDate() {
            return appayDate;
        }

        public void setAppayDate(String appayDate) {
            this.appayDate = appayDate;
        }

        public String getAppayAmt() {
            return appayAmt;
        }

        public void setAppayAmt(String appayAmt) {
            this.appayAmt = appayAmt;
        }

        public String getLoanStatus() {
            return loanStatus;
        }

        public void setLoanStatus(String loanStatus) {
            this.loanStatus = loanStatus;
        }

        public String getBorrowStatus() {
            return borrowStatus;
        }

        public void setBorrowStatus(String borrowStatus) {
            this.borrowStatus = borrowStatus;
        }

        public String getBorrowStatusDes() {
            return borrowStatusDes;
        }

        public void setBorrowStatusDes(String borrowStatusDes) {
            this.borrowStatusDes = borrowStatusDes;
        }
    }
}
