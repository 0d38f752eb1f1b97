/*
 * Provides a reusable draw callback that accepts a DrawScope and paints one dashed vertical line
 * down the middle of whatever area it is drawn in.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws a vertical dashed line through the horizontal center of the drawing area.
 */
internal object DashedDividerLine : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // The stroke width and the 4dp dash and 2dp gap are converted with toPx on each call,
            // so the pattern keeps its physical size on any screen density.
            drawLine(
                color = Color(0xFFC6CACD).copy(alpha = 0.8f),
                start = Offset(size.width / 2, 0f),
                end = Offset(size.width / 2, size.height),
                strokeWidth = 1.dp.toPx(),
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(
                        4.dp.toPx(),
                        2.dp.toPx()
                    ), 0f
                )
            )
        }
    }

}
