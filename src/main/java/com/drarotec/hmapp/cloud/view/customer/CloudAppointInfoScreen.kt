/*
 * Shows a customer's appointment list in Compose, gated by a permission flag. With permission, one
 * CloudAppointInfoViewModel feeds everything on screen. A LaunchedEffect hands it the customer id
 * and starts a load, the sort header and count read from it, HmRefreshLoadView pages through its
 * state, and the floating add button reads the stored id back when it launches
 * CloudAddAppointActivity. A successful return from that activity calls refresh on the same view
 * model. AppointItem draws each row as a timeline entry whose card opens
 * CloudAppointRecordActivity, and ItemInfo renders the card's label and value lines.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CloudAppointInfoBean
import com.drarotec.hmapp.cloud.view.appoint.CloudAddAppointActivity
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.view.common.SortItemView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAppointInfoViewModel
import unnamed.ColorUtil
import unnamed.DateFormatUtil
import unnamed.appointColor

@Composable
fun CloudAppointInfoScreen(
    customerId: String?,
    hasPerm: Boolean = false
) {
    // hasPerm defaults to false, so a caller that omits it only ever sees the empty view.
    if (hasPerm) {
        // Obtained only in the permitted branch. viewModel() returns the instance held by the
        // nearest ViewModelStoreOwner, so list, sort and paging state survive recomposition.
        val viewModel: CloudAppointInfoViewModel = viewModel()
        // collectAsState recomposes this screen on each emission of uiState.
        val appointInfoState by viewModel.uiState.collectAsState()
        Column(
            Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on customerId, so this re-runs only when the id changes. The id is stored even
            // when null, which AddAppoint later sends as "ctmId". No refresh runs for a null id;
            // while a load is already in progress, resetData starts it anyway.
            LaunchedEffect(customerId) {
                viewModel.setCustomerId(customerId)
                if (customerId != null) {
                    if (viewModel.isLoading) viewModel.resetData() else viewModel.refresh()
                }
            }

            // The Box lets AddAppoint, composed after the Column, draw on top of the list instead
            // of below it.
            Box(Modifier) {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both headers show the same getSortOrder value, but a header is marked
                        // sorted only when getSortField equals its own key. Because the two keys
                        // differ, at most one header is active. A tap passes that key to sortBy.
                        SortItemView(
                            title = "预约时间",
                            sortOrder = viewModel.getSortOrder(),
                            sorted = viewModel.getSortField() == "ctf_fuctime"
                        ) {
                            viewModel.sortBy("ctf_fuctime")
                        }
                        SortItemView(
                            title = "登记时间",
                            sortOrder = viewModel.getSortOrder(),
                            sorted = viewModel.getSortField() == "ctf_date"
                        ) {
                            viewModel.sortBy("ctf_date")
                        }
                    }
                    // The count is read from getPageSize2 on every recomposition and shown as
                    // given.
                    HmText(
                        text = "预约数:${viewModel.getPageSize2()}",
                        Modifier.padding(vertical = 8.dp),
                        fontSize = 12.sp
                    )

                    // The collected state and the view model's loading flags are passed together,
                    // and refresh and loadMore are wired as method references. The item lambda
                    // ignores its second argument.
                    HmRefreshLoadView(
                        loadState = appointInfoState,
                        config = viewModel.loadState,
                        isLoading = viewModel.isLoading,
                        hasMore = viewModel.hasMore,
                        onRefresh = viewModel::refresh,
                        onLoadMore = viewModel::loadMore,
                        itemContent = { item, _ ->
                            AppointItem(item = item)
                        }
                    )
                }
                AddAppoint(viewModel)
            }
        }
    } else {
        EmptyViewScreen(text = "请前往院内角色中开启权限")
    }
}

@Composable
private fun AddAppoint(viewModel: CloudAppointInfoViewModel) {
    // fillMaxSize makes this Box cover the parent Box, so BottomEnd places the button at the lower
    // right, over the list. safeDrawingPadding keeps it clear of system bars and cutouts.
    Box(Modifier.fillMaxSize().safeDrawingPadding()) {
        val ctx = LocalContext.current
        // rememberLauncherForActivityResult registers the launcher once during composition and
        // keeps it across recompositions. Only RESULT_OK triggers a refresh; a cancelled or
        // back-pressed add screen leaves the list as it is.
        val launcherPrice = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                // 处理结果 (如果需要)
                if (result.resultCode == Activity.RESULT_OK) {
                    viewModel.refresh()
                }
            }
        )
        FloatingActionButton(
            onClick = {
                launcherPrice.launch(Intent(ctx, CloudAddAppointActivity::class.java)
                    .apply {
                        // Pass parameters for adding appointment
                        putExtra("ctmId", viewModel.getCustomerId())
                        // From this screen both flags are always sent as true.
                        putExtra("isOrderIn", true)
                        putExtra("isAdd", true)
                    })
            },
            modifier = Modifier
                .align(Alignment.BottomEnd) // Align to bottom end within this Box
                .padding(bottom = 16.dp),
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.primary,
            content = { Icon(Icons.Filled.Add, contentDescription = "添加") })
    }
}

@Composable
fun AppointItem(item: CloudAppointInfoBean) {
    val ctx = LocalContext.current
    Column(
        modifier = Modifier.clickable {
            // This uses plain startActivity, so unlike the add flow, coming back from the record
            // screen does not refresh the list.
            ctx.startActivity(Intent(ctx, CloudAppointRecordActivity::class.java).apply {
                putExtra("appointItem", item)
            })
        },
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 10dp primary circle with a 6dp surface circle centred on it leaves a ring (10 − 6)
            // / 2 = 2dp thick.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    Modifier
                        .size(6.dp)
                        .background(MaterialTheme.colorScheme.surface, CircleShape)
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            // The start date and time come from ctfFuctime and the end time from ctfMsgtime2,
            // joined as date, space, start, dash, end.
            HmText(
                text = DateFormatUtil.formatDate(item.ctfFuctime) + " " + DateFormatUtil.formatTime(item.ctfFuctime) +
                        "-" + DateFormatUtil.formatTime(item.ctfMsgtime2),
                fontSize = 12.sp
            )
        }
        // IntrinsicSize.Min gives the row a definite height taken from its content. That is what
        // lets the timeline's fillMaxHeight stretch to the card's height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // dashed vertical timeline
                Box(
                    Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .drawBehind {
                            // The line runs at x = width / 2, which is 0.5dp in this 1dp box, from
                            // top to bottom. It is stroked 1dp wide at 80% alpha with a 4dp dash
                            // and 2dp gap, repeating every 6dp.
                            drawLine(
                                Color(0xFFC6CACD).copy(alpha = 0.8f),
                                start = Offset(size.width / 2, 0f),
                                end = Offset(size.width / 2, size.height),
                                1.dp.toPx(),
                                StrokeCap.Round,
                                PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 2.dp.toPx()), 0f)
                            )
                        }
                )
            }

            // weight(1f) gives the card all the width left after the timeline, and the two start
            // paddings add up to 6dp. TopEnd alignment places the status chip, composed after the
            // card, over the card's top-right corner.
            Box(
                Modifier
                    .weight(1f)
                    .padding(start = 4.dp)
                    .padding(start = 2.dp, top = 3.dp, end = 2.dp, bottom = 2.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                Column(
                    Modifier
                        .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 6.dp)
                ) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Any type other than "A" or "B", including null, gets the gray color and
                        // the other-appointment icon.
                        val (typeColor, typeIcon) = when (item.ctfType) {
                            "A" -> appointColor() to R.mipmap.icon_consult_appoint
                            "B" -> Color(0xFFED7B2F) to R.mipmap.icon_treat_appoint
                            "E" -> Color(0xFF4E5969) to R.mipmap.icon_other_appoint
                            else -> Color(0xFF4E5969) to R.mipmap.icon_other_appoint
                        }
                        Image(painterResource(typeIcon), contentDescription = "预约类型标识")
                        // The label takes the same color as the type icon's entry, and a null name
                        // shows as empty text.
                        HmText(text = item.ctfTypeName ?: "", fontSize = 12.sp, color = typeColor)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // clip followed by background paints the inner panel with rounded corners.
                    // Padding placed after background insets the text but not the fill.
                    Column(
                        Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.background)
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                    ) {
                        // These rows always appear in this fixed order, and ItemInfo shows "--"
                        // for any null value.
                        ItemInfo("预约项目", item.ctfFucemerRoomId)
                        ItemInfo("预约医生", item.reserveDoctor)
                        ItemInfo("预约顾问", item.reserveConsultant)
                        ItemInfo("预约科室", item.reserveDepartment)
                        ItemInfo("预约诊室", item.reserveClinic)
                        ItemInfo("操作人", item.operator)
                    }
                }
                // TextUtils.isEmpty is true for both null and "", so the chip appears only when
                // the status has a non-empty value.
                if (!TextUtils.isEmpty(item.ctfStatusDetail?.value)) {
                    // The chip background is the status color at 20% alpha, and the text uses the
                    // same color at full alpha. A null color falls back to "F5F5F5" in both
                    // places. The 8dp top-end corner matches the card's 8dp corner so the chip
                    // sits flush in it.
                    Box(
                        modifier = Modifier
                            .padding(1.dp)
                            .background(
                                ColorUtil.parseColor(item.ctfStatusDetail?.color ?: "F5F5F5").copy(alpha = 0.2f),
                                RoundedCornerShape(topEnd = 8.dp, bottomStart = 4.dp)
                            )
                            .padding(horizontal = 9.dp, vertical = 1.dp), contentAlignment = Alignment.TopStart
                    ) {
                        HmText(
                            text = item.ctfStatusDetail?.value,
                            fontSize = 10.sp,
                            color = ColorUtil.parseColor(item.ctfStatusDetail?.color ?: "F5F5F5")
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ItemInfo(title: String, value: String?) {
    // SpaceBetween puts the label at the start and the value at the end of the full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HmText(
            text = title,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSecondary
        )
        // A null value shows as "--", and maxLines = 1 limits each value to a single line.
        HmText(
            text = value ?: "--",
            fontSize = 12.sp,
            maxLines = 1,
        )
    }
}
