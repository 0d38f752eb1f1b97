package com.drarotec.hmapp.bean;

import java.util.List;

public class ReceiveRecordBean {

    /**
     * error : {"code":0,"message":"message"}
     * data : [{"slipCode":"slip_code","pyTime":"py_time","totalPy":"total_py","thisTimePy":"this_timepy"}]
     */

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        /**
         * code : 0
         * message : message
         */

        public int code;
        public String message;
    }

    /**
     * totalPy and thisTimePy are strings. Convert them before comparing or summing, since string
     * order puts "10" before "9".
     */
    public static class DataBean {
        /**
         * slipCode : slip_code
         * pyTime : py_time
         * totalPy : total_py
         * thisTimePy : this_timepy
         */

        public String slipCode;
        public String pyTime;
        public String totalPy;
        public String thisTimePy;
    }
}
