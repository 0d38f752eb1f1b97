/*
 * Provides one shared close icon composable, held as an object property so its lambda instance is
 * built once and reused.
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
 * 文件名：CloudMultiApprovalDialogLambdas
 * 文件功能描述：CloudMultiApprovalDialog Composable的lambda属性
 */
object CloudMultiApprovalDialogLambdas {
    /**
     * Uses the same close drawable, label and onSurfaceVariant tint as the other close icons in
     * this package, but draws it at 24dp rather than 20dp.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "关闭",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
