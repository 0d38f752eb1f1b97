package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * Head figures of the phone/consult home page: name, value, unit and the change ratio.
 */
public class HomeDwHeadData {
    private ErrorBean error;
    private List<DataBean> data;

    public ErrorBean getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class ErrorBean {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class DataBean {
        private String name;
        private String num;
        private String unit;
        private String ratio;
        private String preUnit;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getUnit() {
            return unit;
        }

        public String getRatio() {
            return ratio;
        }

        public String getPreUnit() {
            return preUnit;
        }
    }
}
