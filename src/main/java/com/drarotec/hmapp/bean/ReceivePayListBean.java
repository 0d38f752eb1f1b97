package com.drarotec.hmapp.bean;

import java.util.List;

public class ReceivePayListBean {

    /**
     * error : {"code":0,"message":"message"}
     * data : [{"consultant":"consultant","ctfCtmId":"ctf_ctmid","ctfId":"ctf_id","ctfStatus":"ctf_status","ctfCtmName":"ctf_ctmname","pidCode":"pid_code","ctmSex":"ctm_sex","pidIfpy":"pid_ifpy","mtyName":"mty_name","ctfTime":"ctf_time","pdtName":"pdt_name","sumAccount":"sum_account","sumQuickAccount":"sum_quickAccount","sumQuickPy":"sum_quickPy","sumPy":"sum_py","ctfState":"ctf_state"}]
     */

    public ErrorBean error;
    public List<DataBean> data;

    public static class ErrorBean {
        /**
         * code : 0
         * message : message
         */

        public int code;
        public String message;
    }

    /**
     * ifSign and ifPy are ints that do not appear in the sample, so they stay 0 when the key is
     * missing. pidIfpy is a separate string field and is not tied to ifPy.
     */
    public static class DataBean {
        /**
         * consultant : consultant
         * ctfCtmId : ctf_ctmid
         * ctfId : ctf_id
         * ctfStatus : ctf_status
         * ctfCtmName : ctf_ctmname
         * pidCode : pid_code
         * ctmSex : ctm_sex
         * pidIfpy : pid_ifpy
         * mtyName : mty_name
         * ctfTime : ctf_time
         * pdtName : pdt_name
         * sumAccount : sum_account
         * sumQuickAccount : sum_quickAccount
         * sumQuickPy : sum_quickPy
         * sumPy : sum_py
         * ctfState : ctf_state
         */

        public int ifSign;
        public int ifPy;
        public String consultant;
        public String ctfCtmId;
        public String ctfId;
        public String ctfStatus;
        public String ctfCtmName;
        public String pidCode;
        public String ctmSex;
        public String pidIfpy;
        public String mtyName;
        public String ctfTime;
        public String pdtName;
        /**
         * The sums are strings and need parsing before they are added or compared.
         */
        public String sumAccount;
        public String sumQuickAccount;
        public String sumQuickPy;
        public String sumPy;
        public String ctfState;
    }
}
