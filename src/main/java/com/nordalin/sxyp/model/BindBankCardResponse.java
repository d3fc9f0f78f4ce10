package com.nordalin.sxyp.model;

/**
 * Reply to the bank card SMS code request; both values go back with the binding.
 */
public class BindBankCardResponse {
    private String uniqueCode;
    private String sxId;

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getSxId() {
        return sxId;
    }

    public void setSxId(String sxId) {
        this.sxId = sxId;
    }
}
