package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Today's figures of the new server's home head cards, with the authority list of the picker.
 */
public class HomeConsultHeadData {

    private Data data;

    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private Integer state;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getState() {
        return state;
    }

    public static class Data {
        @SerializedName("data")
        public List<ConsultHeadBean> data;
        @SerializedName("authList")
        public List<AuthList> authList;

        public static class AuthList {
            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * One head card: its name, today's and yesterday's value, and the request type that it
         * came from (the sort key).
         */
        public static class ConsultHeadBean {
            private String typeName;
            private String toDayValue;
            private String lastDayValue;
            private Integer type;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getToDayValue() {
                return toDayValue;
            }

            public void setToDayValue(String toDayValue) {
                this.toDayValue = toDayValue;
            }

            public String getLastDayValue() {
                return lastDayValue;
            }

            public void setLastDayValue(String lastDayValue) {
                this.lastDayValue = lastDayValue;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }
        }
    }
}
