/*
 * Holds one composable close icon in a singleton object, so the lambda is created once when the
 * object first initializes and every caller gets the same instance.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.drarotec.hmapp.R

/**
 * 文件名：CategorySelectBottomSheetLambdas
 * 文件功能描述：CategorySelectBottomSheet Composable的lambda属性
 */
object CategorySelectBottomSheetLambdas {
    /**
     * Draws the shared close drawable at 20dp with the theme's onSurfaceVariant tint, and gives it
     * a content description so screen readers announce it.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "关闭",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
