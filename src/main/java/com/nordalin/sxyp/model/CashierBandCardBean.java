/*
 * Holds the cashier's bank card reply: status, detail and a list of cards, all read-only through
 * getters, while each card adds one writable selection flag.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * Bank cards offered at the cashier. checkbox is the local selection, not server data.
 */
public class CashierBandCardBean {
    private String status;
    private String statusDetail;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bankCardNum;
        private String bankName;
        private boolean checkbox;

        public String getBankCardNum() {
            return bankCardNum;
        }

        public String getBankName() {
            return bankName;
        }

        public boolean isCheckbox() {
            return checkbox;
        }

        /**
         * The only setter in the file. The selection starts as false for each card because boolean
         * fields default to false.
         */
        public void setChecbox(boolean checkbox) {
            this.checkbox = checkbox;
        }
    }
}
