/*
 * Handles opening the type picker. It first sets the selected state from the stored form value
 * under key. It then launches a coroutine in the given scope that loads the types and expands the
 * popup. The selection is set synchronously, before the fetch begins.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.bean.common.SelectItemOther
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//备注：CRTypePicker打开回调 — 将已存值回显到选中状态，再加载类型列表
class TypePickerOpen(
    private val model: CloudAddFilmingViewModel,
    private val key: String,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<CloudSelectItemBean?>,
    private val listState: MutableState<List<CloudSelectItemBean>>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A missing key gives a null selection. A stored value such as 3 becomes a bean whose
        // other.dataValue is "3", with no label set.
        CloudAddFilmingActivity.setSelectItemState(
            itemState = selectedState,
            item = model.formValues[key]?.let { v ->
                CloudSelectItemBean(
                    other = SelectItemOther(
                        dataValue = v.toString()
                    )
                )
            })
        // invoke returns at once; the list and the expansion change later, once fetchTypes
        // completes.
        scope.launch {
            loadTypeOptions(
                model = model,
                listState = listState,
                expandedState = expandedState
            )
        }
    }
}
