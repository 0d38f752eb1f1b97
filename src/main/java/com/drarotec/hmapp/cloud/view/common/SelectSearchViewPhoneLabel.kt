/*
 * Holds a composable lambda that shows the fixed text "手机" through HmText in the theme's primary
 * color; it is wrapped as lambda2.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import com.hm.common.widget.text.HmText

internal object SelectSearchViewPhoneLabel {
    val content: @Composable () -> Unit = {
        HmText(
            text = "手机",
            color = MaterialTheme.colorScheme.primary
        )
    }
}
