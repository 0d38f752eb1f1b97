/*
 * Renders one consultation detail entry inside a lazy list, picked by index from the bean's list.
 * A remembered tab value (0 or 1) is read by the header, the two tab surfaces and the card below,
 * and is written by the header and the surfaces. Changing it recomposes the item. The surfaces
 * change color and height, and the card below switches between a field list and the remark text.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CLoudConsultDetailBean
import unnamed.ColorDefaults

/**
 * Call invoke once per list position; the bean's callInfoZptDetailVos must be non-null and longer
 * than any index passed.
 */
class CloudConsultDetailItemContent(
    private val bean: CLoudConsultDetailBean,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The !! throws NullPointerException on a null list, and an index outside the list throws
        // IndexOutOfBoundsException.
        val info = bean.callInfoZptDetailVos!![index]
        //0项目 1备注
        var tab by remember { mutableIntStateOf(0) }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header gets both the current tab and a setter, so it writes the same state as
            // the surfaces below.
            DealTabHeader(tab, { tab = it })
            // The row takes its height share from the column through weight(1f); its
            // primary-colored top-rounded background shows around the unselected tab.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        MaterialTheme.colorScheme.primary,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The selected tab is primary-colored and 50dp tall, the other surface-colored and
                // 40dp; with Top alignment the shorter tab leaves a gap at the bottom.
                Surface(
                    color = if (tab == 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            if (tab == 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                            RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                        )
                        .height(if (tab == 0) 50.dp else 40.dp)
                        .clickable(onClick = { tab = 0 }),
                    content = { Text(text = "项目") }
                )
                // Mirror of the first tab for value 1; both take weight(1f), so they split the row
                // width equally.
                Surface(
                    color = if (tab == 1) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            if (tab == 1) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                            RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                        )
                        .height(if (tab == 1) 50.dp else 40.dp)
                        .clickable(onClick = { tab = 1 }),
                    content = { Text(text = "备注") }
                )
            }
            if (tab == 0) {
                BottomRoundedDetailCard {
                    ItemInfo("咨询项目明细", info.zptName)
                    // Null counts and areas show as 0 instead of an empty field.
                    ItemInfo("次数/数量", (info.ctpNum ?: 0).toString())
                    ItemInfo("治疗面积", (info.mazamt ?: 0).toString())
                    // The discount is a fraction turned into a percent through BigDecimal: 0.07
                    // becomes 7.0%, not the 7.000000000000001 that multiplying the double by 100
                    // gives; null shows 0.0%.
                    ItemInfo("折扣", "${(info.cpyDisaccount ?: 0.0).toBigDecimal().movePointRight(2).toDouble()}%")
                    ItemInfo("项目顾问", info.emp2Name)
                    ItemInfo("指定医生", info.emp1Name)
                    // NEW and SUC map to the success color, NFM and FAL to the fail color, and any
                    // other code, null included, to primary.
                    ItemInfo("状态",
                        info.ctpStatusName,
                        when (info.ctpStatus) {
                            "NEW" -> ColorDefaults.successColor()
                            "NFM" -> ColorDefaults.failColor()
                            "SUC" -> ColorDefaults.successColor()
                            "FAL" -> ColorDefaults.failColor()
                            else -> MaterialTheme.colorScheme.primary
                        })

                }
            } else {
                // A null remark shows "--"; the 200dp minimum height and visible overflow keep
                // short or long remarks readable.
                BottomRoundedDetailCard {
                    HmText(
                        text = info.remark ?: "--",
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 200.dp)
                            .background(
                                MaterialTheme.colorScheme.background,
                                RoundedCornerShape(8.dp)
                            )
                            .padding(4.dp),
                        overflow = TextOverflow.Visible
                    )
                }
            }
        }
    }

}
