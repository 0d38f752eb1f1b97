package com.tortanex.sdk.base.bean

/**
 * description: 三方库的完整信息
 */
data class LibraryBean(
    var group: String? = "",
    var name: String = "",
    var version: String = "",
)
