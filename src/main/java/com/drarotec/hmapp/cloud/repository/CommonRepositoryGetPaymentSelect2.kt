/*
 * Requests the payment selection list through the common service, passing the caller's map as is
 * and adding no checks or defaults.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetPaymentSelect2(map: HashMap<String, Any>): ApiResult<List<CloudPaymentTypeBean>> {
    return HttpManager.instance.commonService().getPaymentSelect(map)
}
