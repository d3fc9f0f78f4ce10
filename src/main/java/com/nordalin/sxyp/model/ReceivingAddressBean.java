/*
 * Wraps a nested DataBean that describes one receiving address with its consignee, mobile, region
 * parts, detail, addressNo and addDefault.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;

/**
 * Receiving addresses; the picker returns one DataBean as "setAddress".
 */
public class ReceivingAddressBean {

    /**
     * Only the nested class is Serializable. Because it is static, it has no hidden link to the
     * outer class, so it serializes on its own even though ReceivingAddressBean is not
     * Serializable.
     */
    public static class DataBean implements Serializable {
        private String consignee;
        private String consigneeMobile;
        private String addProvince;
        private String addCity;
        private String addCounty;
        private String addTown;
        private String addDetail;
        private String addressNo;
        /**
         * addDefault is text, not a boolean, so checks on it compare strings.
         */
        private String addDefault;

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

        public String getAddressNo() {
            return addressNo;
        }

        public String getAddDefault() {
            return addDefault;
        }
    }
}
