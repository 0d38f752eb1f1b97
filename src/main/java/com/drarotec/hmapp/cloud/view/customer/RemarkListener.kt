/*
 * Text callback that writes each new value directly into the form data's changeProremark field.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectFormData

class RemarkListener(val data: CloudChangeProjectFormData) : (String) -> Unit {
    override fun invoke(it: String) {
        data.changeProremark = it
    }
}
