/*
 * Draws five white bars centered in the view whose heights move on their own, with no audio input.
 * A callback started from init reposts itself on every animation frame. Each frame it advances the
 * shared phase, eases each bar's height toward a sine target and invalidates. onDraw then lays the
 * bars out from the stored heights.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import kotlin.math.abs
import kotlin.math.sin

class AudioWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 5 道竖条
    private val barCount = 5
    private val barWidth = 6f
    private val barSpacing = 6f

    private val paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }

    // 每根柱子独立相位
    private val baseAngles = floatArrayOf(0f, 1.0471976f, 2.0943952f, 3.1415927f, 4.0840707f)
    private var phase = 0f

    // 当前高度（用于平滑过渡）
    private val barHeights = FloatArray(barCount) { 20f }

    init {
        startWaveAnimation()
    }

    /** 自动波动动画（不需要麦克风音量） */
    private fun startWaveAnimation() {
        ViewCompat.postOnAnimation(this, object : Runnable {
            override fun run() {
                // 推进相位
                phase += 0.032f

                for (i in 0 until barCount) {
                    // “中间大、两边小”的基线
                    val center = (barCount - 1) / 2f
                    val dist = abs(i.toFloat() - center)
                    // 基础幅度
                    val baseAmp = 70f - dist * 16f
                    // 正弦波动
                    val wave = sin((phase + baseAngles[i]).toDouble()).toFloat()
                    // 整体偏移 20
                    val target = baseAmp * wave + 20f
                    // 平滑系数
                    val smooth = 0.12f
                    // Each frame closes 12% of the gap, so a bar at 20 aiming for 90 becomes 28.4,
                    // which softens sudden changes in the target.
                    barHeights[i] = barHeights[i] + (target - barHeights[i]) * smooth
                }

                invalidate()
                // Reposting itself keeps the loop running on every animation frame.
                ViewCompat.postOnAnimation(this@AudioWaveView, this)
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Five 6px bars plus four 6px gaps give 54px, which centers the group horizontally.
        val totalWidth = barCount * barWidth + (barCount - 1) * barSpacing
        var left = (width - totalWidth) / 2f
        val centerY = height / 2f

        for (i in 0 until barCount) {
            val h = barHeights[i]
            val top = centerY - h / 2f
            val right = left + barWidth
            canvas.drawRect(left, top, right, top + h, paint)
            left += barWidth + barSpacing
        }
    }

    /** 修改波形颜色 */
    fun setBarColor(color: Int) {
        paint.color = color
        invalidate()
    }
}
