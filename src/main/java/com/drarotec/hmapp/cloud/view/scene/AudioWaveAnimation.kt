package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import unnamed.SeededRandom

/**
 * Sóng âm thanh kiểu bar chart độc lập.
 * Mỗi bar có:
 *  - base height ngẫu nhiên (deterministic, từ index) → hình dạng khác nhau
 *  - tần số dao động riêng → không đồng bộ như sine wave
 *  - phase offset riêng → các bar lên/xuống tại thời điểm khác nhau
 */
@Composable
fun AudioWaveAnimation(
    animate: Boolean,
    modifier: Modifier = Modifier,
    barCount: Int = 5,
    maxHeight: Dp = 22.dp,
    barWidth: Dp = 2.dp,
    spacing: Dp = 1.dp,
    color: Color = Color.White,
    durationMillis: Int = 600,
    minHeight: Dp = 8.dp,
) {
    // 1 transition chung tạo 1 float đi từ 0→1 lặp ping-pong
    val infiniteTransition = rememberInfiniteTransition(label = "wave_transition")
    // With Reverse, one full up-and-down cycle takes 2 × durationMillis, e.g. 1200 ms at the
    // default.
    val t by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "wave_progress",
    )

    // The Row is fixed at maxHeight and centers bars, so each grows up and down equally.
    Row(
        modifier = modifier.height(maxHeight),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(barCount) { i ->
            // Base height riêng mỗi bar (deterministic theo index)
            val baseHeight = remember(i) {
                minHeight + (maxHeight - minHeight) *
                        SeededRandom.forSeed(i).nextFloat()
            }
            // Tần số riêng → bar dao động nhanh/chậm khác nhau
            val freq = remember(i) {
                // The seed is offset by 200 so a bar's frequency and base height come from
                // different seeds.
                0.6f + SeededRandom.forSeed(i + 200).nextFloat() * 0.8f
            }
            // Phase riêng → các bar lên/xuống tại thời điểm khác nhau
            val phase = remember(i) { i * 0.8f }

            val height = if (animate) {
                // Sine output in [-1, 1] is shifted and halved into v in [0, 1]; because t runs
                // back and forth, each bar's wave reverses instead of wrapping.
                val v = ((kotlin.math.sin(2f * Math.PI.toFloat() * t * freq + phase) + 1f) / 2f)
                // Smoothstep keeps the range 0 to 1 but flattens both ends, so v = 0.5 stays 0.5
                // and height swings between minHeight and baseHeight.
                minHeight + (baseHeight - minHeight) * (v * v * (3f - 2f * v)) // smoothstep easing
            } else {
                // The transition keeps running; only the height ignores it.
                minHeight
            }

            Spacer(
                modifier = Modifier
                    .width(barWidth)
                    .height(height)
                    .clip(RoundedCornerShape(100))
                    .background(color)
            )
        }
    }
}
