/*
 * Carries the single redirect URL for phone operator authorization, with a plain getter and
 * setter.
 */
package com.nordalin.sxyp.model;

/**
 * Phone operator authorization page.
 */
public class AuthPhoneResponse {
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
