package com.drarotec.hmapp.bean;

/**
 * The record of one call: its length in seconds and the recording's file name.
 */
public class HwRecord {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String timeLength;
        private String filename;

        public String getTimeLength() {
            return timeLength;
        }

        public String getFilename() {
            return filename;
        }
    }
}
