/*
 * Exposes public fields with no accessors: an ErrorBean holding an int code and a message, and a
 * list of DataBean entries whose six values are all Strings.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class InfoCodeBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String ctm_code;
        public String ctm_id;
        public String ctm_mbetype;
        public String ctm_name;
        public String ctm_sex;
        public String mty_name;
    }
}
