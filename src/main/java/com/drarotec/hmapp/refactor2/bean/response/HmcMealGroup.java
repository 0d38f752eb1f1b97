/*
 * Holds one entry of the package grouping lists, and the constructor used decides its shape. The
 * six-argument form sets groupName; the five-argument form leaves it null, which the products
 * javadoc treats as holding filtered data.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目套餐-套餐分组
 */
public class HmcMealGroup implements Serializable {

    public String ptName;
    public String ctp_batch;

    public int count;
    public boolean isSelect;
    public String groupName;
    /**
     * groupName不为空，products里的数据即为 条目所需的数据，
     * groupName为空，products里存的是筛选后的数据
     */
    public List<NewProjectShopItemBean> products;

    /**
     * 分组列表实体
     *
     * @param ptName    类型
     * @param ctp_batch 批次
     * @param count     数量
     * @param isSelect  是否选中
     * @param groupName 分组名
     * @param products  数据
     */
    public HmcMealGroup(String ptName, String ctp_batch, int count, boolean isSelect, String groupName,
                        List<NewProjectShopItemBean> products) {
        this.ptName = ptName;
        this.ctp_batch = ctp_batch;
        this.count = count;
        this.isSelect = isSelect;
        this.groupName = groupName;
        // Stores the caller's list by reference, so later changes to that list appear in this
        // group.
        this.products = products;
    }

    /**
     * 右侧商品列表实体
     */
    public HmcMealGroup(String ptName, String ctp_batch, int count, boolean isSelect,
                        List<NewProjectShopItemBean> products) {
        // This constructor is the same as the six-argument one except that groupName is never
        // assigned and stays null.
        this.ptName = ptName;
        this.ctp_batch = ctp_batch;
        this.count = count;
        this.isSelect = isSelect;
        this.products = products;
    }
}
