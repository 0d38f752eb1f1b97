/*
 * Holds an empty-state placeholder lambda meant for use inside a lazy list.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen

/**
 * 文件名：CloudOrderDetailActivityLambdas
 * 文件功能描述：CloudOrderDetailActivity Composable的lambda属性
 */
object CloudOrderDetailActivityLambdas {
    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy item's content; it renders
     * EmptyViewScreen.
     */
    val emptyItemLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyViewScreen()
    }
}
