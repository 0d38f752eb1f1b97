/*
 * Collects reusable composable lambdas: two RowScope contents for buttons or rows, and a custom
 * thumb and track for a Material 3 Slider. The Slider passes its SliderState to both slider
 * lambdas. The thumb ignores that state, while the track reads value and valueRange to size its
 * filled part. Both slider lambdas need the ExperimentalMaterial3Api opt-in because they take
 * SliderState.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.hm.common.widget.text.HmText

object CloudSceneBadgeActivityKt {
    /**
     * The RowScope receiver lets this be passed directly as a Button content slot.
     */
    val upgradingTextContent: @Composable RowScope.() -> Unit = {
        HmText("升级中，请勿断电...")
    }

    /**
     * RowScope content is placed horizontally, so this shows the 16 dp icon, a 6 dp gap and then
     * the label.
     */
    val refreshButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = "刷新",
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))  // 图标与文字间距
        HmText("重新连接")
    }

    /******* Slider 样式 *******/
    @OptIn(ExperimentalMaterial3Api::class)
    val sliderThumbContent: @Composable (SliderState) -> Unit = {

        Box(modifier = Modifier.height(16.dp), contentAlignment = Alignment.Center) {

            // The 12 dp dot is centred in a 16 dp tall box, so the thumb is 16 dp tall for layout
            // while the visible circle is smaller.
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
            )
        }
    }
    /**
     * The filled width is value divided by the upper end of the range: with range 0..100 and value
     * 25, the gradient covers 25% of the track. The background box is drawn first so that the
     * progress box paints over it, and the outer clip rounds both at 4 dp.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val sliderTrackContent: @Composable (SliderState) -> Unit = { state ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp))
        ) {
            // 底部背景条
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
            )

            // 进度条 (渐变)

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(state.value / state.valueRange.endInclusive)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Color(0xFF4096FF), MaterialTheme.colorScheme.primary)
                        )
                    )
            )
        }
    }
}
