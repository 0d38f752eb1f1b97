package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * Reply of background/page: the expert-team backgrounds, one per department code (tcode), with
 * the background (blink) and title (hlink) images.
 */
public class ExpertTeamBg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String tcode;
            private String blink;
            private String hlink;

            public String getTcode() {
                return tcode;
            }

            public String getBlink() {
                return blink;
            }

            public String getHlink() {
                return hlink;
            }
        }
    }
}
