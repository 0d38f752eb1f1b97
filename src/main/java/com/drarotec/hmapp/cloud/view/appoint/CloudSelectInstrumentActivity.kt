/*
 * Shows the instrument-picking screen of an appointment flow: onCreate reads the caller's intent
 * extras, seeds a remembered CloudSelectInstrumentViewModel through loadSelection and then
 * refresh, and hands it to a Scaffold whose body lists instruments and whose bottom bar holds the
 * save button. The list is rebuilt from model.filterTools() as the search keyword changes, and a
 * row counts as selected while model.appointTools holds an entry with the same hId. Selected rows
 * expose a time-slot dialog and a project picker, both editing the row's CloudAppointToolBean.
 * Saving either scrolls back to the top when caculateDateWeight reports true, or returns the
 * converted selection to the caller and finishes.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.IntentCompat
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.input.hmSearch
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.appoint.AppointInstrumentBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointToolBean
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudSelectInstrumentViewModel
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudTimeSlotViewModel
import kotlinx.coroutines.launch

/**
 * 预约 选择仪器页面
 */
class CloudSelectInstrumentActivity : BaseComposeActivity() {
    // dateLimitDay from Intent (CtmfucDateLimitDay)
    private var dateLimitDay = mutableStateOf("0")

    // appointDate from Intent (empAppointDate)
    private var appointDate = mutableStateOf<String?>(null)

    // isSingleSelect from Intent
    private var singleSelect = mutableStateOf(false)

    /**
     * Lays out the search field above the instrument list and places the loading dialog after
     * them. The Scaffold's padding is applied first so the content stays clear of the bottom bar
     * and the system bars when drawing edge to edge.
     */
    @Composable
    fun BuildView(paddingValues: PaddingValues, model: CloudSelectInstrumentViewModel, listState: LazyListState) {
        Column(
            modifier = Modifier.padding(paddingValues).background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(modifier = Modifier.background(MaterialTheme.colorScheme.surface).padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Typing writes straight into model.keyword. Because filterTools is read during
                // composition below, the list follows the new keyword on the next recomposition.
                hmSearch(value = model.keyword, onValueChange = { model.keyword = it }, placeholder = "仪器编号/名称查询")
            }
            LazyColumn(
              modifier = Modifier.padding(top = 8.dp),
              verticalArrangement = Arrangement.spacedBy(8.dp),
              state = listState
            ) {
                // No item key is given, so rows and their remembered state are matched by position
                // in the filtered list.
                items(model.filterTools()) {
                    InstrumentItem(it, model)
                }
            }
        }
        // Driven only by model.isResetting, independent of the list contents.
        LoadingDialog(model.isResetting)
    }

    /**
     * Draws one instrument row. Whether it counts as selected is derived on each composition from
     * model.appointTools rather than stored on the row.
     */
    @Composable
    fun InstrumentItem(tool: CloudAppointToolBean, model: CloudSelectInstrumentViewModel) {
        // Matching is by hId, so a different object for the same instrument in the filtered list
        // still shows as selected.
        val isSelected = model.appointTools.any { it.hId == tool.hId }
        // Dialog visibility and the CloudTimeSlotViewModel are remembered per row, so each row
        // keeps its own dialog state across recompositions.
        var timeSelectShow = remember { mutableStateOf(false)}
        val timeSlotModel=remember { CloudTimeSlotViewModel() }
        // The dialog is composed for every row but controlled by visible. It receives the
        // activity-level dateLimitDay and appointDate taken from the intent, and the row's current
        // slotTime as its starting value.
        TimeSelectDialog(
            visible = timeSelectShow.value,
            employeeId = tool.hId,
            organizeId = model.organizeId,
            bean = tool.slotTime,
            onDismiss = { timeSelectShow.value = false },
            onConfirm = SlotTimeSelectAction(tool),
            dayCount = dateLimitDay.value,
            appointDate = appointDate.value, // Using state from Intent
            model = timeSlotModel
        )
        Box(modifier = Modifier
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            .background(color = MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(4.dp))
            .clickable(onClick = ToolSelectionAction(isSelected, model, this, tool))
            .padding(horizontal = 8.dp, vertical = 12.dp)
        ,contentAlignment = Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = if (isSelected) R.drawable.ic_success_circle else R.drawable.ic_circle),
                        contentDescription = if (isSelected) "已选中" else "未选中",
                        modifier = Modifier.size(20.dp),
                        tint = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(
                            alpha = 0.38f
                        )
                    )
                    HmText(text = tool.toolName, fontSize = 16.sp, fontWeight = FontWeight(500))
                }

                // The time and project fields appear only for selected rows.
                if (isSelected) {
                    FormSelect(
                        title = "预约时间",
                        value = if (tool.slotTime == null)"" else "${tool.slotTime?.appointDate?:""} ${tool.slotTime?.startTime?:""}-${tool.slotTime?.endTime?:""}",
                        required = true,
                        onClear = ClearSlotTimeAction(tool),
                        onClick = { timeSelectShow.value = true },
                    )
                    ProjectPicker(tool, model)
                }
            }
        }
    }

    /**
     * Pairs a single-choice picker over model.projectDetails with a form field showing the row's
     * associated project. The open flag lives in pickerOpen, which is read through the showPicker
     * delegate and also passed to ProjectSelectAction.
     */
    @Composable
    fun ProjectPicker(tool: CloudAppointToolBean, model: CloudSelectInstrumentViewModel) {
        val pickerOpen = remember { mutableStateOf(false) }
        var showPicker by pickerOpen
        // A null confirmation is dropped by the let. Items count as the same when their itemId
        // values match, so the current choice is found even if it is a different object.
        HmSinglePicker(showPicker,
            title = "请选择关联项目",
            items = model.projectDetails,
            selected = tool.associationProject,
            onShowText = { it.itemName ?: "" },
            onDismiss = { showPicker = false },
            onConfirm = { it?.let(ProjectSelectAction(tool, pickerOpen)) },
            isSameItem = { a, b -> a?.itemId == b?.itemId }
        )
        FormSelect(title = "关联项目",
            value = tool.associationProject?.itemName,
            onClear = ClearProjectAction(tool),
            onClick = {
                if (model.projectDetails.isNotEmpty()) {
                    // With an empty project list the tap does nothing, so the picker never opens
                    // on zero items.
                    showPicker = true
                }
            })
    }

    /**
     * Bottom bar action, enabled only while at least one instrument is selected.
     */
    @Composable
    fun SaveButton(model: CloudSelectInstrumentViewModel, listState: LazyListState) {
        val scope = rememberCoroutineScope()
        Box(modifier = Modifier
            .background(color = MaterialTheme.colorScheme.surface)
            .navigationBarsPadding()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
            ,contentAlignment = Alignment.TopStart) {
            // caculateDateWeight decides between staying and returning: true keeps the page open,
            // and false builds the result.
            HmButton(
                text = "保存", shape = ButtonShape.SQUARE, enabled = model.appointTools.isNotEmpty(), onClick = {
                    val dateWeight  = model.caculateDateWeight()
                     if (dateWeight) {
                         // The scroll to the first item is launched only when caculateDateWeight
                         // returns true. In that case the page stays open and nothing is returned.
                         scope.launch {
                             // Runs in the composition's coroutine scope because scrollToItem
                             // suspends.
                             listState.scrollToItem(0)
                         }
                         return@HmButton
                     }

                    setResult(RESULT_OK,
                        Intent().apply {
                            val parcelableInstruments= model.convertData2Params()
                            val list= ArrayList<AppointInstrumentBean?>()
                            parcelableInstruments.forEach {
                                // Every element of convertData2Params must be an
                                // AppointInstrumentBean. Any other type makes this cast throw
                                // ClassCastException, and nothing is returned.
                                list.add(it as AppointInstrumentBean)
                            }
                            // The result travels under the same selectedInstruments key that
                            // onCreate reads, so the caller can feed it back when reopening this
                            // page.
                            putParcelableArrayListExtra("selectedInstruments",list)
                        })
                    finish()
                })
        }
    }

    /**
     * All intent extras are read before setContent, so the model is seeded once inside remember.
     * Remember does not outlive a recreated activity, so after a rotation loadSelection runs again
     * from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Intent 接收项目列表与仪器列表
        val projectList = IntentCompat.getParcelableArrayListExtra(intent, "projectList", ItemDetail::class.java) ?: emptyList()
        // A missing list extra becomes an empty list rather than null.
        val selectedInstruments = IntentCompat.getParcelableArrayListExtra(intent, "selectedInstruments", AppointInstrumentBean::class.java) ?: emptyList()
        // Extract organizeId
        val organizeId = intent?.getStringExtra("organizeId")

        // Intent 接收预约时间区间
        val empAppointDate = intent?.getStringExtra("empAppointDate")
        // The dialog state gets an empty string for a missing date, while loadSelection below
        // receives the raw, possibly null, value.
        this.appointDate.value = empAppointDate ?: ""
        val startTime = intent?.getStringExtra("startTime")
        val endTime = intent?.getStringExtra("endTime")

        // Intent 接收预约规则
        val ctmfucDateLimitDay = intent?.getStringExtra("CtmfucDateLimitDay")
        // String interpolation turns a missing extra into the text "null", which replaces the "0"
        // default rather than keeping it.
        this.dateLimitDay.value = "$ctmfucDateLimitDay"
        val isSingleSelect = intent?.getBooleanExtra("isSingleSelect", false) ?: false
        this.singleSelect.value = isSingleSelect

        // Edge-to-edge drawing is why BuildView applies the Scaffold padding and SaveButton adds
        // navigation bar padding.
        enableEdgeToEdge()

        setContent {
            val model = remember {
                CloudSelectInstrumentViewModel().apply {
                    // The intent data is loaded first and refresh is called after it. Both run
                    // only when the remembered model is first created, not on later
                    // recompositions.
                    loadSelection(projectList, selectedInstruments, organizeId, empAppointDate, startTime, endTime)
                    refresh()
                }
            }
            val listState = rememberLazyListState()
            Scaffold(bottomBar = { SaveButton(model, listState) }) { paddingValues ->
                BuildView(paddingValues, model, listState)
            }
        }
    }

    companion object {
        /**
         * Exposes the isSingleSelect flag, which is false when the extra is absent.
         */
        fun readSingleSelect(activity: CloudSelectInstrumentActivity) = activity.singleSelect.value

        /**
         * Writes an open flag into any Boolean state holder, such as the pickerOpen state used by
         * ProjectPicker.
         */
        fun setPickerOpen(state: MutableState<Boolean>, open: Boolean) {
            state.value = open
        }
    }
}
