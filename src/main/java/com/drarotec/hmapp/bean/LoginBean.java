/*
 * Models an error plus a list of DataBean records, each a flat set of strings, ints and one float,
 * with camelCase and underscore names side by side.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class LoginBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String azc_ifwnet;
        public String azc_pstatus;
        public String earId;
        public String earName;
        public String empName;
        public String empToken;
        /**
         * mDw through mZx are primitive ints, so an absent value reads as 0, not null.
         */
        public int mDw;
        public int mFz;
        public int mKb;
        public int mKh;
        public int mYy;
        public int mZx;
        public String passDisc;
        public String passIfpdudesc;
        public String pass_iflmtel;
        public String passOprlev;
        public String pass_operator_level;
        public String pst_name;
        /**
         * A float, the only non-int number in the record.
         */
        public float temperature;
        public String pass_guid;
        public String ifsumdocwk;
        ///  0 可能已转介绍 1.已转介绍客户重新分组
        public String iflimtchg;
        ///是否启用转介绍规则（0：不启用 1启用）
        public String limtchgkf;
        ///查看转介绍客户姓名  1 能查看 其他不能查看
        public String limchgctm;
        public String ncovh;

    }
}
