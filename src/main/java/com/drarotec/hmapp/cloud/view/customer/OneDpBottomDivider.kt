/*
 * Draws a one-dp line in a fixed colour across the full width of the draw area, along its bottom
 * edge.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object OneDpBottomDivider : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val strokeWidth = with(scope) { 1.dp.toPx() }
        // At density 2 the stroke is 2px, so on a 100px height the line centres at y 99 and covers
        // 98 to 100.
        val y = scope.size.height - strokeWidth / 2
        scope.drawLine(
            color = Color(0xFFC2E0FF),
            start = Offset(0f, y),
            end = Offset(scope.size.width, y),
            strokeWidth = strokeWidth,
        )
    }
}
