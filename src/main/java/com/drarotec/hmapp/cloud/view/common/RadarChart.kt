/*
 * Draws a radar chart on a Compose Canvas: one axis per dimension, concentric grid polygons,
 * labels at the axis ends, and a filled, outlined and dotted polygon per data series. Every point
 * goes through radarPoint and polarToOffset, which put angle 0 straight up and turn clockwise, so
 * index i sits at i times 2π divided by the dimension count. drawPolygon turns the point lists
 * into closed paths for both the grid and the series. Each series value is scaled by its
 * dimension's max, so the value list must line up with the dimension list index for index.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.RadarDimension
import unnamed.RadarSeries
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

@Composable
fun RadarChart(
    modifier: Modifier = Modifier, dimensions: List<RadarDimension>,
    seriesList: List<Pair<List<Float>, RadarSeries>>, steps: Int = 4
) {

    val measurer = rememberTextMeasurer()
    val font12 = 12.sp
    // The theme color is read here because the Canvas draw lambda is not composable and cannot
    // read MaterialTheme.
    val textStyle = TextStyle(color = MaterialTheme.colorScheme.onPrimary, fontSize = font12)

    // 绘制雷达图
    Canvas(modifier = modifier) {

        val center = Offset(size.width / 2f, size.height / 2f)
        // Uses 85% of half the smaller side, which leaves a margin around the outer ring for the
        // labels. For example, a 400 by 300 canvas gives 127.5.
        val radius = min(size.width, size.height) / 2f * 0.85f
        // With 4 dimensions the step is π/2, which puts the axes at top, right, bottom and left.
        // Fewer than 3 dimensions yield no grid or series polygons, because drawPolygon skips
        // them.
        val angleStep = 2 * Math.PI / dimensions.size
        val gridColor = Color.LightGray.copy(alpha = 0.5f)

        // 绘制网格背景
        for (i in 1..steps) {
            // Rings are evenly spaced: steps 4 gives 0.25, 0.5, 0.75 and 1 times the radius. A
            // steps value below 1 draws no grid.
            val r = i * radius / steps
            val gridPoints = dimensions.mapIndexed { index, _ ->
                radarPoint(center, r, index * angleStep)
            }
            drawPolygon(this, gridPoints, color = gridColor, style = Stroke(width = 1.dp.toPx()))
        }
        // 绘制轴线
        dimensions.forEachIndexed { index, dim ->
            val angle = index * angleStep
            drawLine(
                color = gridColor,
                start = center,
                end = radarPoint(center, radius, angle),
                strokeWidth = 1.dp.toPx()
            )
        }
        // 绘制维度标签
        dimensions.forEachIndexed { index, dimension ->
            val angle = index * angleStep
            val point = radarPoint(center, radius * 1f, angle)

            val textLayoutResult = measurer.measure(
                text = dimension.label,
                style = textStyle
            )

            val textWidth: Float = textLayoutResult.size.width.toFloat()
            val textHeight: Float = textLayoutResult.size.height.toFloat()

            var textOffset = Offset.Zero

            // Labels sit 20 px beyond the axis end and are shifted by their measured size so they
            // extend away from the chart. The four axis cases use exact double equality; every
            // other angle goes to the quadrant ranges.
            if (angle == 0.0) {
                // 上
                textOffset = Offset(point.x - textWidth / 2, point.y - textHeight - 20f)
            } else if (angle == Math.PI) {
                // 下
                textOffset = Offset(point.x - textWidth / 2, point.y + 20f)
            } else if (angle == Math.PI / 2) {
                // 右
                textOffset = Offset(point.x + 20f, point.y - textHeight / 2)
            } else if (angle == 3 * Math.PI / 2) {
                // 左
                textOffset = Offset(point.x - textWidth - 20f, point.y - textHeight / 2)
            } else if (angle > 0.0 && angle < Math.PI / 2) {
                // 右上
                textOffset = Offset(point.x + 20f, point.y - textHeight)
            } else if (angle > Math.PI / 2 && angle < Math.PI) {
                // 右下
                textOffset = Offset(point.x, point.y + 20f)
            } else if (angle > Math.PI && angle < 3 * Math.PI / 2) {
                // 左下
                textOffset = Offset(point.x - textWidth, point.y + 20f)
            } else if (angle > 3 * Math.PI / 2 && angle < 2 * Math.PI) {
                // 左上
                textOffset = Offset(point.x - textWidth - 20f, point.y - textHeight)
            } else {
                // Reached only when no case above matched; it centers the label on the axis end.
                textOffset = Offset(point.x - textWidth / 2, point.y - textHeight / 2)
            }

            drawText(
                textLayoutResult = textLayoutResult,
                color = textStyle.color,
                topLeft = textOffset
            )

        }
        // 绘制所有数据系列
        for ((values, series) in seriesList) {
            val points = dimensions.indices.map { i ->
                val valueRatio = if (dimensions[i].max == 0f) {
                    // A zero max puts the point at the center instead of dividing by zero.
                    0f
                } else {
                    // Ratios are not clamped: value 30 with max 120 gives 0.25 of the radius,
                    // while a value above max lands outside the outer ring. values needs at least
                    // as many entries as dimensions, or indexing fails.
                    values[i] / dimensions[i].max
                }
                radarPoint(center, radius * valueRatio, i * angleStep)
            }
            // 区域
            drawPolygon(this, points, color = series.color.copy(alpha = series.alpha), fill = true)
            // 边线
            drawPolygon(
                this,
                points,
                color = series.strokeColor,
                style = Stroke(width = 2.dp.toPx())
            )
            // 数据点
            points.forEach {
                // Dots are drawn after the fill and outline, so they sit on top of both.
                drawCircle(color = series.dotColor, radius = 3.dp.toPx(), center = it)
            }
        }
    }
}

private fun radarPoint(
    center: Offset,
    radius: Float,
    angle: Double
): Offset = polarToOffset(center, radius, angle)

/**
 * 多边形绘制（网格/区域填充）
 * @param scope Canvas 范围
 * @param points 点集合（按顺时针顺序）
 * @param color 绘制颜色
 * @param style 描边样式（fill 为 false 时使用）
 * @param fill 是否是填充
 */
fun drawPolygon(
    scope: DrawScope,
    points: List<Offset>,
    color: Color,
    style: Stroke = Stroke(width = with(scope) { 3.dp.toPx() }),
    fill: Boolean = false
) = with(scope) {
    // A closed path needs three points to enclose an area, so fewer points draw nothing.
    if (points.size < 3) return@with

    val path = Path().apply {
        moveTo(points.first().x, points.first().y)
        for (point in points.drop(1)) {
            lineTo(point.x, point.y)
        }
        close()
    }

    // style applies only to outlines; a fill ignores it.
    if (fill) drawPath(path, color) else drawPath(path, color, style = style)
}

/**
 * 坐标转换：极坐标 → 画布坐标
 * @param center 坐标系中心点
 * @param radius 半径
 * @param angle 角度（弧度，0 为北，顺时针增加）
 */
fun polarToOffset(
    center: Offset,
    radius: Float,
    angle: Double
): Offset {
    // Subtracting π/2 rotates the start to north. Angle 0 gives cos(-π/2) = 0 and sin(-π/2) = -1,
    // a point one radius above the center. Angle π/2 gives a point to the right, so angles
    // increase clockwise because canvas y grows downward.
    return Offset(
        (center.x + radius * cos(angle - Math.PI / 2)).toFloat(), // 起始角度调整（北方向）
        (center.y + radius * sin(angle - Math.PI / 2)).toFloat()
    )
}
