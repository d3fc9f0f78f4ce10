/*
 * Holds one page of messages: status text, statusDetail, the page count and current page number as
 * strings, and a list of message entries. Unlike ResponseBean, status is a String here, so checks
 * compare text rather than ints.
 */
package com.nordalin.sxyp.model;

import java.util.List;

/**
 * A page of the user's messages.
 */
public class MessageListBean {
    private String status;
    private String statusDetail;
    /**
     * pageCount and pageNo are text, so paging logic must parse them with Integer.parseInt before
     * comparing. Comparing the strings directly puts "10" before "9".
     */
    private String pageCount;
    private String pageNo;
    /**
     * Null until set; the list is stored and returned as the same instance.
     */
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

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message carries both an in-app target (appPage with appParams) and an h5Url, and this
     * class does not choose between them.
     */
    public static class DataBean {
        private String messageId;
        private String appPage;
        private String appParams;
        /**
         * createTime is kept as the raw string; no date parsing happens here.
         */
        private String createTime;
        private String h5Url;
        private String title;
        private String content;
        /**
         * orderImage is an image reference stored as text, and it is null when unset.
         */
        private String orderImage;

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getAppPage() {
            return appPage;
        }

        public void setAppPage(String appPage) {
            this.appPage = appPage;
        }

        public String getAppParams() {
            return appParams;
        }

        public void setAppParams(String appParams) {
            this.appParams = appParams;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOrderImage() {
            return orderImage;
        }

        public void setOrderImage(String orderImage) {
            this.orderImage = orderImage;
        }
    }
}
