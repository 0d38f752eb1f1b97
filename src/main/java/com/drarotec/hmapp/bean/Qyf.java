/*
 * Pairs an error code and message with a list of ProjectBean entries, identical in layout to
 * Project.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Qyf {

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
