/*
 * Holds the user's uid, token, mobile, openId, uname and quota values, all as strings set and read
 * through plain accessors.
 */
package com.nordalin.sxyp.model;

/**
 * The logged-in user, parsed from the login and register replies and kept by UserStorage.
 */
public class User {
    private String uid;
    /**
     * The token is stored as given; nothing here checks or refreshes it.
     */
    private String token;
    private String mobile;
    /**
     * openId and uname may be null independently of uid; no field here depends on another.
     */
    private String openId;
    private String uname;
    /**
     * quotaStatus, totalQuota and usableQuota are text, so quota arithmetic needs parsing first,
     * and any of them is null when never set.
     */
    private String quotaStatus;
    private String totalQuota;
    private String usableQuota;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getQuotaStatus() {
        return quotaStatus;
    }

    public void setQuotaStatus(String quotaStatus) {
        this.quotaStatus = quotaStatus;
    }

    public String getTotalQuota() {
        return totalQuota;
    }

    public void setTotalQuota(String totalQuota) {
        this.totalQuota = totalQuota;
    }

    public String getUsableQuota() {
        return usableQuota;
    }

    public void setUsableQuota(String usableQuota) {
        this.usableQuota = usableQuota;
    }
}
