/*
 * Holds a reply whose data part carries several lists of one shared option item type; each list
 * stays null unless its key was filled, so check each before use.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcSelectBillSourceRes {

    public String statusCode;
    public DataDTO data;
    /**
     * Typed as Object, so whatever structure arrives is kept without a fixed shape and callers
     * must check its runtime type before use.
     */
    public Object extensionParams;
    public Object message;
    public String requestId;

    public static class DataDTO {
        public List<BillingSourceSettingDTO> billingSourceSetting;
        public List<BillingSourceSettingDTO> mbetypes;
        /**
         * The departments, asked for with sourceType "depts"; same item type.
         */
        public List<BillingSourceSettingDTO> depts;
        /**
         * Element type is left open, so items need a cast or type check before use.
         */
        public List<?> sysTemplates;

        public static class BillingSourceSettingDTO {

            public String alias;
            public String value;
            public String label;
            public Boolean isEnable;
            /**
             * Object rather than a number, so sorting on it needs a type check first.
             */
            public Object sortCode;

            public static class OtherDTO {

                public String bssCode;
                public Object bssRemark;
                public Integer hSortcode;
            }
        }
    }
}
