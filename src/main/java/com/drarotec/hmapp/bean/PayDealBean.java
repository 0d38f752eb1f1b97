/*
 * Holds an ErrorBean with a nullable Integer code and a list of DataBean records whose fields are
 * all Strings, including cwyPayamt, sumAccount and sumQuickPy, so any numeric use needs parsing.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class PayDealBean {

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {

        public Integer code;
        public String message;
    }

    public static class DataBean {

        public String ctmCompany;
        public String cwyCardType;
        public String cwyChkdate;
        public String cwyCtmcode;
        public String cwyDate;
        public String cwyOrderno;
        public String cwyPayamt;
        public String cwyPostype;
        public String cwySubmerno;
        public String cwyTime;
        public String ifOnFz;
        public String keySysvalu;
        public String sumAccount;
        public String sumQuickPy;
        public String zpsEarName;
    }

}
