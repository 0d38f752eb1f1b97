/*
 * Holds a revenue trend made of start and end date strings and a list of ChannelFold points,
 * beside an error code and message.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class RevenueTrendsBean {


    /**
     * data : {"endDate":"2017-11-21","startDate":"2017-11-19","trendList":[{"l_date":"2017-11-19","l_val":"2,080.00"},{"l_date":"2017-11-20","l_val":"1,550.00"},{"l_date":"2017-11-21","l_val":"0.00"},{"l_date":"2017-11-22","l_val":"0.00"},{"l_date":"2017-11-23","l_val":"50.00"},{"l_date":"2017-11-24","l_val":"1,550.00"}]}
     * error : {"code":0,"message":"操作完成"}
     */

    public DataBean data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * endDate : 2017-11-21
         * startDate : 2017-11-19
         * trendList : [{"l_date":"2017-11-19","l_val":"2,080.00"},{"l_date":"2017-11-20","l_val":"1,550.00"},{"l_date":"2017-11-21","l_val":"0.00"},{"l_date":"2017-11-22","l_val":"0.00"},{"l_date":"2017-11-23","l_val":"50.00"},{"l_date":"2017-11-24","l_val":"1,550.00"}]
         */

        public String endDate;
        /**
         * Dates are plain strings. Comparing them as text gives the right order only while the
         * yyyy-MM-dd form stays fixed-width.
         */
        public String startDate;
        /**
         * In the sample this list has six points and runs beyond endDate, so don't assume the list
         * stops at the given range.
         */
        public List<ChannelFold> trendList;
    }
}
