/*
 * Holds schedule data as a list of DataListDTO entries, one per object and date, each with an
 * optional shift setting and two lists of untyped items. Fields are public with no accessors or
 * checks, and unset references read null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcScheduleRes {
    /**
     * fucObjH_Id : 135
     * hSortcode : null
     * fucObjDate : 2023-02-20
     * getctmfucHlistforviewreslist : []
     * empShiftSet : {"ess_StartTime_Morning":"00:00","ess_EndTime_Morning":"12:00","ess_StartTime_Afternoon":"12:00","ess_EndTime_Afternoon":"23:50","isFucAllDay":true,"isRestAllDay":false,"isShif":true,"objectId":"135","fucObjDate":"","shf_TimeInterval":"30分钟","shf_Name":"00:00~23:50"}
     * restctmfucHs : []
     */

    public List<DataListDTO> dataList;

    public static class DataListDTO {
        public String fucObjH_Id;
        public String fucObjName;
        /**
         * Typed Object, so any value, including null, can be stored; cast it only after checking
         * its type.
         */
        public Object hSortcode;
        public String fucObjDate;
        /**
         * Null when no shift setting was provided, so guard before reading its times.
         */
        public EmpShiftSetDTO empShiftSet;
        /**
         * Wildcard lists: elements can be read only as Object, and nothing but null can be added
         * through this type.
         */
        public List<?> getctmfucHlistforviewreslist;
        public List<?> restctmfucHs;

        public static class EmpShiftSetDTO {
            /**
             * ess_StartTime_Morning : 00:00
             * ess_EndTime_Morning : 12:00
             * ess_StartTime_Afternoon : 12:00
             * ess_EndTime_Afternoon : 23:50
             * isFucAllDay : true
             * isRestAllDay : false
             * isShif : true
             * objectId : 135
             * fucObjDate :
             * shf_TimeInterval : 30分钟
             * shf_Name : 00:00~23:50
             */

            public String ess_StartTime_Morning;
            public String ess_EndTime_Morning;
            public String ess_StartTime_Afternoon;
            public String ess_EndTime_Afternoon;
            public boolean isFucAllDay;
            public boolean isRestAllDay;
            public boolean isShif;
            public String objectId;
            /**
             * Stored separately from the parent's fucObjDate; neither value is copied into the
             * other.
             */
            public String fucObjDate;
            public String shf_TimeInterval;
            public String shf_Name;
        }
    }
}
