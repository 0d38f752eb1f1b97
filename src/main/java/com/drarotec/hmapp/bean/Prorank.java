/*
 * Carries an error code and message alongside a list of ProRankBean entries, in the same
 * error-plus-data layout as its sibling beans.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Prorank {

    public ErrorBean error;
    public List<ProRankBean> data;


    public static class ErrorBean {
        /**
         * code : 0
         * message : message
         */

        public int code;
        public String message;
    }
}
