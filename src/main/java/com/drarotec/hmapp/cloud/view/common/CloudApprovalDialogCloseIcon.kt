/*
 * Holds one composable lambda that draws the app's ic_close drawable as a 20 dp icon, which
 * ComposableSingletonsCloudApprovalDialogKt wraps through composableLambdaInstance as its lambda1.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.drarotec.hmapp.R

internal object CloudApprovalDialogCloseIcon {
    /**
     * Kept in an object, so every caller shares one lambda instance; the tint is read from the
     * enclosing MaterialTheme each time it composes.
     */
    val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "关闭",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
