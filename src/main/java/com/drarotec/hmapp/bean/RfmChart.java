/*
 * Holds the cells of a frequency and amount chart. Each DataBean gives a class number n, a
 * frequency range f and an amount range m as text, plus a unit string, an int frequencyMax, and a
 * double monetaryMax that the sample does not include. RfmPoint carries the same int n together
 * with screen coordinates.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class RfmChart {


    /**
     * data : [{"unit":"2,,3,4,5,&nbsp;,0,8000,6000,&nbsp;,0,</span>","frequencyMax":1,"n":1,"f":"(100,500]","m":"-1,0"},{"unit":"2,,3,4,5,&nbsp;,100,500,100,<br/>&nbsp;,0,0,&nbsp;,0,</span>","frequencyMax":1,"n":2,"f":"[1,10]","m":"(0,1000]"},{"unit":"2,,3,4,5,&nbsp;,100,500,500,<br/>&nbsp;,0,0,&nbsp;,0,</span>","frequencyMax":1,"n":5,"f":"[1,10]","m":"(3000,10W]"},{"unit":"2,,3,4,5,&nbsp;,0,100,200,&nbsp;,0,</span>","frequencyMax":1,"n":16,"f":"(10,20]","m":"(0,1000]"},{"unit":"2,,3,4,5,&nbsp;,100,500,500,&nbsp;,0,</span>","frequencyMax":1,"n":17,"f":"(10,20]","m":"2"},{"unit":"2,,3,4,5,&nbsp;,0,100,&nbsp;,1000,<br/>&nbsp;,3000,2000,&nbsp;,0,</span>","frequencyMax":1,"n":19,"f":"(20,50]","m":"(0,1000]"},{"unit":"2,,3,4,5,&nbsp;,0,100,&nbsp;,1000,<br/>&nbsp;,4500,3500,&nbsp;,0,</span>","frequencyMax":1,"n":20,"f":"(20,50]","m":"(0,1000]"},{"unit":"2,,3,4,5,&nbsp;,0,100,&nbsp;,1000,<br/>&nbsp;,9000,30000,&nbsp;,0,</span>","frequencyMax":1,"n":21,"f":"(20,50]","m":"(0,1000]"},{"unit":"2,,3,4,5,&nbsp;,0,100,500,&nbsp;,0,</span>","frequencyMax":1,"n":22,"f":"(20,50]","m":"(0,1000]"},{"unit":"2,,3,4,5,&nbsp;,1,2,&nbsp;,0,0,<br/>&nbsp;,3,&nbsp;,0,</span>","frequencyMax":1,"n":23,"f":"(20,50]","m":"(1000,3000]"},{"unit":"2,,3,4,5,&nbsp;,1,2,&nbsp;,0,0,<br/>&nbsp;,3,&nbsp;,0,</span>","frequencyMax":1,"n":25,"f":"(20,50]","m":"(1000,3000]"},{"unit":"2,,3,4,5,&nbsp;,500,,&nbsp;,0,0,<br/>&nbsp;,1000,&nbsp;,0,</span>","frequencyMax":1,"n":26,"f":"(20,50]","m":"(1000,3000]"},{"unit":"2,,3,4,5,&nbsp;,3000,,&nbsp;,0,0,<br/>&nbsp;,5000,&nbsp;,0,</span>","frequencyMax":1,"n":27,"f":"(20,50]","m":"(3000,10W]"},{"unit":"2,,3,4,5,&nbsp;,3000,,&nbsp;,0,0,<br/>&nbsp;,5000,&nbsp;,0,</span>","frequencyMax":1,"n":30,"f":"(20,50]","m":"(3000,10W]"},{"unit":"2,,3,4,5,&nbsp;,&nbsp;,3,&nbsp;,0,2,<br/>&nbsp;,1,&nbsp;,0,</span>","frequencyMax":1,"n":32,"f":"(50,+∞)","m":"(1000,3000]"},{"unit":"2,,3,4,5,&nbsp;,&nbsp;,2,&nbsp;,1,0,<br/>&nbsp;,0,&nbsp;,0,</span>","frequencyMax":1,"n":33,"f":"(50,+∞)","m":"(3000,10W]"},{"unit":"2,,3,4,5,&nbsp;,&nbsp;,1,&nbsp;,0,1,<br/>&nbsp;,1,&nbsp;,0,</span>","frequencyMax":1,"n":34,"f":"(50,+∞)","m":"(3000,10W]"},{"unit":"2,,3,4,5,&nbsp;,&nbsp;,4,&nbsp;,0,0,<br/>&nbsp;,1,&nbsp;,0,</span>","frequencyMax":1,"n":35,"f":"(50,+∞)","m":"(3000,10W]"},{"unit":"2,,3,4,5,&nbsp;,&nbsp;,2,&nbsp;,0,1,<br/>&nbsp;,1,&nbsp;,0,</span>","frequencyMax":1,"n":38,"f":"(50,+∞)","m":"(3000,10W]"},{"unit":"2,,3,4,5,&nbsp;,&nbsp;,3,&nbsp;,0,0,<br/>&nbsp;,3,&nbsp;,0,</span>","frequencyMax":1,"n":39,"f":"(50,+∞)","m":"(3000,10W]"},{"unit":"2,,3,4,5,&nbsp;,&nbsp;,11,&nbsp;,0,0,<br/>&nbsp;,1,&nbsp;,0,</span>","frequencyMax":1,"n":41,"f":"(50,+∞)","m":"(10W,+∞)"},{"unit":"2,,3,4,5,&nbsp;,&nbsp;,3,&nbsp;,0,0,<br/>&nbsp;,1,&nbsp;,0,</span>","frequencyMax":1,"n":43,"f":"(50,+∞)","m":"(10W,+∞)"},{"unit":"2,,3,4,5,&nbsp;,&nbsp;,3,&nbsp;,0,0,<br/>&nbsp;,1,&nbsp;,0,</span>","frequencyMax":1,"n":47,"f":"(50,+∞)","m":"(10W,+∞)"}]
     * error : {"code":0,"message":"操作完成"}
     */

    public List<DataBean> data;
    /**
     * The sample pairs code 0 with a completion message.
     */
    public ErrorBean error;

    public static class ErrorBean {
        /**
         * code : 0
         * message : 操作完成
         */

        public int code;
        public String message;
    }

    /**
     * One chart cell. unit is a comma-separated string that mixes numbers, empty items from
     * doubled commas, and HTML fragments such as &nbsp;, <br/> and </span>.
     */
    public static class DataBean {
        /**
         * unit : 2,,3,4,5,&nbsp;,0,8000,6000,&nbsp;,0,</span>
         * frequencyMax : 1
         * n : 1
         * f : (100,500]
         * m : -1,0
         */

        public String unit;
        /**
         * The value is 1 in every sample cell. An absent value reads as 0.
         */
        public int frequencyMax;
        /**
         * An int key. In the sample it rises from 1 to 47 with gaps, so it cannot serve as a list
         * index.
         */
        public int n;//分类
        /**
         * A range in interval notation such as "(100,500]", where the comma sits inside the range.
         * Splitting on "," gives "(100" and "500]", and a bound like "+∞" makes Integer.parseInt
         * throw.
         */
        public String f;//频次
        /**
         * Forms vary: a range such as "(0,1000]", a plain "2", or "-1,0". Bounds such as "10W" and
         * "+∞" are not plain numbers, so a parser must handle each form.
         */
        public String m;//消费金额

        /**
         * Absent from the sample payload, so it stays 0.0 unless code sets it.
         */
        public double monetaryMax;

    }
}
