/*
 * Groups an add icon and two button labels as composable lambdas; the labels take a RowScope
 * receiver, which matches the content slot type of Material buttons.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

/**
 * 文件名：CloudSymptomViewLambdas
 * 文件功能描述：CloudSymptomView Composable的lambda属性
 */
object CloudSymptomViewLambdas {
    /**
     * White 28dp Material Add icon with no content description, so it is treated as decorative.
     */
    val addIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = Color.White
        )
    }
    
    /**
     * Cancel label at 16sp; the RowScope receiver lets it be passed directly as a button's
     * content.
     */
    val cancelTextLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "取消",
            fontSize = 16.sp
        )
    }
    
    /**
     * Confirm label with the same 16sp size as the cancel label, so the two buttons read alike.
     */
    val confirmTextLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "确定",
            fontSize = 16.sp
        )
    }
}
