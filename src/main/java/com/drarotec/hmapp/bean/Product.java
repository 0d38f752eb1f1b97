/*
 * Holds a product response: an error code and message plus ProjectBean entries, whose fields
 * include each sample key (sto_code, pth_name, sto_num, pdt_name).
 */
package com.drarotec.hmapp.bean;

import java.util.List;

/**
 * 产品bean接收数据json
 */

public class Product {

    /**
     * data : [{"sto_code":"pth_code","pth_name":"pth_name","sto_num":"sto_num","pdt_name":"pdt_name"},{"sto_code":"pth_code","pth_name":"pth_name","sto_num":"sto_num","pdt_name":"pdt_name"}]
     * error : {"code":0,"message":"message"}
     */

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
