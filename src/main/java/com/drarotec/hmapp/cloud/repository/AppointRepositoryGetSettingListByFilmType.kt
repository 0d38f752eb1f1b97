/*
 * Adds a suspend AppointRepository extension that asks the appoint service for a CloudSettingBean
 * list, passing the caller's map straight through.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun AppointRepository.getSettingListByFilmTypeRequest(map: HashMap<String, Any>): ApiResult<List<CloudSettingBean>> {
    return HttpManager.instance.appointService().getSettingListByFilmType(map)
}
