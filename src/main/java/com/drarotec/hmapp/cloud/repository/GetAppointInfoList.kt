package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudAppointInfoBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.ServiceProvider

//预约记录
suspend fun getAppointInfoList(map: HashMap<String, Any>): ApiResult<HmcBasePageRes<CloudAppointInfoBean>> {
    // Paged result in HmcBasePageRes. The caller's map is forwarded as is, with no keys added.
    return ServiceProvider.instance.customerService().getAppointInfoList(map)
}
