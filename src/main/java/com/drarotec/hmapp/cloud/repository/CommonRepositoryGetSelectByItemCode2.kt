/*
 * Queries the common service by item code with the given map; the result is a single bean, not a
 * list, returned as received.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemCodeBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetSelectByItemCode2(map: HashMap<String, Any>): ApiResult<CloudSelectItemCodeBean> {
    return HttpManager.instance.commonService().getSelectByItemCode(map)
}
