/*
 * Clears the type field under key, then also empties filmingInstrumentId; both get an empty label
 * and an empty value.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

//备注：CRTypePicker清空 — 清空所选字段并级联清空 filmingInstrumentId
class TypePickerClear(
    private val model: CloudAddFilmingViewModel,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        model.updateField(key, "", "")
        model.updateField("filmingInstrumentId", "", "")
    }
}
