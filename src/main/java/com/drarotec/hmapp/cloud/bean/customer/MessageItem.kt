package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * 云平台推送消息
 */
data class MessageItem(
        /**
         * 唯一标识
         */
        @SerializedName("h_Id")
        val hId: String? = null,
        /**
         * 消息类型，1 系统升级 ，查看指定版本号 ，2 获取代办事项，具体某一个类型下的代办事项.3 更新系统配置，更新系统主数据，比如：行政区域[省市区]，头像等，4 更新系统医疗配置，更新系统医疗主数据，比如: 收费项目，商品项目等，5 更新其它数据，比如：用户消息通知，具体指定的通知等，6 (系统)广播消息，用于处理系统发送的广播消息，如超级管理员启动[关闭]开票功能，将授权码，发送给所有用户等，7 (用户)广播消息，用于用户[医院/企业]，推送消息，如，消息公告，系统临时维护，升级等，8 自定义过程，自定义执行指定过程，即，PushProcessId 为具体过程，但在此之前需要预先定义存储推送服务中
         */
        @SerializedName("messageType")
        val messageType: Int? = null,
        @SerializedName("messageStatus")
        val messageStatus: Int? = null,
        /**
         *  推送对象,为空：推送系统所有人；为值：推送系统指定人,接受人主键标识
         */
        @SerializedName("messageUserId")
        val messageUserId: String? = null,
        /**
         *  业务主键,通知变化，
         */
        @SerializedName("messageBusinessId")
        val messageBusinessId: String? = null,
        @SerializedName("messageTime")
        val messageTime: String? = null,
        /**
         * 名称
         */
        @SerializedName("messageName")
        val messageName: String? = null,
        /**
         * 具体类型的内容
         */
        @SerializedName("messageContent")
        val messageContent: String? = null,
        /**
         * 索引，即，搜索关键字，通过索引，排查数据
         */
        @SerializedName("indexMessageJson")
        val indexMessageJson: String? = null,
        @SerializedName("messagePushParamJson")
        val messagePushParamJson: String? = null,
        /**
         * 消息推送机制(类型)信鸽证书识别类型，1 开发(测试)证书，2 正式证书（生产证书）
         */
        @SerializedName("messagePushType")
        val messagePushType: Int? = null
)
