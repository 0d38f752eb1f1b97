/*
 * Forwards the caller's map to the customer service's paged consultation-record lookup.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudConsultInfoBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.HttpManager

//咨询记录分页列表
suspend fun getConsultInfoListRequest(map: HashMap<String, Any?>): ApiResult<HmcBasePageRes<CloudConsultInfoBean>> {
    // Nothing is added to the map here, so any paging keys come from the caller.
    return HttpManager.instance.customerService().getConsultInfoList(map)
}
