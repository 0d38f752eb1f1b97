/*
 * Invoking this clears the tool bean's associated project and leaves its slot time as it is.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointToolBean

internal class ClearProjectAction(private val bean: CloudAppointToolBean) : () -> Unit {
    override fun invoke() {
        bean.associationProject = null
    }
}
