/*
 * Draws a scrolling recording waveform: while recording, vertical bars appear at the horizontal
 * center, drift left and are dropped once past the left edge. The Canvas reads an endless 0-to-2π
 * transition, which forces a redraw on every frame. Each draw pass both advances the bar state and
 * paints it, so speed and spawn timing count per frame, not per second. A bar's height mixes the
 * amplitude captured when it spawned with a sine envelope on its own phase. Switching status to 1
 * clears all bars.
 */
package com.drarotec.hmapp.light.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin
import unnamed.WaveParticle

@Composable
fun RecordWaveAnimation(
    isRecording: Boolean,
    amplitude: Float,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 1.6.dp,
    spawnInterval: Dp = 4.dp,
    speed: Float = 0.12f,
    frequency: Float = 1.8f,
    minBarHeight: Dp = 10.dp,
    minAmplitude: Float = 0.3f,
    status: Int? = 0
) {
    // The list survives recomposition and is changed in place by the draw pass, which moves each
    // WaveParticle's x and phase.
    val particles = remember { mutableStateOf(mutableListOf<WaveParticle>()) }
    val spawnElapsed = remember { mutableFloatStateOf(0f) }

    val waveColor = MaterialTheme.colorScheme.onPrimary

    // Runs whenever status changes, so a switch to 1 restarts the waveform empty, with the spawn
    // counter at zero.
    LaunchedEffect(status) {
        if (status == 1) {
            particles.value.clear()
            spawnElapsed.floatValue = 0f
        }
    }

    // 无限循环的时间驱动，用于计算新波形条的相位
    val time by rememberInfiniteTransition(label = "wave_time").animateFloat(
        initialValue = 0f,
        targetValue = (2 * PI).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart // 每轮结束跳回起点
        ),
        label = "time_ticker"
    )

    Canvas(modifier = modifier.fillMaxSize()) {
        val w = size.width
        val h = size.height
        val centerY = h / 2f
        val centerX = w / 2f
        val strokePx = strokeWidth.toPx()
        val spawnIntervalPx = spawnInterval.toPx()
        // The tallest bar is 46% of the canvas height, which leaves a margin above and below the
        // center line.
        val h2 = h * 0.46f
        val maxBarHeightPx = h2
        val minBarHeightPx = minBarHeight.toPx()


        drawLine(
            color = Color.Red,
            start = Offset(centerX, 0f),
            end = Offset(centerX, h),
            strokeWidth = 1.8.dp.toPx()
        )

        //绘制中线虚线
        drawLine(
            color = Color.LightGray.copy(alpha = 0.65f),
            start = Offset(0f, centerY),
            end = Offset(w, centerY),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(7f, 7f), 0f)
        )

        // 录音中：生成新波形条并推动已有波形左移
        if (isRecording) {
            spawnElapsed.floatValue += speed
            // Example: with spawnInterval 4dp at density 2 (8px) and speed 0.12, a bar appears on
            // the 67th frame, since 0.12 × 67 ≥ 8.
            if (spawnElapsed.floatValue >= spawnIntervalPx) {
                particles.value.add(
                    WaveParticle(
                        x = centerX,
                        phase = time * frequency,
                        heightFraction = amplitude.coerceIn(0f, 1f)
                    )
                )
                spawnElapsed.floatValue = 0f
            }

            //波形条左移并推进相位
            particles.value.forEach { p ->
                p.x -= speed
                // Each frame shifts the phase by 0.03, so bars keep pulsing after they spawn
                // instead of holding their first height.
                p.phase += 0.03f
            }

            // 移除移出左边界的波形条
            particles.value.removeAll { it.x < -strokePx * 2 }

        }

        particles.value.forEach { p ->
            val fullHeight = minBarHeightPx + (maxBarHeightPx - minBarHeightPx) * p.heightFraction
            // The envelope stays between minAmplitude and 1; with 0.3 and sin = 0 it is 0.65.
            // Example: a 200px canvas with a 20px minimum and fraction 0.5 gives fullHeight 20 +
            // 72 × 0.5 = 56, drawn as 36.4px.
            val envelope = minAmplitude + (1f - minAmplitude) * ((sin(p.phase) + 1f) / 2f)
            val h = fullHeight * envelope
            drawLine(
                color = waveColor,
                start = Offset(p.x, centerY - h / 2f),
                end = Offset(p.x, centerY + h / 2f),
                strokeWidth = strokePx,
                cap = StrokeCap.Round
            )
        }
    }
}
