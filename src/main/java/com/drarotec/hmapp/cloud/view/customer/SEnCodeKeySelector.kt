/*
 * Gives a form bean's key from sEnCode, falling back to the bean's hashCode when sEnCode is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean

private object SEnCodeKeySelector : (CloudFormBean) -> Any {
    override fun invoke(bean: CloudFormBean): Any {
        return bean.sEnCode ?: bean.hashCode()
    }
}
