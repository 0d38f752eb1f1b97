/*
 * Provides two Compose loading indicators, each driven by an endless 0–360 degree animation.
 * miLoadingMobile draws a dot that circles inside a bordered ring. weLoading spins a drawable
 * icon, or leaves it still at 0 degrees when animation is turned off.
 */
package com.hm.common.widget.refresh

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin
import com.drarotec.hmapp.R

/**
 * The angle restarts at 0 after each run of spec. A custom spec must be duration-based because
 * infiniteRepeatable only accepts that kind.
 */
@Composable
fun miLoadingMobile(
    borderColor: Color = MaterialTheme.colorScheme.onSurface,
    color: Color = borderColor,
    spec: DurationBasedAnimationSpec<Float> = tween(durationMillis = 1200, easing = LinearEasing)
) {
    val infiniteTransition = rememberInfiniteTransition("")
    val angle by infiniteTransition.animateFloat(
        initialValue = 0F,
        targetValue = 360F,
        animationSpec = infiniteRepeatable(
            animation = spec,
            repeatMode = RepeatMode.Restart,
        ),
        label = "MiLoadingMobileAnimation"
    )
    Canvas(
        modifier = Modifier
            .size(28.dp)
            .border(2.dp, borderColor, shape = CircleShape)
    ) {
        // At the fixed 28dp size this gives an orbit radius of 14dp − 8dp = 6dp. The 3dp dot then
        // reaches at most 9dp from the center, well inside the 2dp border.
        val radius = size.minDimension / 2 - 8.dp.toPx()
        val dotRadius = 3.dp.toPx()
        val center = size.center
        // The dot orbits the center at the current angle.
        val x = (cos(Math.toRadians(angle.toDouble())) * radius + center.x).toFloat()
        val y = (sin(Math.toRadians(angle.toDouble())) * radius + center.y).toFloat()
        drawCircle(
            color = color,
            radius = dotRadius,
            center = Offset(x, y)
        )
    }
}

@Composable
fun weLoading(
    size: Dp = 16.dp,
    color: Color = Color.Unspecified,
    animate: Boolean = true,
) {
    // Both branches yield a State<Float>, so the same delegate works for either. Nothing writes
    // the remembered state, so angle stays 0 when animate is false.
    val angle by if (animate) {
        val infiniteTransition = rememberInfiniteTransition("")
        infiniteTransition.animateFloat(
            initialValue = 0F, targetValue = 360F, animationSpec = infiniteRepeatable(
                animation = tween(1_000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ), label = "WeLoadingAnimation"
        )
    } else remember { mutableFloatStateOf(0f) }
    // With the default Color.Unspecified tint, the drawable keeps its own colors.
    Icon(
        painter = painterResource(id = R.drawable.ic_loading),
        contentDescription = stringResource(id = R.string.loading),
        modifier = Modifier
            .size(size)
            .rotate(angle),
        tint = color,
    )
}
