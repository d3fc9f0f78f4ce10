/*
 * Describes one delivery address record as a flat set of String fields, each read and written
 * through its own getter and setter with no validation. Each administrative level (province, city,
 * county, area and town) is stored twice, once as a display name and once as a code. The class
 * keeps no link between the two, so a caller that changes one must update its partner. All fields
 * stay null until set.
 */
package com.nordalin.sxyp.model;

/**
 * 收货地址实体
 */
public class ConfirReceiptAddressBean {

    /**
     * addProvince pairs with addProvinceCode, and the same name-and-code pairing holds for city,
     * county, area and town.
     */
    private String addProvince;
    /**
     * createtime is kept as text, so ordering addresses by it compares strings, not times.
     */
    private String createtime;
    /**
     * consignee and consigneeNo describe the recipient independently of userName and userId, so
     * the two sets of values can differ.
     */
    private String consignee;
    private String addProvinceCode;
    private String consigneeNo;
    /**
     * mobile and consigneeMobile are two separate phone fields, and setting one does not fill in
     * the other.
     */
    private String mobile;
    private String addTownCode;
    private String userName;
    private String userId;
    private String addAreaCode;
    private String addCity;
    private String addCountyCode;
    private String addArea;
    private String addresslabel;
    private String addCounty;
    /**
     * addDefault is text rather than a boolean, so marking an address as default depends on the
     * string value callers use. Nothing here ensures that only one address per user carries it.
     */
    private String addDefault;
    private String addCityCode;
    /**
     * addDetail is free text with no length or format limit in this class.
     */
    private String addDetail;
    /**
     * addressNo is a plain String, and nothing here enforces that it is unique.
     */
    private String addressNo;
    private String addTown;
    private String consigneeMobile;

    public String getAddProvince() {
        return addProvince;
    }

    public void setAddProvince(String addProvince) {
        this.addProvince = addProvince;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddProvinceCode() {
        return addProvinceCode;
    }

    public void setAddProvinceCode(String addProvinceCode) {
        this.addProvinceCode = addProvinceCode;
    }

    public String getConsigneeNo() {
        return consigneeNo;
    }

    public void setConsigneeNo(String consigneeNo) {
        this.consigneeNo = consigneeNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddTownCode() {
        return addTownCode;
    }

    public void setAddTownCode(String addTownCode) {
        this.addTownCode = addTownCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddAreaCode() {
        return addAreaCode;
    }

    public void setAddAreaCode(String addAreaCode) {
        this.addAreaCode = addAreaCode;
    }

    public String getAddCity() {
        return addCity;
    }

    public void setAddCity(String addCity) {
        this.addCity = addCity;
    }

    public String getAddCountyCode() {
        return addCountyCode;
    }

    public void setAddCountyCode(String addCountyCode) {
        this.addCountyCode = addCountyCode;
    }

    public String getAddArea() {
        return addArea;
    }

    public void setAddArea(String addArea) {
        this.addArea = addArea;
    }

    public String getAddresslabel() {
        return addresslabel;
    }

    public void setAddresslabel(String addresslabel) {
        this.addresslabel = addresslabel;
    }

    public String getAddCounty() {
        return addCounty;
    }

    public void setAddCounty(String addCounty) {
        this.addCounty = addCounty;
    }

    public String getAddDefault() {
        return addDefault;
    }

    public void setAddDefault(String addDefault) {
        this.addDefault = addDefault;
    }

    public String getAddCityCode() {
        return addCityCode;
    }

    public void setAddCityCode(String addCityCode) {
        this.addCityCode = addCityCode;
    }

    public String getAddDetail() {
        return addDetail;
    }

    public void setAddDetail(String addDetail) {
        this.addDetail = addDetail;
    }

    public String getAddressNo() {
        return addressNo;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    public String getAddTown() {
        return addTown;
    }

    public void setAddTown(String addTown) {
        this.addTown = addTown;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }
}
