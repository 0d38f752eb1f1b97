/*
 * Forwards the caller's map to the customer service's paged project-record lookup.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudOrderProjectRecord
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.HttpManager

//项目记录分页列表
suspend fun getCtmProductDetailRequest(map: HashMap<String, Any?>): ApiResult<HmcBasePageRes<CloudOrderProjectRecord>> {
    // Each page item is a CloudOrderProjectRecord, passed back unchanged.
    return HttpManager.instance.customerService().getCtmProductDetail(map)
}
