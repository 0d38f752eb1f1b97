/*
 * Holds an ErrorBean and a list of DataBean groups, each with a category, a cgName and a list of
 * BlocksBean code and name pairs, forming a two-level tree.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class OperationDoctorBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public int code;
        public String message;
    }

    public static class DataBean {

        public String category;
        public String cgName;
        public List<BlocksBean> blocks;

        public static class BlocksBean {

            public String code;
            public String name;
        }
    }
}
