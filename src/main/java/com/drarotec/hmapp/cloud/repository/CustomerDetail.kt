package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import unnamed.ApiHolder
import unnamed.ApiResult

/**
 * Unlike the other wrappers here, this one calls customerService rather than sceneService, even
 * though it extends SceneRepository.
 */
internal suspend fun SceneRepository.getCustomerDetail(
    map: HashMap<String, Any>
): ApiResult<CloudCustomerDetailBean> {
    return ApiHolder.instance.customerService().getCustomerDetail(map)
}
