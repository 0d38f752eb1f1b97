/*
 * Adds a suspend AppointRepository extension that returns the appoint service's
 * CloudDateAppointInfoBean list for the given map.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CloudDateAppointInfoBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun AppointRepository.getfucdateInfoRequest(map: HashMap<String, Any>): ApiResult<List<CloudDateAppointInfoBean>> {
    return HttpManager.instance.appointService().getfucdateInfo(map)
}
