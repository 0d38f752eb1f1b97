/*
 * Models a three-level image response for Gson: each Data group holds a list of ListBean entries,
 * and each ListBean holds a list of ImageList items. Those items carry image strings, info text
 * and a creation time. Besides the JSON fields, Data carries a selection flag and a selection
 * count, and ImageList carries a choose flag. Only ImageList implements Serializable, so it is the
 * one level that can go through Java serialization on its own.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewAlumDetail {

    /**
     * The explicit keys differ from the field names only in the capital letters of Message and
     * State. A missing data key leaves the list null.
     */
    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private Integer state;
    @SerializedName("data")
    private List<Data> data;

    public String getMessage() {
        return message;
    }

    public Integer getState() {
        return state;
    }

    public List<Data> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String mainIndexFullName;
        private String mainIndexName;
        private String mainIndex;
        //显示Count
        private int selectCount = 0;
        /**
         * Starts false and is unannotated, so only a JSON key named isSelect or a call to
         * setSelect changes it.
         */
        private boolean isSelect;
        @SerializedName("list")
        private List<ListBean> list;
        /**
         * An Integer rather than an int, so an absent imageCount stays null, and unboxing it, as
         * in int n = getImageCount(), throws NullPointerException.
         */
        private Integer imageCount;

        public Integer getImageCount() {
            return imageCount;
        }

        /**
         * Returns 0 unless setSelectCount ran or the JSON held a selectCount key. The initializer
         * value survives parsing because Gson runs the implicit no-argument constructor.
         */
        public int getSelectCount() {
            return selectCount;
        }

        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getMainIndexFullName() {
            return mainIndexFullName;
        }

        public void setMainIndexFullName(String mainIndexFullName) {
            this.mainIndexFullName = mainIndexFullName;
        }

        public String getMainIndexName() {
            return mainIndexName;
        }

        public void setMainIndexName(String mainIndexName) {
            this.mainIndexName = mainIndexName;
        }

        public String getMainIndex() {
            return mainIndex;
        }

        public void setMainIndex(String mainIndex) {
            this.mainIndex = mainIndex;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setImageCount(Integer imageCount) {
            this.imageCount = imageCount;
        }

        public static class ListBean {

            private String img_file_Type;
            private String img_file_TypeSort;
            private String img_file_TypeName;
            /**
             * Binds the capitalized key "ImageList", which shares its spelling with the nested
             * class below; the other ListBean fields use their own names as keys.
             */
            @SerializedName("ImageList")
            private List<ImageList> imageList;

            public List<ImageList> getImageList() {
                return imageList;
            }

            public String getImg_file_Type() {
                return img_file_Type;
            }

            public void setImg_file_Type(String img_file_Type) {
                this.img_file_Type = img_file_Type;
            }

            public String getImg_file_TypeSort() {
                return img_file_TypeSort;
            }

            public void setImg_file_TypeSort(String img_file_TypeSort) {
                this.img_file_TypeSort = img_file_TypeSort;
            }

            public String getImg_file_TypeName() {
                return img_file_TypeName;
            }

            public void setImg_file_TypeName(String img_file_TypeName) {
                this.img_file_TypeName = img_file_TypeName;
            }

            public void setImageList(List<ImageList> imageList) {
                this.imageList = imageList;
            }

            /**
             * Serializable covers only this class. Its String and boolean fields serialize
             * directly, while img_InfoSort serializes only if the object stored there is itself
             * serializable.
             */
            public static class ImageList implements Serializable {

                private String img_thumbUrl;
                private String img_url;
                private String img_Info;
                /**
                 * Typed Object, so by default Gson stores a JSON number here as a Double and a
                 * string as a String.
                 */
                private Object img_InfoSort;
                private String img_InfoName;
                /**
                 * The annotation binds the key "H_CreateTime"; the value is kept as text, not
                 * parsed into a date.
                 */
                @SerializedName("H_CreateTime")
                private String h_CreateTime;

                public boolean isChoose() {
                    return isChoose;
                }

                public void setChoose(boolean choose) {
                    isChoose = choose;
                }

                /**
                 * Declared after its accessors, which changes nothing for Java or Gson; starts
                 * false and is not one of the annotated JSON keys.
                 */
                private boolean isChoose;


                public String getImg_thumbUrl() {
                    return img_thumbUrl;
                }

                public void setImg_thumbUrl(String img_thumbUrl) {
                    this.img_thumbUrl = img_thumbUrl;
                }

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_Info() {
                    return img_Info;
                }

                public void setImg_Info(String img_Info) {
                    this.img_Info = img_Info;
                }

                public Object getImg_InfoSort() {
                    return img_InfoSort;
                }

                public void setImg_InfoSort(Object img_InfoSort) {
                    this.img_InfoSort = img_InfoSort;
                }

                public String getImg_InfoName() {
                    return img_InfoName;
                }

                public void setImg_InfoName(String img_InfoName) {
                    this.img_InfoName = img_InfoName;
                }

                public String getH_CreateTime() {
                    return h_CreateTime;
                }

                public void setH_CreateTime(String h_CreateTime) {
                    this.h_CreateTime = h_CreateTime;
                }
            }
        }
    }
}
