/*
 * Forwards the caller's map to the customer service's paged AI skin analysis list.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudSkinListBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.HttpManager

//皮肤分析列表
suspend fun getCtmAISkinApplyListRequest(map: HashMap<String, Any?>): ApiResult<HmcBasePageRes<CloudSkinListBean>> {
    // Returns the service result without reading or changing it.
    return HttpManager.instance.customerService().getCtmAISkinApplyList(map)
}
