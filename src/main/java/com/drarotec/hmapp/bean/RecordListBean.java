/*
 * Holds a call-record response whose data is a single object, not a list: summary counters plus
 * appCallList, where each call entry can carry its own nested list of entries with the same keys.
 * Nothing here computes the counters; they arrive as sent. AppCallListBean has typed fields while
 * the nested ListBean uses Object for most of the same keys, so values from the two levels must be
 * read differently.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class RecordListBean {

    /**
     * data : {"totalCount":1,"callOut":0,"callIn":0,"innerCall":0,"unCallTotalCount":0,"appCallList":[{"num":"num","empName":"emp_name","ctmSex":"ctm_sex","rviCode":"rvi_code","ctmId":"ctm_id","ctmCode":"ctm_code","createTime":"create_time","ctmName":"ctm_name","duration":"duration","callType":1,"callId":"call_id","exten":"exten","filename":"filename","mobile":"mobile","list":[{"num":"num","empName":"emp_name","ctmSex":"ctm_sex","rviCode":"rvi_code","ctmId":"ctm_id","ctmCode":"ctm_code","createTime":"create_time","ctmName":"ctm_name","duration":"duration","callType":1,"callId":"call_id","exten":"exten","filename":"filename","mobile":"mobile"}]}]}
     * error : {"code":0,"message":"message"}
     */

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {
        /**
         * totalCount : 1
         * callOut : 0
         * callIn : 0
         * innerCall : 0
         * unCallTotalCount : 0
         * appCallList : [{"num":"num","empName":"emp_name","ctmSex":"ctm_sex","rviCode":"rvi_code","ctmId":"ctm_id","ctmCode":"ctm_code","createTime":"create_time","ctmName":"ctm_name","duration":"duration","callType":1,"callId":"call_id","exten":"exten","filename":"filename","mobile":"mobile","list":[{"num":"num","empName":"emp_name","ctmSex":"ctm_sex","rviCode":"rvi_code","ctmId":"ctm_id","ctmCode":"ctm_code","createTime":"create_time","ctmName":"ctm_name","duration":"duration","callType":1,"callId":"call_id","exten":"exten","filename":"filename","mobile":"mobile"}]}]
         */

        public int totalCount;
        public int callOut;
        public int callIn;
        public int innerCall;
        /**
         * Sits beside totalCount with no link in code; neither counter is checked against the size
         * of appCallList.
         */
        public int unCallTotalCount;
        /**
         * May be null when the payload lacks the key, so check it before looping.
         */
        public List<AppCallListBean> appCallList;

        public static class AppCallListBean {
            /**
             * empName : emp_name
             * ctmSex : ctm_sex
             * rviCode : rvi_code
             * ctmId : ctm_id
             * ctmCode : ctm_code
             * createTime : create_time
             * ctmName : ctm_name
             * duration : duration
             * callType : 1
             * callId : call_id
             * exten : exten
             * filename : filename
             * mobile : mobile
             * list : [{"num":"num","empName":"emp_name","ctmSex":"ctm_sex","rviCode":"rvi_code","ctmId":"ctm_id","ctmCode":"ctm_code","createTime":"create_time","ctmName":"ctm_name","duration":"duration","callType":1,"callId":"call_id","exten":"exten","filename":"filename","mobile":"mobile"}]
             */

            public String empName;
            public String ctmSex;
            public String rviCode;
            public String ctmId;
            public String ctmCode;
            public String createTime;
            public String ctmName;
            public String duration;
            /**
             * callTime is not in the sample payload, so it stays 0 unless the server sends it;
             * duration, which is in the sample, is text.
             */
            public int callTime;
            /**
             * An int here but Object in ListBean, so the same key yields a number at this level
             * and an untyped value one level down.
             */
            public int callType;
            public String callId;
            public String exten;
            public String filename;
            public String mobile;
            /**
             * Nested entries with the same keys; each element is a ListBean, whose loosely typed
             * fields need casting.
             */
            public List<ListBean> list;
            /**
             * Not in the sample payload, so parsing leaves it false unless the payload carries
             * that key.
             */
            public boolean isPlay;

            /**
             * Declared as an inner class, not static, so each instance is tied to an enclosing
             * AppCallListBean instance and creating one needs that outer instance.
             */
            public class ListBean {
                /**
                 * num : num
                 * empName : emp_name
                 * ctmSex : ctm_sex
                 * rviCode : rvi_code
                 * ctmId : ctm_id
                 * ctmCode : ctm_code
                 * createTime : create_time
                 * ctmName : ctm_name
                 * duration : duration
                 * callType : 1
                 * callId : call_id
                 * exten : exten
                 * filename : filename
                 * mobile : mobile
                 */

                public Object empName;
                public String ctmSex;
                public Object rviCode;
                public String ctmId;
                public String ctmCode;
                public String createTime;
                public String ctmName;
                public Object duration;
                public int callTime;
                public Object callType;
                public String callId;
                public Object exten;
                public String filename;
                public Object mobile;
                /**
                 * Typed Object here, so a deeper level of entries is not read as ListBean and
                 * carries no field types.
                 */
                public Object list;
                public Object num;
            }
        }
    }

    /**
     * Error code and message, the same shape as in the other response beans.
     */
    public static class ErrorBean {
        /**
         * code : 0
         * message : message
         */

        public int code;
        public String message;
    }
}
