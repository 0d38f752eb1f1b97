/*
 * Loads the product assortment list as subject beans from the common service, forwarding the given
 * map and returning the result unchanged.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudSubjectBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetProAssortmentList2(map: HashMap<String, Any>): ApiResult<List<CloudSubjectBean>> {
    return HttpManager.instance.commonService().getProAssortmentList(map)
}
