/*
 * Hands an org selection unchanged to setOrgsFromState for orgsState. Unlike the other select
 * callbacks here, it hides no panel or picker flag.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean

private class OrgSelectCallback(
    private val orgsState: MutableState<List<CloudOrgBean>>,
) : (List<CloudOrgBean>) -> Unit {
    override fun invoke(it: List<CloudOrgBean>): Unit {
        CloudAppointActivity.setOrgsFromState(
            orgsState,
            it
        )
    }
}
