/*
 * Holds a product's name, monthAmount, jdPrice, HTML introduction and list of image paths, all as
 * strings. The outer bean and its nested image entries are both Serializable, so the whole object
 * can go through Java serialization.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Product detail: images, prices and the HTML introduction.
 */
public class GoodDetailBean implements Serializable {
    private String productName;
    private String monthAmount;
    private String jdPrice;
    private String introduction;
    /**
     * For this field to serialize, the list instance stored here must itself be Serializable.
     * getImageList returns that same instance, not a copy.
     */
    private List<ImageListBean> imageList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(String monthAmount) {
        this.monthAmount = monthAmount;
    }

    public String getJdPrice() {
        return jdPrice;
    }

    public void setJdPrice(String jdPrice) {
        this.jdPrice = jdPrice;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public static class ImageListBean implements Serializable {
        /**
         * The image path is stored as received; no base URL is added here.
         */
        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
