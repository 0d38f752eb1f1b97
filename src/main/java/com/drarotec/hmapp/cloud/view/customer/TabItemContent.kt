/*
 * Returns the content lambda for one lazily listed tab: a clickable rounded Surface whose
 * background, border and label color depend on whether its index equals selectedIndex. A click
 * only reports the index through onTabSelected, so the highlight moves only when the caller passes
 * a new selectedIndex back in. When selected, the chip keeps its 1dp border but makes it
 * transparent, so its size stays the same either way.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudSuggestionList

/**
 * 选项卡列表项内容，按是否选中切换背景、文字和边框颜色
 * [tabs] — 选项卡标签文本所需
 * [onTabSelected] — 将选中索引发回外部状态
 * [selectedIndex] — 当前选中的选项卡索引
 */
private fun TabItemContent(
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    extraInt: Int,
    tabs: List<CloudSuggestionList>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val isSelected = index == selectedIndex
    val selectedBg = Color(0xFFEBF5FF)
    val unselectedBg = Color.White
    val selectedText = Color(0xFF1677FF)
    val unselectedText = Color(0xFF666666)
    val unselectedBorder = Color(0xFFE0E2E9)
    Surface(
        onClick = {
            onTabSelected(index)
        },
        shape = RoundedCornerShape(4.dp),
        color = if (isSelected) selectedBg else unselectedBg,
        border = BorderStroke(
            1.dp,
            if (isSelected) Color.Transparent else unselectedBorder,
        ),
    ) {
        // The padding sits inside the Surface, so the background and border wrap the padded label.
        Box(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center,
        ) {
            // This reads tabs directly, so an item index outside tabs throws.
            HmText(
                text = tabs[index].name,
                fontSize = 12.sp,
                color = if (isSelected) selectedText else unselectedText,
            )
        }
    }
}
