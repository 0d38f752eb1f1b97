/*
 * Builds the SDK configuration of app credentials, debug flag and signed-in employee through a
 * fluent Builder. Each setter stores one value and returns the builder, so calls can be chained.
 * build() then turns the employee fields into an Employee for the config.
 */
package com.tortanex.sdk.base.bean

/**
 * The private constructor leaves Builder as the only way to create a config; all properties stay
 * mutable afterwards.
 */
class HMConfig private constructor(var appId: String?, var appSecret: String?, var employee: Employee? = null, var isDebug: Boolean = true){
    // Sign-in kind (SdkType) and whether the test hosts are used; the builder leaves the defaults.
    var sdkType: String? = SdkType.PUBLIC.type
    var isTest: Boolean = false

    class Builder {

        private var appId: String = ""
        /**
         * Unlike the other fields, appSecret may be set to null and is passed on as such.
         */
        private var appSecret: String? = ""
        private var outerEmployeeId: String = ""
        private var nickname: String = ""
        private var mobile: String = ""
        private var outerOrgId: String = ""
        private var bizMail: String = ""
        private var jobNumber: String = ""

        private var orgList: List<Org>? = null
        private var isDebug:Boolean=true
        fun appId(appId: String) = apply {
            this.appId = appId
        }

        fun appSecret(appSecret: String?) = apply {
            this.appSecret = appSecret
        }

        fun outerEmployeeId(employeeId: String) = apply {
            outerEmployeeId = employeeId
        }

        fun nickname(nickname: String) = apply {
            this.nickname = nickname
        }

        fun mobile(mobile: String) = apply {
            this.mobile = mobile
        }

        fun outerOrgId(outerOrgId: String) = apply {
            this.outerOrgId = outerOrgId
        }

        fun bizMail(bizMail: String) = apply {
            this.bizMail = bizMail
        }

        fun jobNumber(jobNumber: String) = apply {
            this.jobNumber = jobNumber
        }

        fun isDebug(isDebug: Boolean) = apply {
            this.isDebug = isDebug
        }

        fun orgList(orgList: List<Org>) = apply {
            this.orgList = orgList
        }

        /**
         * Always creates an Employee, so built configs never have a null employee even when no
         * employee fields were set; unset strings arrive as empty.
         */
        fun build() = HMConfig(appId,appSecret,Employee(
            outerEmployeeId, nickname, mobile, outerOrgId, orgList, bizMail, jobNumber
        ),isDebug)
    }
}
