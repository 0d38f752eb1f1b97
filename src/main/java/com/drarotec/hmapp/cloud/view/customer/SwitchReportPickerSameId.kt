package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/**
 * 判断两个选择器条目的 hId 是否相同（第二个条目可为空）。
 */
internal val SwitchReportPickerSameId: (CloudItemBean, CloudItemBean?) -> Boolean = { a, b -> a.hId == b?.hId }
