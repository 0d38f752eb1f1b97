/*
 * An Android Compose screen that edits one filming record through a form of pickers. onCreate
 * reads a parcelable record and an add flag from the intent and gives both to the view model
 * before setContent, so the first composition already sees them. A scaffold shows the form list
 * above a bottom bar that holds the confirm button. Each form item is routed by its code to one of
 * four picker composables. Each picker loads its options from the view model only when its field
 * is tapped, marks the current choice, and writes the chosen label and value back through
 * applyFormValue.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.picker.HmSinglePicker
import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.bean.scene.CloudFilmingBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel
import kotlinx.coroutines.launch

/**
 * One view model instance is created with the activity and passed explicitly to every composable
 * below, so all pickers and the save button read and write the same form state.
 */
class CloudAddFilmingActivity : BaseComposeActivity() {
    val viewModel = CloudAddFilmingViewModel()
    /**
     * Compose state holding the record from the intent; in this class it is assigned only in
     * onCreate.
     */
    var filmingBean: CloudFilmingBean? by mutableStateOf(null)

    /**
     * Lays out the form as a rounded surface card that is 10dp from each edge of the scaffold's
     * content area, with its content inset 1dp on the left, top and right and 5dp at the bottom.
     */
    @Composable
    fun buildView(
        paddingValues: PaddingValues, viewModel: CloudAddFilmingViewModel
    ) {
        LoadingDialog(viewModel.loading)

        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the card all the height the Column has left, so the LazyColumn
            // scrolls inside it rather than growing past the screen.
            Box(
                modifier = Modifier.weight(1f).padding(10.dp).clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(1.dp, 1.dp, 1.dp, 5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The list is clipped again with the same 8dp radius so scrolled rows do not draw
                // over the card's rounded corners.
                LazyColumn(Modifier.clip(RoundedCornerShape(8.dp))) {
                    // Each form item is shown with the picker matching its code
                    items(viewModel.formList) { formItem ->
                        val value = viewModel.getFormValue(formItem.sEnCode ?: "")
                        // There is no else branch, so a form item whose code matches none of the
                        // four view model codes renders no row. If two codes were equal, the first
                        // matching branch would win.
                        when (formItem.sEnCode) {
                            viewModel.roomEmpCode -> roomEmpPicker(formItem, viewModel, value)
                            viewModel.roomCode -> roomPicker(formItem, viewModel, value)
                            viewModel.typeCode -> typePicker(formItem, viewModel, value)
                            viewModel.settingCode -> settingPicker(formItem, viewModel, value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the intent, configures the view model, then sets content. Setting content last means
     * composition starts only after setAdd and setFilmingBean have run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the intent has no "cTData" extra; the view model then starts an empty
        // bean.
        filmingBean = intent?.getParcelableExtra("cTData")
        // A missing "isAdd" extra and a null intent both fall back to true.
        viewModel.setAdd(intent?.getBooleanExtra("isAdd", true) ?: true)
        viewModel.setFilmingBean(filmingBean)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // The scaffold's padding is passed into buildView so the form list is laid out
                // above the bottom bar rather than under it.
                Scaffold(bottomBar = { saveButton(viewModel) }) { paddingValues ->
                    buildView(paddingValues, viewModel)
                }
            }
        }
    }

    /**
     * All four pickers share one pattern. Remembered state holds the open flag, the option list
     * and the pre-selected option, while the field's displayed text comes from the label argument.
     * The option list starts empty and is filled only on tap.
     */
    @Composable
    fun roomEmpPicker(
        formItem: CloudFormBean, viewModel: CloudAddFilmingViewModel, label: String
    ) {
        val coroutineScope = rememberCoroutineScope()
        val formCode = formItem.sEnCode ?: ""
        var roomEmpExpanded by remember { mutableStateOf(false) }
        var roomEmpList by remember { mutableStateOf<List<CloudRoomEmpBean>>(emptyList()) }
        var selectedRoomEmp by remember { mutableStateOf<CloudRoomEmpBean?>(null) }
        val title = "请选择" + (formItem.sFullName ?: "")

        // Options are matched by dcrEEmpId. Confirming writes dcrEmp as the label and dcrEEmpId as
        // the value. A null selection still closes the picker but leaves the form unchanged.
        HmSinglePicker(
            show = roomEmpExpanded,
            title = title,
            items = roomEmpList,
            selected = selectedRoomEmp,
            onShowText = RoomEmpNameMapper,
            onDismiss = { roomEmpExpanded = false },
            onConfirm = { selectItem ->
                roomEmpExpanded = false
                selectItem?.let { viewModel.applyFormValue(formCode, it.dcrEmp, it.dcrEEmpId) }
            },
            isSameItem = { a, b -> a?.dcrEEmpId == b?.dcrEEmpId }
        )

        // Clearing writes an empty label and an empty value for this code without opening the
        // picker.
        FormSelect(
            title = formItem.sFullName ?: "",
            value = label,
            onClear = { viewModel.applyFormValue(formCode, "", "") },
            enabled = formItem.enabled,
            required = formItem.required,
            placeholder = "请选择" + (formItem.sFullName ?: ""),
            onClick = {
                coroutineScope.launch {
                    roomEmpList = viewModel.getYQRoomEmp()
                    selectedRoomEmp = viewModel.getSelectedRoomEmp(formCode)
                    roomEmpExpanded = true
                }
            }
        )
    }

    /**
     * Same pattern for rooms. Options are matched by value, and confirming stores label as the
     * display text and value as the stored value.
     */
    @Composable
    fun roomPicker(
        formItem: CloudFormBean, viewModel: CloudAddFilmingViewModel, label: String
    ) {
        val coroutineScope = rememberCoroutineScope()
        val formCode = formItem.sEnCode ?: ""
        var roomExpanded by remember { mutableStateOf(false) }
        var roomList by remember { mutableStateOf<List<CloudItemBean>>(emptyList()) }
        var selectedRoom by remember { mutableStateOf<CloudItemBean?>(null) }
        val title = "请选择" + (formItem.sFullName ?: "")
        HmSinglePicker<CloudItemBean>(show = roomExpanded,
            title = title,
            items = roomList,
            selected = selectedRoom,
            onShowText = RoomLabelMapper,
            onDismiss = { roomExpanded = false },
            onConfirm = { selectItem ->
                roomExpanded = false
                selectItem?.let { viewModel.applyFormValue(formCode, it.label, it.value) }
            },
            isSameItem = { a, b -> a?.value == b?.value })

        FormSelect(title = formItem.sFullName ?: "",
            value = label,
            onClear = { viewModel.applyFormValue(formCode, "", "") },
            enabled = formItem.enabled,
            required = formItem.required,
            placeholder = "请选择" + (formItem.sFullName ?: ""),
            onClick = {
                coroutineScope.launch {
                    roomList = viewModel.getYQRoom()
                    selectedRoom = viewModel.getSelectedRoom(formCode)
                    roomExpanded = true
                }
            })
    }

    /**
     * Same pattern for types. The stored value is other?.dataValue, which may be null. Two options
     * whose other is null therefore count as the same item, and confirming one of them passes a
     * null value to applyFormValue.
     */
    @Composable
    fun typePicker(formItem: CloudFormBean, viewModel: CloudAddFilmingViewModel, label: String) {
        val coroutineScope = rememberCoroutineScope()
        val formCode = formItem.sEnCode ?: ""
        var typeExpanded by remember { mutableStateOf(false) }
        var typeList by remember { mutableStateOf<List<CloudSelectItemBean>>(emptyList()) }
        var selectedType by remember { mutableStateOf<CloudSelectItemBean?>(null) }
        val title = "请选择" + (formItem.sFullName ?: "")
        HmSinglePicker(show = typeExpanded,
            title = title,
            items = typeList,
            selected = selectedType,
            onShowText = TypePickerLabel,
            onDismiss = { typeExpanded = false },
            onConfirm = { selectItem ->
                typeExpanded = false
                selectItem?.let { viewModel.applyFormValue(formCode, it.label, it.other?.dataValue) }
            },
            isSameItem = { a, b -> a?.other?.dataValue == b?.other?.dataValue })
        FormSelect(title = formItem.sFullName ?: "",
            value = label,
            onClear = { viewModel.applyFormValue(formCode, "", "") },
            enabled = formItem.enabled,
            required = formItem.required,
            placeholder = "请选择" + (formItem.sFullName ?: ""),
            onClick = {
                coroutineScope.launch {
                    // The options come from getSelectByItemCode and the marked choice from
                    // getSelectedType for this field's code.
                    typeList = viewModel.getSelectByItemCode()
                    selectedType = viewModel.getSelectedType(formCode)
                    typeExpanded = true
                }
            })
    }

    /**
     * Builds the bottom bar and starts collecting save results. LaunchedEffect(Unit) runs
     * collectSaveResult once when the bar enters composition and cancels it when the bar leaves.
     * Recompositions do not restart it.
     */
    @Composable
    fun saveButton(viewModel: CloudAddFilmingViewModel) {
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            collectSaveResult(viewModel, context)
        }
        Box {
            Row(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The button fills the row through weight(1f), and its action is the
                // SaveFinishRequest built from the view model and this activity. Loading is fixed
                // at false, so this button's state does not follow viewModel.loading.
                HmButton(
                    "确定",
                    SaveFinishRequest(viewModel, this@CloudAddFilmingActivity),
                    Modifier.weight(1f),
                    shape = ButtonShape.SQUARE,
                    loading = false
                )
            }
        }
    }

    /**
     * Same pattern for settings. Options are loaded by getSettingListByFilmType and matched by
     * hId. Confirming stores instrumentName as the display text and hId as the value.
     */
    @Composable
    fun settingPicker(
        formItem: CloudFormBean, viewModel: CloudAddFilmingViewModel, label: String
    ) {
        val coroutineScope = rememberCoroutineScope()
        val formCode = formItem.sEnCode ?: ""

        var settingExpanded by remember { mutableStateOf(false) }
        var settingList by remember { mutableStateOf<List<CloudSettingBean>>(emptyList()) }
        var selectedSetting by remember { mutableStateOf<CloudSettingBean?>(null) }

        val title = "请选择" + (formItem.sFullName ?: "")

        HmSinglePicker(show = settingExpanded,
            title = title,
            items = settingList,
            selected = selectedSetting,
            onShowText = SettingPickerLabel,
            onDismiss = { settingExpanded = false },
            onConfirm = { selectItem ->
                settingExpanded = false
                selectItem?.let { viewModel.applyFormValue(formCode, it.instrumentName, it.hId) }
            },
            isSameItem = { a, b -> a?.hId == b?.hId })
        FormSelect(title = formItem.sFullName ?: "",
            value = label,
            onClear = { viewModel.applyFormValue(formCode, "", "") },
            enabled = formItem.enabled,
            required = formItem.required,
            placeholder = "请选择" + (formItem.sFullName ?: ""),
            onClick = {
                coroutineScope.launch {
                    // The options are reloaded on every tap, so the list reflects the view model's
                    // state at the moment of the tap, not when the row was first shown.
                    settingList = viewModel.getSettingListByFilmType()
                    selectedSetting = viewModel.getSelectedSetting(formCode)
                    settingExpanded = true
                }
            })
    }
}
