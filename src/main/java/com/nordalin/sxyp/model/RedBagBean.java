/*
 * Holds a status string and a list of entries, each with an id and a parValue kept as text;
 * parValue needs parsing before any arithmetic.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * Red packets usable for an order.
 */
public class RedBagBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String parValue;

        public String getId() {
            return id;
        }

        public String getParValue() {
            return parValue;
        }
    }
}
