/*
 * Stores one composable that draws the ic_close drawable at 20.dp. It is tinted with
 * onSurfaceVariant from the current theme and given a spoken content description.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.drarotec.hmapp.R

/**
 * <p> Compose剥离代码
 */
@Suppress("PrivatePropertyName")
object ComposableSingletonsCloudTimeSlotDialogKt {
    /**
     * This is one shared lambda instance, so it keeps the same identity across recompositions. The
     * tint is still resolved from MaterialTheme wherever it is invoked.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "关闭",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

}
