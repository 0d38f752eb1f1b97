/*
 * Pairs an error code and message with a list of ProjectBean entries, the same shape as Product
 * and Qyf.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Project {

    public ErrorBean error;
    public List<ProjectBean> data;


    public static class ErrorBean {

        /**
         * code : 0
         * message : message
         */

        public int code;
        public String message;

    }
}
