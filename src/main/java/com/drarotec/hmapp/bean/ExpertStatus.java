package com.drarotec.hmapp.bean;

/**
 * Reply of consultInfo/queryWkstatus: the expert's work status, "N" when free.
 */
public class ExpertStatus {
    private String data;

    public String getData() {
        return data;
    }
}
