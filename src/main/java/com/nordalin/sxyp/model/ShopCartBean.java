/*
 * Holds a shopping-cart payload as plain mutable data: an outer bean with two lists, one of
 * InvalidProductListBean entries and one of ProductListBean entries, each entry carrying its own
 * nested product record. Data enters only through the setters and leaves through the getters, and
 * no method computes, validates, copies or converts anything, so every text value stays the String
 * it was given. ProductListBean adds errorMsg, leaveMessage and a QualityProductSpuBean, and types
 * its product as QualityProductBeanX, which declares the same fields as QualityProductBean but is
 * a separate class. Every class has only the implicit no-argument constructor, so instances start
 * empty and are filled property by property. No call order is required: any field read before its
 * setter runs is null, or false for the two boolean flags.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Root container whose only state is the two list references; it never filters, merges or moves
 * entries between them. No serialVersionUID is declared here or in the nested classes, so the JVM
 * derives one from each class's structure, and adding, removing or renaming a field or public
 * method changes it and makes previously serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class ShopCartBean implements Serializable{


    /**
     * Entries of InvalidProductListBean; null until setInvalidProductList is called, so code
     * iterating it must handle null as well as an empty list.
     */
    private List<InvalidProductListBean> invalidProductList;
    /**
     * Entries of ProductListBean, held apart from invalidProductList; for Java serialization to
     * succeed, the List object stored here must itself be serializable (an ArrayList is), because
     * the declared List type does not guarantee it.
     */
    private List<ProductListBean> productList;

    /**
     * Returns the stored list object itself, not a copy, so adding or removing elements through
     * the result changes this bean's contents directly.
     */
    public List<InvalidProductListBean> getInvalidProductList() {
        return invalidProductList;
    }

    /**
     * Stores the caller's reference as is; null is accepted, and later changes the caller makes to
     * that list show through this bean.
     */
    public void setInvalidProductList(List<InvalidProductListBean> invalidProductList) {
        this.invalidProductList = invalidProductList;
    }

    /**
     * Same live-reference behavior as getInvalidProductList: the result is the list held in the
     * field, or null if nothing was set.
     */
    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * Replaces the whole list reference; there is no per-entry add, so appending means mutating
     * the list returned by getProductList or passing a new list here.
     */
    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Entry kept in invalidProductList; being static, it is created without an enclosing
     * ShopCartBean through its implicit no-argument constructor. No equals or hashCode is defined,
     * so two entries with identical field values are unequal, and contains or remove on a list of
     * them match only the same instance.
     */
    public static class InvalidProductListBean implements Serializable {

        private String fromNo;
        /**
         * Held as text, so arithmetic needs parsing first: Integer.parseInt("5") yields 5, while a
         * null or non-numeric value makes parseInt throw NumberFormatException.
         */
        private String buyableNumber;
        /**
         * Timestamp kept as an unparsed string with no enforced format; sorting by it is plain
         * string comparison unless callers parse it.
         */
        private String createTime;
        /**
         * The only primitive in this class: it defaults to false and cannot represent an absent
         * value, whereas the String fields read as null when never set.
         */
        private boolean deletedActivityProduct;
        private String fromType;
        /**
         * Stored as a String even though its getter begins with "is"; nothing converts it to a
         * boolean, so callers interpret the text themselves.
         */
        private String is7ToReturn;
        /**
         * Entry-level isCrossBorder; QualityProductBean declares its own isCrossBorder field and
         * nothing keeps the two in step.
         */
        private String isCrossBorder;
        /**
         * Nested product record; null until setQualityProduct runs, so a chained call such as
         * getQualityProduct().getPrice() throws NullPointerException on an entry whose product was
         * never set.
         */
        private QualityProductBean qualityProduct;
        /**
         * Text count with no parsing or range check: zero, negative or blank values are stored
         * unchanged, and a value such as "2" must be turned into 2 by the caller before any total
         * is computed.
         */
        private String quantity;
        private String spu;
        /**
         * Stored verbatim; no uniqueness is checked, so two entries in the same list may carry the
         * same uid.
         */
        private String uid;
        private String updateTime;

        public String getFromNo() {
            return fromNo;
        }

        public void setFromNo(String fromNo) {
            this.fromNo = fromNo;
        }

        public String getBuyableNumber() {
            return buyableNumber;
        }

        public void setBuyableNumber(String buyableNumber) {
            this.buyableNumber = buyableNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Uses the is-prefix allowed for primitive booleans, so JavaBeans introspection exposes
         * the property as deletedActivityProduct, matching the field name.
         */
        public boolean isDeletedActivityProduct() {
            return deletedActivityProduct;
        }

        public void setDeletedActivityProduct(boolean deletedActivityProduct) {
            this.deletedActivityProduct = deletedActivityProduct;
        }

        public String getFromType() {
            return fromType;
        }

        public void setFromType(String fromType) {
            this.fromType = fromType;
        }

        /**
         * The field is a String whose name already starts with "is", so bean introspection derives
         * the property name is7ToReturn from getIs7ToReturn, the same as the field; renaming
         * either side breaks any mapping that matches property names to field names.
         */
        public String getIs7ToReturn() {
            return is7ToReturn;
        }

        public void setIs7ToReturn(String is7ToReturn) {
            this.is7ToReturn = is7ToReturn;
        }

        public String getIsCrossBorder() {
            return isCrossBorder;
        }

        public void setIsCrossBorder(String isCrossBorder) {
            this.isCrossBorder = isCrossBorder;
        }

        /**
         * Returns the nested object by reference, so setters called on the result update this
         * entry in place.
         */
        public QualityProductBean getQualityProduct() {
            return qualityProduct;
        }

        public void setQualityProduct(QualityProductBean qualityProduct) {
            this.qualityProduct = qualityProduct;
        }

        public String getQuantity() {
            return quantity;
        }

        /**
         * Accepts any string, including null or an empty string, and overwrites the previous
         * quantity without checks.
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSpu() {
            return spu;
        }

        public void setSpu(String spu) {
            this.spu = spu;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Product record attached to an InvalidProductListBean; it is nested one level deeper than
         * ShopCartBean, so its binary name is
         * ShopCartBean$InvalidProductListBean$QualityProductBean and code naming it must use that
         * full path.
         */
        public static class QualityProductBean implements Serializable {

            /**
             * activityPrice, costPrice, oldCostPrice and price are four independent strings; the
             * class compares, orders or falls back between none of them, and a value like "19.90"
             * needs new BigDecimal("19.90") or similar before arithmetic, which throws
             * NumberFormatException on text that is not a number.
             */
            private String activityPrice;
            private String autoUpdateVirtual;
            private String backRate;
            private String brandname;
            private String busProductno;
            private String buyBack;
            private String category;
            private String categoryType;
            private String costPrice;
            private String createTime;
            /**
             * Kept as raw text, as are backRate and rebate; none of the three is normalized, so
             * "0.3" and "30" would both be stored unchanged and any interpretation belongs to the
             * caller.
             */
            private String downpaymentRatio;
            private String firstOnlineTime;
            private String id;
            private String introduction;
            /**
             * Product-level isCrossBorder, independent of the field with the same name on
             * InvalidProductListBean; setting one never changes the other.
             */
            private String isCrossBorder;
            private String jdState;
            private String mainImagePath;
            private String offlineTime;
            private String oldCostPrice;
            private String onlineTime;
            private String param;
            private String price;
            private String productArea;
            private String productName;
            private String productNo;
            private String productRemark;
            private String productType;
            private String qualityViceTitle;
            private String rebate;
            /**
             * saleUnit and the later saleunit are two separate fields whose names differ only in
             * letter case; bean introspection yields two distinct properties, saleUnit and
             * saleunit, so each setter writes only its own field.
             */
            private String saleUnit;
            private String salesVolume;
            private String saleunit;
            private String score;
            private String setAccountWay;
            /**
             * Text value copied as given; the class does not relate it to the entry's spu field.
             */
            private String sku;
            private String state;
            private String supplierNo;
            private String thumbnail;
            private String type;
            private String upCategoryType;
            private String upc;
            /**
             * Update timestamp of this product record, separate from the updateTime on the
             * enclosing entry; both are unparsed strings.
             */
            private String updateTime;
            private String viceTitle;
            private String viewVolume;
            private String virtualNum;
            private String wareqd;
            private String weight;

            /**
             * Returns null when no activity price was set, which callers must treat separately
             * from an empty string.
             */
            public String getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(String activityPrice) {
                this.activityPrice = activityPrice;
            }

            public String getAutoUpdateVirtual() {
                return autoUpdateVirtual;
            }

            public void setAutoUpdateVirtual(String autoUpdateVirtual) {
                this.autoUpdateVirtual = autoUpdateVirtual;
            }

            public String getBackRate() {
                return backRate;
            }

            public void setBackRate(String backRate) {
                this.backRate = backRate;
            }

            public String getBrandname() {
                return brandname;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public String getBusProductno() {
                return busProductno;
            }

            public void setBusProductno(String busProductno) {
                this.busProductno = busProductno;
            }

            public String getBuyBack() {
                return buyBack;
            }

            public void setBuyBack(String buyBack) {
                this.buyBack = buyBack;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCategoryType() {
                return categoryType;
            }

            public void setCategoryType(String categoryType) {
                this.categoryType = categoryType;
            }

            public String getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(String costPrice) {
                this.costPrice = costPrice;
            }

            /**
             * Reads this record's own createTime, not the entry's createTime held in
             * InvalidProductListBean.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDownpaymentRatio() {
                return downpaymentRatio;
            }

            public void setDownpaymentRatio(String downpaymentRatio) {
                this.downpaymentRatio = downpaymentRatio;
            }

            public String getFirstOnlineTime() {
                return firstOnlineTime;
            }

            public void setFirstOnlineTime(String firstOnlineTime) {
                this.firstOnlineTime = firstOnlineTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getIsCrossBorder() {
                return isCrossBorder;
            }

            public void setIsCrossBorder(String isCrossBorder) {
                this.isCrossBorder = isCrossBorder;
            }

            public String getJdState() {
                return jdState;
            }

            public void setJdState(String jdState) {
                this.jdState = jdState;
            }

            public String getMainImagePath() {
                return mainImagePath;
            }

            public void setMainImagePath(String mainImagePath) {
                this.mainImagePath = mainImagePath;
            }

            public String getOfflineTime() {
                return offlineTime;
            }

            public void setOfflineTime(String offlineTime) {
                this.offlineTime = offlineTime;
            }

            public String getOldCostPrice() {
                return oldCostPrice;
            }

            public void setOldCostPrice(String oldCostPrice) {
                this.oldCostPrice = oldCostPrice;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(String onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProductArea() {
                return productArea;
            }

            public void setProductArea(String productArea) {
                this.productArea = productArea;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductNo() {
                return productNo;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public String getProductRemark() {
                return productRemark;
            }

            public void setProductRemark(String productRemark) {
                this.productRemark = productRemark;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getQualityViceTitle() {
                return qualityViceTitle;
            }

            public void setQualityViceTitle(String qualityViceTitle) {
                this.qualityViceTitle = qualityViceTitle;
            }

            public String getRebate() {
                return rebate;
            }

            public void setRebate(String rebate) {
                this.rebate = rebate;
            }

            /**
             * Reads saleUnit with capital U; getSaleunit further down reads the other field, so
             * picking the wrong getter silently yields a different, possibly null, value.
             */
            public String getSaleUnit() {
                return saleUnit;
            }

            public void setSaleUnit(String saleUnit) {
                this.saleUnit = saleUnit;
            }

            public String getSalesVolume() {
                return salesVolume;
            }

            public void setSalesVolume(String salesVolume) {
                this.salesVolume = salesVolume;
            }

            /**
             * Reads the lowercase saleunit field, not saleUnit.
             */
            public String getSaleunit() {
                return saleunit;
            }

            public void setSaleunit(String saleunit) {
                this.saleunit = saleunit;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSetAccountWay() {
                return setAccountWay;
            }

            public void setSetAccountWay(String setAccountWay) {
                this.setAccountWay = setAccountWay;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getSupplierNo() {
                return supplierNo;
            }

            public void setSupplierNo(String supplierNo) {
                this.supplierNo = supplierNo;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUpCategoryType() {
                return upCategoryType;
            }

            public void setUpCategoryType(String upCategoryType) {
                this.upCategoryType = upCategoryType;
            }

            public String getUpc() {
                return upc;
            }

            public void setUpc(String upc) {
                this.upc = upc;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getViceTitle() {
                return viceTitle;
            }

            public void setViceTitle(String viceTitle) {
                this.viceTitle = viceTitle;
            }

            public String getViewVolume() {
                return viewVolume;
            }

            public void setViewVolume(String viewVolume) {
                this.viewVolume = viewVolume;
            }

            public String getVirtualNum() {
                return virtualNum;
            }

            public void setVirtualNum(String virtualNum) {
                this.virtualNum = virtualNum;
            }

            public String getWareqd() {
                return wareqd;
            }

            public void setWareqd(String wareqd) {
                this.wareqd = wareqd;
            }

            public String getWeight() {
                return weight;
            }

            /**
             * Last setter of this record; weight is stored as text with no unit or numeric check.
             */
            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }

    /**
     * Entry kept in productList; it repeats the fields of InvalidProductListBean but shares no
     * supertype with it besides Object, so an entry cannot be moved into the other list without
     * copying field by field. Like its counterpart it defines no equals or hashCode.
     */
    public static class ProductListBean implements Serializable {

        private String fromNo;
        /**
         * Per-entry message text; null unless set, and nothing in this class fills it.
         */
        private String errorMsg;
        private String buyableNumber;
        private String createTime;
        private boolean deletedActivityProduct;
        private String fromType;
        private String is7ToReturn;
        private String isCrossBorder;
        /**
         * Declared before the first accessors while qualityProduct and the remaining fields follow
         * them; declaration order has no effect on behavior or on default Java serialization,
         * which orders primitive fields first and then by name.
         */
        private String leaveMessage;

        /**
         * Returns the stored text unchanged; leaveMessage exists only on this entry type, not on
         * InvalidProductListBean.
         */
        public String getLeaveMessage() {
            return leaveMessage;
        }

        public void setLeaveMessage(String leaveMessage) {
            this.leaveMessage = leaveMessage;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        /**
         * Declared as QualityProductBeanX, so a QualityProductBean instance cannot be passed to
         * setQualityProduct here despite the matching fields.
         */
        private QualityProductBeanX qualityProduct;
        /**
         * Second nested record, present only on this entry type; null until setQualityProductSpu
         * is called.
         */
        private QualityProductSpuBean qualityProductSpu;
        private String quantity;
        private String spu;
        private String uid;
        private String updateTime;

        public String getFromNo() {
            return fromNo;
        }

        public void setFromNo(String fromNo) {
            this.fromNo = fromNo;
        }

        public String getBuyableNumber() {
            return buyableNumber;
        }

        public void setBuyableNumber(String buyableNumber) {
            this.buyableNumber = buyableNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Separate flag from the one on InvalidProductListBean; copying an entry between the two
         * types must carry this value over explicitly or it falls back to false.
         */
        public boolean isDeletedActivityProduct() {
            return deletedActivityProduct;
        }

        public void setDeletedActivityProduct(boolean deletedActivityProduct) {
            this.deletedActivityProduct = deletedActivityProduct;
        }

        public String getFromType() {
            return fromType;
        }

        public void setFromType(String fromType) {
            this.fromType = fromType;
        }

        public String getIs7ToReturn() {
            return is7ToReturn;
        }

        public void setIs7ToReturn(String is7ToReturn) {
            this.is7ToReturn = is7ToReturn;
        }

        public String getIsCrossBorder() {
            return isCrossBorder;
        }

        public void setIsCrossBorder(String isCrossBorder) {
            this.isCrossBorder = isCrossBorder;
        }

        /**
         * Returns the QualityProductBeanX by reference; code written against
         * InvalidProductListBean.getQualityProduct gets a different return type and cannot be
         * reused unchanged.
         */
        public QualityProductBeanX getQualityProduct() {
            return qualityProduct;
        }

        public void setQualityProduct(QualityProductBeanX qualityProduct) {
            this.qualityProduct = qualityProduct;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSpu() {
            return spu;
        }

        public void setSpu(String spu) {
            this.spu = spu;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns null when no spu record was set, so getQualityProductSpu().getDim1() on such an
         * entry throws NullPointerException.
         */
        public QualityProductSpuBean getQualityProductSpu() {
            return qualityProductSpu;
        }

        /**
         * Stores the reference as given; later changes made through the caller's reference appear
         * on this entry.
         */
        public void setQualityProductSpu(QualityProductSpuBean qualityProductSpu) {
            this.qualityProductSpu = qualityProductSpu;
        }

        /**
         * Record of five numbered dim fields and five numbered saleValue fields plus identifiers;
         * the slots are separate fields rather than an array, so walking them takes explicit
         * per-slot getter calls, and a sixth slot would need new fields and accessors.
         */
        public static class QualityProductSpuBean implements Serializable {

            private String createDate;
            /**
             * First of dim1 to dim5; the class does not link any dim field to the saleValue field
             * with the same number, and unset slots read as null.
             */
            private String dim1;
            private String dim2;
            private String dim3;
            private String dim4;
            private String dim5;
            private String id;
            /**
             * Raw string; no conversion to boolean is done.
             */
            private String isSyn;
            private String productName;
            /**
             * First of saleValue1 to saleValue5; values are free text, stored and returned
             * unchanged.
             */
            private String saleValue1;
            private String saleValue2;
            private String saleValue3;
            private String saleValue4;
            private String saleValue5;
            /**
             * sku and spu here are independent of the fields with the same names on the enclosing
             * entry and on QualityProductBeanX; no code keeps them equal.
             */
            private String sku;
            private String spu;
            /**
             * Named createDate and updateDate here, unlike the createTime and updateTime fields
             * elsewhere in this file, so callers must use the getter names of this class.
             */
            private String updateDate;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getDim1() {
                return dim1;
            }

            public void setDim1(String dim1) {
                this.dim1 = dim1;
            }

            public String getDim2() {
                return dim2;
            }

            public void setDim2(String dim2) {
                this.dim2 = dim2;
            }

            public String getDim3() {
                return dim3;
            }

            public void setDim3(String dim3) {
                this.dim3 = dim3;
            }

            public String getDim4() {
                return dim4;
            }

            public void setDim4(String dim4) {
                this.dim4 = dim4;
            }

            public String getDim5() {
                return dim5;
            }

            public void setDim5(String dim5) {
                this.dim5 = dim5;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsSyn() {
                return isSyn;
            }

            public void setIsSyn(String isSyn) {
                this.isSyn = isSyn;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            /**
             * Returns saleValue1 as stored; there is no indexed accessor, so reading slot n means
             * choosing among five getters by hand.
             */
            public String getSaleValue1() {
                return saleValue1;
            }

            public void setSaleValue1(String saleValue1) {
                this.saleValue1 = saleValue1;
            }

            public String getSaleValue2() {
                return saleValue2;
            }

            public void setSaleValue2(String saleValue2) {
                this.saleValue2 = saleValue2;
            }

            public String getSaleValue3() {
                return saleValue3;
            }

            public void setSaleValue3(String saleValue3) {
                this.saleValue3 = saleValue3;
            }

            public String getSaleValue4() {
                return saleValue4;
            }

            public void setSaleValue4(String saleValue4) {
                this.saleValue4 = saleValue4;
            }

            public String getSaleValue5() {
                return saleValue5;
            }

            public void setSaleValue5(String saleValue5) {
                this.saleValue5 = saleValue5;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getSpu() {
                return spu;
            }

            public void setSpu(String spu) {
                this.spu = spu;
            }

            /**
             * Last accessor pair of the spu record; the string is returned without parsing.
             */
            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }
        }

        /**
         * Product record attached to a ProductListBean; because it and QualityProductBean are
         * unrelated classes, a field added to one is absent from the other, and code mapping both
         * must be edited twice.
         */
        public static class QualityProductBeanX implements Serializable {

            /**
             * Every field here is a String, so even salesVolume and viewVolume need parsing before
             * arithmetic, e.g. Long.parseLong("1200") gives 1200.
             */
            private String activityPrice;
            private String autoUpdateVirtual;
            private String backRate;
            private String brandname;
            private String busProductno;
            private String buyBack;
            private String category;
            private String categoryType;
            private String costPrice;
            private String createTime;
            private String downpaymentRatio;
            private String firstOnlineTime;
            private String id;
            private String introduction;
            /**
             * Separate from ProductListBean.isCrossBorder; the two are never synchronized.
             */
            private String isCrossBorder;
            private String jdState;
            private String mainImagePath;
            private String offlineTime;
            private String oldCostPrice;
            private String onlineTime;
            private String param;
            private String price;
            private String productArea;
            private String productName;
            private String productNo;
            private String productRemark;
            private String productType;
            private String qualityViceTitle;
            private String rebate;
            private String saleUnit;
            private String salesVolume;
            /**
             * Lowercase twin of saleUnit in this class as well; each keeps its own value, so code
             * reading one does not see writes to the other.
             */
            private String saleunit;
            private String score;
            private String setAccountWay;
            private String sku;
            private String state;
            private String supplierNo;
            private String thumbnail;
            private String type;
            private String upCategoryType;
            private String upc;
            private String updateTime;
            private String viceTitle;
            private String viewVolume;
            private String virtualNum;
            private String wareqd;
            private String weight;

            /**
             * Returns the raw text; comparing prices as Strings misorders them, since
             * "9.00".compareTo("10.00") is positive, so callers must parse before comparing.
             */
            public String getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(String activityPrice) {
                this.activityPrice = activityPrice;
            }

            public String getAutoUpdateVirtual() {
                return autoUpdateVirtual;
            }

            public void setAutoUpdateVirtual(String autoUpdateVirtual) {
                this.autoUpdateVirtual = autoUpdateVirtual;
            }

            public String getBackRate() {
                return backRate;
            }

            public void setBackRate(String backRate) {
                this.backRate = backRate;
            }

            public String getBrandname() {
                return brandname;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public String getBusProductno() {
                return busProductno;
            }

            public void setBusProductno(String busProductno) {
                this.busProductno = busProductno;
            }

            public String getBuyBack() {
                return buyBack;
            }

            public void setBuyBack(String buyBack) {
                this.buyBack = buyBack;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCategoryType() {
                return categoryType;
            }

            public void setCategoryType(String categoryType) {
                this.categoryType = categoryType;
            }

            public String getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(String costPrice) {
                this.costPrice = costPrice;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDownpaymentRatio() {
                return downpaymentRatio;
            }

            public void setDownpaymentRatio(String downpaymentRatio) {
                this.downpaymentRatio = downpaymentRatio;
            }

            public String getFirstOnlineTime() {
                return firstOnlineTime;
            }

            public void setFirstOnlineTime(String firstOnlineTime) {
                this.firstOnlineTime = firstOnlineTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getIsCrossBorder() {
                return isCrossBorder;
            }

            public void setIsCrossBorder(String isCrossBorder) {
                this.isCrossBorder = isCrossBorder;
            }

            public String getJdState() {
                return jdState;
            }

            public void setJdState(String jdState) {
                this.jdState = jdState;
            }

            public String getMainImagePath() {
                return mainImagePath;
            }

            public void setMainImagePath(String mainImagePath) {
                this.mainImagePath = mainImagePath;
            }

            public String getOfflineTime() {
                return offlineTime;
            }

            public void setOfflineTime(String offlineTime) {
                this.offlineTime = offlineTime;
            }

            public String getOldCostPrice() {
                return oldCostPrice;
            }

            public void setOldCostPrice(String oldCostPrice) {
                this.oldCostPrice = oldCostPrice;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(String onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProductArea() {
                return productArea;
            }

            public void setProductArea(String productArea) {
                this.productArea = productArea;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductNo() {
                return productNo;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public String getProductRemark() {
                return productRemark;
            }

            public void setProductRemark(String productRemark) {
                this.productRemark = productRemark;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getQualityViceTitle() {
                return qualityViceTitle;
            }

            public void setQualityViceTitle(String qualityViceTitle) {
                this.qualityViceTitle = qualityViceTitle;
            }

            public String getRebate() {
                return rebate;
            }

            public void setRebate(String rebate) {
                this.rebate = rebate;
            }

            /**
             * Returns saleUnit; for an object filled only through setSaleunit this returns null.
             */
            public String getSaleUnit() {
                return saleUnit;
            }

            public void setSaleUnit(String saleUnit) {
                this.saleUnit = saleUnit;
            }

            public String getSalesVolume() {
                return salesVolume;
            }

            public void setSalesVolume(String salesVolume) {
                this.salesVolume = salesVolume;
            }

            /**
             * Returns the lowercase saleunit field; for an object filled only through setSaleUnit
             * this returns null.
             */
            public String getSaleunit() {
                return saleunit;
            }

            public void setSaleunit(String saleunit) {
                this.saleunit = saleunit;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSetAccountWay() {
                return setAccountWay;
            }

            public void setSetAccountWay(String setAccountWay) {
                this.setAccountWay = setAccountWay;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getSupplierNo() {
                return supplierNo;
            }

            public void setSupplierNo(String supplierNo) {
                this.supplierNo = supplierNo;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUpCategoryType() {
                return upCategoryType;
            }

            public void setUpCategoryType(String upCategoryType) {
                this.upCategoryType = upCategoryType;
            }

            public String getUpc() {
                return upc;
            }

            public void setUpc(String upc) {
                this.upc = upc;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getViceTitle() {
                return viceTitle;
            }

            public void setViceTitle(String viceTitle) {
                this.viceTitle = viceTitle;
            }

            public String getViewVolume() {
                return viewVolume;
            }

            public void setViewVolume(String viewVolume) {
                this.viewVolume = viewVolume;
            }

            public String getVirtualNum() {
                return virtualNum;
            }

            public void setVirtualNum(String virtualNum) {
                this.virtualNum = virtualNum;
            }

            public String getWareqd() {
                return wareqd;
            }

            public void setWareqd(String wareqd) {
                this.wareqd = wareqd;
            }

            public String getWeight() {
                return weight;
            }

            /**
             * Closing setter of QualityProductBeanX; like every setter in this file it overwrites
             * without validation and returns void, so calls cannot be chained.
             */
            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }
}
