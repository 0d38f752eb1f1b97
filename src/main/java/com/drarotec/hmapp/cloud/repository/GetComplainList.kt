package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudComplainListBean
import unnamed.ApiResult
import unnamed.ServiceProvider

//投诉记录
suspend fun getComplainList(map: HashMap<String, Any>): ApiResult<List<CloudComplainListBean>> {
    // Returns a plain List rather than a page in HmcBasePageRes.
    return ServiceProvider.instance.customerService().getComplainList(map)
}
