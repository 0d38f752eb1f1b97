/*
 * Builds fixed sample data in memory: a customer list, grouped customer tags and a chain of
 * organisations. Each function builds a new mutable list on every call, so a caller can change the
 * result without affecting later calls. getCustomerTagList puts one group defined inline together
 * with the group from the jonTagGroupBean getter, and logs the result as JSON before returning it.
 * getOrgList takes its first entry from the caller and adds two fixed entries.
 */
package com.drarotec.hmapp.refactor2.bean.ai

import com.tortanex.sdk.base.bean.Org
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.homing.bean.TagBean
import com.tortanex.sdk.homing.bean.TagGroupBean
import com.tortanex.sdk.homing.bean.TagValueBean
import com.google.gson.Gson

/**
 * 模拟数据实体
 */
object DataUtil {
    fun getCustomerList(): MutableList<CustomerBean> {
        val customerList = mutableListOf<CustomerBean>()
        // The three customers share the same employee id, employee name and outer org id; only the
        // customer name and customer id differ.
        val customerEntityA =
            CustomerBean("张三", "CID_10000004", "EID_300000001", "韩梅梅", "O_001")
        val customerEntityB =
            CustomerBean("李四", "CID_10000005", "EID_300000001", "韩梅梅", "O_001")
        val customerEntityC =
            CustomerBean("王五", "CID_10000006", "EID_300000001", "韩梅梅", "O_001")
        // The order of the add calls sets the list order: A, B, then C.
        customerList.add(customerEntityA)
        customerList.add(customerEntityB)
        customerList.add(customerEntityC)
        return customerList
    }

    fun getCustomerTagList(): MutableList<TagGroupBean> {
        val tagList = mutableListOf<TagGroupBean>()
        // The first group, "10000", holds a single tag with seven values.
        tagList.add(
            TagGroupBean(
                "10000", "教育背景", listOf(
                    TagBean(
                        "11000",
                        "学历",
                        "1",
                        listOf(
                            TagValueBean("11001", "初中"),
                            TagValueBean("11002", "高中"),
                            TagValueBean("11003", "中专"),
                            TagValueBean("11004", "大专"),
                            TagValueBean("11005", "本科"),
                            TagValueBean("11006", "硕士"),
                            TagValueBean("11007", "博士")
                        )
                    )
                )
            )
        )
        // Reading the getter builds a new group each time, so this entry is a new instance on
        // every call.
        tagList.add(jonTagGroupBean)
        // Gson serializes the whole list on every call, so the log grows with the number of groups
        // and values.
        LogX.d("taglist = " + Gson().toJson(tagList))
        return tagList
    }

    /**
     * This custom getter has no backing field, so every read builds a new group with three tags.
     * Nothing is cached.
     */
    val jonTagGroupBean: TagGroupBean
        get() = TagGroupBean(
            "20000", "职业信息", listOf(
                TagBean(
                    "22000",
                    "工作状态",
                    "1",
                    listOf(
                        TagValueBean("22001", "在职"),
                        TagValueBean("22002", "失业")
                    )
                ),
                TagBean(
                    "23000",
                    "职业类型",
                    "2",
                    listOf(
                        TagValueBean("23001", "自由职业"),
                        TagValueBean("23001", "国企员工"),
                        TagValueBean("23001", "央企员工"),
                        TagValueBean("23001", "公务员"),
                        TagValueBean("23001", "教师"),
                        TagValueBean("23001", "公司职员"),
                        TagValueBean("23001", "老板"),
                        TagValueBean("23001", "白领"),
                        TagValueBean("23001", "学生")
                    )
                ),
                TagBean(
                    "24000",
                    "行业",
                    "2",
                    listOf(
                        TagValueBean("24001", "出口贸易"),
                        TagValueBean("24001", "农林牧渔"),
                        TagValueBean("24001", "互联网"),
                        TagValueBean("24001", "地产"),
                        TagValueBean("24001", "金融行业"),
                        TagValueBean("24001", "服务业"),
                        TagValueBean("24001", "制造业")
                    )
                )
            )
        )

    /**
     * 服务人员数据
     */
    fun getOrgList(earId: String, earName: String, orgId: String?): MutableList<Org> {
        // Each entry's fourth argument matches the next entry's first argument. A null orgId
        // becomes "001" in both places, so the link still holds. For example, getOrgList("E1",
        // "N", null) gives ("E1","N","4","001"), then ("001",…,"2","hmc"), then ("hmc",…,"1","0").
        return mutableListOf(
            Org(
                earId, earName, "4", orgId ?: "001"
            ),
            Org(orgId ?: "001", "总部", "2", "hmc"),
            Org("hmc", "示例机构", "1", "0")
        )
    }
}
