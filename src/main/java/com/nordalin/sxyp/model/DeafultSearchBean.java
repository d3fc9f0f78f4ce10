/*
 * Reuses SearchHotBean's hot-word entry type for the list of default search words.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * Default search words.
 */
public class DeafultSearchBean {
    private List<SearchHotBean.SearchHotWordBean> searchHotWord;

    public List<SearchHotBean.SearchHotWordBean> getSearchHotWord() {
        return searchHotWord;
    }
}
