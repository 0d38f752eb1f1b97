/*
 * Maps a JSON response with Gson. The capitalised State and Message keys land in lower-case fields
 * through @SerializedName, while data is matched by its own field name into a list of Data
 * entries. Each entry has a text, a value and a sort code, plus two loosely typed members whose
 * contents depend on the JSON shape.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlumType {

    /**
     * State is a boxed Integer, so a response without State leaves it null instead of 0, and
     * unboxing that null throws NullPointerException.
     */
    @SerializedName("State")
    private Integer state;
    @SerializedName("Message")
    private String message;
    private List<Data> data;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Declared as Object, so Gson fills it with its own generic values (maps, lists, strings,
         * numbers or booleans) to match whatever JSON sits there, and readers have to check the
         * runtime type.
         */
        private Object children;
        private Integer sortCode;
        private String text;
        private String value;
        private List<?> list;

        public Object getChildren() {
            return children;
        }

        public void setChildren(Object children) {
            this.children = children;
        }

        public Integer getSortCode() {
            return sortCode;
        }

        public void setSortCode(Integer sortCode) {
            this.sortCode = sortCode;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<?> getList() {
            return list;
        }

        public void setList(List<?> list) {
            this.list = list;
        }
    }
}
