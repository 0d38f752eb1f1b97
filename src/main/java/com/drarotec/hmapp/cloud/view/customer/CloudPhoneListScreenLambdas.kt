/*
 * Supplies one add icon composable as a shared object property, so each use receives the same
 * lambda instance.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 文件名：CloudPhoneListScreenLambdas
 * 文件功能描述：CloudPhoneListScreen Composable的lambda属性
 */
object CloudPhoneListScreenLambdas {
    /**
     * White Material Add glyph at 28dp; the null content description marks it decorative, leaving
     * any label to the enclosing control.
     */
    val addIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = Color.White
        )
    }
}
