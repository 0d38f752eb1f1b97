/*
 * Provides one composable icon lambda, held as an object property so it is built once and reused
 * by each use.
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
 * 文件名：CloudAISkinScreenLambdas
 * 文件功能描述：CloudAISkinScreen Composable的lambda属性
 */
object CloudAISkinScreenLambdas {
    /**
     * Draws the add-photo mipmap at 28dp in white; the null contentDescription marks it
     * decorative, so accessibility services skip it and any label must come from the enclosing
     * control.
     */
    val addTreatPhotoIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.mipmap.ic_add_treat_photo),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = Color.White
        )
    }
}
