/*
 * Node of a labelled tree of choices: each node carries a label and value, checked and enabled
 * flags, a parent id, an alias, nested children of the same type and an Other block of extra
 * settings.
 */
package com.drarotec.hmapp.refactor2.bean.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 基本返回数据
 */
public class HmcBaseLevelBean {

    public boolean checked;
    public boolean isEnable;
    public String label;
    public String value;
    public String parentId;
    public String alias;
    @SerializedName("children")
    public List<HmcBaseLevelBean> children;

    @SerializedName("other")
    public Other other;

    public static class Other {
        //更换前
        public String emp_code;
        //更换后
        public String emp_staff;
        //是否允许查看由原销售更换的所有客户
        public boolean dcr_ifctmfuch;
        //是否允许部门内销售更换
        public boolean dpt_isctmfuch;
        //是否智能判定
        public boolean tag_ai;
        public String emp_status;
        // 颜色
        public String color;
    }
}
