/*
 * Suspending call, run from a coroutine, that fetches paged appointment records by handing the
 * caller's map to the customer service.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudAppointInfoBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.HttpManager

//预约记录
suspend fun getAppointInfoListRequest(map: HashMap<String, Any?>): ApiResult<HmcBasePageRes<CloudAppointInfoBean>> {
    // The map is passed on as given; nothing is added here.
    return HttpManager.instance.customerService().getAppointInfoList(map)
}
