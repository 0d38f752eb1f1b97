package com.drarotec.hmapp.bean;

/**
 * Work summary used as ConsultKPIBean's list1. Each category has a count, a *suc count and a
 * *Amount text.
 */
public class ConsultWorkBean {

    /**
     * callBackNum : 308
     * chk : 37
     * chkAmount : 0.00
     * chksuc : 0
     * fid : 65
     * fidAmount : 0.00
     * fidsuc : 23
     * fst : 390
     * fstAmount : 0.00
     * fstsuc : 17
     * oth : 90
     * othAmount : 74283.00
     * othsuc : 50
     * outpatient : 139
     * planCallBackNum : 974
     * suc : 0
     * thr : 183
     * thrAmount : 0.00
     * thrsuc : 1
     * unCallBackNum : 914
     */

    public int callBackNum;
    public int chk;    //初诊支援
    /**
     * The amounts stay text so the two decimals survive as sent, e.g. 74283.00; parse them before
     * doing arithmetic.
     */
    public String chkAmount;
    /**
     * In the sample, othsuc 50 is below oth 90, but fidsuc 23 sits below fid 65 while chksuc 0
     * sits below chk 37; no ratio is fixed.
     */
    public int chksuc;
    public int fid;    //首次跟踪
    public String fidAmount;
    public int fidsuc;
    public int fst;    //首诊
    public String fstAmount;
    public int fstsuc;
    public int oth;    //	其他
    public String othAmount;
    public int othsuc;
    public int outpatient;  //门诊
    public int planCallBackNum;  //战败回访
    /**
     * The sample sends 0.
     */
    public int suc;
    public int thr;         //复诊
    public String thrAmount;
    public int thrsuc;
    public int unCallBackNum;
}
