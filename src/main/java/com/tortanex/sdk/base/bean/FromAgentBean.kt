package com.tortanex.sdk.base.bean

/** Where the requests come from, sent as JSON in the user agent and the fromAgent parameter. */
data class FromAgentBean(
    var apkChannel: String? = null,
)
