/*
 * Holds one page of product results, with paging values and the product list, all readable only
 * through getters.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * A page of category or search results.
 */
public class ProductListBean {
    private String status;
    private String statusDetail;
    private String pageCount;
    private String pageNo;
    /**
     * There are no setters, so the fields get values only through reflection; otherwise every
     * getter returns null.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getPageCount() {
        return pageCount;
    }

    public String getPageNo() {
        return pageNo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String productNo;
        private String productName;
        private String proImage;
        /**
         * productStock and price are strings, so stock checks and price sums need parsing first.
         */
        private String productStock;
        private String price;

        public String getProductNo() {
            return productNo;
        }

        public String getProductName() {
            return productName;
        }

        public String getProImage() {
            return proImage;
        }

        public String getProductStock() {
            return productStock;
        }

        public String getPrice() {
            return price;
        }
    }
}
