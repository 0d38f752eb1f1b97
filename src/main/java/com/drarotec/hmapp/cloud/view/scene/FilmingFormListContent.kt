/*
 * Builds the rows of the filming form as a LazyListScope callback, with one lazy item per entry of
 * model.formItems in list order. Each entry's sEnCode picks the widget: a switch bound to
 * filmingBean, one of four pickers handed off to the activity, or a generic select row. For picker
 * codes, the shown value is read from filmingBean, so those rows show nothing until the model has
 * a filmingBean.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.lazy.LazyListScope
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.form.FormSwitch
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

internal class FilmingFormListContent(
    private val model: CloudAddFilmingViewModel,
    private val activity: CloudAddFilmingActivity,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The item count is always the full list size, so hidden entries and entries of app type
        // "1" still take an index slot and render as empty items.
        lazyListScope.items(model.formItems.size) { index ->
            val bean = model.formItems[index]
            val sFullName = bean.sFullName ?: ""
            // Returning from the item lambda leaves this index with no content, but it is not
            // removed from the list.
            if (bean.sIsHidden == true) return@items
            // For example, sEnCode "o_CTType" shows filmingBean.imagingTypeName, and any unlisted
            // code gets "". A null filmingBean gives null for the four mapped codes.
            val docroomName = when (bean.sEnCode) {
                "ctf_fucemerRoomId" -> model.filmingBean?.docroomName
                "o_CTType" -> model.filmingBean?.imagingTypeName
                "filmingInstrumentId" -> model.filmingBean?.instrumentName
                "ctf_visitdoctor_id" -> model.filmingBean?.employeeName
                else -> ""
            }
            if (bean.sAppType != "1") {
                when (bean.sEnCode) {
                    "isCreateCallQueue" -> {
                        // The switch writes a copy of filmingBean back to the model. When
                        // filmingBean is null, the copy is also null, so toggling keeps it null.
                        FormSwitch(
                            title = sFullName,
                            enabled = bean.enabled,
                            required = bean.required,
                            checked = model.filmingBean?.generateQueueOnAddPhoto == true,
                            onCheckedChange = { checked ->
                                model.filmingBean = model.filmingBean?.copy(generateQueueOnAddPhoto = checked)
                            }
                        )
                    }
                    "ctf_fucemerRoomId" -> {
                        // The name resolved above is passed as temp so the picker can show the
                        // current choice, and the same applies to the three pickers below.
                        activity.roomPicker(
                            item = bean,
                            viewModel = model,
                            temp = docroomName,
                        )
                    }
                    "o_CTType" -> {
                        activity.typePicker(
                            item = bean,
                            viewModel = model,
                            temp = docroomName,
                        )
                    }
                    "filmingInstrumentId" -> {
                        activity.settingPicker(
                            item = bean,
                            viewModel = model,
                            temp = docroomName,
                        )
                    }
                    "ctf_visitdoctor_id" -> {
                        activity.roomEmpPicker(
                            item = bean,
                            viewModel = model,
                            temp = docroomName,
                        )
                    }
                    else -> {
                        // This is the fallback for every other code. Its value is always "" here,
                        // and a tap stores an empty value for the item's code through
                        // saveFormValue.
                        FormSelect(
                            title = sFullName,
                            value = docroomName,
                            onClick = {
                                model.saveFormValue(bean.sEnCode, "")
                            },
                            enabled = bean.enabled,
                            required = bean.required,
                            hint = "\u8bf7\u9009\u62e9" + (bean.sFullName ?: ""),
                            onClear = { },
                        )
                    }
                }
            }
        }
    }
}
