/*
 * Holds nullable user, organisation, department and job fields, with no generated equals or copy.
 * Because loginOrgVO is typed Any?, callers must check or cast its value before using it.
 */
package com.drarotec.hmapp.light.bean

class LoginUserInfoVO(
    var userid: String?,
    var username: String?,
    var orgId: String?,
    var orgName: String?,
    var deptId: String?,
    var deptName: String?,
    var empCode: String?,
    var mobile: String?,
    var sex: Int?,
    var bizType: Int?,
    var isGroup: Boolean?,
    var roleNames: MutableList<String>?,//角色列表
    var avatarUrl: String?,//用户头像
    var type: Int?,
    var jobId: String?,//岗位ID
    var mainJobName: String?,//岗位名称，主
    var otherJobNames: MutableList<String>?,//副岗位名称

    var loginOrgVO: Any?,//帐号信息组织维度
    var appWaterMarkEnable: Int?//水印显示
)
