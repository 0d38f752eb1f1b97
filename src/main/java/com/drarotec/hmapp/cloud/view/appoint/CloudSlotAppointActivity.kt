/*
 * Lets the user build an appointment by choosing an organisation, date, department, room, employee
 * and time slot, then returns the choice to the calling screen. onCreate seeds
 * CloudSlotAppointViewModel from the "cloudSlotBean" intent extra and sets up a Scaffold with
 * BuildTitle, BottomBar and BuildView. Every picker and list reads the current CloudSlotBean from
 * the viewModel and writes changes back through setSlotBean or the select methods. The composables
 * hold no copy of the bean. onConfirm checks that bean for an employee, a date and a start time,
 * then puts it and the JSON of the selected slot times into the activity result.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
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
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.FilterSelectItem
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudSlotAppointViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.DateFormatUtil
import unnamed.LogUtil
import unnamed.DateUtils

/**
 * 排班预约页：左侧员工、右侧时间段网格；底栏展示已选描述并确认返回。
 */
class CloudSlotAppointActivity : BaseComposeActivity() {

    /**
     * Created as a plain field, so each activity instance gets its own viewModel. A recreated
     * activity starts with a new one, which initData fills again from the same intent extras.
     */
    private val viewModel = CloudSlotAppointViewModel()

    /**
     * Builds the initial state before any UI exists. initData runs before setContent, so the first
     * composition already sees the seeded bean.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, which is why BuildTitle applies
        // statusBarsPadding and BottomBar applies navigationBarsPadding.
        enableEdgeToEdge()
        // This can be null when the caller sends no "cloudSlotBean" extra, and it is handed to
        // initData unchanged.
        val slotBean = intent.getParcelableExtra<CloudSlotBean>("cloudSlotBean")
        // Read once here and passed down to BuildView, where it sets the date picker's upper
        // bound.
        val appointLimitDay =
            intent?.getStringExtra("appointLimitDay")
        viewModel.initData(slotBean)
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { BuildTitle() },
                    bottomBar = { BottomBar() }
                ) { paddingValues ->
                    BuildView(paddingValues = paddingValues, appointLimitDay = appointLimitDay)
                }
            }
        }
    }

    /** 校验通过后回传选中班次与已选排班列表 */
    private fun onConfirm() {
        // The checks run in a fixed order: employee, then date, then start time. Only the first
        // missing field is passed to LogUtil.show, and the method returns without setting a
        // result.
        if (TextUtils.isEmpty(viewModel.getSlotBean().empId)) {
            LogUtil.show("请选择预约职员")
            return
        }
        if (TextUtils.isEmpty(viewModel.getSlotBean().appointDate)) {
            LogUtil.show("请选择预约日期")
            return
        }
        if (TextUtils.isEmpty(viewModel.getSlotBean().startTime)) {
            LogUtil.show("请选择预约时间段")
            return
        }
        // setResult is called before finish so the caller receives RESULT_OK with both extras. The
        // bean goes in whole under "selectAppointData", and the slot list goes in as a JSON string
        // under "selectedSlots".
        lifecycleScope.launch {
            // Gson turns the list returned by getSelectedSlotTimes into a JSON array string, so
            // the caller has to parse it back itself.
            val json = Gson().toJson(viewModel.getSelectedSlotTimes())
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra("selectAppointData", viewModel.getSlotBean())
                    .putExtra("selectedSlots", json)
            )
            finish()
        }
    }

    /**
     * Owns the dialog state and the layout: the search box, the organisation/date filter row, the
     * department/room row, and then the employee list beside the slot grid.
     */
    @Composable
    private fun BuildView(paddingValues: PaddingValues, appointLimitDay: String?) {
        // Tied to this composition, so fetches and reloads launched from the click handlers are
        // cancelled if BuildView leaves the composition.
        val scope = rememberCoroutineScope()
        // The dialog flags and fetched item lists below live only in remember. They are lost when
        // the activity is recreated, and each list is fetched again every time its dialog is
        // opened.
        var orgDialogVisible by remember { mutableStateOf(false) }
        var departmentDialogVisible by remember { mutableStateOf(false) }
        var roomDialogVisible by remember { mutableStateOf(false) }
        var orgItems by remember { mutableStateOf<List<CloudOrgBean>>(emptyList()) }
        var departmentItems by remember { mutableStateOf<List<CloudItemBean>>(emptyList()) }
        var roomItems by remember { mutableStateOf<List<CloudItemBean>>(emptyList()) }
        var showDatePicker by remember { mutableStateOf(false) }
        LoadingDialog(visible = viewModel.loading)

        // Picks the date the picker opens on. An empty or null appointDate gives the current time.
        // A date that parseDate cannot read also falls back to the current time rather than
        // failing.
        val currentDate = if (TextUtils.isEmpty(viewModel.getSlotBean().appointDate)) {
            Calendar.getInstance().time
        } else {
            DateFormatUtil.parseDate(viewModel.getSlotBean().appointDate!!) ?: Calendar.getInstance().time
        }
        // Holds a Date despite its name. It becomes minDate, so days before today cannot be
        // picked.
        val todayMillis = Calendar.getInstance().time
        val maxCalendar = Calendar.getInstance()
        // Sets the last selectable day. Null or "0" means no limit, so the bound is ten years
        // ahead. Any other value counts today as day one: "7" gives limitDays 6, so the maximum is
        // today plus 6 days, and "1" gives 0, which allows only today. A non-numeric value makes
        // toInt throw NumberFormatException.
        if (appointLimitDay == null || appointLimitDay == "0") {
            maxCalendar.add(Calendar.YEAR, 10)
        } else {
            val limitDays = appointLimitDay.toInt() - 1
            maxCalendar.add(Calendar.DAY_OF_MONTH, limitDays)
        }
        val maxDate = maxCalendar.time
        // Only the fourth onConfirm argument, the Date, is used. The dialog closes first, and
        // updateDate then runs in a coroutine.
        HmDatePicker(
            visible = showDatePicker,
            selectedDate = currentDate,
            minDate = todayMillis,
            maxDate = maxDate,
            onDismiss = { showDatePicker = false },
            onConfirm = { _, _, _, date ->
                showDatePicker = false
                scope.launch { viewModel.updateDate(date) }
            }
        )

        // The current organisation is passed as a CloudOrgBean that holds only orgId, and
        // isSameItem compares by hId, so that is enough to mark it as selected. Picking the
        // organisation that is already set changes nothing.
        HmSinglePicker(
            show = orgDialogVisible,
            title = "选择机构",
            items = orgItems,
            selected = CloudOrgBean(viewModel.getSlotBean().orgId),
            onShowText = { it.sShortName ?: "" },
            onDismiss = { orgDialogVisible = false },
            onConfirm = { picked ->
                val selectedOrg = picked ?: return@HmSinglePicker
                orgDialogVisible = false
                if (viewModel.getSlotBean().orgId != selectedOrg.hId) {
                    // After an organisation change, the employee and room fields are blanked
                    // because they belong to the old organisation. departmentId and departmentName
                    // are copied over unchanged.
                    viewModel.setSlotBean(viewModel.getSlotBean().copy(
                        orgId = selectedOrg.hId,
                        orgName = selectedOrg.sShortName,
                        empId = "",
                        empName = "",
                        roomId = "",
                        roomName = ""
                    ))
                    // The search keyword is emptied before the employee list is reloaded for the
                    // new organisation.
                    viewModel.setKeyword("")
                    scope.launch {
                        // The employees and time data are reloaded after the organisation change
                        // so the list and the grid reflect the new organisation.
                        viewModel.loadEmpList(true)
                    }
                }
            },
            isSameItem = { a, b -> a?.hId == b?.hId }
        )

        // A department pick only writes departmentId and departmentName into the bean. Nothing is
        // cleared and nothing is reloaded.
        HmSinglePicker(
            show = departmentDialogVisible,
            title = "选择科室",
            items = departmentItems,
            selected = CloudItemBean(value = viewModel.getSlotBean().departmentId),
            onShowText = { it.label ?: "" },
            onDismiss = { departmentDialogVisible = false },
            onConfirm = { picked ->
                val selectedDept = picked ?: return@HmSinglePicker
                departmentDialogVisible = false
                viewModel.setSlotBean(viewModel.getSlotBean().copy(
                    departmentId = selectedDept.value,
                    departmentName = selectedDept.label
                ))
            },
            isSameItem = { a, b -> a?.value == b?.value }
        )

        // A room pick works the same way: roomId and roomName are written, and no list is
        // refreshed.
        HmSinglePicker(
            show = roomDialogVisible,
            title = "选择诊室",
            items = roomItems,
            selected = CloudItemBean(value = viewModel.getSlotBean().roomId),
            onShowText = { it.label ?: "" },
            onDismiss = { roomDialogVisible = false },
            onConfirm = { picked ->
                val selectedRoom = picked ?: return@HmSinglePicker
                roomDialogVisible = false
                viewModel.setSlotBean(viewModel.getSlotBean().copy(
                    roomId = selectedRoom.value,
                    roomName = selectedRoom.label
                ))
            },
            isSameItem = { a, b -> a?.value == b?.value }
        )
        // 核心布局
        Column(
            modifier = Modifier.padding(paddingValues).background(MaterialTheme.colorScheme.surface)
        ) {
            // Text is trimmed before it is stored. Typing only reloads the employee list once the
            // field becomes blank, so clearing a search restores the list. Non-empty text is
            // searched only when onSearch fires.
            hmSearch(
                value = viewModel.getKeyword(),
                onValueChange = {
                    viewModel.setKeyword(it.trim())
                    if (it.trim().isEmpty()) {
                        scope.launch {
                            viewModel.loadEmpList()
                        }
                    }
                },
                onSearch = {
                    viewModel.setKeyword(it.trim())
                    if (it.trim().isEmpty()) {
                        // A blank search submit only reports the prompt. The keyword has already
                        // been stored as empty, but no load is launched.
                        LogUtil.show("请输入内容")
                        return@hmSearch
                    }
                    scope.launch {
                        viewModel.loadEmpList()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = "请输入内容搜索"
            )

            // The organisation and date filters get equal width through weight(1f).
            Row(modifier = Modifier.fillMaxWidth()
                .border(0.5.dp, MaterialTheme.colorScheme.outline)
            ) {
                //机构
                viewModel.getSlotBean().orgName.orEmpty().ifEmpty { "预约机构" }.also {
                    // The label falls back to "预约机构" when orgName is null or empty. The dialog
                    // opens only after fetchEarData returns, so it always shows the freshly
                    // fetched list.
                    FilterSelectItem(
                        text = it,
                        modifier = Modifier.weight(1f),
                        onClick = {
                            scope.launch {
                                orgItems = viewModel.fetchEarData()
                                orgDialogVisible = true
                            }
                        },
                    )
                }

                //日期
                FilterSelectItem(
                    text = DateFormatUtil.formatDate(viewModel.getSlotBean().appointDate?: DateUtils.today()),
                    modifier = Modifier.weight(1f),
                    onClick = {
                        showDatePicker = true
                    },
                )
            }

            // A fixed-height row with a caption on the left, and the department and room pills
            // pushed to the right by the caption's weight.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HmText(
                    text = "科室/诊室",
                    fontSize = 13.sp,
                    modifier = Modifier.weight(1f)
                )
                // TextUtils.isEmpty treats null as empty, so the !! branch runs only when
                // departmentName holds text.
                SelectPill(
                    if (TextUtils.isEmpty(viewModel.getSlotBean().departmentName)) "请选择科室" else viewModel.getSlotBean().departmentName!!,
                    onClick = {
                        scope.launch {
                            // The department list is fetched on every tap, before the dialog is
                            // shown.
                            departmentItems = viewModel.fetchDeptList()
                            departmentDialogVisible = true
                        }
                    }
                )
                Spacer(modifier = Modifier.width(16.dp))
                SelectPill(
                    if (TextUtils.isEmpty(viewModel.getSlotBean().roomName)) "请选择诊室" else viewModel.getSlotBean().roomName!!,
                    onClick = {
                        scope.launch {
                            // Same pattern for rooms: fetchDocRooms runs on every tap, then the
                            // dialog opens with its result.
                            roomItems = viewModel.fetchDocRooms()
                            roomDialogVisible = true
                        }
                    }
                )
            }

            // 中间：左员工 右网格（权重撑满剩余高度）
            Row(modifier = Modifier.weight(1f)) {
                // The employee column is fixed at 100dp and the slot grid takes the remaining
                // width.
                BuildEmpList(scope,Modifier.width(100.dp))
                BuildSlotGrid(Modifier.weight(1f))
            }
        }
    }
    /*部门、诊室选择器*/
    @Composable
    private fun SelectPill(text: String, onClick: () -> Unit) {
        // The pill is fixed at 100dp by 30dp. The text uses weight with fill = false, so short
        // labels sit right next to the arrow. Long labels are cut to one line while the arrow
        // stays visible.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .width(100.dp)
                .height(30.dp)
                .background(MaterialTheme.colorScheme.surface,RoundedCornerShape(4.dp))
                .clickable { onClick() }
                .padding(horizontal = 4.dp)
        ) {
            HmText(
                text = text,
                fontSize = 13.sp,
                color = Color(0xFF1A8FFD),
                modifier = Modifier.weight(1f, fill = false),
                maxLines = 1
            )
            Image(
                painter = painterResource(id = R.mipmap.ic_blue_small_down),
                contentDescription = "下拉",
                modifier = Modifier.padding(start = 4.dp).size(12.dp,7.dp)
            )
        }
    }
    @Composable
    private fun BuildEmpList(scope: CoroutineScope,modifier: Modifier) {
        LazyColumn(
            modifier = modifier.fillMaxHeight().background(MaterialTheme.colorScheme.background)
        ) {
            // Rows have no key, so the list position is what identifies a row. That same index is
            // passed to selectEmployee. A row is highlighted when its hId equals the bean's empId.
            itemsIndexed(viewModel.getEmployeeList()) { index, emp ->
                val selected = emp.hId == viewModel.getSlotBean().empId
                val background = if (selected) {
                    MaterialTheme.colorScheme.surface
                } else {
                    MaterialTheme.colorScheme.background
                }
                val textColor = if (selected) Color(0xFF257BFD) else MaterialTheme.colorScheme.onSecondary
                // For an unselected row the 4dp bar takes the row background and becomes
                // invisible. It still takes up space, so the names stay aligned whether or not a
                // row is selected.
                val barColor = if (selected) Color(0xFF257BFD) else background

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.background(background).clickable{
                            scope.launch {
                                viewModel.selectEmployee(index)
                            }
                        }
                ){
                    Box(
                        modifier = Modifier
                            .width(4.dp)
                            .height(30.dp)
                            .background(barColor)
                    )
                    HmText(
                        text = emp.empName,
                        fontSize = 13.sp,
                        color = textColor,
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }
        }
    }

    @Composable
    private fun BuildSlotGrid(modifier: Modifier) {
        // With no slot times, EmptyViewScreen is shown, and the modifier passed in is not applied
        // to it.
        if (viewModel.getSlotTimes().isEmpty()) {
            EmptyViewScreen()
            return
        }

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(8.dp),
            modifier = modifier.fillMaxHeight().background(MaterialTheme.colorScheme.surface)
        ) {
            // Two fixed columns. A cell's index in getSlotTimes goes to selectSlot, and every cell
            // is clickable whatever its canAppoint value, so any handling of unavailable slots is
            // left to selectSlot.
            itemsIndexed(viewModel.getSlotTimes()) { index, slot ->
                SlotCell(slot) {
                    viewModel.selectSlot(index)
                }
            }
        }
    }

    /**
     * Draws one time range with a 30dp badge on its right. The badge shows a tick image when the
     * slot is selected, and timeSlotCount otherwise.
     */
    @Composable
    private fun SlotCell(slot: CloudSlotTimeBean, onClick: () -> Unit) {
        val canAppoint = slot.canAppoint
        val selected = slot.selected

        // Three styles. Bookable and selected gets a solid primary border on a 20% primary fill.
        // Bookable and unselected gets a 10% primary border and fill. Anything not bookable is
        // drawn in surfaceVariant, whether selected or not.
        val (borderColor, containerColor) = when {
            canAppoint && selected ->
                MaterialTheme.colorScheme.primary to MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
            canAppoint && !selected ->
                MaterialTheme.colorScheme.primary.copy(alpha = 0.1f) to MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
            else ->
                MaterialTheme.colorScheme.surfaceVariant to MaterialTheme.colorScheme.surfaceVariant
        }

        // The count text is white on bookable slots so it stands out on the primary-tinted badge.
        // Otherwise it is grey on the background-coloured badge.
        val (timeColor, limitColor) = when {
             canAppoint  ->
                MaterialTheme.colorScheme.primary to Color.White
            else ->
                MaterialTheme.colorScheme.onSecondary to Color(0xFF959595)
        }



        Row(
            modifier = Modifier
                .padding(5.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(containerColor)
                .border(0.5.dp, borderColor, RoundedCornerShape(6.dp))
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            HmText(
                text = "${slot.startTime}-${slot.endTime}",
                color = timeColor,
                fontSize = 12.sp,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp)
            )
            // The badge is rounded only on its right corners so it lines up with the cell's 6dp
            // clip. Its fill follows the same three cases as the cell: full primary, 20% primary,
            // or background.
            Box(
                modifier = Modifier
                    .width(30.dp)
                    .height(40.dp)
                    .background(
                        when {
                            canAppoint && selected->MaterialTheme.colorScheme.primary
                            canAppoint && !selected->MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
                            else ->MaterialTheme.colorScheme.background
                        },
                        shape = RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The tick depends only on selected, so a slot marked selected but not bookable
                // still shows it instead of its count.
                if (selected ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_time_white_right),
                        contentDescription = "已选",
                        modifier = Modifier.size(15.dp)
                    )
                } else {
                    HmText(
                        text = "${slot.timeSlotCount}",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        color = limitColor
                    )
                }
            }

        }
    }

    @Composable
    private fun BottomBar() {
        // Shown as the Scaffold's bottomBar, so it stays in view while the grid scrolls.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The summary text comes whole from buildDescription. The weighted column takes
                // all the width the button leaves.
                HmText(
                    text = viewModel.buildDescription(),
                    color = Color(0xFF959595),
                    fontSize = 14.sp
                )
            }
            // The button's only job is to call onConfirm, which may return early without leaving
            // the screen.
            HmButton(
                text = "确定",
                shape = ButtonShape.SQUARE,
                onClick = ::onConfirm,
            )
        }
    }

    /** 顶部标题与返回 */
    @Composable
    private fun BuildTitle() {
        // The title depends only on empStaff: "ADV" gives the consultant title, and any other
        // value, including null, gives the doctor title.
        val title = if (viewModel.getSlotBean().empStaff == "ADV") "预约顾问" else "预约医生"
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .statusBarsPadding()
                .padding(vertical = 5.dp)
        ) {
            // Back calls finish without setResult, so the caller gets the Android default
            // RESULT_CANCELED and no extras.
            Box(
                modifier = Modifier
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
            // Centred in the outer Box independently of the back button, so the title stays
            // centred whatever the button's width.
            HmText(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Center),
                maxLines = 1
            )
        }
    }
}
