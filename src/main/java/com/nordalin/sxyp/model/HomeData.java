/*
 * Models the home page reply as one tree: top-level lists of banners (two lists sharing
 * BannerBean), navigation icons, top categories and product floors. Each floor holds its own
 * banners, products and sub-floors, and the sub-floors reuse the same product type. Every class in
 * the tree is Serializable and static nested, so the whole tree serializes without an outer
 * instance. All values are strings, and every list field stays null until its setter runs, so
 * readers must check for null before iterating. Getters return the stored lists themselves, so
 * edits made through them change the bean.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Home page data: carousels, navigation icons, top categories and product floors.
 */
public class HomeData implements Serializable {
    /**
     * bannerhome and bannerhome2 share one element type, so the same rendering code can handle
     * either list.
     */
    private List<BannerBean> bannerhome;
    private List<BannerBean> bannerhome2;
    /**
     * Navigation entries are kept in the order they were set; nothing here sorts or filters them.
     */
    private List<NavigationBean> navigation;
    private List<TopCategoryBean> topCategory;
    /**
     * Serializing this bean also serializes every floor, product and sub-floor under it, so the
     * serialized size grows with the whole home page.
     */
    private List<ProductfloorBean> productfloor;

    public List<BannerBean> getBannerhome() {
        return bannerhome;
    }

    public void setBannerhome(List<BannerBean> bannerhome) {
        this.bannerhome = bannerhome;
    }

    public List<BannerBean> getBannerhome2() {
        return bannerhome2;
    }

    public void setBannerhome2(List<BannerBean> bannerhome2) {
        this.bannerhome2 = bannerhome2;
    }

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public void setNavigation(List<NavigationBean> navigation) {
        this.navigation = navigation;
    }

    public List<TopCategoryBean> getTopCategory() {
        return topCategory;
    }

    public void setTopCategory(List<TopCategoryBean> topCategory) {
        this.topCategory = topCategory;
    }

    public List<ProductfloorBean> getProductfloor() {
        return productfloor;
    }

    public void setProductfloor(List<ProductfloorBean> productfloor) {
        this.productfloor = productfloor;
    }

    /**
     * Pairs an image with a link URL; neither value is checked or resolved here.
     */
    public static class BannerBean implements Serializable {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * appParams is stored as one opaque string; any parsing of it is left to the caller.
     */
    public static class NavigationBean implements Serializable {
        private String name;
        private String picUrl;
        private String appParams;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getAppParams() {
            return appParams;
        }

        public void setAppParams(String appParams) {
            this.appParams = appParams;
        }
    }

    /**
     * urlType is a string with no fixed set of values in this class, so a switch on it needs a
     * default branch for unknown values.
     */
    public static class TopCategoryBean implements Serializable {
        private String name;
        private String h5Url;
        private String urlType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }
    }

    /**
     * A floor mixes presentation fields (layoutType, image, bgImage, link) with three child lists,
     * and any of those lists may be null or empty.
     */
    public static class ProductfloorBean implements Serializable {
        /**
         * layoutType is held as text at both the floor and the sub-floor level. Each level carries
         * its own value, and neither inherits from the other.
         */
        private String layoutType;
        private String image;
        private String bgImage;
        private String link;
        /**
         * banner and prudouct are separate lists, so a floor can have banners without products, or
         * products without banners.
         */
        private List<PrudouctBanner> banner;
        private List<PrudouctBean> prudouct;
        /**
         * Sub-floors nest one level only: SubFloorBean holds products but no further sub-floors.
         */
        private List<SubFloorBean> subFloor;

        public String getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(String layoutType) {
            this.layoutType = layoutType;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getBgImage() {
            return bgImage;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<PrudouctBanner> getBanner() {
            return banner;
        }

        public void setBanner(List<PrudouctBanner> banner) {
            this.banner = banner;
        }

        /**
         * Returns the same list the floor holds, so sorting it in place also reorders the floor's
         * products.
         */
        public List<PrudouctBean> getPrudouct() {
            return prudouct;
        }

        public void setPrudouct(List<PrudouctBean> prudouct) {
            this.prudouct = prudouct;
        }

        public List<SubFloorBean> getSubFloor() {
            return subFloor;
        }

        public void setSubFloor(List<SubFloorBean> subFloor) {
            this.subFloor = subFloor;
        }

        /**
         * A floor banner pairs a picture URL with an h5Url link target.
         */
        public static class PrudouctBanner implements Serializable {
            private String picUrl;
            private String h5Url;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getH5Url() {
                return h5Url;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }
        }

        /**
         * One product type serves both floor and sub-floor lists. It carries several overlapping
         * fields, and which ones are filled depends on the data rather than on any rule in this
         * class.
         */
        public static class PrudouctBean implements Serializable {
            private String productNo;
            /**
             * productName and proName are independent fields. Neither getter falls back to the
             * other, so a caller that wants a name must check both.
             */
            private String productName;
            private String proName;
            /**
             * proImage and picture are likewise separate, with no fallback between them.
             */
            private String proImage;
            private String picture;
            /**
             * productSubhead and commoditySubhead are two independent fields.
             */
            private String productSubhead;
            private String commoditySubhead;
            /**
             * price, activityPrice and originalCost are all text, so choosing which one to show or
             * comparing them needs parsing to a number first. An unset one reads as null.
             */
            private String price;
            private String activityPrice;
            private String originalCost;
            /**
             * urlType, productUrl and urlContent are stored side by side; this class does not tie
             * one to another.
             */
            private String urlType;
            private String productUrl;
            private String urlContent;
            private String nameInvention;
            private String findDigest;
            /**
             * readCnt, agreeCnt and discussCnt are strings, so they need parsing before any
             * arithmetic. Non-numeric text makes Integer.parseInt throw NumberFormatException.
             */
            private String readCnt;
            private String agreeCnt;
            private String discussCnt;
            private String imgTxtNo;

            public String getProductNo() {
                return productNo;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public String getProImage() {
                return proImage;
            }

            public void setProImage(String proImage) {
                this.proImage = proImage;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getProductSubhead() {
                return productSubhead;
            }

            public void setProductSubhead(String productSubhead) {
                this.productSubhead = productSubhead;
            }

            public String getCommoditySubhead() {
                return commoditySubhead;
            }

            public void setCommoditySubhead(String commoditySubhead) {
                this.commoditySubhead = commoditySubhead;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(String activityPrice) {
                this.activityPrice = activityPrice;
            }

            public String getOriginalCost() {
                return originalCost;
            }

            public void setOriginalCost(String originalCost) {
                this.originalCost = originalCost;
            }

            public String getUrlType() {
                return urlType;
            }

            public void setUrlType(String urlType) {
                this.urlType = urlType;
            }

            public String getProductUrl() {
                return productUrl;
            }

            public void setProductUrl(String productUrl) {
                this.productUrl = productUrl;
            }

            public String getUrlContent() {
                return urlContent;
            }

            public void setUrlContent(String urlContent) {
                this.urlContent = urlContent;
            }

            public String getNameInvention() {
                return nameInvention;
            }

            public void setNameInvention(String nameInvention) {
                this.nameInvention = nameInvention;
            }

            public String getFindDigest() {
                return findDigest;
            }

            public void setFindDigest(String findDigest) {
                this.findDigest = findDigest;
            }

            public String getReadCnt() {
                return readCnt;
            }

            public void setReadCnt(String readCnt) {
                this.readCnt = readCnt;
            }

            public String getAgreeCnt() {
                return agreeCnt;
            }

            public void setAgreeCnt(String agreeCnt) {
                this.agreeCnt = agreeCnt;
            }

            public String getDiscussCnt() {
                return discussCnt;
            }

            public void setDiscussCnt(String discussCnt) {
                this.discussCnt = discussCnt;
            }

            public String getImgTxtNo() {
                return imgTxtNo;
            }

            public void setImgTxtNo(String imgTxtNo) {
                this.imgTxtNo = imgTxtNo;
            }
        }

        /**
         * A sub-floor has its own layoutType and a product list of the same PrudouctBean type as
         * its parent floor, so product rendering code can serve both levels.
         */
        public static class SubFloorBean implements Serializable {
            private String layoutType;
            private List<PrudouctBean> prudouct;

            public String getLayoutType() {
                return layoutType;
            }

            public void setLayoutType(String layoutType) {
                this.layoutType = layoutType;
            }

            public List<PrudouctBean> getPrudouct() {
                return prudouct;
            }

            public void setPrudouct(List<PrudouctBean> prudouct) {
                this.prudouct = prudouct;
            }
        }
    }
}
