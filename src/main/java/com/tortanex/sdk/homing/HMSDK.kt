/*
 * Holds the SDK's configuration and the host's customer record as shared singleton state. Call
 * init first: it stores the config, then sets up the X5 web view and the base manager with the
 * config's debug flag. setOutCustomerInfo replaces the stored customer on each call.
 */
package com.tortanex.sdk.homing

import android.content.Context
import com.tortanex.sdk.base.bean.Customer
import com.tortanex.sdk.base.bean.HMConfig
import com.tortanex.sdk.base.manager.BaseManager
import com.tortanex.sdk.jsbridge.x5web.X5Util

/**
 * @Desc: HomingSDK 管理
 */
object HMSDK {

    var config: HMConfig? = null

    // 外部信息，如接入方的客户信息
    var customer: Customer? = null

    fun init(context: Context, config: HMConfig) {
        this.config = config
        X5Util.initX5WebView(context)
        BaseManager.init(context, config.isDebug)
    }

    /**
     * 设置外部客户信息系统
     * 组织ID始终取自当前配置中员工的 outerOrgId
     */
    fun setOutCustomerInfo(
        outerCustomerTel: String? = "",
        outerCustomerId: String? = "",
        outerCustomerName: String? = "",
        outerSubOrgId: String? = "",
        verifyStatus: String? = "",
    ) {
        // If init has not run, or the config has no employee, the organization id stored here is
        // null.
        customer = Customer(
            outerCustomerTel,
            outerCustomerId,
            outerCustomerName,
            config?.employee?.outerOrgId,
            verifyStatus
        )
    }
}
