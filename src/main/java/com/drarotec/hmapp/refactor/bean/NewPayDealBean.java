/*
 * Holds a message, an int state and a list of DataBean records made only of public fields. Callers
 * read and assign them directly, with no accessors or checks in between.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewPayDealBean {

    public String Message;
    public int State;
    public List<DataBean> data;

    public static class DataBean {

        public String earId;
        public String sumAccount;
        public String sumQuickPy;
        public String organizeId;
        /**
         * keySysvalu is the only Integer field here, and it stays null when unset.
         */
        public Integer keySysvalu;
        public String earName;
        public String ifOnFz;
        public String cwyPayamt;
        public String cwyCtmcode;
        public String cwyCtmcodeId;
        public String cwyPidId;
        public String cwyOrderno;
        public String cwySubmerno;
        /**
         * cwySubmname, cwyRemark and cwyPageid are Object, so they keep whatever type was assigned
         * and need a runtime check before casting.
         */
        public Object cwySubmname;
        public String cwyMerordld;
        public String cwyDate;
        public String cwyChkdate;
        public String cwyPostype;
        public String cwyCardType;
        public String cwyOpterId;
        public String cwyOpter;
        public Object cwyRemark;
        public String cwyPidno;
        public String cwyCtmname;
        public Object cwyPageid;
        public String ctmCompany;
        public String ctmCompanyId;
        public String ctmExplore;
        public String ctmExploreId;
    }
}
