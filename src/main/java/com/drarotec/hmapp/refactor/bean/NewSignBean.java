/*
 * Public fields mirror a response: Message and State sit beside a data list whose entries each
 * carry fifteen String values, with no accessors, so callers read and write the fields directly.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewSignBean {

    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean {
        public String zpsDphoto;
        public String organizeId;
        public String zpsPidId;
        public String zpsCtmCode;
        public String zpsCtmCodeId;
        public String zpsCtmName;
        public String zpsQuickPy;
        public String zpsPidCode;
        public String earId;
        public String zpsOrderno;
        public String zpsPyTime;
        public String zpsAccount;
        public String earName;
        public String zpsSphoto;
        public String zpsPyAmt;

    }
}
