/*
 * Holder for an error part and rows of string and untyped fields with a list of ObjBean entries;
 * its shape repeats AddGuest.DataBean and adds more fields.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Auditing {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        public int code;
        public String message;
    }

    public static class DataBean {
        public String code;
        public String name;
        public int ctmFieldcot;
        public Object ctmHUrl;
        public Object statue;
        public String id;
        public Object ctfEmpcode;
        public String ctfCfdpt;
        public String ctfId;
        public String ctfStatus;
        public String ctfState;
        public String ctfTime;
        public Object ctf_pidno;
        public String bvw_status;
        public Object empName;
        public Object sobj;
        public List<ObjBean> obj;
        /**
         * An int, so it reads 0 when unset.
         */
        public int kd;

        public static class ObjBean {
            public String parCNNam;
            public String parVal;
            public String parName;
            public Object parType;
            public Object parUrl;
            public Object parFill;
            public String parShow;
            public Object parPhword;
            /**
             * This ObjBean keeps type, url, fill, phword and list as Object, where AddGuest's
             * ObjBean types them as strings and a list, so the two are not interchangeable.
             */
            public Object list;
        }
    }
}
