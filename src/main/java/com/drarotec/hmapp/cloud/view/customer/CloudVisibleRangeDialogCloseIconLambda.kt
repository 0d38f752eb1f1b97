/*
 * Implements the composable function type directly as a singleton object, so the object itself can
 * be passed wherever a close icon slot is expected, and invoke draws the icon.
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
 * 文件名：CloudVisibleRangeDialogCloseIconLambda
 * 文件功能描述：CloudVisibleRangeDialog Composable的lambda属性
 */
object CloudVisibleRangeDialogCloseIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Draws the 20dp close drawable tinted onSurfaceVariant with a content description,
        // matching the other 20dp close icons in this package.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "关闭",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
