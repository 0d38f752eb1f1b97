/*
 * Draws a pull-to-refresh header from a RefreshState: it reads two offsets and two flags, picks a
 * status string, and shows an icon to the left of that text. While the user is only pulling, the
 * icon is a ring with a dot. While refreshing or after completion, miLoadingMobile is shown
 * instead. The header keeps no state of its own and works out the text and icon from state on each
 * recomposition.
 */
package com.hm.common.widget.refresh

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.common.ui.theme.SpaceHorizontalSmall
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun RefreshHeader(modifier: Modifier = Modifier, state: RefreshState) {
    val offset = state.offset
    val currentOffset = state.currentOffset
    val isRefreshing = state.isRefreshing
    val isRefreshComplete = state.isRefreshComplete
    // The branches are checked in order, so refreshing wins over complete, and both win over the
    // offset comparison.
    val statusText = when {
        isRefreshing -> stringResource(R.string.refresh_refreshing)
        isRefreshComplete -> stringResource(R.string.refresh_complete)
        // Once the pull passes the threshold, the text changes to the release prompt. For example,
        // with offset 80 and currentOffset 100 this branch is taken, while 80 against 80 falls
        // through to the pull-down text.
        currentOffset > offset -> stringResource(R.string.refresh_release)
        else -> stringResource(R.string.refresh_pull_down)
    }
    // The same half-alpha colour is used for the ring border, the dot and miLoadingMobile; the
    // text does not get it.
    val color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
    Box(modifier, contentAlignment = Alignment.Center) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                if (!isRefreshing && !isRefreshComplete) {
                    // In the 24dp box, the dot's centre is 12dp minus 8dp, which is 4dp right of
                    // the box centre.
                    Canvas(
                        modifier = Modifier
                            .fillMaxSize()
                            .border(2.dp, color, CircleShape),
                        onDraw = {
                            // Small dot inside the ring, placed at angle 0
                            val radius = minOf(this.size.width, this.size.height) / 2 - 8.dp.toPx()
                            val center = this.center
                            val dotRadius = 3.dp.toPx()
                            val x = center.x + radius * cos(Math.toRadians(0.0))
                            val y = center.y + radius * sin(Math.toRadians(0.0))
                            drawCircle(
                                color = color,
                                radius = dotRadius.toFloat(),
                                center = Offset(x.toFloat(), y.toFloat())
                            )
                        }
                    )
                } else {
                    miLoadingMobile(color = color)
                }
            }
            SpaceHorizontalSmall()
            HmText(text = statusText)
        }
    }
}
