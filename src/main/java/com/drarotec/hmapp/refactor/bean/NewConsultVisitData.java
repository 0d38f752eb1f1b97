/*
 * Gson envelope whose Data holds three boxed visit counters. Each counter is null when missing,
 * and nothing here checks that the counts agree with one another.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewConsultVisitData {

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

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class Data {

        /**
         * Field names with underscores are the JSON keys as written, since none are annotated.
         */
        private Integer notVisit_Count;
        private Integer rvi_Count;
        private Integer visit_Count;

        /**
         * Returns Integer. Unboxing a missing count, as in getNotVisit_Count() + 1, throws
         * NullPointerException.
         */
        public Integer getNotVisit_Count() {
            return notVisit_Count;
        }

        public Integer getRvi_Count() {
            return rvi_Count;
        }

        public Integer getVisit_Count() {
            return visit_Count;
        }

        public void setNotVisit_Count(Integer notVisit_Count) {
            this.notVisit_Count = notVisit_Count;
        }

        public void setRvi_Count(Integer rvi_Count) {
            this.rvi_Count = rvi_Count;
        }

        public void setVisit_Count(Integer visit_Count) {
            this.visit_Count = visit_Count;
        }
    }
}
