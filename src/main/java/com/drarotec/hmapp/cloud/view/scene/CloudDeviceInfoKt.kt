/*
 * Holds one composable lambda that shows an AudioWaveAnimation inside a box aligned to the top
 * start, with 5 dp of horizontal padding.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object CloudDeviceInfoKt {
    val audioWaveContent: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(horizontal = 5.dp), contentAlignment = Alignment.TopStart) {

            // The first argument is passed as true by position, and the colour is a fixed opaque
            // ARGB literal.
            AudioWaveAnimation(true, color = Color(0xFFFA8C16))
        }
    }
}
