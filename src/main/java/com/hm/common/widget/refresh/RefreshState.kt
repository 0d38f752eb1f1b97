/*
 * Tracks a pull-to-refresh indicator offset and drives it from nested scroll events. The
 * connection turns upward pre-scroll and downward leftover post-scroll into half-sized offset
 * changes, which are applied by snapping the Animatable in launched coroutines. On release, flings
 * decide whether to start a refresh and settle at `offset`, or slide back to zero. Every offset
 * change goes through one MutatorMutex, so a newer change of equal or higher priority cancels the
 * one in progress.
 */
package com.hm.common.widget.refresh

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

@Stable
class RefreshState(private val scope: CoroutineScope) {
    // 内部状态
    private val refreshing = mutableStateOf(false)
    private val complete = mutableStateOf(false)
    private val idle = mutableStateOf(true)

    private val animatable = Animatable(0f)
    private val mutatorMutex = MutatorMutex()

    // 公开属性
    var isRefreshing: Boolean
        get() = refreshing.value
        set(value) {
            refreshing.value = value
        }
    var isRefreshComplete: Boolean
        get() = complete.value
        set(value) {
            complete.value = value
        }
    var isIdle: Boolean
        get() = idle.value
        set(value) {
            idle.value = value
        }
    /**
     * Gates only the two scroll callbacks; the fling callbacks ignore it.
     */
    var enabled = true
        private set
    val currentOffset: Float
        get() = animatable.value

    /**
     * Pull distance needed to start a refresh, and the position the indicator settles at while
     * refreshing.
     */
    var offset: Float = 0f

    /**
     * True while a refresh runs or the indicator has not returned to rest; onPreFling uses it to
     * avoid starting another refresh.
     */
    fun shouldReset() = !isIdle || isRefreshing

    suspend fun snapOffsetTo(value: Float) {
        // UserInput outranks the default priority used by animateOffsetTo, so a drag snap cancels
        // a running settle animation.
        mutatorMutex.mutate(MutatePriority.UserInput) {
            animatable.snapTo(value)
        }
    }

    suspend fun animateOffsetTo(value: Float, duration: Int = DEFAULT_DURATION) {
        mutatorMutex.mutate {
            animatable.animateTo(
                targetValue = value,
                animationSpec = tween(durationMillis = duration)
            ) {
                // Runs on every animation frame, so idle is restored only when the animation
                // actually reaches zero.
                if (this.value == 0f) {
                    isIdle = true
                }
            }
        }
    }

    private fun consumed(delta: Float) {
        if (delta == 0f) return
        scope.launch {
            // Clamping keeps the indicator from going above its rest position, e.g. offset 10 plus
            // delta -15 gives 0.
            snapOffsetTo((currentOffset + delta).coerceAtLeast(0f))
        }
    }

    val connection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            return available.takeIf {
                enabled && it.y < 0
            }?.run {
                // Example: an upward move of y=-40 with offset 12 gives -20, clamped to -12, so
                // the indicator closes fully.
                val newDelta = (available.y * DEFAULT_FRICTION_MULTIPLIER)
                    .coerceAtLeast(-currentOffset)

                // apply only friction multiplied delta
                consumed(newDelta)
                // Dividing back reports the raw scroll that the offset change used (-24 in the
                // example), so the child scrolls only the remaining -16.
                copy(x = 0f, y = newDelta / DEFAULT_FRICTION_MULTIPLIER)
            } ?: Offset.Zero
        }

        /**
         * Over scroll
         * */
        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            return available.takeIf {
                enabled && it.y > 0
            }?.run {
                val newDelta = (available.y * DEFAULT_FRICTION_MULTIPLIER)

                // Downward leftover needs no clamp because the offset only grows here.
                consumed(newDelta)

                // stop a fling-driven scroll once the offset passes the refresh offset
                if (source == NestedScrollSource.SideEffect) {
                    if (currentOffset > offset) {
                        throw CancellationException()
                    }
                }

                copy(x = 0f, y = newDelta / DEFAULT_FRICTION_MULTIPLIER)
            } ?: Offset.Zero
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            return available.takeIf {
                // A refresh starts only when the pull has reached `offset` and nothing is
                // refreshing or settling; returning the full velocity keeps the child from
                // flinging.
                currentOffset >= offset &&
                        !shouldReset()
            }?.run {
                isRefreshing = true
                animateOffsetTo(offset)
                this
            } ?: super.onPreFling(available) // consume is equal zero
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            // A refreshing indicator pulled past `offset` settles back to it, and one that is not
            // refreshing slides to zero; any remaining velocity is consumed.
            if (currentOffset > 0f) {
                if (isRefreshing) {
                    if (currentOffset > offset)
                        animateOffsetTo(offset)
                } else {
                    animateOffsetTo(0f)
                }
                return available
            }
            return super.onPostFling(consumed, available)
        }
    }

    companion object {
        private const val DEFAULT_DURATION = 300

        /**
         * Half of each finger movement becomes indicator movement.
         */
        private const val DEFAULT_FRICTION_MULTIPLIER = 0.5f
    }
}
