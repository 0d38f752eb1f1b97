package com.drarotec.hmapp.cloud.view.appoint

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarotec.hmapp.cloud.bean.appoint.AppointDataItem
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel
import com.hm.common.widget.input.hmSearch
import com.hm.common.widget.text.HmText
import unnamed.LoadState

/**
 * The cloud appointment list: search by customer, one row per appointment, a tap opens it in the
 * editor and the add icon opens a new one.
 */
class CloudAppointActivity : BaseComposeActivity() {

    private val viewModel: CloudAppointViewModel by viewModels()

    var launcher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppointScreenContent(this, viewModel)() }
    }

    @Composable
    fun BuildView(padding: PaddingValues, model: CloudAppointViewModel) {
        val state = model.uiState.collectAsState().value
        Column(Modifier.padding(padding).background(MaterialTheme.colorScheme.background)) {
            hmSearch(
                Modifier.background(MaterialTheme.colorScheme.surface).padding(12.dp, 8.dp),
                value = model.keyword,
                onValueChange = { model.keyword = it },
                placeholder = "请输入客户姓名/编号",
                onSearch = { model.resetData() }
            )
            HmText("共 ${model.totalCount} 条", Modifier.padding(12.dp, 4.dp), fontSize = 13.sp)
            val items = (state as? LoadState.Success)?.items ?: emptyList()
            LazyColumn {
                itemsIndexed(items) { index, item ->
                    AppointRow(item)
                    if (index == items.lastIndex && model.hasMore) LaunchedEffect(items.size) { model.loadMore() }
                }
            }
        }
    }

    @Composable
    private fun AppointRow(item: AppointDataItem) {
        Column(
            Modifier.fillMaxWidth().padding(8.dp, 4.dp).background(MaterialTheme.colorScheme.surface)
                .clickable(onClick = AppointItemEditAction(item, this)).padding(12.dp)
        ) {
            HmText("${item.ctfName.orEmpty()}  ${item.ctfCtmcode.orEmpty()}", fontSize = 16.sp)
            HmText("${item.ctfFuctime.orEmpty()}  ${item.ctfTypeName.orEmpty()}  ${item.ctfStatusName.orEmpty()}", fontSize = 13.sp)
            HmText("${item.ctfEmpcode1Name.orEmpty()}  ${item.ctfFucdepartmentName.orEmpty()}  ${item.ctfRemark.orEmpty()}", fontSize = 13.sp)
        }
    }

    companion object {
        fun setLauncher(activity: CloudAppointActivity, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
            activity.launcher = launcher
        }

        fun getLauncher(activity: CloudAppointActivity) = activity.launcher

        @Composable
        fun renderBuildView(activity: CloudAppointActivity, padding: PaddingValues, model: CloudAppointViewModel) =
            activity.BuildView(padding, model)

        fun <T> getBooleanFromState1(state: MutableState<T>): T = state.value
        fun <T> getClinicBeanFromState(state: MutableState<T>): T = state.value
        fun <T> getClinicEmployees(state: MutableState<T>): T = state.value
        fun <T> getEmployeesFromState(state: MutableState<T>): T = state.value
        fun <T> getEmployeesFromState2(state: MutableState<T>): T = state.value
        fun <T> getEmployeesFromState3(state: MutableState<T>): T = state.value
        fun <T> getItemsFromState4(state: MutableState<T>): T = state.value
        fun <T> getOrgsFromState1(state: MutableState<T>): T = state.value
        fun <T> getRoomBeanFromState(state: MutableState<T>): T = state.value
        fun <T> getRoomEmployees(state: MutableState<T>): T = state.value
        fun <T> getSourceTreesFromState(state: MutableState<T>): T = state.value
        fun <T> getSourceTreesFromState2(state: MutableState<T>): T = state.value
        fun <T> getStringFromState(state: MutableState<T>): T = state.value
        fun <T> getStringFromState2(state: MutableState<T>): T = state.value
        fun <T> getStringFromState3Value(state: MutableState<T>): T = state.value
        fun <T> getTagTypesFromState(state: MutableState<T>): T = state.value

        fun <T> setBooleanFromState3(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setBooleanFromState4(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setClinicBeanFromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setClinicEmployees(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setEmployeeListA(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setEmployees2FromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setEmployeesFromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setFilterVisible2FromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setFilterVisibleFromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setFlagVisibleFromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setFlagVisibleFromState2(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setItemsFromState3(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setItemsFromState5(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setOrgsFromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setPickerVisibleFromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setRoleFromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setRoomBeanFromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setRoomEmployees(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setSourceTreesFromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setSourceTreesFromState2(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setStringFromState(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setStringFromState2(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setStringFromState3(state: MutableState<T>, value: T) { state.value = value }
        fun <T> setTagTypesFromState(state: MutableState<T>, value: T) { state.value = value }
    }
}
