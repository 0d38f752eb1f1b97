/*
 * Matches departments by hId, so with no selection only an item whose hId is null matches.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.bean.common.CloudDeptBean

private val DeptPickerSameDept: (CloudDeptBean, CloudDeptBean?) -> Boolean = { item, selected ->
    item.hId == selected?.hId
}
