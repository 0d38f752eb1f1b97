/*
 * Mutable holder for one recording record; only outerConsultId is non-nullable, and every field
 * has a default.
 */
package com.drarotec.hmapp.refactor2.bean.ai

data class Record(
    var createdTime: Long? = 0, //创建时间
    var customerName: String? = "", //客户名称
    var outerConsultId: String = "", //录音记录id
    var outerEmployeeId: String? = "", //申请录音的员工id
    var outerOrgId: String? = "",
    var extattr: String? = "",//扩展属性
)
