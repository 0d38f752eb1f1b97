package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudCauseList

/**
 * 将原因条目格式化为 "名称: 描述"，空值按空串处理。
 */
internal val BuildItemCauseFormatter: (CloudCauseList) -> CharSequence = { "${it.name ?: ""}: ${it.description ?: ""}" }
