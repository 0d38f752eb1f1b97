/*
 * Maps a paged query response: a data object with paging figures and a list of item rows, beside
 * the Message and State status pair. The outer class holds the status and one DataBean. DataBean
 * holds CostTime, Page, Records, Total, a free-form StaticData value and the Rows list. Each
 * RowsBean keeps its response values mostly as strings, with one int and a local check flag.
 * Fields are filled by name from the JSON and read back through getters; nothing here is computed
 * or validated.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewSelectOperationProject {


    /**
     * data : {"CostTime":"7毫秒","Page":1,"Records":7,"Rows":[{"zpt_num":1,"zpt_ptype":"200.055","zpt_order":"41","zpt_sname":"泼尼松","zpt_oldid":"375232375","ctp_pay":"648.9","zpt_price":"129.78","zpt_name":"(WX)泼尼松片双名/小白球5mg*100s/(东药/吉林长生药业股份有限公司)","ctp_remark":"","zpt_Id":"320.200.055","ctp_zpt_num":"5","Id":"7e0cd76748b0460fb79d66a7006561ab","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":1,"zpt_ptype":"200.052","zpt_order":"71","zpt_sname":"泼尼松龙","zpt_oldid":"375231886","ctp_pay":"403.2","zpt_price":"5.04","zpt_name":"醋酸泼尼松龙混悬液（眼用）/5ml:50mg/申联生物药业(沈阳)有限公司","ctp_remark":"","zpt_Id":"320.200.052","ctp_zpt_num":"80","Id":"80ce63f4bc10433ea67628b509dce1f6","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":1,"zpt_ptype":"200.095","zpt_order":"12","zpt_sname":"地诺前列酮","zpt_oldid":"375233964","ctp_pay":"7226.88","zpt_price":"80.3","zpt_name":"地诺前列酮栓剂/10mg/美陆生物技术有限公司/Ferring Pharmaceuticals A/S","ctp_remark":"阴道上放栓,不要插入","zpt_Id":"320.200.095","ctp_zpt_num":"90","Id":"8c3b50ab2c3b4df5a61745ec9375545b","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":1,"zpt_ptype":"200.055","zpt_order":"19","zpt_sname":"泼尼松","zpt_oldid":"375232362","ctp_pay":"10341.34","zpt_price":"129.78","zpt_name":"(WX)泼尼松片双名/小白球5mg*100s/(东药/吉林长生药业股份有限公司)","ctp_remark":"","zpt_Id":"320.200.055","ctp_zpt_num":"79.7","Id":"94760574554a4913b8b257f7adaf979a","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":2,"zpt_ptype":"200.091","zpt_order":"14","zpt_sname":"地塞米松","zpt_oldid":"375232365","ctp_pay":"398.4","zpt_price":"3.32","zpt_name":"醋酸地塞米松注射液/1ml:5mg/扬子江药业集团北京海燕药业有限公司/注射剂/2ml/支/20支/盒/甲/原儿专","ctp_remark":"皮下注射,1天1支","zpt_Id":"320.200.091","ctp_zpt_num":"120","Id":"a636a98559354d3ca61c10ff821a96aa","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":2,"zpt_ptype":"200.046","zpt_order":"13","zpt_sname":"双醋瑞因","zpt_oldid":"375232428","ctp_pay":"1419.2","zpt_price":"17.74","zpt_name":"(WS)双醋瑞因胶囊/50mg*15/拜耳医药保健有限公司吉林分公司","ctp_remark":"0000","zpt_Id":"320.200.046","ctp_zpt_num":"80","Id":"aaf6a00058c945f8bb3bcee1a8a57227","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":1,"zpt_ptype":"200.046","zpt_order":"5","zpt_sname":"双醋瑞因","zpt_oldid":"375232428","ctp_pay":"709.6","zpt_price":"17.74","zpt_name":"(WS)双醋瑞因胶囊/50mg*15/拜耳医药保健有限公司吉林分公司","ctp_remark":"","zpt_Id":"320.200.046","ctp_zpt_num":"40","Id":"db7d3f5c0e064a6caff34744c673f4c4","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"}],"StaticData":"","Total":1}
     * State : 1
     * Message : 操作成功
     */

    private DataBean data;
    /**
     * Message and State keep the capitalised key spelling as field names, so a name-based mapper
     * binds them with no annotation; renaming either field to lower case would leave it unset.
     */
    private String Message;
    /**
     * State is a primitive int, so a response without the key reads as 0, which cannot be told
     * apart from a 0 the server actually sent.
     */
    private int State;

    /**
     * Returns null when the response has no data object; callers must check it before reaching
     * Rows.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Wraps the paging figures. In the sample, Records is 7 and Rows holds seven entries, while
     * Page and Total are both 1. The code keeps all three figures as sent and checks none of them
     * against Rows.size().
     */
    public static class DataBean {
        /**
         * CostTime : 7毫秒
         * Page : 1
         * Records : 7
         * Rows : [{"zpt_num":1,"zpt_ptype":"200.055","zpt_order":"41","zpt_sname":"泼尼松","zpt_oldid":"375232375","ctp_pay":"648.9","zpt_price":"129.78","zpt_name":"(WX)泼尼松片双名/小白球5mg*100s/(东药/吉林长生药业股份有限公司)","ctp_remark":"","zpt_Id":"320.200.055","ctp_zpt_num":"5","Id":"7e0cd76748b0460fb79d66a7006561ab","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":1,"zpt_ptype":"200.052","zpt_order":"71","zpt_sname":"泼尼松龙","zpt_oldid":"375231886","ctp_pay":"403.2","zpt_price":"5.04","zpt_name":"醋酸泼尼松龙混悬液（眼用）/5ml:50mg/申联生物药业(沈阳)有限公司","ctp_remark":"","zpt_Id":"320.200.052","ctp_zpt_num":"80","Id":"80ce63f4bc10433ea67628b509dce1f6","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":1,"zpt_ptype":"200.095","zpt_order":"12","zpt_sname":"地诺前列酮","zpt_oldid":"375233964","ctp_pay":"7226.88","zpt_price":"80.3","zpt_name":"地诺前列酮栓剂/10mg/美陆生物技术有限公司/Ferring Pharmaceuticals A/S","ctp_remark":"阴道上放栓,不要插入","zpt_Id":"320.200.095","ctp_zpt_num":"90","Id":"8c3b50ab2c3b4df5a61745ec9375545b","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":1,"zpt_ptype":"200.055","zpt_order":"19","zpt_sname":"泼尼松","zpt_oldid":"375232362","ctp_pay":"10341.34","zpt_price":"129.78","zpt_name":"(WX)泼尼松片双名/小白球5mg*100s/(东药/吉林长生药业股份有限公司)","ctp_remark":"","zpt_Id":"320.200.055","ctp_zpt_num":"79.7","Id":"94760574554a4913b8b257f7adaf979a","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":2,"zpt_ptype":"200.091","zpt_order":"14","zpt_sname":"地塞米松","zpt_oldid":"375232365","ctp_pay":"398.4","zpt_price":"3.32","zpt_name":"醋酸地塞米松注射液/1ml:5mg/扬子江药业集团北京海燕药业有限公司/注射剂/2ml/支/20支/盒/甲/原儿专","ctp_remark":"皮下注射,1天1支","zpt_Id":"320.200.091","ctp_zpt_num":"120","Id":"a636a98559354d3ca61c10ff821a96aa","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":2,"zpt_ptype":"200.046","zpt_order":"13","zpt_sname":"双醋瑞因","zpt_oldid":"375232428","ctp_pay":"1419.2","zpt_price":"17.74","zpt_name":"(WS)双醋瑞因胶囊/50mg*15/拜耳医药保健有限公司吉林分公司","ctp_remark":"0000","zpt_Id":"320.200.046","ctp_zpt_num":"80","Id":"aaf6a00058c945f8bb3bcee1a8a57227","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"},{"zpt_num":1,"zpt_ptype":"200.046","zpt_order":"5","zpt_sname":"双醋瑞因","zpt_oldid":"375232428","ctp_pay":"709.6","zpt_price":"17.74","zpt_name":"(WS)双醋瑞因胶囊/50mg*15/拜耳医药保健有限公司吉林分公司","ctp_remark":"","zpt_Id":"320.200.046","ctp_zpt_num":"40","Id":"db7d3f5c0e064a6caff34744c673f4c4","ctp_zptcodeId":"E740B10F-968F-4CCE-9A84-44959B67D038","zpt_type":"001"}]
         * StaticData :
         * Total : 1
         */

        private String CostTime;
        /**
         * Page, Records and Total are primitive ints, so any of them missing from the response
         * reads as 0.
         */
        private int Page;
        private int Records;
        /**
         * StaticData is typed Object, so it accepts any JSON value; the sample sends an empty
         * string. Check the runtime type before casting, because a cast to one type fails with
         * ClassCastException when a different shape arrives.
         */
        private Object StaticData;
        private int Total;
        /**
         * The Rows field name is capitalised to match the key. It stays null when the key is
         * absent, while an empty JSON array yields an empty list instead.
         */
        private List<RowsBean> Rows;

        /**
         * CostTime holds digits followed by non-digit text in the sample, so it is kept as a
         * String and cannot be parsed as a number directly.
         */
        public String getCostTime() {
            return CostTime;
        }

        public void setCostTime(String CostTime) {
            this.CostTime = CostTime;
        }

        public int getPage() {
            return Page;
        }

        public void setPage(int Page) {
            this.Page = Page;
        }

        public int getRecords() {
            return Records;
        }

        public void setRecords(int Records) {
            this.Records = Records;
        }

        public Object getStaticData() {
            return StaticData;
        }

        public void setStaticData(Object StaticData) {
            this.StaticData = StaticData;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * Each instance is one entry of Rows, created by the mapper through the implicit
         * no-argument constructor; adding only a parameterised constructor would remove that
         * implicit one, which reflective mappers normally use.
         */
        public static class RowsBean {
            /**
             * zpt_num : 1
             * zpt_ptype : 200.055
             * zpt_order : 41
             * zpt_sname : 泼尼松
             * zpt_oldid : 375232375
             * ctp_pay : 648.9
             * zpt_price : 129.78
             * zpt_name : (WX)泼尼松片双名/小白球5mg*100s/(东药/吉林长生药业股份有限公司)
             * ctp_remark :
             * zpt_Id : 320.200.055
             * ctp_zpt_num : 5
             * Id : 7e0cd76748b0460fb79d66a7006561ab
             * ctp_zptcodeId : E740B10F-968F-4CCE-9A84-44959B67D038
             * zpt_type : 001
             */

            private int zpt_num;
            /**
             * zpt_num is the only int in the row. Every other response value, including
             * numeric-looking ones such as zpt_price 129.78, is kept as a String.
             */
            private String zpt_ptype;
            private String zpt_order;
            private String zpt_sname;
            private String zpt_oldid;
            /**
             * ctp_pay and zpt_price hold decimals as text, for example 7226.88 and 80.3 in the
             * third sample row. Converting them with Double.parseDouble introduces binary
             * rounding, whereas BigDecimal keeps the digits as written.
             */
            private String ctp_pay;
            private String zpt_price;
            private String zpt_name;
            /**
             * ctp_remark is an empty string in four of the seven sample rows rather than null, so
             * a null check alone does not tell whether a remark is present.
             */
            private String ctp_remark;
            /**
             * zpt_Id repeats across rows in the sample (320.200.055 appears twice), so a map keyed
             * on it would merge those rows; zpt_oldid likewise repeats 375232428.
             */
            private String zpt_Id;
            /**
             * ctp_zpt_num is 79.7 in the fourth sample row, so Integer.parseInt on it throws
             * NumberFormatException, while new BigDecimal on the same text reads it exactly.
             */
            private String ctp_zpt_num;
            /**
             * Id is the one value that differs on every sample row, and the field keeps the
             * capitalised key spelling, so it binds without an annotation.
             */
            private String Id;
            private String ctp_zptcodeId;
            /**
             * zpt_type keeps leading zeros, as in 001, only because it is a String; parsing it to
             * an int would turn it into 1.
             */
            private String zpt_type;
            /**
             * ctp_zpt_price through ctp_zptcode_name have no key in the sample response, so they
             * stay null unless a response carries them.
             */
            private String ctp_zpt_price;
            private String ctp_account;
            private String ctp_fnsdate;
            private String ctp_subnum;
            private String ctp_zptcode_name;

            /**
             * isCheck and setCheck expose check, which is not a response key. Each deserialized
             * row starts with false and only setCheck changes it, so the selection state lives on
             * the row object itself.
             */
            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            private boolean check;

            public String getCtp_zpt_num() {
                return ctp_zpt_num;
            }

            public void setCtp_zpt_num(String ctp_zpt_num) {
                this.ctp_zpt_num = ctp_zpt_num;
            }

            public String getCtp_zpt_price() {
                return ctp_zpt_price;
            }

            public void setCtp_zpt_price(String ctp_zpt_price) {
                this.ctp_zpt_price = ctp_zpt_price;
            }

            public String getCtp_account() {
                return ctp_account;
            }

            public void setCtp_account(String ctp_account) {
                this.ctp_account = ctp_account;
            }

            public String getCtp_fnsdate() {
                return ctp_fnsdate;
            }

            public void setCtp_fnsdate(String ctp_fnsdate) {
                this.ctp_fnsdate = ctp_fnsdate;
            }

            public String getCtp_subnum() {
                return ctp_subnum;
            }

            public void setCtp_subnum(String ctp_subnum) {
                this.ctp_subnum = ctp_subnum;
            }

            public String getCtp_zptcode_name() {
                return ctp_zptcode_name;
            }

            public void setCtp_zptcode_name(String ctp_zptcode_name) {
                this.ctp_zptcode_name = ctp_zptcode_name;
            }

            public int getZpt_num() {
                return zpt_num;
            }

            public void setZpt_num(int zpt_num) {
                this.zpt_num = zpt_num;
            }

            public String getZpt_ptype() {
                return zpt_ptype;
            }

            public void setZpt_ptype(String zpt_ptype) {
                this.zpt_ptype = zpt_ptype;
            }

            public String getZpt_order() {
                return zpt_order;
            }

            public void setZpt_order(String zpt_order) {
                this.zpt_order = zpt_order;
            }

            public String getZpt_sname() {
                return zpt_sname;
            }

            public void setZpt_sname(String zpt_sname) {
                this.zpt_sname = zpt_sname;
            }

            public String getZpt_oldid() {
                return zpt_oldid;
            }

            public void setZpt_oldid(String zpt_oldid) {
                this.zpt_oldid = zpt_oldid;
            }

            public String getCtp_pay() {
                return ctp_pay;
            }

            public void setCtp_pay(String ctp_pay) {
                this.ctp_pay = ctp_pay;
            }

            public String getZpt_price() {
                return zpt_price;
            }

            public void setZpt_price(String zpt_price) {
                this.zpt_price = zpt_price;
            }

            public String getZpt_name() {
                return zpt_name;
            }

            public void setZpt_name(String zpt_name) {
                this.zpt_name = zpt_name;
            }

            public String getCtp_remark() {
                return ctp_remark;
            }

            public void setCtp_remark(String ctp_remark) {
                this.ctp_remark = ctp_remark;
            }

            public String getZpt_Id() {
                return zpt_Id;
            }

            public void setZpt_Id(String zpt_Id) {
                this.zpt_Id = zpt_Id;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getCtp_zptcodeId() {
                return ctp_zptcodeId;
            }

            public void setCtp_zptcodeId(String ctp_zptcodeId) {
                this.ctp_zptcodeId = ctp_zptcodeId;
            }

            public String getZpt_type() {
                return zpt_type;
            }

            public void setZpt_type(String zpt_type) {
                this.zpt_type = zpt_type;
            }
        }
    }
}
