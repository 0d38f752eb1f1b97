package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan

/**
 * No filtering here: every map entry reaches the service unchanged.
 */
suspend fun getTreeOrganizeDepartmentEmp(
    map: HashMap<String, Any>
): ApiResult<MutableList<CloudEmployeeTreeBan>> {
    val service = CloudServices.common()
    return service.getTreeOrganizeDepartmentEmp(map)
}
