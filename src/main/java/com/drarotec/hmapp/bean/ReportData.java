/*
 * Holds a dashboard reply whose DataBean carries eleven permission entries (t1 to t3, t6 and t8 to
 * t14) and fourteen figure fields, list1 to list14. Each TBean pairs an int rank with menuCode and
 * menuStatus strings. Each list has its own small bean, and amounts arrive as String, int, float
 * or double depending on the bean, so every consumer must parse per field.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class ReportData {

    public DataBean data;
    public ErrorBean error;

    public static class DataBean {
        public TBean t1;//权限查看(业绩收入目标确定)
        public TBean t2;//权限查看（热词规定）
        public TBean t3;//权限查看（排名）
        public TBean t6;//权限查看（客户回访呼叫）
        public TBean t8;//权限查看（客户预约）
        public TBean t9;//权限查看（客户回款）
        public TBean t10;//权限查看（客户档案录入统计）
        public TBean t11;
        public TBean t12;
        public TBean t13;
        public TBean t14;//权限查看（各点名排行）

        /**
         * Each list field stays null unless the reply fills it, so check before iterating.
         */
        public List<List1Bean> list1;
        public List<List2Bean> list2;
        public List<List3Bean> list3;
        public List<Visit> list4;
        public List<List5Bean> list5;
        public List<List6Bean> list6;
        public List<List7Bean> list7;
        public List<List8Bean> list8;
        public List<List9Bean> list9;
        /**
         * list10 holds one List10Bean object, not a list.
         */
        public List10Bean list10;

        public List<BangItem> list11;
        public List<BangItem> list12;
        public List<BangItem> list13;
        public List<ProRankBean> list14;

        /**
         * rank is an int, so a missing rank reads as 0. menuCode and menuStatus are Strings and
         * must be compared as text.
         */
        public static class TBean {
            public int rank;
            public String menuCode;//00,业绩收入目标确定、10,热词规定、20,排名、21,客户回访呼叫、22,客户预约、23,客户回款、24,客户档案录入统计、30,总监报表

            public String menuStatus;//0,没有权限、1,有权限
        }

        public static class List1Bean {
            public String income_target;//业绩收入目标,
            public String tcpy_pay;//实际回款,
            public String rate_ocust;//老客户占比,
            public String new_cust;//新客户,
            public String rate_ncust;//新客户占比,
            public String old_cust;//老客户

        }

        public static class List2Bean {
            public String l_date;//日期,
            public String l_val;//总回款
        }

        public static class List3Bean {
            public String l_date;//日期,
            public String l_val;//总业绩
        }


        /**
         * Types are mixed here: counts are ints, ntp_time and receivables are Strings, and
         * today_income is a double. Any total built from them needs parsing first.
         */
        public static class List5Bean {
            public int tperson_time;//今日服务人次,
            public int new_ctm;//今日新客,
            public String ntp_time;//今日预约人次,
            public int old_ctm;//今日老客,
            public String receivables;//今日应收,
            public double today_income;//今日实收
        }

        public static class List6Bean {
            public String queryRight;//1,
            public int asr_planvisitppln;//新客需访,
            public String saveRight;//1,
            public int asr_planvisitppl;//老客需访,
            public float healthAscore;//患者健康率 ,
            public float sucCstAscore;//成交客户率,
            public int ppl_total;//潜在老客合计,
            public int ppl_visited;//已访老客,
            public int ppln_total;//潜在新客合计,
            public int ppln_visited;//已访新客
        }

        public static class List7Bean {
            public String queryRight;//1,
            public String saveRight;//1,
            public String income_target;//总业绩目标,
            public String tcpy_pay;//总回款
        }

        public static class List8Bean {
            public String cpy_hknum;//预约回款人数,
            public String receivables;//未回款,
            public String cpy_pincome;//实际回款,
            public String cpy_hk;//预约回款总额
        }

        public static class List9Bean {
            /**
             * All amounts are float, which holds about seven significant digits. For example,
             * 12345678.9 stored here reads back as 12345679.0.
             */
            public float repayment;//预约回款金额,
            public float refund;//预约退款金额,
            public float deposit;//实际定金,
            public float receivables;//预约应收,
            public float owed;//欠款
            public float income;//实收
        }

        public static class List10Bean {
            public int loseCusNum;//流失客户数,
            public int addCusNum;//新增接待客户数,
            /**
             * The ratios are Strings, while the counts beside them are ints.
             */
            public String addRatio;//新增接待客户数占比,
            public int cusNum;//接待客户数,
            public String loseRatio;//流失客户数占比;
        }
    }

    public static class ErrorBean {
        public int code;
        public String message;
    }
}
