package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/**
 * 选择器条目的显示名称，空值按空串处理。
 */
internal val SwitchReportPickerNameFormatter: (CloudItemBean) -> String = { it.name ?: "" }
