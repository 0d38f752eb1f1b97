/*
 * Turns each emitted list of date appointment records into dialog state by setting the flag true
 * and filling the text.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CloudDateAppointInfoBean
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DateFormatUtil

internal class SaveButtonFlowCollector(
    private val dataFlagState: MutableState<Boolean>,
    private val stringState: MutableState<String>
) : FlowCollector<List<CloudDateAppointInfoBean>> {

    // Shows the dialog listing each appointment's time range, one per line
    override suspend fun emit(value: List<CloudDateAppointInfoBean>) {
        // An empty list leaves both the flag and the text as they were.
        if (value.isNotEmpty()) {
            CloudAddAppointActivity.setDataFlagAction(dataFlagState, true)
            CloudAddAppointActivity.setStringStateAction(
                stringState,
                value.joinToString("\n") {
                    // Each line is start~end as formatted by DateFormatUtil; two records give two
                    // lines joined by a single newline, with no trailing one.
                    DateFormatUtil.formatTime(it.ctfFuctime) + "~" + DateFormatUtil.formatTime(it.ctfMsgtime2)
                }
            )
        }
    }
}
