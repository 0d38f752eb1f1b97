/*
 * Shows one appointment record, read-only, as passed in through the launching Intent under the key
 * "appointItem". onCreate stores the parcelable in the observable appointState, then sets a themed
 * Scaffold whose title bar finishes the activity on back. BuildView reads appointState during
 * composition and draws two rounded cards: a header card with the appointment item and two colored
 * tags, and a scrolling detail card with times, organization, staff, room, operator, registration
 * date and remark. Every field is read through safe calls on appointState, so a null record still
 * composes the same layout.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.HmTag
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudAppointInfoBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import unnamed.ColorDefaults
import unnamed.ColorUtil
import unnamed.DateFormatUtil

/**
 * 预约记录
 */
class CloudAppointRecordActivity : BaseComposeActivity() {
    /**
     * Compose state, so assigning it recomposes BuildView; it stays null when the Intent carries
     * no "appointItem" extra.
     */
    var appointState by mutableStateOf<CloudAppointInfoBean?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call on intent and the nullable type parameter mean a missing Intent or extra
        // gives null here rather than throwing.
        val item = intent?.getParcelableExtra<CloudAppointInfoBean?>("appointItem")
        // Assigned before setContent so the first composition already sees the record instead of
        // composing once with null.
        appointState = item

        // Content draws behind the system bars, so the Scaffold's innerPadding must reach
        // BuildView to keep the cards clear of the title and system bars.
        enableEdgeToEdge()
        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        CloudAppTitle(
                            title = "预约记录",
                            onBack = { finish() }
                        )
                    }
                ) { innerPadding ->
                    BuildView(innerPadding)
                }
            }
        }

    }


    /**
     * Reads appointState directly rather than taking it as a parameter, so the whole tree
     * recomposes whenever that field changes.
     */
    @Composable
    fun BuildView(paddingValues: PaddingValues) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {

            // Modifier order matters: the first 8dp padding is an outer margin the background does
            // not cover, and the Scaffold padding applied after the background insets the content
            // inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //基本资料
                Column(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
                ) {
                    // clip comes before padding, so the rounded clip covers the padded area too.
                    Column(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(8.dp))
                            .padding(8.dp)
                    ) {
                        // The label for the appointment item is filled from ctfFucemerRoomId.
                        ItemInfo(label = "预约项目", value = appointState?.ctfFucemerRoomId)
                        Spacer(modifier = Modifier.height(10.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Type tag color by ctfType: "A" uses the theme primary color, "B"
                            // uses 0xFFED7B2F, and any other value or null uses 0xFF4E5969. The
                            // background repeats the same when at 10% alpha, so both branches must
                            // be kept in step; for example type "B" gives opaque 0xFFED7B2F text
                            // on that color at alpha 0.1.
                            HmTag(
                                text = appointState?.ctfTypeName ?: "",
                                textColor = when (appointState?.ctfType) {
                                    "A" -> {
                                        ColorDefaults.primaryColor()
                                    }

                                    "B" -> {
                                        Color(0xFFED7B2F)
                                    }

                                    else -> {
                                        Color(0xFF4E5969)
                                    }
                                }, backgroundColor = when (appointState?.ctfType) {
                                    "A" -> {
                                        ColorDefaults.primaryColor()
                                    }

                                    "B" -> {
                                        Color(0xFFED7B2F)
                                    }

                                    else -> {
                                        Color(0xFF4E5969)
                                    }
                                }.copy(alpha = 0.1f)
                            )

                            // The Row's spacedBy(2.dp) also applies around this spacer, so the two
                            // tags sit 2 + 5 + 2 = 9dp apart.
                            Spacer(modifier = Modifier.width(5.dp))

                            // Status tag color comes from the hex string in ctfStatusDetail.color,
                            // falling back to "F5F5F5" when the status or its color is null; text
                            // falls back to empty and the background is the same color at 20%
                            // alpha.
                            HmTag(
                                text = appointState?.ctfStatusDetail?.value ?: "",
                                textColor = ColorUtil.parseColor(
                                    appointState?.ctfStatusDetail?.color ?: "F5F5F5"
                                ),
                                backgroundColor = ColorUtil.parseColor(
                                    appointState?.ctfStatusDetail?.color ?: "F5F5F5"
                                ).copy(alpha = 0.2f)
                            )
                        }
                    }
                }

                // Fixed 10dp gap between the header card and the detail card.
                Spacer(modifier = Modifier.height(10.dp))

                //预约详情
                Column(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
                ) {

                    // verticalScroll comes after padding, so the 8dp padding stays outside the
                    // scrolling content and only this detail card scrolls while the header card
                    // stays put.
                    Column(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(8.dp))
                            .padding(8.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        //预约时间
                        val appointTime =
                            "${DateFormatUtil.formatDate(appointState?.ctfFuctime)} " +
                                    "${DateFormatUtil.formatTime(appointState?.ctfFuctime)}-" +
                                    DateFormatUtil.formatTime(appointState?.ctfMsgtime2)
                        // appointTime has the form "<date of ctfFuctime> <time of
                        // ctfFuctime>-<time of ctfMsgtime2>"; the space and hyphen are literals,
                        // so they appear whatever the formatters return.
                        ItemInfo(label = "预约时间", value = appointTime)

                        //预约机构
                        ItemInfo(label = "预约机构", value = appointState?.organize
                        )

                        //预约医生
                        ItemInfo(label = "预约医生", value = appointState?.reserveDoctor
                        )

                        //预约顾问
                        ItemInfo(label = "预约顾问", value = appointState?.reserveConsultant
                        )

                        //预约科室
                        ItemInfo(label = "预约科室", value = appointState?.reserveDepartment
                        )

                        //预约诊室
                        ItemInfo(label = "预约诊室", value = appointState?.reserveClinic
                        )
                        //操作人
                        ItemInfo(label = "操作人", value = appointState?.operator)
                        //登记时间
                        ItemInfo(label = "登记时间", value = DateFormatUtil.formatDate(appointState?.ctfDate)
                        )
                        //预约说明
                        HmText(
                            text = "预约说明",
                            color = MaterialTheme.colorScheme.onSecondary
                        )
                        // A null remark shows "--"; TextOverflow.Visible means a long remark is
                        // not cut off with an ellipsis, and the full-width background marks it off
                        // as its own block.
                        HmText(
                            text = appointState?.ctfRemark ?: "--",
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    MaterialTheme.colorScheme.background,
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(4.dp),
                            overflow = TextOverflow.Visible,
                        )

                    }
                }
            }
        }
    }
}
