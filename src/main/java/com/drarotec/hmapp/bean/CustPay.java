/*
 * Maps paged rows of label/value pairs where each value is a decimal kept as text, such as
 * "150000.0".
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * 会员柱状图
 */
public class CustPay {

    /**
     * data : {"rows":[{"obj":[{"parCNNam":"面部填充","parVal":"0.0"},{"parCNNam":"其他","parVal":"0.0"},{"parCNNam":"眉部精致","parVal":"0.0"},{"parCNNam":"眼部疗程","parVal":"150000.0"},{"parCNNam":"面部型雕","parVal":"0.0"},{"parCNNam":"唇部饱满","parVal":"0.0"},{"parCNNam":"鼻部挺立","parVal":"0.0"}]}],"total":1}
     * error : null
     */

    public DataBean data;

    public ErrorBean error;

    public static class DataBean {
        /**
         * rows : [{"obj":[{"parCNNam":"面部填充","parVal":"0.0"},{"parCNNam":"其他","parVal":"0.0"},{"parCNNam":"眉部精致","parVal":"0.0"},{"parCNNam":"眼部疗程","parVal":"150000.0"},{"parCNNam":"面部型雕","parVal":"0.0"},{"parCNNam":"唇部饱满","parVal":"0.0"},{"parCNNam":"鼻部挺立","parVal":"0.0"}]}]
         * total : 1
         */

        public int currentPage;
        public int pageSize;
        public int total;
        public int totalPage;
        public List<RowsBean> rows;

        /**
         * A row holds only its pair list, with no code or name of its own, unlike the rows in
         * ConsumeDetailBean.
         */
        public static class RowsBean {
            public List<ObjBean> obj;

            public static class ObjBean {
                /**
                 * parCNNam : 面部填充
                 * parVal : 0.0
                 */

                public String parCNNam;
                /**
                 * Parse before summing: in the sample all but one value is "0.0".
                 */
                public String parVal;
            }
        }
    }

    public static class ErrorBean {
        /**
         * code : null
         * message : 系统错误
         */

        public int code;
        public String message;
    }
}
