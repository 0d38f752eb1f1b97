/*
 * Holds an ErrorBean and a DataBean whose list1 is one set of counts and strings, list2 a list of
 * BangItem, and t1 and t2 two PermissionBean entries.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class PhoneKPIBean {
    public DataBean data;
    public ErrorBean error;
    public static class ErrorBean{
        public int code;
        public String message;
    }

    public static class DataBean{
        public List1Bean list1;
        public List<BangItem> list2;

        public PermissionBean t1;
        public PermissionBean t2;
        public static class List1Bean{
            public String ratio;
            public String money;
            public int callBackNum;
            public int unCallBackNum;
            public int fstNum;
            public int fstDealNum;
        }
    }
}
