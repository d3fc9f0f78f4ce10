/*
 * Holds one reply listing child areas: a status pair plus a list of areas, each with a name and an
 * id. The class only carries values through getters and setters and does no checks, so any field
 * that is never set, including data, stays null.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * Areas below a parent area (address picker).
 */
public class AddressBean {
    private String status;
    private String statusDetail;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One child area: its display name and the id string that goes with it.
     */
    public static class DataBean {
        private String areaname;
        private String areaid;

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }
    }
}
