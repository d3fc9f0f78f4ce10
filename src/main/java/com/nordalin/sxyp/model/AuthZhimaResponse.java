package com.nordalin.sxyp.model;

/**
 * Zhima credit authorization: authorized "0" means the user still has to open url.
 */
public class AuthZhimaResponse {
    private String authorized;
    private String url;

    public String getAuthorized() {
        return authorized;
    }

    public void setAuthorized(String authorized) {
        this.authorized = authorized;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
