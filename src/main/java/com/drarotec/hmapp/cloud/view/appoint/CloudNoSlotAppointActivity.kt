/*
 * Lets the user pick an organisation, date, department, room and employee, toggle that employee's
 * time slots, and send the chosen appointment back to the caller. onCreate seeds the view model
 * from the launching intent, then a Scaffold draws buildTitle on top, bottomBar below and
 * buildView in between. Every composable reads and writes the one view model. Each pick replaces
 * slotBean with a copy() rather than editing it, and empList, timeSlots, keyWords and loading
 * drive what is drawn. Pickers open only after their option list has loaded in a coroutine.
 * onConfirm checks the required fields before returning slotBean and the selected slots as JSON.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.input.hmSearch
import com.hm.common.widget.picker.HmDatePicker
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.FilterSelectItem
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudNoSlotAppointViewModel
import kotlinx.coroutines.launch
import unnamed.DateFormatUtil
import unnamed.DateUtils
import unnamed.ToastUtils
import java.util.Calendar

/**
 * 无时段预约页。
 * - 顶部导航 + 机构/科室/诊室/日期筛选
 * - 左侧预约人员列表，右侧时段网格
 * - 底部：确定 → 回传 CloudSlotBean
 */
class CloudNoSlotAppointActivity : BaseComposeActivity() {

    /**
     * Created directly as a field, so each activity instance owns one view model. onConfirm and
     * every composable below share it.
     */
    private val viewModel = CloudNoSlotAppointViewModel()

    /**
     * 生命周期入口：解析外部传入参数（CloudSlotBean + appointLimitDay）→ 初始化 ViewModel → 渲染 Compose UI。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The bean is null when the caller did not put the "cloudSlotBean" extra; initData
        // receives it as is.
        val bean = intent.getParcelableExtra<CloudSlotBean>("cloudSlotBean")
        // Kept as a string and handed to buildView, where null or "0" means no date limit.
        val limitDays = intent?.getStringExtra("appointLimitDay")
        // Must run before setContent so that the first composition already reads the seeded
        // slotBean.
        viewModel.initData(bean)
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { buildTitle() },
                    bottomBar = { bottomBar() }
                ) { innerPadding ->
                    buildView(innerPadding, limitDays)
                }
            }
        }
    }

    /**
     * 确定按钮点击：必填校验（预约人员/预约日期/时段）→ 整理预约结果 → setResult 回传。
     */
    private fun onConfirm() {
        // 必填校验
        if (TextUtils.isEmpty(viewModel.slotBean.empId)) {
            // The checks run in order and return at the first failure, so only one missing field
            // is reported per tap. TextUtils.isEmpty treats both null and "" as missing.
            ToastUtils.showToast("请选择预约职员")
            return
        }
        if (TextUtils.isEmpty(viewModel.slotBean.appointDate)) {
            ToastUtils.showToast("请选择预约日期")
            return
        }
        if (TextUtils.isEmpty(viewModel.slotBean.startTime)) {
            ToastUtils.showToast("请选择预约时间段")
            return
        }
        // 选中时段转为 JSON，与预约信息一并回传
        lifecycleScope.launch {
            // Runs inside lifecycleScope, so it may suspend. If the activity is destroyed first,
            // the coroutine is cancelled and no result is set.
            val slots = viewModel.getSelectedSlots()
            // The slot list travels as a JSON string, while slotBean goes as a Parcelable extra
            // (it is read with getParcelableExtra in onCreate).
            val slotsJson = Gson().toJson(slots)
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra("selectAppointData", viewModel.slotBean)
                    .putExtra("selectedSlots", slotsJson)
            )
            // finish comes after setResult, so the caller receives RESULT_OK with both
            // "selectAppointData" and "selectedSlots".
            finish()
        }
    }

    // ==================== Compose UI ====================

    /**
     * 整体布局入口：loading + 模态选择器（日期/机构/科室/诊室）+ 主体内容。
     */
    @Composable
    private fun buildView(innerPadding: PaddingValues, limitDayStr: String?) {
        // Scope tied to this composition. Loads started from pickers or chips are cancelled if
        // buildView leaves the composition.
        val scope = rememberCoroutineScope()
        // Open flags and option lists are local UI state. Each list is filled right before its
        // picker opens, so a picker always shows the latest fetch.
        var orgPickerOpen by remember { mutableStateOf(false) }
        var datePickerOpen by remember { mutableStateOf(false) }
        var deptPickerOpen by remember { mutableStateOf(false) }
        var orgList by remember { mutableStateOf<List<CloudOrgBean>>(emptyList()) }
        var deptList by remember { mutableStateOf<List<CloudItemBean>>(emptyList()) }
        var roomPickerOpen by remember { mutableStateOf(false) }
        var roomList by remember { mutableStateOf<List<CloudItemBean>>(emptyList()) }

        LoadingDialog(visible = viewModel.loading)

        // 日期选择器：最早=今天，最晚=今天起第 limitDays 天（未限制时为 10 年后）
        val selectedDate = if (!TextUtils.isEmpty(viewModel.slotBean.appointDate)) {
            DateFormatUtil.parse(viewModel.slotBean.appointDate!!) ?: Calendar.getInstance().time
        } else Calendar.getInstance().time
        val minDate = Calendar.getInstance().time
        val maxDate = Calendar.getInstance().apply {
            // For example, "7" adds 6 days, so the picker allows today plus the next six days,
            // seven in all. Null or "0" widens the range to ten years. Bounds are recomputed on
            // each recomposition.
            if (limitDayStr != null && limitDayStr != "0")
                add(Calendar.DAY_OF_MONTH, limitDayStr.toInt() - 1)
            else add(Calendar.YEAR, 10)
        }.time

        // Confirming a date writes it into a copied slotBean before loadEmpList runs, so the
        // reload sees the new date.
        HmDatePicker(
            visible = datePickerOpen,
            onDismiss = { datePickerOpen = false },
            onConfirm = { _, _, _, date ->
                datePickerOpen = false
                viewModel.slotBean = viewModel.slotBean.copy(appointDate = date)
                scope.launch {
                    viewModel.loadEmpList()
                }
            },
            selectedDate = selectedDate,
            minDate = minDate,
            maxDate = maxDate
        )

        // 机构选择器：切换机构时清空职员、诊室与关键字并重新加载
        HmSinglePicker(
            show = orgPickerOpen,
            title = "选择机构",
            items = orgList,
            selected = CloudOrgBean(viewModel.slotBean.orgId),
            onShowText = { it.sShortName ?: "" },
            onDismiss = { orgPickerOpen = false },
            onConfirm = { picked ->
                val selected = picked ?: return@HmSinglePicker
                orgPickerOpen = false
                if (viewModel.slotBean.orgId != selected.hId) {
                    // Runs only when a different org is picked; re-picking the same org just
                    // closes the picker. Employee and room are cleared because they belong to the
                    // old org. Department is kept.
                    viewModel.slotBean = 
                        viewModel.slotBean.copy(
                            orgId = selected.hId,
                            orgName = selected.sShortName,
                            empId = "", empName = "",
                            roomId = "", roomName = ""
                        )
                    
                    // Cleared before the reload so the new org's employee list is not filtered by
                    // the old keyword.
                    viewModel.keyWords = ""
                    scope.launch {
                        viewModel.loadEmpList()
                    }
                }
            },
            isSameItem = { a, b -> a?.hId == b?.hId }
        )

        // 科室选择器：单选
        HmSinglePicker(
            show = deptPickerOpen,
            title = "选择科室",
            items = deptList,
            selected = CloudItemBean(value = viewModel.slotBean.departmentId),
            onShowText = { it.label ?: "" },
            onDismiss = { deptPickerOpen = false },
            onConfirm = { picked ->
                val item = picked ?: return@HmSinglePicker
                deptPickerOpen = false
                viewModel.slotBean = 
                    viewModel.slotBean.copy(
                        departmentId = item.value,
                        departmentName = item.label
                    )
                
            },
            isSameItem = { a, b -> a?.value == b?.value }
        )

        // 诊室选择器：单选
        HmSinglePicker(
            show = roomPickerOpen,
            title = "选择诊室",
            items = roomList,
            selected = CloudItemBean(value = viewModel.slotBean.roomId),
            onShowText = { it.label ?: "" },
            onDismiss = { roomPickerOpen = false },
            onConfirm = { picked ->
                val item = picked ?: return@HmSinglePicker
                roomPickerOpen = false
                viewModel.slotBean = 
                    viewModel.slotBean.copy(
                        roomId = item.value,
                        roomName = item.label
                    )
                
            },
            isSameItem = { a, b -> a?.value == b?.value }
        )

        // The column stacks search, the org/date bar and the department/room row. The
        // employee/slot row below them takes the remaining height through weight(1f).
        Column(
            Modifier
                .padding(innerPadding)
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // 关键字搜索：清空时重新加载，提交时校验非空后搜索
            hmSearch(
                value = viewModel.keyWords,
                onValueChange = {
                    viewModel.keyWords = if (it.isBlank()) "" else it
                    if (it.trim().isEmpty()) {
                        // Typing alone triggers no search. The list reloads only when the field
                        // becomes blank, e.g. after clearing it, and blank text is stored as "".
                        scope.launch {
                            viewModel.loadEmpList()
                        }
                    }
                }, modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = "请输入内容搜索",
                onSearch = {
                    viewModel.keyWords = it.trim()
                    if (it.trim().isEmpty()) {
                        // The trimmed keyword is stored even when empty. An empty submit only
                        // shows a toast and skips loadEmpList.
                        ToastUtils.showToast("请输入内容")
                        return@hmSearch
                    }
                    scope.launch {
                        viewModel.loadEmpList()
                    }
                })
            // 机构/日期筛选条
            Row(
                Modifier
                    .fillMaxWidth()
                    .border(0.5.dp, MaterialTheme.colorScheme.outline),
            ) {
                // Falls back to the placeholder when orgName is null or "".
                viewModel.slotBean.orgName.orEmpty().ifEmpty { "预约机构" }.let { orgName ->
                    FilterSelectItem(
                        text = orgName,
                        onClick = {
                            scope.launch {
                                // The org list is fetched again on every tap, and the picker opens
                                // only once getEarData returns.
                                orgList = viewModel.getEarData()
                                orgPickerOpen = true
                            }
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
                // Shows the stored appointDate, or today's date when none is set yet.
                FilterSelectItem(
                    text = DateFormatUtil.format(
                        viewModel.slotBean.appointDate ?: DateUtils.today()
                    ),
                    onClick = { datePickerOpen = true },
                    modifier = Modifier.weight(1f)
                )
            }
            // 科室/诊室选择行
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Department and room pills show their placeholder text until a name is stored in
                // slotBean.
                HmText("科室/诊室", modifier = Modifier.weight(1f), fontSize = 13.sp)
                SelectPill(
                    text = if (TextUtils.isEmpty(viewModel.slotBean.departmentName)) "请选择科室" else viewModel.slotBean.departmentName!!,
                    onClick = {
                        scope.launch {
                            // Departments load on each tap. Picking one updates only departmentId
                            // and departmentName and triggers no reload.
                            deptList = viewModel.getKSList()
                            deptPickerOpen = true
                        }
                    }
                )
                Spacer(Modifier.width(16.dp))
                SelectPill(
                    text = if (TextUtils.isEmpty(viewModel.slotBean.roomName)) "请选择诊室" else viewModel.slotBean.roomName!!,
                    onClick = {
                        scope.launch {
                            // Rooms load on each tap. Choosing one stores roomId and roomName
                            // only.
                            roomList = viewModel.getDocRoom()
                            roomPickerOpen = true
                        }
                    }
                )
            }
            // 预约人员列表 + 时段网格
            Row(Modifier.weight(1f)) {
                // The employee column is fixed at 100dp and the slot grid takes the remaining
                // width.
                buildEmpList(scope, Modifier.width(100.dp))
                buildSlotGrid(Modifier.weight(1f))
            }
        }
    }

    /**
     * 顶部栏：返回按钮 + 标题（预约顾问/预约医生，由 empStaff 决定）。
     */
    @Composable
    private fun buildTitle() {
        // statusBarsPadding is needed because enableEdgeToEdge in onCreate lets content draw under
        // the status bar.
        Box(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .statusBarsPadding()
                .padding(vertical = 5.dp),
        ) {
            // Closing here calls finish without setResult, so the caller gets RESULT_CANCELED.
            Box(
                Modifier
                    .clickable { finish() }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .align(Alignment.CenterStart)
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_back),
                    contentDescription = "关闭",
                    modifier = Modifier.size(25.dp)
                )
            }
            HmText(
                // empStaff=ADV 时为预约顾问，否则为预约医生
                text = if (viewModel.slotBean.empStaff == "ADV") "预约顾问" else "预约医生",
                modifier = Modifier.align(Alignment.Center),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
    }

    /**
     * 左侧预约人员列表。
     */
    @Composable
    private fun buildEmpList(parentScope: kotlinx.coroutines.CoroutineScope, modifier: Modifier) {
        // Each row is a SelectPill, so every name uses the pill's fixed 100dp width and single
        // line.
        LazyColumn(
            modifier
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // The click lambdas index into this same snapshot. That keeps the copied hId and
            // empName consistent with the index passed to selectEmp.
            val emps: List<CloudEmployeeBean> = viewModel.empList
            items(emps.size) { index ->
                SelectPill(emps[index].empName ?: "") {
                    // 点击职员：更新预约职员（empId/empName），并重载时段
                    viewModel.slotBean = 
                        viewModel.slotBean.copy(empId = emps[index].hId, empName = emps[index].empName)
                    
                    // The slot bean is updated before this launch, so selectEmp loads the new
                    // employee's slots.
                    parentScope.launch {
                        // The index refers to viewModel.empList as read during this composition.
                        viewModel.selectEmp(index)
                    }
                }
            }
        }
    }

    /**
     * 右侧时段网格（两列）。
     */
    @Composable
    private fun buildSlotGrid(modifier: Modifier) {
        // Read during composition, so the grid redraws when the view model replaces or changes
        // timeSlots.
        val slots = viewModel.timeSlots
        // 无时段时显示缺省页
        if (slots.isEmpty()) {
            // With no slots the empty view replaces the grid, and the modifier passed in is not
            // applied to it.
            EmptyViewScreen()
            return
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = modifier
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.surface),
            contentPadding = PaddingValues(8.dp)
        ) {
            // Every cell is clickable, including ones whose canAppoint is false. Each click goes
            // to toggleSlot by index, and SlotCell redraws from slot.selected.
            items(slots.size) { index ->
                SlotCell(slots[index]) {
                    // 点击时段格：toggle 选中状态
                    viewModel.toggleSlot(index)
                }
            }
        }
    }

    /**
     * 底部栏：预约信息摘要 + 确定按钮。
     */
    @Composable
    private fun bottomBar() {
        // navigationBarsPadding keeps the button above the system navigation bar in edge-to-edge
        // mode.
        Row(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // 预约摘要
            Column(modifier = Modifier.weight(1f)) {
                // This is the view model's buildTitle, a summary string, not the activity's
                // top-bar buildTitle.
                HmText(
                    viewModel.buildTitle(),
                    color = Color(0xFF959595), fontSize = 14.sp
                )
            }
            // 确定按钮：校验后回传预约结果
            HmButton("确定", onClick = { onConfirm() }, shape = ButtonShape.SQUARE)
        }
    }

    // ==================== 通用组件 ====================

    /**
     * 下拉选择小芯片。
     */
    @Composable
    private fun SelectPill(text: String, onClick: () -> Unit) {
        // The pill has a fixed 100dp by 30dp size. The text uses weight(1f, fill = false) with
        // maxLines 1, so a long name is clipped and the arrow stays visible.
        Row(
            Modifier
                .width(100.dp)
                .height(30.dp)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(4.dp))
                .clickable { onClick() }
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            HmText(
                text,
                modifier = Modifier.weight(1f, fill = false),
                color = Color(0xFF1A8FFD),
                fontSize = 13.sp,
                maxLines = 1
            )
            Image(
                painter = painterResource(id = R.mipmap.ic_blue_small_down),
                contentDescription = "下拉",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(width = 12.dp, height = 7.dp)
            )
        }
    }

    /**
     * 时段格：时间段文字 + 右侧选中标记，颜色随可约/选中状态变化。
     */
    @Composable
    private fun SlotCell(slot: CloudSlotTimeBean, onClick: () -> Unit) {
        // 边框色 / 背景色
        val (borderColor, backgroundColor) = if (slot.canAppoint) {
            // Colour cases: available and selected gives a primary border on a 20% primary fill.
            // Available but unselected uses 10% primary for both. Unavailable uses surfaceVariant
            // for both.
            if (slot.selected) {
                MaterialTheme.colorScheme.primary to MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
            } else {
                MaterialTheme.colorScheme.primary.copy(alpha = 0.1f) to MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
            }
        } else {
            MaterialTheme.colorScheme.surfaceVariant to MaterialTheme.colorScheme.surfaceVariant
        }
        // Time text is primary for available slots and onSecondary otherwise.
        val (textColor, hintColor) = if (slot.canAppoint) {
            MaterialTheme.colorScheme.primary to Color.White
        } else {
            MaterialTheme.colorScheme.onSecondary to Color(0xFF959595)
        }
        // 右侧标记区背景色
        val indicatorColor = if (slot.canAppoint) {
            // The right-hand marker is solid primary when selected and 20% primary when
            // unselected, and falls back to background for unavailable slots.
            if (slot.selected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
            }
        } else {
            MaterialTheme.colorScheme.background
        }
        // clip comes before background and clickable, so both the fill and the click ripple stay
        // inside the 6dp rounded corners.
        Row(
            Modifier
                .padding(5.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(backgroundColor)
                .border(0.5.dp, borderColor, RoundedCornerShape(6.dp))
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            HmText(
                "${slot.startTime}-${slot.endTime}",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
                fontSize = 12.sp,
                color = textColor
            )
            // Only the right corners are rounded, matching the cell's outline at that edge.
            Box(
                Modifier
                    .width(30.dp)
                    .height(40.dp)
                    .background(indicatorColor, RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The check mark depends on selected alone, regardless of canAppoint.
                if (slot.selected) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_time_white_right),
                        contentDescription = "已选",
                        modifier = Modifier.size(15.dp)
                    )
                }
            }
        }
    }
}
