/*
 * Renders popup help text as small white text, padded 12 dp on every side.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.text.HmText

@Composable
private fun ShowPopupHelpText(value: String) {
    // Font size, colour and padding are fixed here; callers supply only the text.
    HmText(
        text = value,
        modifier = Modifier
            .padding(12.dp),
        fontSize = 12.sp,
        color = Color.White,
    )
}
