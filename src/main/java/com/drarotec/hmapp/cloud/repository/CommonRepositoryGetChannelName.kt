/*
 * Suspending wrapper over commonService().getChannelName that passes params straight through and
 * returns its ApiResult of HmcBasePageRes holding CloudChannelBean items.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudChannelBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getChannelName(params: HashMap<String, Any>): ApiResult<HmcBasePageRes<CloudChannelBean>> =
    HttpManager.instance.commonService().getChannelName(params)
