/*
 * Maps a reply whose data is a list of BangItem rows, next to an error with an int code and a
 * message.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class CusPayBang {


    /**
     * data : [{"dsize":"1","item":"12310","items":"番茄鸡蛋","total":"197"},{"dsize":"1","item":"12330","items":"水煮鱼","total":"1266"},{"dsize":"1","item":"12341","items":"清汁鱼片","total":"11"},{"dsize":"1","item":"12350","items":"糖醋里脊","total":"11"},{"dsize":"1","item":"12420","items":"烤鸭","total":"188"}]
     * error : null
     */

    public ErrorBean error;
    /**
     * In the sample each row's total, for example "1266", arrives as text, like its other values.
     */
    public List<BangItem> data;

    public static class ErrorBean {
        /**
         * code : null
         * message : 系统错误
         */

        public int code;
        public String message;
    }
}
