/*
 * Draws a circular seal stamp on a square Canvas: two concentric rings, two quarter-circle arcs in
 * the lower-right and upper-left, a group of filled five-point stars on a larger ring beside each
 * arc, and a centered, rotated label. Every size is a fraction of the outer radius, so the whole
 * seal scales with diameter. Star outlines come from starPath, and the label is drawn with an
 * Android Paint through the native canvas so that it can be rotated about the center.
 */
package com.drarotec.hmapp.cloud.view.common

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 印章
 * Params:
 * - diameter: 印章直径（dp），默认 200dp
 * - color: 印章颜色，默认 #19B499
 * - text: 印章中央文字，默认 "合同专用章"
 * - rayCount: 五角星数量（每侧），默认 4
 * - starRatio: 五角星大小（相对半径的比例），默认 0.07
 * - ringRatio: 星环半径（相对印章半径的比例），默认 0.65
 * - arcRatio: 弧半径（相对印章半径的比例），默认 0.52
 * - textRotation: 文字旋转角度（度），默认 -45f
 * - textSizeSp: 文字大小（sp），默认 18
 */
@Composable
fun SealStamp(
    modifier: Modifier = Modifier,
    diameter: Dp = 200.dp,
    color: Color = Color(0xFF19B499),
    text: String = "合同专用章",
    rayCount: Int = 4,
    starRatio: Float = 0.07f,
    ringRatio: Float = 0.65f,
    arcRatio: Float = 0.52f,
    textRotation: Float = -45f,
    textSizeSp: Float = 18f
) {
    Canvas(modifier = modifier.size(diameter)) {
        // Both sides come from diameter, so the drawing is square and rOuter is half the diameter.
        // For the default 200dp, rOuter is 100dp, so the rings below get stroke widths of 5dp and
        // 3dp and the inner ring sits at 85dp.
        val w = diameter.toPx()
        val h = diameter.toPx()
        val cx = w / 2f
        val cy = h / 2f
        val rOuter = min(w, h) / 2f

        // 外圈
        drawCircle(
            color = color,
            radius = rOuter,
            center = Offset(cx, cy),
            style = Stroke(width = rOuter * 0.05f)
        )
        // 内圈
        drawCircle(
            color = color,
            radius = rOuter * 0.85f,
            center = Offset(cx, cy),
            style = Stroke(width = rOuter * 0.03f)
        )

        // 两段对角弧线（右下与左上）
        val rArc = rOuter * arcRatio
        // These values give the square bounding box of a circle of radius rArc centered on the
        // seal; with the defaults rArc is 52dp. drawArc angles run clockwise from the positive x
        // axis because y grows downward, so 0–90 is the lower-right quarter and 180–270 the
        // upper-left.
        val left = cx - rArc
        val top = cy - rArc
        val diameterArc = rArc * 2
        val arcStroke = rOuter * 0.012f
        // 使用 0-90 与 180-270 两段
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(left, top),
            size = Size(diameterArc, diameterArc),
            style = Stroke(width = arcStroke)
        )
        drawArc(
            color = color,
            startAngle = 180f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(left, top),
            size = Size(diameterArc, diameterArc),
            style = Stroke(width = arcStroke)
        )

        // 五角星分布在右下/左上两段星环上
        val starOuter = rOuter * starRatio
        // Inner vertices sit at 40% of the tip radius. The defaults give 7dp tips and 2.8dp inner
        // points, placed on a 65dp ring that lies outside the 52dp arcs.
        val starInner = starOuter * 0.4f
        val rRing = rOuter * ringRatio

        // 右下：从 0 向 90 均匀采样
        val stepUp = 90f / rayCount
        // Each quarter is split into rayCount equal slots and one star goes at the middle of each.
        // For 4 stars the step is 22.5° and the angles are 11.25°, 33.75°, 56.25° and 78.75°. A
        // rayCount of zero or less draws no stars because the loops never run.
        for (i in 0 until rayCount) {
            val angDeg = 0f + stepUp * (i + 0.5f)
            val angRad = Math.toRadians(angDeg.toDouble())
            val sx = cx + kotlin.math.cos(angRad).toFloat() * rRing
            val sy = cy + kotlin.math.sin(angRad).toFloat() * rRing
            drawPath(
                starPath(
                    center = Offset(sx, sy),
                    radiusOuter = starOuter,
                    radiusInner = starInner,
                    numPoints = 5
                ),
                color = color,
                style = Fill
            )
        }

        // 左上：从 180 向 270 均匀采样
        for (i in 0 until rayCount) {
            // The same offsets shifted by 180° place each star opposite one in the lower-right
            // group, mirrored through the center.
            val angDeg = 180f + stepUp * (i + 0.5f)
            val angRad = Math.toRadians(angDeg.toDouble())
            val sx = cx + kotlin.math.cos(angRad).toFloat() * rRing
            val sy = cy + kotlin.math.sin(angRad).toFloat() * rRing
            drawPath(
                starPath(
                    center = Offset(sx, sy),
                    radiusOuter = starOuter,
                    radiusInner = starInner,
                    numPoints = 5
                ),
                color = color,
                style = Fill
            )
        }

        // 中央文字
        val canvas = drawContext.canvas
        val native = canvas.nativeCanvas
        val paint = Paint().apply {
            this.color = color.toArgb()
            textSize = textSizeSp.sp.toPx()
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
        // ascent is negative, so this is the midpoint of the glyph box relative to the baseline.
        // Drawing at y = -baselineOffset puts the vertical middle of the text on the origin.
        val baselineOffset = (paint.descent() + paint.ascent()) / 2f
        // 将文字绕印章中心按 textRotation 旋转，并垂直居中
        canvas.save()
        canvas.translate(cx, cy)
        // Positive degrees rotate clockwise, so the default -45 turns the text counterclockwise.
        // It then reads from lower-left toward upper-right, between the two arcs.
        canvas.rotate(textRotation)
        native.drawText(text, 0f, -baselineOffset, paint)
        canvas.restore()

    }
}

/**
 * Builds a closed star by alternating tip and inner vertices. It starts at -90°, which points
 * straight up because y points down, and each iteration adds a tip and then an inner point half a
 * step further round. For numPoints = 5 the step is 72°, the inner points fall at -54°, 18° and so
 * on, and the path has 10 vertices.
 */
private fun starPath(center: Offset, radiusOuter: Float, radiusInner: Float, numPoints: Int): Path {
    val path = Path()
    val step = 360f / numPoints
    var angle = -90f
    repeat(numPoints) { i ->
        val xOuter = center.x + cos(Math.toRadians(angle.toDouble())).toFloat() * radiusOuter
        val yOuter = center.y + sin(Math.toRadians(angle.toDouble())).toFloat() * radiusOuter
        // Only the first vertex starts the subpath; close() later joins the last inner point back
        // to it.
        if (i == 0) path.moveTo(xOuter, yOuter) else path.lineTo(xOuter, yOuter)

        val angleInner = angle + step / 2
        val xInner = center.x + cos(Math.toRadians(angleInner.toDouble())).toFloat() * radiusInner
        val yInner = center.y + sin(Math.toRadians(angleInner.toDouble())).toFloat() * radiusInner
        path.lineTo(xInner, yInner)
        angle += step
    }
    path.close()
    return path
}
