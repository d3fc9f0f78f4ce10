/*
 * Holds the default search word and a list of hot words, each paired with a url; the class has
 * getters only.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * Hot search words and the default word shown as the hint.
 */
public class SearchHotBean {
    private String searchfordefault;
    private List<SearchHotWordBean> searchHotWord;

    public String getSearchfordefault() {
        return searchfordefault;
    }

    public List<SearchHotWordBean> getSearchHotWord() {
        return searchHotWord;
    }

    public static class SearchHotWordBean {
        /**
         * Without setters, these values are filled only through reflection and stay null
         * otherwise.
         */
        private String hotWord;
        private String url;

        public String getHotWord() {
            return hotWord;
        }

        public String getUrl() {
            return url;
        }
    }
}
