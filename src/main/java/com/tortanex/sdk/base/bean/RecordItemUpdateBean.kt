/*
 * Pairs a record id with its list of flash item updates.
 */
package com.tortanex.sdk.base.bean

import java.io.Serializable

data class RecordItemUpdateBean constructor(
    var recordId: String? = "",//业务单id
    var flashList: List<FlashItemUpdateBean>? = null//埋点业务信息
) : Serializable
