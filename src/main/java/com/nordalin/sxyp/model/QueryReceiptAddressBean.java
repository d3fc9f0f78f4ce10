/*
 * Holds the address-list reply: status text, statusDetail and a list of addresses. Each address is
 * split into province, city, county, town and detail parts, with its consignee and mobile.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * The user's receipt addresses.
 */
public class QueryReceiptAddressBean {
    private String status;
    private String statusDetail;
    /**
     * Read-only from Java: no setters exist, so values arrive only through reflection and stay
     * null otherwise.
     */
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
        private String addressNo;
        private String consignee;
        private String consigneeMobile;
        private String addProvince;
        private String addCity;
        private String addCounty;
        private String addTown;
        /**
         * The parts are stored separately and no joined address string is built here, so display
         * code must concatenate them and handle any null part.
         */
        private String addDetail;

        public String getAddressNo() {
            return addressNo;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneeMobile() {
            return consigneeMobile;
        }

        public String getAddProvince() {
            return addProvince;
        }

        public String getAddCity() {
            return addCity;
        }

        public String getAddCounty() {
            return addCounty;
        }

        public String getAddTown() {
            return addTown;
        }

        public String getAddDetail() {
            return addDetail;
        }
    }
}
