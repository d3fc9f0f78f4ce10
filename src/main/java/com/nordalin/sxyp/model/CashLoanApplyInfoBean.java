/*
 * Holds the cash loan application info reply as strings with getters only. There are no setters or
 * checks, so every value stays null unless whatever builds the object sets the fields directly.
 * supportStage is kept as one raw string, and splitting it into terms is left to the caller.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Cash loan application info: quota, supported terms (comma list), loan uses and bill days.
 */
public class CashLoanApplyInfoBean {
    private String status;
    private String statusDetail;
    private String quotaStatus;
    private String totalQuota;
    private String usableQuota;
    private String productStatus;
    private String supportStage;
    private String useStatus;
    private String userStatus;
    private String billDate;
    /**
     * Null when the reply has no list. Each entry pairs a use name with its index string.
     */
    private List<UseDataBean> useData;

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getQuotaStatus() {
        return quotaStatus;
    }

    public String getTotalQuota() {
        return totalQuota;
    }

    public String getUsableQuota() {
        return usableQuota;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public String getSupportStage() {
        return supportStage;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getBillDate() {
        return billDate;
    }

    public List<UseDataBean> getUseData() {
        return useData;
    }

    /**
     * Serializable so that an entry can be put into a Bundle or an Intent extra; the outer class
     * is not.
     */
    public static class UseDataBean implements Serializable {
        private String name;
        private String index;

        public String getName() {
            return name;
        }

        public String getIndex() {
            return index;
        }
    }
}
