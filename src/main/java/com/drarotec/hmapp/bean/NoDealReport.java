/*
 * Pairs an ErrorBean with a list of entries, each holding text fields with matching Tab labels,
 * two int counts and Object-typed starDate and endDate.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class NoDealReport {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String empName;
        public String empcode;
        public String empJoinTab;
        public String empJoin;
        public String empJoinDate;
        public String empNameTab;
        public String noVolumeTab;
        public int noVolume;
        public String tradingVolumeTab;
        public int tradingVolume;
        public Object starDate;
        public Object endDate;
        /**
         * Plain boolean, false until set; nothing in the class changes it.
         */
        public boolean isSelect;
    }
}
