/*
 * Draws a horizontal progress bar on a Canvas: a rounded track across the full width, then a
 * rounded fill whose width is the clamped progress fraction of that width. The draw lambda is
 * remembered on height, both colours and the clamped progress, so it is rebuilt only when one of
 * them changes.
 */
package com.hm.common.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 带圆角背景的水平进度条，用 Canvas 绘制，高度由 [height] 指定。
 * 颜色为 null 时分别使用主题的 primary / background 颜色。
 */
@Composable
fun HorizontalProgressBar(
    modifier: Modifier = Modifier,
    progress: Float,
    progressColor: Color? = null,
    backgroundColor: Color? = null,
    height: Dp = 40.dp,
) {
    // Clamping keeps the fill inside the track, so 1.3 draws a full bar and -0.2 draws no fill.
    val p = progress.coerceIn(0f, 1f)
    val background = backgroundColor ?: MaterialTheme.colorScheme.background
    val foreground = progressColor ?: MaterialTheme.colorScheme.primary
    Canvas(
        modifier = modifier.height(height),
        onDraw = remember<DrawScope.() -> Unit>(height, background, p, foreground) {
            {
                // 圆角半径为高度的一半
                val radius = height.toPx() / 2f
                val corner = CornerRadius(radius, radius)
                drawRoundRect(color = background, cornerRadius = corner)
                // At zero progress only the track is drawn.
                if (p > 0f) {
                    // The fill width scales the canvas width, so a 200px-wide bar at p = 0.25 gets
                    // a 50px fill with the same corners as the track.
                    drawRoundRect(
                        color = foreground,
                        size = Size(size.width * p, size.height),
                        cornerRadius = corner
                    )
                }
            }
        }
    )
}
