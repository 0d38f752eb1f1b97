/*
 * Fills and opens a shared option picker, choosing its rows by the field key it. invoke first
 * seeds currentExpand from viewModel.extraParams and then branches on the key. For "ctf_type" it
 * loads options in a coroutine on scope. For "ctf_emp_type" and "ctf_status" it fills options
 * right away and passes true for showCommon. Any other key only seeds the selection.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class CloudAddAppointActivityCommonPicker6(
    private val it: String,
    private val scope: CoroutineScope,
    private val viewModel: CloudAddAppointViewModel,
    private val currentExpand: MutableState<CloudItemBean?>,
    private val options: MutableState<List<CloudItemBean>>,
    private val showCommon: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The stored value is turned into a string and wrapped in a bean that has only a value, so
        // a key missing from extraParams passes null.
        setCommonItemAction(currentExpand,viewModel.extraParams[it]?.let { value -> CloudItemBean(value = value.toString()) })
        when (it) {
            "ctf_type" -> {
                // The load runs in scope, so options and showCommon are handed to loadTypeOptions
                // instead of being set here.
                scope.launch { loadTypeOptions(viewModel, options, showCommon) }
            }

            "ctf_emp_type" -> {
                setSettingListAction(
                    options,
                    listOf(CloudItemBean(value = "DOC", label = "医生"),
                        CloudItemBean(value = "ADV", label = "顾问"))
                )
                setCtPickerOpenAction(showCommon,true)
            }

            "ctf_status" -> {
                val list = ArrayList<CloudItemBean>()
                // While getSaving is true, only USE is offered; otherwise the bean's ctfStatus
                // decides. For example, ctfStatus "MAA" gives one CAN entry, and any other status,
                // or a null bean, gives all six codes.
                if (viewModel.getSaving()) {
                    list.add(CloudItemBean(value = "USE", label = "预约"))
                } else {
                    if (TextUtils.equals("MAA", viewModel.bean?.ctfStatus)) {
                        list.add(CloudItemBean(value = "CAN", label = "取消"))
                    } else {
                        list.add(CloudItemBean(value = "USE", label = "预约"))
                        list.add(CloudItemBean(value = "CNF", label = "确定"))
                        list.add(CloudItemBean(value = "TRT", label = "治疗中"))
                        list.add(CloudItemBean(value = "TRD", label = "已治疗"))
                        list.add(CloudItemBean(value = "DEP", label = "已离开"))
                        list.add(CloudItemBean(value = "CAN", label = "取消"))
                    }
                }
                setSettingListAction(options, list)
                setCtPickerOpenAction(showCommon,true)
            }
        }
    }
}
