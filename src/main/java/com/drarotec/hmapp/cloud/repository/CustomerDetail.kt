/*
 * Adds to SceneRepository a suspending fetch of one customer's details, routed through the
 * customer service rather than the scene service.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import unnamed.HttpManager
import unnamed.ApiResult

internal suspend fun SceneRepository.getCustomerDetailRequest(
    map: HashMap<String, Any>
): ApiResult<CloudCustomerDetailBean> {
    // Wrapping the map in a new HashMap means the service receives a copy, not the caller's map
    // itself.
    return HttpManager.instance.customerService().getCustomerDetail(HashMap(map))
}
