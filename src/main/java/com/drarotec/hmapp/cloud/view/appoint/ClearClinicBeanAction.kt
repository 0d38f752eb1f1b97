/*
 * A callback with no arguments that, when invoked, passes its clinic state holder and null to
 * CloudAppointActivity.setClinicBeanFromState.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private class ClearClinicBeanAction(
    private val clinicBeanState: MutableState<CloudItemBean?>
) : () -> Unit {
    override fun invoke() {
        CloudAppointActivity.setClinicBeanFromState(clinicBeanState, null)
    }
}
