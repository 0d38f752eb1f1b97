/*
 * Provides one composable photo icon lambda, created once with the object and reused by every
 * caller.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.drarotec.hmapp.R

/**
 * 文件名：CloudPhotoManageScreenLambdas
 * 文件功能描述：CloudPhotoManageScreen Composable的lambda属性
 */
object CloudPhotoManageScreenLambdas {
    /**
     * Draws the add-photo mipmap at 28dp in white; with a null content description, accessibility
     * services skip it and the enclosing control must carry the label.
     */
    val addPhotoIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.mipmap.ic_add_treat_photo),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = Color.White
        )
    }
}
