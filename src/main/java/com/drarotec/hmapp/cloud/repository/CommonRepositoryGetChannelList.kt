/*
 * Calls commonService().getChannelList with the caller's params map and returns the resulting
 * ApiResult list of CloudDevChannelBean untouched.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudDevChannelBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getChannelList(params: HashMap<String, Any>): ApiResult<List<CloudDevChannelBean>> =
    HttpManager.instance.commonService().getChannelList(params)
