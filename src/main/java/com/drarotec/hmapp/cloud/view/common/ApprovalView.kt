/*
 * Renders a vertical approval timeline: ApprovalView lays out each ApprovalGroup in order, and
 * each entry draws a header (status icon and label) above a content card joined by a thin vertical
 * line. Each piece looks up its colours, icon and label through getStatusConfig using the group's
 * status string, so "0", "1" and any other value each get their own look. The card shows the node
 * name, the description pill and, for status "1" or "2", a grid of user names three per row. That
 * grid collapses to the first three names and has a toggle to show the rest. The collapse state
 * lives in local Compose state for each entry and is not passed back to the caller.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import unnamed.ApprovalGroup
import unnamed.StatusConfig

/**
 * 审核列表
 */
@Composable
fun ApprovalView(approvalList: List<ApprovalGroup>) {
    // The rounded surface background is applied before the padding, so the 10dp padding sits
    // inside the coloured area.
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(8.dp)
            )
            .padding(10.dp)
    ) {
        // Entries are drawn in list order with no keys; an empty list leaves only the padded
        // background.
        approvalList.forEach { AuditItem(it) }
    }
}

/**
 * 具体审批项
 */
@Composable
private fun AuditItem(
    auditItem: ApprovalGroup
) {
    Column {
        // Header and content each call getStatusConfig themselves, so the same status yields
        // matching colours in both.
        AuditHeader(auditItem = auditItem)
        Spacer(modifier = Modifier.height(4.dp))
        AuditContent(auditItem = auditItem)
    }
}

/**
 * 审批header部分
 */
@Composable
private fun AuditHeader(auditItem: ApprovalGroup) {
    // label is a function of the item: for status "0" it shows the item's date, and other statuses
    // give fixed text.
    val statusCfg = getStatusConfig(auditItem.status)
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 20dp circle tinted with headerBackground holds a 16dp icon, leaving a 2dp ring of
        // colour around it.
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
                .background(statusCfg.headerBackground), contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(statusCfg.iconRes),
                contentDescription = "审核",
                modifier = Modifier.size(16.dp)
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // The text colour comes from the same config as the circle, so the label follows the
        // status.
        HmText(
            statusCfg.label(auditItem), color = statusCfg.textColor
        )
    }
}

/**
 * 审批item内容部分
 */
@Composable
private fun AuditContent(auditItem: ApprovalGroup) {
    val statusCfg = getStatusConfig(auditItem.status)
    // IntrinsicSize.Min makes the row as tall as its tallest child, so the 1dp line below can
    // fillMaxHeight and run the full height of the card, connecting this entry's header toward the
    // next one.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(start = 10.dp, bottom = 4.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(statusCfg.accentColor)
        )
        Spacer(modifier = Modifier.width(14.dp))
        // The first padding adds 14dp outside the border, which spaces cards apart and lengthens
        // the connector line; the second padding sits inside the border around the text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 14.dp)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(
                    horizontal = 8.dp,
                    vertical = 12.dp
                ),
        ) {
            HmText(auditItem.node, fontWeight = FontWeight.W500)
            Spacer(modifier = Modifier.height(10.dp))
            // A 1dp full-width divider separates the node name from the status pill.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFF3F3F3))
            )
            Spacer(modifier = Modifier.height(8.dp))
            AuditActionStatus(auditItem)
        }
    }
}

/**
 * item状态+标签
 */
@Composable
private fun AuditActionStatus(auditItem: ApprovalGroup) {
    val status = auditItem.status
    val statusCfg = getStatusConfig(status)
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = statusCfg.background, shape = RoundedCornerShape(30.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge is shown for every status except "0", on the config's badgeBackground.
            if (status != "0") {
                Box(
                    modifier = Modifier
                        .size(26.dp)
                        .clip(shape = CircleShape)
                        .background(
                            statusCfg.badgeBackground
                        ), contentAlignment = Alignment.Center
                ) {
                    // Every non-"0" status uses the same badge icon resource; only its background
                    // differs.
                    Image(
                        painter = painterResource(R.mipmap.icon_approval_loading),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }

            // desc is drawn beside the badge inside the pill-shaped row, or alone when the status
            // is "0".
            HmText(auditItem.desc, modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp))
        }
        // Only "1" and "2" list users; "2" still takes its colours from the else branch of
        // getStatusConfig.
        if (status == "1" || status == "2") {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
            ) {
                // 数据量
                var expanded by remember { mutableStateOf(false) }
                // The remember call sits inside this if block, so expanded resets to false
                // whenever the status leaves "1"/"2" and this block leaves the composition.
                val allList = auditItem.user
                // When collapsed, at most three names are shown; take tolerates shorter lists, so
                // 2 users give 2 names.
                val count = if (expanded) allList.size else 3
                val limited = allList.take(count)
                // Names are split into rows of three: with 7 users expanded, chunked gives rows of
                // 3, 3 and 1, and an empty user list gives no rows at all.
                val chunks = limited.chunked(3)
                chunks.forEach { chunk ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        for (item in chunk) {
                            // Each cell takes weight 1, so three cells share the row width
                            // equally; long names are cut to one line.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(bottom = 4.dp)
                                    .background(
                                        MaterialTheme.colorScheme.background,
                                        shape = RoundedCornerShape(4.dp)
                                    )
                                    .padding(
                                        horizontal = 4.dp, vertical = 2.dp
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                HmText(
                                    text = item,
                                    maxLines = 1
                                )
                            }
                        }
                        // Filler spacers keep partial rows aligned to the grid: in the 7-user
                        // example, the last row of 1 gets 2 spacers, so its single cell stays a
                        // third wide.
                        val emptyCount = 3 - chunk.size
                        repeat(emptyCount) { Spacer(modifier = Modifier.weight(1f)) }
                    }
                }

                // 展开收起
                if (allList.size > 3) {
                    // The toggle appears only when there are more than three names, since
                    // collapsing would otherwise hide nothing; the whole row is the click target.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .clickable {
                                // Flipping expanded recomposes the grid with either all the names
                                // or just the first three.
                                expanded = !expanded
                            },
                        horizontalArrangement = Arrangement.spacedBy(
                            6.dp, alignment = Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val toggleText = if (expanded) {
                            "收起"
                        } else {
                            // This counts the names hidden while collapsed; for example, 7 users
                            // give "展开更多 (4)".
                            val remainingCount = allList.size - 3
                            "展开更多 ($remainingCount)"
                        }
                        HmText(
                            toggleText, color = MaterialTheme.colorScheme.primary
                        )
                        Icon(
                            imageVector = if (expanded) {
                                // The arrow points up while expanded and down while collapsed,
                                // matching the toggle text.
                                Icons.Default.KeyboardArrowUp
                            } else {
                                Icons.Default.KeyboardArrowDown
                            },
                            contentDescription = "箭头",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps a status string to its visual config. "0" gets its own colours and a label built from the
 * item's date, and "1" gets the "审批中" label. Every other value, including "2" and unknown strings,
 * falls to the "待审批" config. A new StatusConfig is built on each call, and each entry calls this
 * three times.
 */
private fun getStatusConfig(status: String): StatusConfig {
    return when (status) {
        "0" -> StatusConfig(
            iconRes = R.mipmap.icon_person,
            headerBackground = Color(0x224285F4),
            textColor = Color(0xFF666666),
            accentColor = Color(0xFF4285F4),
            background = Color(0xFFF3F3F3),
            badgeBackground = Color.Transparent,
            label = { auditItem -> "申请时间: ${auditItem.date}" }
        )

        "1" -> StatusConfig(
            iconRes = R.mipmap.icon_approval_person,
            headerBackground = Color(0xFFF28C22),
            textColor = Color(0xFFF28C22),
            accentColor = Color(0xFFF28C22),
            background = Color(0xFFF28C22).copy(alpha = 0.1f),
            badgeBackground = Color(0xFFF28C22),
            label = { "审批中" }
        )

        else -> StatusConfig(
            iconRes = R.mipmap.icon_approval_person,
            headerBackground = Color(0xFFC1C1C1),
            textColor = Color(0xFF666666),
            accentColor = Color(0xFFC1C1C1),
            background = Color(0xFFF3F3F3),
            badgeBackground = Color(0xFFC1C1C1),
            label = { "待审批" }
        )
    }
}
