/*
 * Abstract base that requires each concrete subclass to supply a picture URL string.
 */
package com.nordalin.sxyp.model;

/**
 * 轮播图的公共bean类
 */
public abstract class BaseBannerBean {
    public abstract String getPicUrl();
}
