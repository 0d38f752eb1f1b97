/*
 * Holds an ErrorBean and a list of DataBean records whose fields are Strings apart from the
 * untyped zpsUpdate, so values such as zpsPyamt must be parsed before use as numbers.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class PayHistoryBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String zpsEarname;
        public String zpsPyamt;
        public String zpsPidcode;
        public String zpsSphoto;
        public String zpsOrderno;
        public String zpsQuickpy;
        public String zpsCtmcode;
        public String zpsCtmname;
        public String zpsPytime;
        public Object zpsUpdate;
        public String zpsAccount;
    }
}
