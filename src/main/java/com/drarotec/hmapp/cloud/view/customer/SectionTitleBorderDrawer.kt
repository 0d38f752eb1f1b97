/*
 * Stateless draw callback for a section title's bottom border.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Draws a 1dp line along the bottom edge of the section title. */
object SectionTitleBorderDrawer : (DrawScope) -> Unit {
    override fun invoke(
        drawBehind: DrawScope
    ) {
        val strokeWidth = with(drawBehind) { 1.dp.toPx() }
        // Placing the stroke center half a width above the bottom keeps the whole line inside the
        // bounds. At density 2, 1dp is 2px, so y is the height minus 1.
        val y = drawBehind.size.height - strokeWidth / 2f
        drawBehind.drawLine(
            color = Color(0xFFC2E0FF),
            start = Offset(0f, y),
            end = Offset(drawBehind.size.width, y),
            strokeWidth = strokeWidth
        )
    }
}
