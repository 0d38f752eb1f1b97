/*
 * An ErrorBean beside a list of ChannelListBean rows, with no logic.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ChannelPerChannel {

    public ErrorBean error;
    public List<ChannelListBean> data;

    public static class ErrorBean {

        public String message;
        public int code;
    }

}
