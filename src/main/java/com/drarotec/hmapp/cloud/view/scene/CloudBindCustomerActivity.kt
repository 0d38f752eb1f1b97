/*
 * Lets the user pick one customer from a paged, date-filtered list and bind it to the scene
 * records passed in through the intent. onCreate reads the records and passes them to BuildView,
 * which hands them to CloudBindCustomerViewModel. BuildView then shows the device header, a
 * one-record pager with arrow buttons, a date range filter that reloads the customers, and the
 * customer list, where the tapped row's hId becomes selectId. SaveButton first asks the view model
 * to check for an existing consult record, and the view model's duplicate flag opens a confirm
 * dialog before the bind. The view model holds the shared state (records, current index, dates,
 * device detail, loading flags), and each composable reads it on recomposition.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.FlowText
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonSize
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.image.HmAvatar
import com.hm.common.widget.picker.HmDateRangePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel
import java.util.Calendar
import unnamed.DateFormatUtil
import unnamed.FlowTextItem
import unnamed.ColorDefaults

/**
 * The screen's content comes from setContent in onCreate, and each composable below is a member so
 * it can call finish and setResult directly.
 */
class CloudBindCustomerActivity : BaseComposeActivity() {
    /**
     * recordList may be null, which is treated like an empty list. viewModel() resolves through
     * the composition's ViewModelStoreOwner, here this activity, so every read below goes to the
     * same instance.
     */
    @Composable
    fun BuildView(
        paddingValues: PaddingValues,
        recordList: List<CloudSceneRecordListBean>?,
        viewModel: CloudBindCustomerViewModel = viewModel()
    ) {

        // Reruns whenever a different recordList instance is passed. orEmpty turns null into an
        // empty list, so setRecords never receives null.
        LaunchedEffect(recordList) {
            viewModel.setRecords(recordList.orEmpty())
            val status = recordList?.map {
                it.status
            } ?: emptyList()
            // The device is read again only when exactly one record is passed and its status is 1,
            // the status RecordListItem labels 分析中. An empty list, several records or any other
            // status skips it.
            if (status.size == 1 && status.contains(1)) {
                viewModel.getEmpSmartIDCardDeviceDetail()
            }
        }

        // Keyed on Unit, so the consult list is loaded once each time BuildView enters composition.
        // The view model reads the device itself; later updates come from DeviceInfo's refresh.
        LaunchedEffect(Unit) {
            viewModel.resetData()
        }
        // Toggled by tapping the date field and set back to false by both picker callbacks, so the
        // picker closes on dismiss and on confirm.
        var showDateRange by remember {
            mutableStateOf(false)
        }

        // Falls back to the current time when the stored start date is empty or DateFormatUtil
        // cannot parse it. For example, an empty start with an end of one week ago opens the
        // picker at today to a week ago. Both dates are recomputed on every recomposition.
        val startDate = if (!TextUtils.isEmpty(viewModel.getStartDate())) {
            DateFormatUtil.parseDate(viewModel.getStartDate()) ?: Calendar.getInstance().time
        } else {
            Calendar.getInstance().time
        }

        val endDate = if (!TextUtils.isEmpty(viewModel.getEndDate())) {
            DateFormatUtil.parseDate(viewModel.getEndDate()) ?: Calendar.getInstance().time
        } else {
            Calendar.getInstance().time
        }
        // Only the fourth and eighth callback arguments are used, as start and end. The dates are
        // stored before resetData so that the reload uses the new range.
        HmDateRangePicker(
            visible = showDateRange,
            onDismiss = { showDateRange = false },
            onConfirm = { _, _, _, start, _, _, _, end ->
                showDateRange = false
                viewModel.setStartDate(start)
                viewModel.setEndDate(end)
                viewModel.resetData()
            },
            startDate = startDate,
            endDate = endDate
        )

        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(top = 5.dp)
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Collected here and passed on as HmRefreshLoadView's loadState, so every change to
            // uiState recomposes this Column.
            val uiState by viewModel.uiState.collectAsState()
            // getDeviceDetail() is read once per field. A null detail gives null status, name and
            // battery, and onRefresh asks the view model to read the device again.
            DeviceInfo(
                status = viewModel.getDeviceDetail()?.status,
                deviceName = viewModel.getDeviceDetail()?.deviceNo,
                battery = viewModel.getDeviceDetail()?.remainPower,
                onRefresh = {
                    viewModel.getEmpSmartIDCardDeviceDetail()
                },
            )


            Row(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .height(IntrinsicSize.Min)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The left arrow is enabled only while the current index is above 0, and each tap
                // moves it back by exactly one.
                val enabled by remember {
                    derivedStateOf { viewModel.getCurrentCount() > 0 }
                }
                SwitchButton(
                    Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    enabled
                ) {
                    viewModel.setCurrentCount(viewModel.getCurrentCount() - 1)
                }

                // The guard keeps the index lookup off an empty list. With three records and a
                // current count of 2, the third record is shown.
                if (viewModel.getRecords().isNotEmpty()) {
                    RecordListItem(viewModel.getRecords()[viewModel.getCurrentCount()], Modifier.weight(1f))
                }

                // The right arrow is enabled only while the index is below the last position. With
                // three records it is enabled at 0 and 1 and disabled at 2. With one record the
                // limit is 0 and with none it is -1, so it is never enabled in either case.
                val enabledNext by remember {
                    derivedStateOf { viewModel.getCurrentCount() < viewModel.getRecords().size - 1 }
                }
                SwitchButton(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    enabledNext
                ) {
                    viewModel.setCurrentCount(viewModel.getCurrentCount() + 1)
                }
            }

            HmDivider()
            // Tapping toggles the picker. The label shows the view model's raw start and end
            // strings joined by 至, so an empty date shows as blank text.
            Surface(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 8.dp)
                    .clickable { showDateRange = !showDateRange },
                shape = RoundedCornerShape(4.dp),
                color = Color.Transparent,
                border = BorderStroke(
                    1.dp,
                    MaterialTheme.colorScheme.outline
                )
            ) {
                HmText(
                    text = "${viewModel.getStartDate()} 至 ${viewModel.getEndDate()}",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                )
            }

            HmDivider()
            // Holds the hId of the last tapped customer and starts as null. It lives only in this
            // composition and is not cleared when the list reloads for a new date range.
            var selectId by remember { mutableStateOf<String?>(null) }
            // weight(1f) gives the list all the height left between the header rows and the save
            // row.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {

                // The view model supplies both the paging flags and the load callbacks. The row
                // lambda gets each item and an index, and the index is ignored.
                HmRefreshLoadView(
                    loadState = uiState,
                    config = viewModel.loadState,
                    hasMore = viewModel.hasMore,
                    isLoading = viewModel.isLoading,
                    onLoadMore = { viewModel.loadMore() },
                    onRefresh = { viewModel.refresh() }
                ) { item, _ ->
                    val isSelected = (selectId == item.hId)
                    // A tap always sets selectId to that row's hId. Tapping the selected row again
                    // keeps it selected rather than clearing it.
                    CustomerItem(item, isSelected, {
                        selectId = it
                    })
                }
            }

            HmDivider()

            // The current selection is passed down so that both the check and the bind use the
            // same id.
            SaveButton(viewModel, selectId)
        }
    }


    /**
     * The check runs first. The bind happens only from the dialog's confirm, or through whatever
     * the view model does after a check that finds no duplicate. The cancel button finishes
     * without setResult, so the caller gets Android's default RESULT_CANCELED.
     */
    @Composable
    private fun SaveButton(viewModel: CloudBindCustomerViewModel, selectId: String?) {
        // Shown while the check found a consult record already. Confirm binds with the current
        // selectId and cancel drops it.
        HmNoticeDialog(
            visible = viewModel.getDuplicateRecordFound(),
            content = "该分诊记录已经存在面诊记录，绑定后\n会产生两条面诊记录，确认绑定？",
            confirmText = "确定绑定",
            cancelText = "取消",
            onConfirm = {
                viewModel.setDuplicateRecordFound(false)
                viewModel.batchBindSmartIDCardRecordingForApp(selectId ?: "")
            },
            onDismiss = {
                viewModel.setDuplicateRecordFound(false)
            },
        )

        // Keyed on Unit, so one collector runs while SaveButton is composed. Every successful bind
        // closes the screen with RESULT_OK.
        LaunchedEffect(Unit) {
            // collect suspends for as long as this effect is active. Results where isSuccess is
            // false are ignored here and leave the screen open.
            viewModel.getResultState().collect {
                if (it.isSuccess) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }


        Box {
            Row(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                HmButton(
                    text = "取消",
                    type = ButtonType.GREY,
                    onClick = {
                        finish()
                    },
                    modifier = Modifier.weight(1f),
                    size = ButtonSize.SMALL,
                    shape = ButtonShape.SQUARE,
                    loading = false
                )
                Spacer(modifier = Modifier.width(10.dp))
                // A null selection is sent to the check as an empty string.
                HmButton(
                    text = "确定绑定",
                    onClick = {
                        viewModel.checkSmartIDCardHaveFaceToFaceConsultationRecord(selectId ?: "")
                    },
                    size = ButtonSize.SMALL,
                    shape = ButtonShape.SQUARE,
                    modifier = Modifier.weight(1f),
                    loading = false
                )
            }
            // Drawn over the button row while isResetting is true.
            LoadingDialog(viewModel.isResetting)
        }


    }

    /**
     * A 30dp-wide arrow card that fills the row's height. The Row above uses IntrinsicSize.Min, so
     * the height matches the record card. When disabled it is flat, outline-coloured and ignores
     * clicks.
     */
    @Composable
    private fun SwitchButton(
        imageVector: ImageVector,
        isEnable: Boolean,
        onEnable: () -> Unit
    ) {
        Card(
            modifier = Modifier
                .width(30.dp)
                .fillMaxHeight(),
            shape = RoundedCornerShape(8.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = if (isEnable) {
                    15.dp
                } else {
                    0.dp
                }
            ),
            colors = CardDefaults.cardColors(
                containerColor = if (isEnable) {
                    MaterialTheme.colorScheme.surface
                } else {
                    MaterialTheme.colorScheme.outline
                }
            ),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(enabled = isEnable, onClick = onEnable),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    imageVector = imageVector,
                    contentDescription = null,
                )
            }
        }
    }

    /**
     * Draws one record card. A null bean still renders: the status falls to the else branch, the
     * name comes from fileName, which is null, and both times are empty.
     */
    @Composable
    fun RecordListItem(bean: CloudSceneRecordListBean?, modifier: Modifier) {
        val background = MaterialTheme.colorScheme.surface
        val shape = RoundedCornerShape(8.dp)

        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(shape)
                .border(1.dp, MaterialTheme.colorScheme.primary, shape)
                .background(background)
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed 60dp circle showing 待. The status pill below is offset 40dp down so that it
            // overlaps the circle's lower part.
            Box(contentAlignment = Alignment.TopCenter) {
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF4080FF)),
                    contentAlignment = Alignment.Center
                ) {
                    HmText(
                        text = "待",
                        fontSize = 28.sp,
                        color = Color.White,
                        fontWeight = FontWeight(700)
                    )
                }

                // status label text, text color and label background
                val (text, textColor, backgroundColor) = when (bean?.status) {
                    // Codes 0 to 4 each get their own label and colours. Any other code, and a
                    // null bean or status, shows the same 面诊中 style as 0.
                    0 -> Triple("面诊中", ColorDefaults.warningColor(), Color(0xFFFFF6E6))
                    1 -> Triple("分析中", ColorDefaults.uploadingColor(), Color(0xFFFDF2EA))
                    2 -> Triple("待提交", MaterialTheme.colorScheme.primary, Color(0xFFE6F4FF))
                    3 -> Triple("面诊完成", ColorDefaults.successColor(), Color(0xFFE6F6F1))
                    4 -> Triple("分析失败", ColorDefaults.failColor(), Color(0xFFFFF0F0))
                    else -> Triple("面诊中", ColorDefaults.warningColor(), Color(0xFFFFF6E6))
                }
                Surface(
                    modifier = Modifier.offset(y = 40.dp),
                    shape = RoundedCornerShape(99.dp),
                    color = Color.Transparent
                ) {
                    HmText(
                        text = text,
                        modifier = Modifier
                            .background(backgroundColor)
                            .padding(horizontal = 4.dp),
                        fontSize = 13.sp,
                        color = textColor
                    )
                }
            }


            Spacer(modifier = Modifier.width(4.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 名字/备注
                HmText(
                    text = if (bean?.isBind == true) {
                        // Smart cast: isBind == true can only hold when bean is non-null. An
                        // unbound record shows fileName instead of the customer name.
                        bean.ctmName
                    } else {
                        bean?.fileName
                    },
                    maxLines = 1
                )


                Spacer(modifier = Modifier.height(6.dp))


                // A missing time leaves only the label, such as 开始: with nothing after it.
                HmText(
                    text = "开始: ${bean?.startTime ?: ""}",
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSecondary
                )

                Spacer(modifier = Modifier.height(4.dp))


                HmText(
                    text = "结束: ${bean?.endTime ?: ""}",
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSecondary
                )

            }
        }
    }

    /**
     * onValueChanged defaults to a no-op, so a caller that passes nothing gets a row that shows
     * selection but never changes it.
     */
    @Composable
    fun CustomerItem(
        item: SceneDataItem,
        isSelectItem: Boolean,
        onValueChanged: (String?) -> Unit = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .clickable {
                        onValueChanged(item.hId)
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Surface(
                    modifier = Modifier.size(16.dp),
                    shape = CircleShape,
                    color = if (isSelectItem) MaterialTheme.colorScheme.primary else Color.Transparent,
                    border = BorderStroke(
                        2.dp,
                        MaterialTheme.colorScheme.onTertiary
                    )
                ) {}

                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.background)
                        .padding(1.dp)
                ) {
                    // Only M or 男 counts as male. Any other value, including null, gives the
                    // female image.
                    val isMale = (item.ctmSex == "M" || item.ctmSex == "男")
                    // An empty or null image URL shows the local drawable. Otherwise HmAvatar
                    // loads the URL and uses the same drawable as its placeholder.
                    if (TextUtils.isEmpty(item.sHeadImageShow)) {
                        Image(
                            painter = painterResource(id = if (isMale) R.mipmap.head_male else R.mipmap.head_female),
                            contentDescription = "头像",
                            modifier = Modifier.size(60.dp)
                        )
                    } else {
                        HmAvatar(
                            url = item.sHeadImageShow,
                            size = 60.dp,
                            placeholder = if (isMale) R.mipmap.head_male else R.mipmap.head_female
                        )
                    }
                }

                Column {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null name or code becomes empty text. For example, a null name with
                        // code A1 shows as (A1).
                        val name = "${item.ctfCtmname ?: ""}(${item.ctfCtmcode ?: ""})"
                        // weight(1f, false) lets a long name shrink and truncate to one line
                        // without forcing it to fill the row, which keeps the member badge
                        // visible.
                        HmText(
                            text = name,
                            modifier = Modifier.weight(1f, false),
                            fontWeight = FontWeight(700),
                            maxLines = 1
                        )
                        // The member badge appears only when the type name is non-empty.
                        if (!TextUtils.isEmpty(item.ctmMbetypeName)) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.vip_member),
                                    contentDescription = "会员"
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                HmText(
                                    text = item.ctmMbetypeName,
                                    fontSize = 13.sp,
                                    color = Color(0xFFFFB800),
                                    fontWeight = FontWeight.W700
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(6.dp))

                    // Null adviser, status or time values are shown as empty text.
                    val list = listOf(
                        FlowTextItem("当次顾问", item.ctfEmpcodeName ?: "", maxLines = 1),
                        FlowTextItem("接诊状态", item.ctfStatusName ?: "", maxLines = 1),
                        FlowTextItem("咨询时间", item.ctfTime ?: "", true),
                    )

                    FlowText(
                        items = list
                    )
                }
            }


            HmDivider()
        }
    }


    /**
     * A missing recordList extra yields null, which BuildView turns into an empty record list.
     * toList copies the extra into a read-only list. PaddingValues(0.dp) means BuildView adds no
     * inset padding of its own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = intent.getParcelableArrayListExtra<CloudSceneRecordListBean>("recordList")?.toList()
        enableEdgeToEdge()
        setContent {
            AppTheme {
                BuildView(PaddingValues(0.dp), list)
            }
        }
    }
}
