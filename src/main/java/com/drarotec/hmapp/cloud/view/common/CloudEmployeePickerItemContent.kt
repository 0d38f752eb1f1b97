package com.drarotec.hmapp.cloud.view.common

import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel

/**
 * 员工列表项渲染与选择状态联动。
 *
 * @param employeeMap 已选员工集合，以 hId 为键。
 * @param viewModel 员工选择视图模型。
 * @param checked 点击列表项时传给视图模型的标志。
 */
internal fun CloudEmployeePickerItemContent(
    employeeMap: State<Map<String, CloudEmployeeBean>>,
    viewModel: CloudSelectEmployeeViewModel,
    checked: Boolean
): @Composable (CloudEmployeeBean, Int) -> Unit = { item, _ ->
    // 通过 hId 判断是否已选中，无 hId 时视为未选中
    val isChecked = if (!TextUtils.isEmpty(item.hId)) {
        // Selection is keyed by hId, so items sharing an hId show the same state.
        employeeMap.value.containsKey(item.hId)
    } else {
        // TextUtils.isEmpty treats both null and "" as missing.
        false
    }
    // 渲染列表项
    EmployeeItem(item, isChecked) {
        // The tap forwards the fixed checked argument, not the computed isChecked.
        viewModel.updateEmployee(item, checked)
    }
}
