/*
 * Public ErrorBean of message and int code, set beside a list of BangItem rows.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class Bang {

    public ErrorBean error;
    public List<BangItem> data;

    public static class ErrorBean {
        public String message;
        public int code;
    }

}
