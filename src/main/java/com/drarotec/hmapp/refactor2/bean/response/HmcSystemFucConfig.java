/*
 * Carries the follow-up and booking settings as public fields with no accessors, so callers read
 * and write them directly. A field left unset keeps its Java default of 0, false or null. Several
 * settings hold option codes that match entries in the lists of CtmfucSelectDataDTO: a single
 * selected code in consultantBookingType, or a list of codes such as ctmfuchEditLimits. A caller
 * looks up the display label by comparing each code with the entries in the matching list. The
 * sample in the comment below shows the expected shape of each setting.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcSystemFucConfig {

    /**
     * consultantBookingType : 0
     * consultantBookingTypeSelectData : [{"alias":"nocheck","isEnable":true,"label":"不校验","other":null,"sortCode":"1","value":"0"},{"alias":"reservation","isEnable":true,"label":"接待提醒","other":null,"sortCode":"2","value":"1"},{"alias":"forbidden","isEnable":true,"label":"禁止预约","other":null,"sortCode":"3","value":"2"}]
     * ctmfucCellHeight : 35
     * ctmfucDateLimitDay : 30
     * ctmfucFollwEditShowInfo : false
     * ctmfucHaveTodayCallinfo : false
     * ctmfucObjectIsMust : []
     * ctmfucObjectSelectData : [{"alias":"group","isEnable":true,"label":"集团","other":null,"sortCode":"1","value":"1"},{"alias":"unvisitIndex","isEnable":true,"label":"未消费客户","other":null,"sortCode":"7","value":"2"},{"alias":"sex","isEnable":true,"label":"性别","other":null,"sortCode":"11","value":"3"},{"alias":"age","isEnable":true,"label":"年龄","other":null,"sortCode":"12","value":"4"},{"alias":"fistcome","isEnable":true,"label":"初诊未消费","other":null,"sortCode":"13","value":"5"},{"alias":"consume","isEnable":true,"label":"消费金额","other":null,"sortCode":"19","value":"6"},{"alias":"marriage","isEnable":true,"label":"婚否","other":null,"sortCode":"26","value":"7"},{"alias":"temperature","isEnable":true,"label":"体温","other":null,"sortCode":"27","value":"8"},{"alias":"bloodPressure","isEnable":true,"label":"血压","other":null,"sortCode":"28","value":"9"},{"alias":"birth","isEnable":true,"label":"生日","other":null,"sortCode":"29","value":"10"},{"alias":"birthbigenvelope","isEnable":true,"label":"生日红包","other":null,"sortCode":"32","value":"11"},{"alias":"visitIndex","isEnable":true,"label":"已消费客户","other":null,"sortCode":"33","value":"12"},{"alias":"parent","isEnable":true,"label":"儿研","other":null,"sortCode":"99","value":"14"},{"alias":"height","isEnable":true,"label":"身高","other":null,"sortCode":"101","value":"15"}]
     * ctmfucShowCalpdutyeObject : ["3","4","5","19","26","27","28","101"]
     * ctmfuchColumnWidth : 75
     * ctmfuchEditLimitSelectData : [{"alias":"cOnlyExai","isEnable":true,"label":"主任医师号","other":null,"sortCode":"23","value":"cOnlyExai"},{"alias":"cAuthExai","isEnable":true,"label":"副主任医师号","other":null,"sortCode":"24","value":"cAuthExai"},{"alias":"cAssExai","isEnable":true,"label":"助理医师号","other":null,"sortCode":"25","value":"cAssExai"},{"alias":"cResi","isEnable":true,"label":"住院医师号","other":null,"sortCode":"26","value":"cResi"},{"alias":"cNursExai","isEnable":true,"label":"护士执照","other":null,"sortCode":"29","value":"cNursExai"},{"alias":"cExam","isEnable":true,"label":"检验申请单","other":null,"sortCode":"35","value":"cExam"},{"alias":"cChck","isEnable":true,"label":"检查申请单","other":null,"sortCode":"36","value":"cChck"},{"alias":"cPrescr","isEnable":true,"label":"处方单","other":null,"sortCode":"37","value":"cPrescr"},{"alias":"cCure","isEnable":true,"label":"治疗单","other":null,"sortCode":"38","value":"cCure"},{"alias":"cPrec","isEnable":true,"label":"科室协议","other":null,"sortCode":"39","value":"cPrec"},{"alias":"cCutpieces","isEnable":true,"label":"院前切片单","other":null,"sortCode":"40","value":"cCutpieces"},{"alias":"cHis","isEnable":true,"label":"院前既往史","other":null,"sortCode":"41","value":"cHis"},{"alias":"cInHos","isEnable":true,"label":"入院记录单","other":null,"sortCode":"42","value":"cInHos"},{"alias":"cInstr","isEnable":true,"label":"医嘱单","other":null,"sortCode":"43","value":"cInstr"},{"alias":"cOutInstr","isEnable":true,"label":"门诊医嘱","other":null,"sortCode":"44","value":"cOutInstr"}]
     * ctmfuchEditLimits : ["cOnlyExai","cAuthExai","cAssExai","cResi","cNursExai","cExam","cChck","cPrescr","cCure","cPrec","cCutpieces","cHis","cInHos","cInstr"]
     * ctmfuchIsAuthority : false
     * fucPrjLimit : 50
     * headQueryAllCtmfuc : false
     * isLimitCreateCtmFucByAuth : false
     * isOndutyCanFuc : false
     * reservationPerTime : 9
     */

    public String consultantBookingType;
    /**
     * Integer layout and limit settings, such as 35 for cell height and 30 for the day limit in
     * the sample, are used as given, with no range check.
     */
    public int ctmfucCellHeight;
    public int ctmfucDateLimitDay;
    public boolean ctmfucFollwEditShowInfo;
    public boolean ctmfucHaveTodayCallinfo;
    public int ctmfuchColumnWidth;
    public boolean ctmfuchIsAuthority;
    public int fucPrjLimit;
    public boolean headQueryAllCtmfuc;
    public boolean isLimitCreateCtmFucByAuth;
    public boolean isOndutyCanFuc;
    public int reservationPerTime;
    /**
     * The options that consultantBookingType picks from: its sample value "0" matches the entry
     * whose value is "0" and whose alias is "nocheck".
     */
    public List<CtmfucSelectDataDTO> consultantBookingTypeSelectData;
    /**
     * Element type is left as Object and the sample list is empty, so the type of each entry
     * depends on how the JSON is read.
     */
    public List<Object> ctmfucObjectIsMust;
    public List<CtmfucSelectDataDTO> ctmfucObjectSelectData;
    /**
     * In the sample these strings match the sortCode entries of ctmfucObjectSelectData rather than
     * the value entries: "101" is the height option's sortCode, while its value is "15". A lookup
     * should therefore compare against sortCode.
     */
    public List<String> ctmfucShowCalpdutyeObject;
    public List<CtmfucSelectDataDTO> ctmfuchEditLimitSelectData;
    /**
     * Holds value codes from ctmfuchEditLimitSelectData; the sample lists 14 of the 15 codes and
     * leaves out "cOutInstr", so a missing code means that option is not selected.
     */
    public List<String> ctmfuchEditLimits;
    /**
     * Absent from the sample, so it stays false unless the response sets it.
     */
    public boolean ctmfucRemarkIsMust; //随访记录内容是否必填

    /**
     * One selectable option: label is the display text, value is the code that other settings
     * hold, and isEnable is a flag sent with each option. sortCode is declared Object, so its
     * runtime type depends on how the JSON is read; compare it through String.valueOf rather than
     * a cast.
     */
    public static class CtmfucSelectDataDTO {
        /**
         * alias : nocheck
         * isEnable : true
         * label : 不校验
         * other : null
         * sortCode : 1
         * value : 0
         */

        public String alias;
        public boolean isEnable;
        public String label;
        public Object other;
        public Object sortCode;
        public String value;
    }
}
