/*
 * Holds the category tree in three nested levels: DataBean for a top category, LabelListBean for a
 * label group inside it and TaglistDataBean for a tag inside the group. Values are read through
 * getters only, with no setters or checks, so a list is null when it is absent. The nested levels
 * are Serializable, which lets one DataBean travel with all its groups and tags in an Intent or
 * Bundle; the outer reply class is not Serializable.
 */
package com.nordalin.sxyp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Category tree: first-level categories, their label groups and the tags in each group.
 */
public class CategoryBean {
    private String status;
    private String statusDetail;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * appPage and appParams are plain strings; nothing in this class interprets them.
     */
    public static class DataBean implements Serializable {
        private String upCategoryName;
        private String upCategoroyType;
        private String picUrl;
        private String appPage;
        private String appParams;
        private List<LabelListBean> labelList;

        public String getUpCategoryName() {
            return upCategoryName;
        }

        public String getUpCategoroyType() {
            return upCategoroyType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getAppPage() {
            return appPage;
        }

        public String getAppParams() {
            return appParams;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public static class LabelListBean implements Serializable {
            private String tagName;
            private String upTagType;
            private List<TaglistDataBean> taglistData;

            public String getTagName() {
                return tagName;
            }

            public String getUpTagType() {
                return upTagType;
            }

            public List<TaglistDataBean> getTaglistData() {
                return taglistData;
            }

            /**
             * Leaf level with no children: a tag's name, image, keyWord and modelType strings.
             */
            public static class TaglistDataBean implements Serializable {
                private String name;
                private String image;
                private String keyWord;
                private String modelType;

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getKeyWord() {
                    return keyWord;
                }

                public String getModelType() {
                    return modelType;
                }
            }
        }
    }
}
