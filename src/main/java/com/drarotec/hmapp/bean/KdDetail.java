/*
 * Models an error plus a list of DataBean groups, each pairing one ctp_manager string with its
 * list of ProjectBean items.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * 欠款详情
 */

public class KdDetail {

    public List<DataBean> data;
    public ErrorBean error;

    public static class DataBean {

        public String ctp_manager;//经营顾问
        public List<ProjectBean> list;
    }

    public static class ErrorBean {

        public int code;
        public String message;
    }
}
