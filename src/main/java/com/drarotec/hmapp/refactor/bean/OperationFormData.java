package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Appointment form of the new server: one property list per matching customer, each property a
 * field of the form (name, title, value, options, query url and its flags).
 */
public class OperationFormData {
    @SerializedName("State")
    private Integer state;
    @SerializedName("Message")
    private String message;
    private List<DataBean> data;

    public Integer getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<PropertiesBean> properties;

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public static class PropertiesBean {
            private String name;
            private String title;
            /**
             * A string for most fields; other JSON shapes come through as Gson gives them.
             */
            private Object value;
            private List<BaseLevelBean> list;
            private String placeHolder;
            private String queryUrl;
            private String dataType;
            private String type;
            private boolean hide;
            private boolean readOnly;
            private boolean required;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public Object getValue() {
                return value;
            }

            public List<BaseLevelBean> getList() {
                return list;
            }

            public String getPlaceHolder() {
                return placeHolder;
            }

            public String getQueryUrl() {
                return queryUrl;
            }

            public String getDataType() {
                return dataType;
            }

            public String getType() {
                return type;
            }

            public boolean isHide() {
                return hide;
            }

            public boolean isReadOnly() {
                return readOnly;
            }

            public void setReadOnly(boolean readOnly) {
                this.readOnly = readOnly;
            }

            public boolean isRequired() {
                return required;
            }
        }
    }
}
