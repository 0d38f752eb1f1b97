package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudCTRecordBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 档案分类选择器：回填当前值，调用 loadCtRecords 拉取档案分类并打开选择器 */
internal class CRTypeOnSelect(
    internal val model: CloudAddAppointViewModel,
    internal val key: String,
    internal val scope: CoroutineScope,
    internal val ctRecordSelected: MutableState<CloudCTRecordBean?>,
    internal val ctRecordData: MutableState<List<CloudCTRecordBean>>,
    internal val recordTypeOpen: MutableState<Boolean>,
) : ()->Unit{
    override fun invoke(){
        val selectedName = model.getExtraParams()[key]?.toString()
        // Until the list loads, the prefill holds the stored code in typeName and nothing else.
        CloudAddAppointActivity.setCtRecordBeanAction(ctRecordSelected, selectedName?.let { CloudCTRecordBean(typeName = it) })
        // Unlike the room picker, no organization check runs before loading.
        scope.launch {
            val records = model.getYQType()
            CloudAddAppointActivity.setCtRecordListAction(ctRecordData, records)
            // The stored value is the typeFilm code, so the prefill is swapped for the loaded record
            // with that typeFilm, and the picker marks it by its typeName.
            selectedName?.let { code -> records.firstOrNull { it.typeFilm == code } }
                ?.let { CloudAddAppointActivity.setCtRecordBeanAction(ctRecordSelected, it) }
            // Opens only after the list is set, and never if loading throws.
            CloudAddAppointActivity.setDepartOpen(recordTypeOpen, true)
        }
    }
}
