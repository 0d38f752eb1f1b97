/*
 * Holds a list of questions plus an error status. Each question carries a chosen answer, a list of
 * option records and a list of affiliated sub-questions. In the sample the answer "A" equals the
 * code of the first option, but nothing here links or checks the two. All question text and status
 * values are plain Strings.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class HealthInfo {

    /**
     * data : [{"affiliatedList":[{"answer":"A","group":"IMMEDIATE_CARE","list":null,"param":"","question":"年龄","status":"0","tips":"","type":"4"}],"answer":"A","group":"CONSTITUTION","list":[{"code":"A","name":"非常健康","status":""},{"code":"B","name":"健康","status":""},{"code":"C","name":"危险","status":""},{"code":"D","name":"亚健康","status":""}],"param":"1","question":"您对目前体质状况的总体评价","status":"1","tips":"中国健康元气网将您的健康状况与中国健康报告进行数据智能匹配，并分析出您目前的健康状况","type":""}]
     * error : {"code":0,"message":"成功！"}
     */

    public List<DataBean> data;
    public ErrorBean error;

    public static class DataBean {
        /**
         * affiliatedList : [{"answer":"A","group":"IMMEDIATE_CARE","list":null,"param":"","question":"年龄","status":"0","tips":"","type":"4"}]
         * answer : A
         * group : CONSTITUTION
         * list : [{"code":"A","name":"非常健康","status":""},{"code":"B","name":"健康","status":""},{"code":"C","name":"危险","status":""},{"code":"D","name":"亚健康","status":""}]
         * param : 1
         * question : 您对目前体质状况的总体评价
         * status : 1
         * tips : 中国健康元气网将您的健康状况与中国健康报告进行数据智能匹配，并分析出您目前的健康状况
         * type :
         */

        public String answer;
        public String group;
        public String param;
        public String question;
        public String status;
        public String tips;
        public String type;
        /**
         * Both lists stay null when never set. The sample's affiliated entry is a flat record, not
         * another DataBean, so the nesting goes only one level deep.
         */
        public List<AffiliatedBean> affiliatedList;
        public List<ListBean> list;

        /**
         * Mirrors the question fields of DataBean, but its list is typed Object. Nested options,
         * null in the sample, therefore come through untyped and need a runtime type check.
         */
        public static class AffiliatedBean {
            /**
             * answer : A
             * group : IMMEDIATE_CARE
             * list : null
             * param :
             * question : 年龄
             * status : 0
             * tips :
             * type : 4
             */

            public String answer;
            public String group;
            public Object list;
            public String param;
            public String question;
            public String status;
            public String tips;
            public String type;
        }

        /**
         * One option: a code, a name and a status, all plain Strings that nothing here checks.
         */
        public static class ListBean {
            /**
             * code : A
             * name : 非常健康
             * status :
             */

            public String code;
            public String name;
            public String status;
        }
    }

    /**
     * Status part; code reads 0 when unset.
     */
    public static class ErrorBean {
        /**
         * code : 0
         * message : 成功！
         */

        public int code;
        public String message;
    }
}
