/*
 * Holds a response whose data is a list of Data entries, each a bean of mostly String fields plus
 * a few boolean, double and Integer ones. The envelope and Data are passive: getters and setters
 * only move values, and nothing validates, parses or computes. Data is also the element type of
 * the projects and selectProjects lists on HmcBillMealListRes.Data.PageData. One entry can
 * therefore be held both here and in a page row, and changes to it, such as its public checked
 * flag, are seen by every holder.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HmcBillMealProjectsRes {

    /**
     * data列表
     */
    @SerializedName("data")
    public List<Data> data;

    /**
     * 数据封装状态码
     */
    private String statusCode;

    /**
     * 数据封装请求id
     */
    private String requestId;

    /**
     * 数据封装状态码中文
     */
    private String message;

    /**
     * 数据封装可扩展参数
     */
    private String extensionParams;

    /**
     * 数据封装状态码
     */
    public String getStatusCode() {
        // Returns the private field as parsed. None of the envelope strings carries
        // @SerializedName, so their JSON keys are the field names under Gson's default naming
        // policy.
        return statusCode;
    }
    /**
     * 数据封装请求id
     */
    public String getRequestId() {
        return requestId;
    }
    /**
     * 数据封装状态码中文
     */
    public String getMessage() {
        return message;
    }
    /**
     * 数据封装可扩展参数
     */
    public String getExtensionParams() {
        return extensionParams;
    }
    /**
     * 数据封装状态码
     */
    public void setStatusCode(String statusCode) {
        // Assigns without checking; no code here interprets the status value.
        this.statusCode = statusCode;
    }
    /**
     * 数据封装请求id
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    /**
     * 数据封装状态码中文
     */
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * 数据封装可扩展参数
     */
    public void setExtensionParams(String extensionParams) {
        this.extensionParams = extensionParams;
    }

    /**
     * data列表
     */
    public List<Data> getData() {
        // Returns the public data field itself, not a copy. It is null when the payload has no
        // data key, and code that writes data directly bypasses setData.
        return data;
    }

    /**
     * data列表
     */
    public void setData(List<Data> data) {
        // Replaces the reference only; the previous list is neither cleared nor copied.
        this.data = data;
    }

    /**
     * Serializable so it can be written inside a serialized PageData row. Every field, including
     * checked and ctp_batch, is non-transient, so both Java serialization and Gson include it.
     */
    public static class Data implements Serializable {

        /**
         * Public with no getter or setter, so code reads and writes it directly.
         */
        public String ctp_batch;
        private String h_Id;
        /**
         * Boxed and null when absent, so a sort using Comparator.comparing(Data::getSort) throws
         * NullPointerException on any such entry unless nulls are handled.
         */
        private Integer sort; // 排序
        private String pth_id; // 诊疗套餐项目所属套餐id
        private String zpt_num; // 项目数量
        private String zpt_name; // 项目名称
        private String zpt_type; // 项目大类
        private String zpt_code; // 项目单据编码
        private String zpt_code_id; // 项目id
        private String zpt_single_price; // 项目单价
        private String zpt_single_price_number; // 项目次数
        private String zpt_ptype1_name; // 检验类型
        private String zpt_ptype2_name; // 检验科室
        private String zpt_unit_id; // 项目单位id
        private String zpt_unit; // 单位
        private String zpt_currentprice; // 当前价格
        /**
         * The only double in the price fields: it reads 0.0 when the key is absent, while the
         * String prices beside it read null.
         */
        private double zpt_discprice; // 打折率
        private String zpt_oldprice; // 原价
        private String zpt_sperc_amt; // 项目提成
        private String zpt_sperc_amt_time; // 项目提成次数
        private String zpt_remark; // 项目备注
        private String zpt_stkcodeId; // 项目所属分院id
        private String zpt_dpt_code_id; // 诊疗科室id
        private String zpt_dpt_code_name; // 诊疗科室名称
        /**
         * Has no getter or setter in this class, so only reflective code such as Gson fills or
         * reads it.
         */
        private String zpt_stkcodeName;
        private String zpt_ybsx; // 医保上限
        private String zpt_stocknum; // 管理库存的库存数量
        private String zpt_stockunum;
        /**
         * Primitive flags read false until set; zpt_ismust is read through getZpt_ismust and
         * zpt_DetBill through isZpt_DetBill.
         */
        private boolean zpt_ismust;
        private boolean zpt_DetBill;
        private String zpt_status; // 项目状态
        private String zpt_status_name;

        /**
         * Public and initialised to false by the implicit constructor, which Gson runs before
         * filling fields. A payload with a checked key overwrites it, and one without leaves
         * false.
         */
        public boolean checked = false;
        /**
         * Group values are plain Strings. Nothing ties group_num or group_tolamt to the entries
         * that share a group_id, so each entry keeps its own copy.
         */
        private String group_id; // 组id
        private String group_name; // 组名称
        private String group_tolamt; // 组总额
        private String group_num; // 组数量

        /**
         * Each of the fields from here down has both a getter and a setter.
         */
        private String cpy_stkcodenName;
        private String cpy_stkcodeId;
        private String ctp_maktype;
        private String ctp_maktype_code;
        private String ctp_maktype_name;
        private String pdt_serno;
        private String pdt_interval_days;
        private String pth_startdate;
        private String pth_fndate;
        private String pth_computetype;
        private String pth_computetype_name;

        public String getPdt_serno() {
            return pdt_serno;
        }

        /**
         * Returned as text; Integer.parseInt on it throws NumberFormatException when it is null or
         * not a whole number.
         */
        public String getPdt_interval_days() {
            return pdt_interval_days;
        }

        public String getPth_startdate() {
            return pth_startdate;
        }

        public String getPth_fndate() {
            return pth_fndate;
        }

        /**
         * Returned as stored; nothing in this class looks up or checks the id.
         */
        public String getPth_id() {
            return pth_id;
        }

        public String getPth_computetype() {
            return pth_computetype;
        }

        public String getPth_computetype_name() {
            return pth_computetype_name;
        }

        public String getCpy_stkcodenName() {
            return cpy_stkcodenName;
        }

        public String getCpy_stkcodeId() {
            return cpy_stkcodeId;
        }

        public String getZpt_status() {
            return zpt_status;
        }

        public String getZpt_status_name() {
            return zpt_status_name;
        }

        public String getH_Id() {
            return h_Id;
        }

        public Integer getSort() {
            return sort;
        }

        /**
         * Returned as text, so parse it with a null check first, since Integer.parseInt(null)
         * throws NumberFormatException.
         */
        public String getZpt_num() {
            return zpt_num;
        }

        public String getZpt_name() {
            return zpt_name;
        }

        public String getZpt_type() {
            return zpt_type;
        }

        public String getZpt_code() {
            return zpt_code;
        }

        public String getZpt_code_id() {
            return zpt_code_id;
        }

        public String getZpt_single_price() {
            return zpt_single_price;
        }

        public String getZpt_single_price_number() {
            return zpt_single_price_number;
        }

        public String getZpt_ptype1_name() {
            return zpt_ptype1_name;
        }

        public String getZpt_ptype2_name() {
            return zpt_ptype2_name;
        }

        public String getZpt_unit_id() {
            return zpt_unit_id;
        }

        public String getZpt_unit() {
            return zpt_unit;
        }

        /**
         * Prices are Strings, so convert them, for example with new BigDecimal(value), before
         * comparing, since String comparison orders "9" after "10".
         */
        public String getZpt_currentprice() {
            return zpt_currentprice;
        }

        /**
         * Returns 0.0 both for a real zero and for a value never set; the two cases cannot be told
         * apart here.
         */
        public double getZpt_discprice() {
            return zpt_discprice;
        }

        public String getZpt_oldprice() {
            return zpt_oldprice;
        }

        public String getZpt_sperc_amt() {
            return zpt_sperc_amt;
        }

        public String getZpt_sperc_amt_time() {
            return zpt_sperc_amt_time;
        }

        public String getZpt_remark() {
            return zpt_remark;
        }

        public String getZpt_stkcodeId() {
            return zpt_stkcodeId;
        }

        public String getZpt_dpt_code_id() {
            return zpt_dpt_code_id;
        }

        public String getZpt_dpt_code_name() {
            return zpt_dpt_code_name;
        }

        public String getZpt_ybsx() {
            return zpt_ybsx;
        }

        public String getZpt_stocknum() {
            return zpt_stocknum;
        }

        public String getZpt_stockunum() {
            return zpt_stockunum;
        }

        /**
         * Named with get rather than is, yet backed by a primitive, so it never returns null.
         */
        public boolean getZpt_ismust() {
            return zpt_ismust;
        }

        /**
         * Uses the is prefix, unlike getZpt_ismust, and returns false when unset.
         */
        public boolean isZpt_DetBill() {
            return zpt_DetBill;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_num() {
            return group_num;
        }

        public String getGroup_tolamt() {
            return group_tolamt;
        }

        /**
         * Stores the text as given; no format is enforced.
         */
        public void setPdt_serno(String pdt_serno) {
            this.pdt_serno = pdt_serno;
        }

        public void setPdt_interval_days(String pdt_interval_days) {
            this.pdt_interval_days = pdt_interval_days;
        }

        public void setPth_startdate(String pth_startdate) {
            this.pth_startdate = pth_startdate;
        }

        public void setPth_fndate(String pth_fndate) {
            this.pth_fndate = pth_fndate;
        }

        public void setPth_id(String pth_id) {
            this.pth_id = pth_id;
        }

        public void setPth_computetype(String pth_computetype) {
            this.pth_computetype = pth_computetype;
        }

        public void setPth_computetype_name(String pth_computetype_name) {
            this.pth_computetype_name = pth_computetype_name;
        }

        public String getCtp_maktype() {
            return ctp_maktype;
        }

        public String getCtp_maktype_code() {
            return ctp_maktype_code;
        }

        public String getCtp_maktype_name() {
            return ctp_maktype_name;
        }

        public void setCpy_stkcodenName(String cpy_stkcodenName) {
            this.cpy_stkcodenName = cpy_stkcodenName;
        }

        public void setCpy_stkcodeId(String cpy_stkcodeId) {
            this.cpy_stkcodeId = cpy_stkcodeId;
        }

        public void setCtp_maktype(String ctp_maktype) {
            this.ctp_maktype = ctp_maktype;
        }

        public void setCtp_maktype_code(String ctp_maktype_code) {
            this.ctp_maktype_code = ctp_maktype_code;
        }

        public void setCtp_maktype_name(String ctp_maktype_name) {
            this.ctp_maktype_name = ctp_maktype_name;
        }

        public void setZpt_status(String zpt_status) {
            this.zpt_status = zpt_status;
        }

        public void setZpt_status_name(String zpt_status_name) {
            this.zpt_status_name = zpt_status_name;
        }

        /**
         * Setters only assign: none trims, parses or checks its argument, so a null String is
         * stored as null.
         */
        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        /**
         * Accepts null, which getSort then returns.
         */
        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setZpt_num(String zpt_num) {
            this.zpt_num = zpt_num;
        }

        public void setZpt_name(String zpt_name) {
            this.zpt_name = zpt_name;
        }

        public void setZpt_type(String zpt_type) {
            this.zpt_type = zpt_type;
        }

        public void setZpt_code(String zpt_code) {
            this.zpt_code = zpt_code;
        }

        public void setZpt_code_id(String zpt_code_id) {
            this.zpt_code_id = zpt_code_id;
        }

        public void setZpt_single_price(String zpt_single_price) {
            this.zpt_single_price = zpt_single_price;
        }

        public void setZpt_single_price_number(String zpt_single_price_number) {
            this.zpt_single_price_number = zpt_single_price_number;
        }

        public void setZpt_ptype1_name(String zpt_ptype1_name) {
            this.zpt_ptype1_name = zpt_ptype1_name;
        }

        public void setZpt_ptype2_name(String zpt_ptype2_name) {
            this.zpt_ptype2_name = zpt_ptype2_name;
        }

        public void setZpt_unit_id(String zpt_unit_id) {
            this.zpt_unit_id = zpt_unit_id;
        }

        public void setZpt_unit(String zpt_unit) {
            this.zpt_unit = zpt_unit;
        }

        public void setZpt_currentprice(String zpt_currentprice) {
            this.zpt_currentprice = zpt_currentprice;
        }

        /**
         * Takes a primitive, so null cannot be stored; a caller holding a Double must unbox it,
         * which throws NullPointerException if it is null.
         */
        public void setZpt_discprice(double zpt_discprice) {
            this.zpt_discprice = zpt_discprice;
        }

        public void setZpt_oldprice(String zpt_oldprice) {
            this.zpt_oldprice = zpt_oldprice;
        }

        public void setZpt_sperc_amt(String zpt_sperc_amt) {
            this.zpt_sperc_amt = zpt_sperc_amt;
        }

        public void setZpt_sperc_amt_time(String zpt_sperc_amt_time) {
            this.zpt_sperc_amt_time = zpt_sperc_amt_time;
        }

        public void setZpt_remark(String zpt_remark) {
            this.zpt_remark = zpt_remark;
        }

        public void setZpt_stkcodeId(String zpt_stkcodeId) {
            this.zpt_stkcodeId = zpt_stkcodeId;
        }

        public void setZpt_dpt_code_id(String zpt_dpt_code_id) {
            this.zpt_dpt_code_id = zpt_dpt_code_id;
        }

        public void setZpt_dpt_code_name(String zpt_dpt_code_name) {
            this.zpt_dpt_code_name = zpt_dpt_code_name;
        }

        public void setZpt_ybsx(String zpt_ybsx) {
            this.zpt_ybsx = zpt_ybsx;
        }

        public void setZpt_stocknum(String zpt_stocknum) {
            this.zpt_stocknum = zpt_stocknum;
        }

        public void setZpt_stockunum(String zpt_stockunum) {
            this.zpt_stockunum = zpt_stockunum;
        }

        /**
         * Takes a primitive, so passing a null Boolean throws NullPointerException from unboxing
         * at the call site.
         */
        public void setZpt_ismust(boolean zpt_ismust) {
            this.zpt_ismust = zpt_ismust;
        }

        public void setZpt_DetBill(boolean zpt_DetBill) {
            this.zpt_DetBill = zpt_DetBill;
        }

        /**
         * Setting a group value on one entry leaves others with the same group_id unchanged.
         */
        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setGroup_num(String group_num) {
            this.group_num = group_num;
        }

        /**
         * Stores the group total text exactly as given.
         */
        public void setGroup_tolamt(String group_tolamt) {
            this.group_tolamt = group_tolamt;
        }
    }


}
