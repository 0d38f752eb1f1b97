/*
 * Bundles two composable slot lambdas in one object: one renders a list row for an appointment
 * bean and one draws a white plus icon.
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

import com.drarotec.hmapp.cloud.bean.customer.CloudAppointInfoBean

/**
 * 文件名：CloudAppointInfoScreenLambdas
 * 文件功能描述：CloudAppointInfoScreen Composable的lambda属性
 */
object CloudAppointInfoScreenLambdas {
    /**
     * Matches a list-item signature of bean plus index, but the index is ignored and only the bean
     * reaches appointItem, so a row never changes with its position.
     */
    val appointInfoItemLambda: @Composable (CloudAppointInfoBean, Int) -> Unit = { item, position ->
        appointItem(item = item)
    }
    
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
}
