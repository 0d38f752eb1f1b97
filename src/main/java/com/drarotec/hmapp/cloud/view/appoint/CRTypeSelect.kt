/*
 * Handles a pick in the record-type list. invoke forwards to onTypeSelected, which first closes
 * the picker and then stores typeName as the field's display text and typeFilm as its code.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudCTRecordBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/** onSelect：关闭选择器并写入 typeName 与 typeFilm */
internal class CRTypeSelect(
    internal val model: CloudAddAppointViewModel,
    internal val key: String,
    internal val recordTypeOpen: MutableState<Boolean>,
) : (CloudCTRecordBean)->Unit{
    override fun invoke(selected: CloudCTRecordBean){
        onTypeSelected(selected)
    }

    fun onTypeSelected(selected: CloudCTRecordBean) {
        CloudAddAppointActivity.setDepartOpen(recordTypeOpen, false)
        // CRTypeOnSelect matches the stored extra param against typeFilm, so typeFilm is the value
        // that identifies the chosen record.
        model.applyFieldChange(key, selected.typeName, selected.typeFilm)
    }
}
