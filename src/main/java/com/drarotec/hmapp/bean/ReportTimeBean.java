/*
 * Holds a list of period entries for a traded versus not-traded chart. Each entry gives a period
 * label in times, the int volumes tradingVolume and noVolume, two legend texts, comHosTab, and an
 * isSelect flag, plus date fields typed Object and null in the sample.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ReportTimeBean {


    /**
     * data : [{"comHosNoTraLegend":"非店面-未交易","comHosTab":"4,5","comHosTraLegend":"非店面-交易","date":null,"endDate":null,"isSelect":false,"noVolume":664,"starDate":null,"state":null,"times":"3月","tradingVolume":596},{"comHosNoTraLegend":"非店面-未交易","comHosTab":"4,5","comHosTraLegend":"非店面-交易","date":null,"endDate":null,"isSelect":false,"noVolume":440,"starDate":null,"state":null,"times":"2月","tradingVolume":537},{"comHosNoTraLegend":"非店面-未交易","comHosTab":"4,5","comHosTraLegend":"非店面-交易","date":null,"endDate":null,"isSelect":false,"noVolume":661,"starDate":null,"state":null,"times":"1月","tradingVolume":593},{"comHosNoTraLegend":"","comHosTab":"","comHosTraLegend":"","date":null,"endDate":null,"isSelect":true,"noVolume":1155,"starDate":null,"state":null,"times":"自定义","tradingVolume":1577}]
     * error : {"code":0,"message":"操作完成"}
     */

    public List<DataBean> data;
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }

    public static class DataBean {
        /**
         * comHosNoTraLegend : 非店面-未交易
         * comHosTab : 4,5
         * comHosTraLegend : 非店面-交易
         * date : null
         * endDate : null
         * isSelect : false
         * noVolume : 664
         * starDate : null
         * state : null
         * times : 3月
         * tradingVolume : 596
         */

        public String comHosNoTraLegend;//非店面-未交易
        /**
         * Values are comma-separated, such as "4,5", so split on "," to get 4 and 5. The custom
         * entry in the sample has this empty, and "".split(",") yields one empty item, not zero
         * items.
         */
        public String comHosTab;//店面的状态，用逗号分隔
        public String comHosTraLegend;//非店面-交易
        public Object date;
        public Object endDate;
        /**
         * In the sample, only the last entry, labelled custom, has true.
         */
        public boolean isSelect;
        public int noVolume;//非店面-未交易的量
        public Object starDate;
        public Object state;
        public String times;//3月
        /**
         * Both volumes are ints, so an absent value reads as 0. For the first sample entry, 596 +
         * 664 = 1260.
         */
        public int tradingVolume;//非店面-交易的量
    }
}
