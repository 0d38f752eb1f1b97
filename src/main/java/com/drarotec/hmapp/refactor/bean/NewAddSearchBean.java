/*
 * Holds Message, an int State and a list of entries with public code, id, mobile and name strings.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewAddSearchBean {

    public  List<DataBean> data;
    public  String Message;
    public  int State;

    public static class DataBean {

        public  String code;
        public  String id;
        public  String mobile;
        public  String name;
    }
}
