/*
 * Holds the category response: an error code and message plus DataBean code-and-name pairs.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * 项目分类bean
 */

public class ProjectType {

    /**
     * data : [{"code":"dpt_type","name":"dpt_type"},{"code":"dpt_type","name":"dpt_type"}]
     * error : {"code":0,"message":"message"}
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

    public static class DataBean {

        /**
         * code : dpt_type
         * name : dpt_type
         */
        public boolean isSelect;
        public String code;
        public String name;

    }
}
