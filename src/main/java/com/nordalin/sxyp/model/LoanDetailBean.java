/*
 * Holds a loan's summary fields together with its repayment plan. The top level carries amounts,
 * dates, type and status strings plus cashLoanPlan, a list of CashLoanPlanBean entries. Every
 * accessor only stores or returns a field, so nothing here keeps repayedTotalMoney,
 * unrepayedTotalMoney and the plan entries in step; whoever fills the object decides those values,
 * and readers must check each one for null. Neither class implements Serializable.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * Several fields come in pairs, such as loanOrderType with loanOrderTypeDes and loanStatus with
 * loanStatusDes. The two halves of each pair are set separately, and nothing here derives one from
 * the other.
 */
public class LoanDetailBean {

    private String appayAmt;
    private String appayDate;
    private String appid;
    private String function;
    private String loanOrderType;
    private String loanOrderTypeDes;
    private String loanStatus;
    private String loanStatusDes;
    private String repayWay;
    /**
     * Kept as text, so adding the two totals with + concatenates: "300.00" + "700.00" gives
     * "300.00700.00". Parse them, for example with BigDecimal, before summing or comparing.
     */
    private String repayedTotalMoney;
    private String status;
    private String statusDetail;
    private String timeLimit;
    private String unrepayedTotalMoney;
    /**
     * A String, not a boolean, so it can be null or any text. Nothing here turns it into a yes or
     * no.
     */
    private String showContracts;


    /**
     * Null until setCashLoanPlan is called. The getter returns this same list and the setter keeps
     * the caller's list, so changes made through either reference are shared.
     */
    private List<CashLoanPlanBean> cashLoanPlan;

    public String getShowContracts() {
        return showContracts;
    }

    public void setShowContracts(String showContracts) {
        this.showContracts = showContracts;
    }

    public String getAppayAmt() {
        return appayAmt;
    }

    public void setAppayAmt(String appayAmt) {
        this.appayAmt = appayAmt;
    }

    public String getAppayDate() {
        return appayDate;
    }

    public void setAppayDate(String appayDate) {
        this.appayDate = appayDate;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getLoanOrderType() {
        return loanOrderType;
    }

    public void setLoanOrderType(String loanOrderType) {
        this.loanOrderType = loanOrderType;
    }

    public String getLoanOrderTypeDes() {
        return loanOrderTypeDes;
    }

    public void setLoanOrderTypeDes(String loanOrderTypeDes) {
        this.loanOrderTypeDes = loanOrderTypeDes;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getLoanStatusDes() {
        return loanStatusDes;
    }

    public void setLoanStatusDes(String loanStatusDes) {
        this.loanStatusDes = loanStatusDes;
    }

    public String getRepayWay() {
        return repayWay;
    }

    public void setRepayWay(String repayWay) {
        this.repayWay = repayWay;
    }

    public String getRepayedTotalMoney() {
        return repayedTotalMoney;
    }

    public void setRepayedTotalMoney(String repayedTotalMoney) {
        this.repayedTotalMoney = repayedTotalMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getUnrepayedTotalMoney() {
        return unrepayedTotalMoney;
    }

    public void setUnrepayedTotalMoney(String unrepayedTotalMoney) {
        this.unrepayedTotalMoney = unrepayedTotalMoney;
    }

    public List<CashLoanPlanBean> getCashLoanPlan() {
        return cashLoanPlan;
    }

    public void setCashLoanPlan(List<CashLoanPlanBean> cashLoanPlan) {
        this.cashLoanPlan = cashLoanPlan;
    }

    /**
     * Static nested class, so it can be created without a LoanDetailBean, as reflective mappers
     * need. Its appid is its own field and is not checked against the enclosing loan's appid.
     */
    public static class CashLoanPlanBean {

        private String repayStatus;
        private String repayStatusDes;
        /**
         * overdue and overdueDes, like repayStatus and repayStatusDes, are set independently. A
         * code and its text can disagree, because nothing here links them.
         */
        private String overdue;
        private String overdueDes;
        private String totalMoney;
        /**
         * totalMoney and actualTotalMoney, like principal and actualPrincipal, are independent
         * strings. With totalMoney "500" and actualTotalMoney "200", nothing here works out the
         * "300" difference, so a caller must parse both values first.
         */
        private String actualTotalMoney;
        private String repayDate;
        private String id;
        private String appid;
        /**
         * id, appid and planid are three separate strings with no uniqueness or link check. Two
         * entries can carry the same id and both still sit in cashLoanPlan.
         */
        private String planid;
        private String principal;
        private String actualPrincipal;

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        /**
         * Declared below its accessors, which Java permits. As a string, sorting plan entries by
         * it with compareTo puts "10" before "2", so parse it first for numeric order.
         */
        private String period;

        public String getActualPrincipal() {
            return actualPrincipal;
        }

        public void setActualPrincipal(String actualPrincipal) {
            this.actualPrincipal = actualPrincipal;
        }

        public String getActualTotalMoney() {
            return actualTotalMoney;
        }

        public void setActualTotalMoney(String actualTotalMoney) {
            this.actualTotalMoney = actualTotalMoney;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public String getOverdueDes() {
            return overdueDes;
        }

        public void setOverdueDes(String overdueDes) {
            this.overdueDes = overdueDes;
        }

        public String getPlanid() {
            return planid;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        /**
         * repayDate is stored as plain text with no date parsing. Ordering entries by it as
         * strings only follows calendar order if every value uses the same zero-padded year-first
         * layout.
         */
        public String getRepayDate() {
            return repayDate;
        }

        public void setRepayDate(String repayDate) {
            this.repayDate = repayDate;
        }

        public String getRepayStatus() {
            return repayStatus;
        }

        public void setRepayStatus(String repayStatus) {
            this.repayStatus = repayStatus;
        }

        public String getRepayStatusDes() {
            return repayStatusDes;
        }

        public void setRepayStatusDes(String repayStatusDes) {
            this.repayStatusDes = repayStatusDes;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
