/*
 * Groups NewProjectShopItemBean entries under a group name, with totals and counts stored as
 * fields that nothing here recomputes when the list changes.
 */
package com.drarotec.hmapp.refactor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类列表数据实体
 */
public class NewProjectGroupBean implements Serializable {
    public String group;
    public boolean isChecked;
    public boolean isOriginGroup;// 是否为原来的数据
    public List<NewProjectShopItemBean> list;


    public int totalPduNum;// 总提成项目数
    public double totalAccount;// 总计费用
    public double totalAccountShow;// 展示总计的费用
    public int packagePduNum;// 总提成套餐数
}
