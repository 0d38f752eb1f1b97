/*
 * Keeps one close icon lambda in a singleton object, so it is built once and shared by each
 * caller.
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
 * 文件名：CloudSelectTreatViewLambdas
 * 文件功能描述：CloudSelectTreatView Composable的lambda属性
 */
object CloudSelectTreatViewLambdas {
    /**
     * Close drawable at 20dp tinted onSurfaceVariant, with a content description so screen readers
     * announce it as the close action.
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
