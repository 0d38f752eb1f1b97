/*
 * Holds a composable lambda that shows the fixed text "姓名" through HmText in the theme's primary
 * color; it is wrapped as lambda1.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import com.hm.common.widget.text.HmText

internal object SelectSearchViewNameLabel {
    val content: @Composable () -> Unit = {
        HmText(
            text = "姓名",
            color = MaterialTheme.colorScheme.primary
        )
    }
}
