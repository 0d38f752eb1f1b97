/*
 * Stateless draw callback that strokes one dashed line over the full height of the drawn area.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws a vertical dashed line through the horizontal center of the area
internal object ProjectItemDashLine : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        drawBehind.apply {
            val color = Color(0xFFC6CACD).copy(alpha = .8f)
            // The dp values use the scope's density; at density 2 this gives a 2px stroke, 8px
            // dashes and 4px gaps.
            val strokeWidth = 1.dp.toPx()
            val dashLength = 4.dp.toPx()
            val gapLength = 2.dp.toPx()
            val pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(dashLength, gapLength),
                phase = 0f
            )

            // Round caps lengthen each dash by half a stroke at both ends, so the visible gaps
            // shrink to about 1dp.
            drawLine(
                color = color,
                start = Offset(size.width / 2f, 0f),
                end = Offset(size.width / 2f, size.height),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round,
                pathEffect = pathEffect
            )
        }
    }
}
