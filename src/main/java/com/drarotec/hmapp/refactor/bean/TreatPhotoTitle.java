/*
 * Models a Gson-read response whose data is a list of DataBean groups, each holding type fields, a
 * selection flag and a list of ImageListBean entries. The response owns its DataBean list and each
 * DataBean owns its image list; getters return those same list objects, so changes made through
 * them show up in the bean. The isSelect and isChoose flags start false and change only through
 * setSelect and setChoose.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TreatPhotoTitle {

    /**
     * Primitive int, so a missing "State" key reads as 0.
     */
    @SerializedName("State")
    private int state;
    @SerializedName("Message")
    private String message;
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String img_file_Type;
        private String img_file_TypeName;
        /**
         * Held as a String, so any ordering by it compares text: "10" comes before "9".
         */
        private String img_file_TypeSort;
        private boolean isSelect;
        /**
         * Starts as an empty ArrayList when built through the no-argument constructor, which Gson
         * uses when one exists, so an absent "ImageList" key leaves an empty list;
         * setImageList(null) can still make it null.
         */
        @SerializedName("ImageList")
        private List<ImageListBean> imageList = new ArrayList<>();

        public String getImg_file_Type() {
            return img_file_Type;
        }

        public void setImg_file_Type(String img_file_Type) {
            this.img_file_Type = img_file_Type;
        }

        public String getImg_file_TypeName() {
            return img_file_TypeName;
        }

        public void setImg_file_TypeName(String img_file_TypeName) {
            this.img_file_TypeName = img_file_TypeName;
        }

        public String getImg_file_TypeSort() {
            return img_file_TypeSort;
        }

        public void setImg_file_TypeSort(String img_file_TypeSort) {
            this.img_file_TypeSort = img_file_TypeSort;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Returns the live list, not a copy, so adding or removing through it changes this bean.
         */
        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        public static class ImageListBean {
            private String img_url;
            private String img_thumbUrl;
            /**
             * Primitive boolean, so an absent key reads as false.
             */
            private boolean img_canView;
            /**
             * Maps the capitalised "H_CreateTime" key; the value is kept as text and not parsed as
             * a time.
             */
            @SerializedName("H_CreateTime")
            private String h_CreateTime;
            private String img_Info;
            private String img_fileName;
            private String img_accessType;
            private String img_InfoName;
            /**
             * Declared Object, so Gson fills it with whatever the JSON holds: under default
             * settings a number becomes a Double, a string a String, an object a map and an array
             * a list; callers must check its type before casting.
             */
            private Object img_InfoSort;

            /**
             * Carries no annotation, so Gson matches a key named "isChoose"; it is toggled through
             * setChoose, and the accessor isChoose gives a bean property named "choose".
             */
            private boolean isChoose;
            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getImg_thumbUrl() {
                return img_thumbUrl;
            }

            public void setImg_thumbUrl(String img_thumbUrl) {
                this.img_thumbUrl = img_thumbUrl;
            }

            public boolean isImg_canView() {
                return img_canView;
            }

            public void setImg_canView(boolean img_canView) {
                this.img_canView = img_canView;
            }

            public String getH_CreateTime() {
                return h_CreateTime;
            }

            public void setH_CreateTime(String h_CreateTime) {
                this.h_CreateTime = h_CreateTime;
            }

            public String getImg_Info() {
                return img_Info;
            }

            public void setImg_Info(String img_Info) {
                this.img_Info = img_Info;
            }

            public String getImg_fileName() {
                return img_fileName;
            }

            public void setImg_fileName(String img_fileName) {
                this.img_fileName = img_fileName;
            }

            public String getImg_accessType() {
                return img_accessType;
            }

            public void setImg_accessType(String img_accessType) {
                this.img_accessType = img_accessType;
            }

            public String getImg_InfoName() {
                return img_InfoName;
            }

            public void setImg_InfoName(String img_InfoName) {
                this.img_InfoName = img_InfoName;
            }

            public Object getImg_InfoSort() {
                return img_InfoSort;
            }

            public void setImg_InfoSort(Object img_InfoSort) {
                this.img_InfoSort = img_InfoSort;
            }

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }
        }
    }
}
