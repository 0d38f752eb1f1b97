/*
 * Draws a horizontal dashed line across the available width, with a height equal to its own stroke
 * thickness.
 */
package com.hm.common.widget.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HmDashedDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.outline,
    thickness: Dp = 1.dp,
    dashLength: Float = 10f,
    gapLength: Float = 10f,
) {
    // The canvas is exactly as tall as the stroke, so a line drawn at half the height fills it.
    Canvas(modifier = modifier.fillMaxWidth().height(thickness)) {
        val width = size.width
        // Dash and gap lengths are raw pixels, while thickness is in dp. With 10f each, the
        // pattern repeats every 20 px and starts with a dash at x = 0.
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(width, size.height / 2),
            strokeWidth = thickness.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, gapLength), 0f),
        )
    }
}
