/*
 * Holds one page of rows in a data, Message, State envelope like NewCustomerListBean, but with
 * boxed number fields throughout.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewCustomerManagerBean {


    public DataBean data;
    public String Message;
    /**
     * Boxed Integer here and in the page counters below, so values never set are null and unboxing
     * them throws.
     */
    public Integer State;

    public static class DataBean {
        public Integer totalPage;
        public Integer currentPage;
        public Object staticData;
        public Integer records;
        public Object costTime;
        public List<RowsBean> rows;

        public static class RowsBean {
            public String ctm_primarykey;
            /**
             * ctm_birthday, ctm_ifbirth and H_RelationshipSimple are typed Object, so their
             * runtime type depends on what was stored and must be checked before casting.
             */
            public Object ctm_birthday;
            public String ctm_birthstr;
            /**
             * Double here, while NewCustomerListBean keeps the same name as String.
             */
            public Double ctm_psumamt;
            public String ctm_source_id;
            public String ctm_source_name;
            public String S_HeadImage;
            public String ctm_empcode3_id;
            /**
             * Boxed Boolean, so null is a third state besides true and false.
             */
            public Boolean IsBindCustomerRelationship;
            public String ctm_mbetype_id;
            public String OrganizeId;
            public Object ctm_ifbirth;
            public Object H_RelationshipSimple;
            public String ctm_empcode1_name;
            public String ctm_empcode2_name;
            public String ctm_mbetype;
            public String ctm_mobile;
            public String ctm_sex;
            public String ctm_code;
            public String ctm_age;
            public String ctm_empcode1_id;
            public String ctm_cardtype_name;
            public String ctm_mbetype_name;
            public String ctm_empcode3_name;
            public String ctm_cardtype;
            public String ctm_crndate;
            public String ctm_empcode2_id;
            public String ctm_name;
        }
    }
}
