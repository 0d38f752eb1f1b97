/*
 * Draws a full-width horizontal line along the bottom edge of the area it draws on.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * 项目退卡/销卡明细：在组件底部画一条 1dp 的分割线。
 */
@Suppress("FunctionName")
internal object  RefundSettleDivider : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
       with(drawScope) {
           // Converting 1dp to pixels keeps the line one dp thick at any density; at density 3 it
           // is 3px, so on a 120px-tall area it is centred at y=118.5 and spans 117 to 120, inside
           // the bounds.
           val strokeWidth = 1.dp.toPx()
           // 计算线的 Y 坐标（组件底部 - 边框粗细的一半）
           val lineY = size.height - (strokeWidth / 2)
           // 画水平线（从左到右，宽度撑满）
           drawLine(
               color = Color(0xFFC2E0FF),
               start = Offset(x = 0f, y = lineY),        // 起点：左边缘
               end = Offset(x = size.width, y = lineY),  // 终点：右边缘
               strokeWidth = strokeWidth
           )
       }
    }
}
