/*
 * Describes one project or goods line read from server JSON into public fields, most of them held
 * as text. A few fields start with defaults: checked and mealChecked are true, count is 1 and
 * ctp_mazamt is 1. Gson keeps initializer values when a no-argument constructor exists, so these
 * defaults stay in place when the payload omits the key. The class is Serializable, so whole
 * instances can go through Java serialization, and clone() gives a shallow copy whose List fields
 * are shared with the original.
 */
package com.drarotec.hmapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProjectBean implements Serializable, Cloneable {
    //合并数据,不提交服务器
    public List<ProjectBean> list; //这个 list 是自己后期塞的
    //计算出来的医生平均提成
    public String manage;
    //计算出来的整单提成率
    public String dealPrice;
    public int modifyed;
    //判断是否选中
    public boolean checked = true;
    //根据接口做不同处理。zpt_status值为0时就是不可修改的；值为1可以修改，
    public String zpt_status;
    public String zpt_locprice;
    public String zpt_pduperc_type;
    public String zpt_sgpduperc_amt;
    public String zpt_pduperc_amt;
    public String pth_distolamt;
    public String pth_ctype;
    public String zpt_ismust;
    public String zpt_sigprice;
    public String zpt_ptype1;
    public String zpt_ptype2;
    public String zpt_ptype3;
    public String zpt_ptype4;
    public String pth_fndate;
    public String pth_remark;
    public String pth_code;
    public String pth_tolamt;
    public String pth_name;
    public int pth_leastnum;
    public int pth_tolnum;
    public String zpt_remark;

    // 模板中商品主键
    public String sto_num;

    // 商品数据
    public String sto_code;//商品主键
    public String sto_name;//商品类别
    public double sto_stnum;//商品数量
    /**
     * Starts at 1 rather than 0, so an item parsed without this key already holds a quantity of
     * one.
     */
    public int count = 1;//表示购买的数量
    public String pdt_name;//商品名称
    public String dpt_sname;//部门简码
    public String dpt_name;//部门
    public String zpt_code;
    public String zpt_name;
    public String zpt_dept;
    public String zpt_dpt_code;// 打印的所属部门
    public String zpt_price;
    public String zpt_uprice;
    public String zpt_locuprice;
    public String zpt_disprice;
    public String zpt_unit;
    public String sto_stock;
    public String str_name;
    public String zpt_order;
    public String emp_name;
    public String emp_name3;//美容顾问（第三咨询）
    public String ctp_maktype;
    public String ctp_empcode1;
    public String ctp_ctmcode;
    public String ctp_pay;
    public String ctp_remark;
    public String ctp_empcode3;//咨询人员（业务员姓名）第三咨询
    public String ctp_id;
    public String ctp_fucdate;
    public String ctp_fnsdate;
    public String unit_code;
    public String ctpId;
    public String ctp_zptid;
    public String ctf_pidno;
    public String ear_id;//活动方案id
    public String oriPrice;//原价


    public String ctp_date;
    public String ctp_status;
    public boolean isOld;
    public double selectPrice;
    public boolean isUnifyDis;
    public boolean isTG;
    public String bvw_submitter;
    public String bvw_opter;
    public String bvw_id;
    public String bvw_uuid;
    public boolean mealChecked = true;
    public String zpt_disaccount;
    //0 计时 1 计次 2 疗程 3 赠送
    public int type;
    public String zpt_type;
    public String zpt_iflocpr;
    public int zpt_sperc_amt;
    public int zpt_num;
    /**
     * Starts at 1, so an item parsed without this key holds 1 rather than 0.
     */
    public double ctp_mazamt = 1;

    /**
     * Maps the JSON key stoList onto this field; without the annotation Gson would look for a key
     * named stoListBeanList.
     */
    @SerializedName("stoList")
    public List<StoListBean> stoListBeanList;

    /**
     * Shallow copy via Object.clone: primitives and String references are copied, but list and
     * stoListBeanList point at the same List objects as the original, so adding to one copy's list
     * changes the other's. Returns null only if super.clone throws, which the Cloneable
     * declaration on this class rules out for Object.clone.
     */
    @Override
    public ProjectBean clone() {
        ProjectBean o = null;
        try {
            o = (ProjectBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
