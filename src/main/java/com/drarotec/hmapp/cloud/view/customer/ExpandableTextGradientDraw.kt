/*
 * Draws the content first, then lays a vertical fade from transparent to the given color over its
 * bottom edge. An instance can be passed wherever a ContentDrawScope lambda is expected, since it
 * implements (ContentDrawScope) -> Unit.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.sp

/**
 * drawWithContent 回调包装 - 绘制内容后，在底部叠加从透明到 [color] 的渐变遮罩。
 */
private class ExpandableTextGradientDraw(
    private val color: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawWithContent: ContentDrawScope) {
        drawWithContent.drawContent()

        val expandedTextSizePx = drawWithContent.toPx(24.sp)
        // The fade starts 0.6 of a 24sp height above the bottom. For example, if 24.sp is 48px and
        // the height is 200px, middleY is 171.2.
        val middleY = drawWithContent.size.height - expandedTextSizePx * 0.6f

        // No size is given, so the rect fills the whole scope. Above startY the default clamp mode
        // keeps the fade transparent.
        drawWithContent.drawRect(
            brush = Brush.verticalGradient(
                colorStops = arrayOf(
                    0f to Color.Transparent,
                    1f to color,
                ),
                startY = middleY,
                endY = drawWithContent.size.height,
            ),
        )
    }
}
