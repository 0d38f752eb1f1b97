/*
 * Suspends while forwarding the map unchanged to customerService().getPageDemandManage and returns
 * its ApiResult, which wraps an HmcBasePageRes of CloudPotentialDemandBean, unaltered.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudPotentialDemandBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.HttpManager
import unnamed.ApiResult

suspend fun getPageDemandManageRequest(map: HashMap<String, Any?>): ApiResult<HmcBasePageRes<CloudPotentialDemandBean>> {
    return HttpManager.instance.customerService().getPageDemandManage(map)
}
