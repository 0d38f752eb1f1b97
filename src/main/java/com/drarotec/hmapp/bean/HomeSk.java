package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * The day's payments of the home page: the total and one entry per payment type (RTO: refunds).
 */
public class HomeSk {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String total;
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String type;
            private String name;
            private String detail;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
