package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * Reply of telNetworkData/queryLev: the levels (code, name) the phone home page can show.
 */
public class DwHomeDataType {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
