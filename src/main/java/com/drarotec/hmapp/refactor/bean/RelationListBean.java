/*
 * Carries a list reply of relationship options: Message and State as status, and a list of
 * DataBean entries that each hold a sortCode, display text and a value string. The field names
 * keep the exact capitalisation of the sample keys they stand for.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class RelationListBean {

    /**
     * data : [{"sortCode":0,"text":"父亲","value":"2144c897-fd75-4386-b4fa-b3e35c085260"},{"sortCode":0,"text":"母亲","value":"3f710d5d-4ac6-43be-9f4e-f71e49f5c483"},{"sortCode":0,"text":"儿子","value":"42b5d40d-cbdd-4633-a17a-8d0f2f6aa905"},{"sortCode":0,"text":"女儿","value":"6d2261fb-5998-4c1d-90a2-bc4bccc33146"},{"sortCode":0,"text":"丈夫","value":"75e5e625-53e2-4871-9cf0-b40747d675a6"},{"sortCode":0,"text":"妻子","value":"8f876b44-7a1a-44db-8dd8-8d4b7f8a8150"}]
     * Message :
     * State : 200
     */

    private String Message;
    private int State;
    /**
     * Null when unset, so code that iterates it must handle null as well as an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public static class DataBean {
        /**
         * sortCode : 0
         * text : 父亲
         * value : 2144c897-fd75-4386-b4fa-b3e35c085260
         */

        private int sortCode;
        private String text;
        private String value;
        /**
         * Neither list nor isCheck appears in the sample reply, so for such a reply both stay at
         * their defaults, null and false.
         */
        private List<?> list;
        private boolean isCheck;

        /**
         * These accessors follow the boolean bean pattern, so bean tools see the property as check
         * rather than isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public List<?> getList() {
            return list;
        }

        public void setList(List<?> list) {
            this.list = list;
        }

        public int getSortCode() {
            return sortCode;
        }

        public void setSortCode(int sortCode) {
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
    }
}
