/*
 * Holds one loan record as flat String fields, with a getter and setter for each and no other
 * behaviour. Amounts, rates, periods, bank details and status text are all treated alike. Because
 * nothing is parsed or cross-checked, every value starts null and is returned exactly as set, and
 * any calculation on amounts or rates is left to the caller. The class does not implement
 * Serializable.
 */
package com.nordalin.sxyp.model;

public class LoanCatBean {

    private String uid;
    /**
     * The field starts with a capital while its accessors are getLoanMoney and setLoanMoney. A
     * field-based mapper therefore matches the key LoanMoney, whereas JavaBeans introspection sees
     * the property loanMoney.
     */
    private String LoanMoney;
    private String accountAmount;
    private String auditAmount;
    private String contractAmount;
    /**
     * No relation among loanPeriods, monthAmount and the amounts above is enforced. For example,
     * contractAmount "1200", loanPeriods "12" and monthAmount "150" are all kept as given, and a
     * caller multiplying periods by monthAmount must parse both first.
     */
    private String loanPeriods;
    private String loanUse;
    private String repayType;

    public String getMonthRate() {
        return monthRate;
    }

    public void setMonthRate(String monthRate) {
        this.monthRate = monthRate;
    }

    public String getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(String serviceRate) {
        this.serviceRate = serviceRate;
    }

    /**
     * Declared below its accessors, which Java allows. As strings, the rates keep whatever text is
     * set, and comparing them with compareTo is lexicographic, so "10" sorts before "9".
     */
    private String monthRate;
    private String serviceRate;
    private String monthAmount;
    private String repayDay;
    private String bankName;
    /**
     * Stored and returned in full, with no masking or format check applied here.
     */
    private String bankCard;
    private String status;
    private String des;
    private String function;
    private String statusDetail;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLoanMoney() {
        return LoanMoney;
    }

    public void setLoanMoney(String LoanMoney) {
        this.LoanMoney = LoanMoney;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getAuditAmount() {
        return auditAmount;
    }

    public void setAuditAmount(String auditAmount) {
        this.auditAmount = auditAmount;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getLoanPeriods() {
        return loanPeriods;
    }

    public void setLoanPeriods(String loanPeriods) {
        this.loanPeriods = loanPeriods;
    }

    public String getLoanUse() {
        return loanUse;
    }

    public void setLoanUse(String loanUse) {
        this.loanUse = loanUse;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(String monthAmount) {
        this.monthAmount = monthAmount;
    }

    public String getRepayDay() {
        return repayDay;
    }

    public void setRepayDay(String repayDay) {
        this.repayDay = repayDay;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }
}
