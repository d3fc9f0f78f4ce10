/*
 * Holds a favourites reply: a status string plus a DataBean wrapping the list of FavouriteItem
 * entries. Every getter returns the stored object itself, so changes to a returned list show up in
 * the bean.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * The user's favourites.
 */
public class FavouriteBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<FavouriteItem> enableList;

        public List<FavouriteItem> getEnableList() {
            return enableList;
        }

        public void setEnableList(List<FavouriteItem> enableList) {
            this.enableList = enableList;
        }
    }
}
