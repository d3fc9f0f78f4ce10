/*
 * Holds a nested tree of string fields and lists for a home activity response. The top level
 * carries version, link and share fields plus listFloor, each floor carries its own styling fields
 * plus listFloorDetail, and each detail entry may carry coupon, hotAreaShowList and prudouct
 * lists. No method computes or checks anything: every getter returns the stored reference and
 * every setter replaces it, so whatever builds or parses the tree fills it, and readers walk it
 * level by level. Every class here is static where nested and implements Serializable, so a whole
 * graph can go through Java serialization if the list objects and anything placed in label are
 * serializable too.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;
import java.util.List;

/**
 * None of the classes here declares serialVersionUID, so the JVM derives one from each class's
 * shape. Adding, removing or retyping a field therefore makes instances serialized before the
 * change fail to deserialize with InvalidClassException.
 */
public class HomeActivityBean extends ResponseBean implements Serializable {

    private String versionId;
    /**
     * Kept as text and never compared with listFloor, so a value such as "3" next to a two-element
     * listFloor is stored as is. Code that uses it as a count must parse it and handle null or
     * non-numeric text.
     */
    private String floorCount;
    private String linkUrl;
    private String versionName;
    private String shareWord;
    private String returnType;

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getFloorCount() {
        return floorCount;
    }

    public void setFloorCount(String floorCount) {
        this.floorCount = floorCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    /**
     * Null until setListFloor is called. A null list and an empty list are different states, so
     * code that iterates it must check for null first.
     */
    private List<ListFloorBean> listFloor;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing floors through the
     * result changes this bean.
     */
    public List<ListFloorBean> getListFloor() {
        return listFloor;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show up here
     * as well.
     */
    public void setListFloor(List<ListFloorBean> listFloor) {
        this.listFloor = listFloor;
    }

    /**
     * One floor in listFloor. Being static, it holds no reference to an enclosing HomeActivityBean
     * and can be created on its own, which reflective mappers and deserializers need. Its fields
     * are independent strings plus listFloorDetail.
     */
    public static class ListFloorBean implements Serializable {

        private String floorId;
        private String bgColor;
        private String floorType;
        /**
         * Stored as text, so ordering floors by it with String.compareTo is lexicographic and puts
         * "10" before "9". Parse it first if numeric order is needed.
         */
        private String sortFlag;

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getFloorType() {
            return floorType;
        }

        public void setFloorType(String floorType) {
            this.floorType = floorType;
        }

        public String getSortFlag() {
            return sortFlag;
        }

        public void setSortFlag(String sortFlag) {
            this.sortFlag = sortFlag;
        }

        public String getHotType() {
            return hotType;
        }

        public void setHotType(String hotType) {
            this.hotType = hotType;
        }

        /**
         * Declared below its accessors. Java lets methods refer to fields declared later, so the
         * placement has no effect on behaviour.
         */
        private String hotType;
        /**
         * Null until set, independently of the other floor fields. The getter and setter share
         * this exact list reference with callers.
         */
        private List<ListFloorDetailBean> listFloorDetail;

        public List<ListFloorDetailBean> getListFloorDetail() {
            return listFloorDetail;
        }

        public void setListFloorDetail(List<ListFloorDetailBean> listFloorDetail) {
            this.listFloorDetail = listFloorDetail;
        }

        /**
         * One entry of a floor's listFloorDetail, two levels down. It mixes plain text fields with
         * three lists, coupon, hotAreaShowList and prudouct, and any of these may be null on its
         * own. The Color fields are plain strings with no format check, so whatever text is set
         * comes back unchanged.
         */
        public static class ListFloorDetailBean implements Serializable {

            private String picName;
            private String picUrl;
            private String adviceUrl;
            private String advicePic;

            public String getJumpFloor() {
                return jumpFloor;
            }

            public void setJumpFloor(String jumpFloor) {
                this.jumpFloor = jumpFloor;
            }

            private String jumpFloor;
            private String wordColor;
            private String defaultBgColor;
            /**
             * selectWordColor and selectBgColor are separate values from wordColor and
             * defaultBgColor. Nothing here falls back from one to the other, so an unset select
             * value reads as null even when the matching default value is set.
             */
            private String selectWordColor;
            private String selectBgColor;
            private String leftPic;
            private String docName;
            private String btnBgColor;
            private String buttonWordColor;
            private String floorLinkUrl;
            private List<CouponList> coupon;
            private List<HotAreaShowList> hotAreaShowList;
            /**
             * The field, its element type ListPrudouctBean and its accessors all use the spelling
             * prudouct. Renaming any of them changes the name a reflective mapper matches against.
             */
            private List<ListPrudouctBean> prudouct;

            /**
             * Like the other list getters, this returns the stored list itself, so changes made
             * through the result change this entry.
             */
            public List<CouponList> getCoupon() {
                return coupon;
            }

            public void setCoupon(List<CouponList> coupon) {
                this.coupon = coupon;
            }

            public List<HotAreaShowList> getHotAreaShowList() {
                return hotAreaShowList;
            }

            public void setHotAreaShowList(List<HotAreaShowList> hotAreaShowList) {
                this.hotAreaShowList = hotAreaShowList;
            }

            public String getDocName() {
                return docName;
            }

            public void setDocName(String docName) {
                this.docName = docName;
            }

            public String getBtnBgColor() {
                return btnBgColor;
            }

            public void setBtnBgColor(String btnBgColor) {
                this.btnBgColor = btnBgColor;
            }

            public String getButtonWordColor() {
                return buttonWordColor;
            }

            public void setButtonWordColor(String buttonWordColor) {
                this.buttonWordColor = buttonWordColor;
            }

            public String getDefaultBgColor() {
                return defaultBgColor;
            }

            public void setDefaultBgColor(String defaultBgColor) {
                this.defaultBgColor = defaultBgColor;
            }

            public String getAdvicePic() {
                return advicePic;
            }

            public void setAdvicePic(String advicePic) {
                this.advicePic = advicePic;
            }

            public String getAdviceUrl() {
                return adviceUrl;
            }

            public void setAdviceUrl(String adviceUrl) {
                this.adviceUrl = adviceUrl;
            }

            public String getSelectWordColor() {
                return selectWordColor;
            }

            public void setSelectWordColor(String selectWordColor) {
                this.selectWordColor = selectWordColor;
            }

            public String getSelectBgColor() {
                return selectBgColor;
            }

            public void setSelectBgColor(String selectBgColor) {
                this.selectBgColor = selectBgColor;
            }


            public String getPicName() {
                return picName;
            }

            public void setPicName(String picName) {
                this.picName = picName;
            }

            public String getLeftPic() {
                return leftPic;
            }

            public void setLeftPic(String leftPic) {
                this.leftPic = leftPic;
            }

            public List<ListPrudouctBean> getPrudouct() {
                return prudouct;
            }

            public void setPrudouct(List<ListPrudouctBean> prudouct) {
                this.prudouct = prudouct;
            }


            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getWordColor() {
                return wordColor;
            }

            public void setWordColor(String wordColor) {
                this.wordColor = wordColor;
            }

            public String getFloorLinkUrl() {
                return floorLinkUrl;
            }

            public void setFloorLinkUrl(String floorLinkUrl) {
                this.floorLinkUrl = floorLinkUrl;
            }

            /**
             * One area entry in hotAreaShowList. The four edge values are stored independently as
             * strings, and no ordering or range between them is checked, so any arithmetic on them
             * needs parsing first.
             */
            public static class HotAreaShowList implements Serializable {
                /**
                 * The fields start with capitals while the accessors are getDown, getLeft and so
                 * on. A field-based mapper therefore matches the keys Down, Left, Right and Top,
                 * whereas JavaBeans introspection sees the properties down, left, right and top.
                 * Changing either side changes which key is matched.
                 */
                private String Down;
                private String Left;
                private String Right;
                private String Top;
                private String hotAreaLinkUrl;

                public String getDown() {
                    return Down;
                }

                public void setDown(String Down) {
                    this.Down = Down;
                }

                public String getLeft() {
                    return Left;
                }

                public void setLeft(String Left) {
                    this.Left = Left;
                }

                public String getRight() {
                    return Right;
                }

                public void setRight(String Right) {
                    this.Right = Right;
                }

                public String getTop() {
                    return Top;
                }

                public void setTop(String Top) {
                    this.Top = Top;
                }

                public String getHotAreaLinkUrl() {
                    return hotAreaLinkUrl;
                }

                public void setHotAreaLinkUrl(String hotAreaLinkUrl) {
                    this.hotAreaLinkUrl = hotAreaLinkUrl;
                }
            }

            /**
             * A two-string entry for a detail's coupon list. Its picUrl is its own field, separate
             * from the picUrl on ListFloorDetailBean and on ListPrudouctBean.
             */
            public static class CouponList implements Serializable {

                private String couponNo;
                private String picUrl;

                public String getCouponNo() {
                    return couponNo;
                }

                public void setCouponNo(String couponNo) {
                    this.couponNo = couponNo;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }
            }

            /**
             * One product in a detail's prudouct list. Prices, stock and counts such as price,
             * activityPrice, monthAmount, firstPayment, monthnum, productStock and virtualNum are
             * all strings, so nothing is parsed or rounded here and values come back exactly as
             * set.
             */
            public static class ListPrudouctBean implements Serializable {

                private String proName;
                private String productNo;
                private String proImage;
                private String productStock;
                private String productSubhead;
                /**
                 * proName and productName, like proImage and picUrl, are separate fields that are
                 * never kept in sync. Setting one leaves the other unchanged.
                 */
                private String productName;
                private String qualityViceTitle;

                public String getIsActivity() {
                    return isActivity;
                }

                public void setIsActivity(String isActivity) {
                    this.isActivity = isActivity;
                }

                private String monthAmount;
                private String firstPayment;
                private String monthnum;
                /**
                 * Because these are strings, adding them with + concatenates: "100" + "20" gives
                 * "10020". Parse them, for example with BigDecimal, before any sum or comparison.
                 */
                private String price;
                private String activityPrice;
                private String activityNo;
                private String virtualPrice;
                private String picUrl;
                private String virtualNum;
                /**
                 * A String rather than a boolean, so it can hold null or any text. Nothing here
                 * maps it to true or false, and callers decide how to treat values they do not
                 * expect.
                 */
                private String isActivity;

                public String getProName() {
                    return proName;
                }

                public void setProName(String proName) {
                    this.proName = proName;
                }

                public String getProductNo() {
                    return productNo;
                }

                public void setProductNo(String productNo) {
                    this.productNo = productNo;
                }

                public String getProImage() {
                    return proImage;
                }

                public void setProImage(String proImage) {
                    this.proImage = proImage;
                }

                public String getProductStock() {
                    return productStock;
                }

                public void setProductStock(String productStock) {
                    this.productStock = productStock;
                }

                public String getProductSubhead() {
                    return productSubhead;
                }

                public void setProductSubhead(String productSubhead) {
                    this.productSubhead = productSubhead;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getQualityViceTitle() {
                    return qualityViceTitle;
                }

                public void setQualityViceTitle(String qualityViceTitle) {
                    this.qualityViceTitle = qualityViceTitle;
                }

                public String getMonthAmount() {
                    return monthAmount;
                }

                public void setMonthAmount(String monthAmount) {
                    this.monthAmount = monthAmount;
                }

                public String getFirstPayment() {
                    return firstPayment;
                }

                public void setFirstPayment(String firstPayment) {
                    this.firstPayment = firstPayment;
                }

                public String getMonthnum() {
                    return monthnum;
                }

                public void setMonthnum(String monthnum) {
                    this.monthnum = monthnum;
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

                public String getActivityNo() {
                    return activityNo;
                }

                public void setActivityNo(String activityNo) {
                    this.activityNo = activityNo;
                }

                public String getVirtualPrice() {
                    return virtualPrice;
                }

                public void setVirtualPrice(String virtualPrice) {
                    this.virtualPrice = virtualPrice;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getVirtualNum() {
                    return virtualNum;
                }

                public void setVirtualNum(String virtualNum) {
                    this.virtualNum = virtualNum;
                }

                /**
                 * Declared as List<?>, so the setter accepts a list of any element type and
                 * reading an element yields Object. Code that needs a particular type must check
                 * or cast each element, and the element types that arrive depend on what fills the
                 * list.
                 */
                private List<?> label;

                public List<?> getLabel() {
                    return label;
                }

                public void setLabel(List<?> label) {
                    this.label = label;
                }
            }
        }
    }
}
