/*
 * Carries one favourite's product number, main image path, name and price, all as plain strings;
 * the setters do no checks.
 */
package com.nordalin.sxyp.model;

/**
 * One favourite product.
 */
public class FavouriteItem {
    private String productNo;
    private String mainImagePath;
    private String productName;
    /**
     * Price stays text, so any sum or comparison needs parsing first, and an unset field reads as
     * null.
     */
    private String price;

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImagePath(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
