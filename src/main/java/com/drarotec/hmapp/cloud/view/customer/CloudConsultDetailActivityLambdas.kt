/*
 * Supplies two fixed header labels and an empty-state placeholder as composable lambdas held in
 * one object, so callers reuse the same instances rather than receiving new ones.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen

/**
 * 文件名：CloudConsultDetailActivityLambdas
 * 文件功能描述：CloudConsultDetailActivity Composable的lambda属性
 */
object CloudConsultDetailActivityLambdas {
    /**
     * Centered label in onSurface color; fillMaxSize makes it take all the space its parent
     * offers, so the parent decides the cell size and the text sits in its middle.
     */
    val dealItemTextLambda: @Composable () -> Unit = {
        HmText(
            text = "成交项",
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
    }
    
    /**
     * Same layout and styling as the label above, differing only in its text.
     */
    val remarkTextLambda: @Composable () -> Unit = {
        HmText(
            text = "备注",
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
    }
    
    /**
     * The LazyItemScope receiver matches a lazy list item's content type, so this can be passed
     * straight to an item call, where it shows EmptyViewScreen.
     */
    val emptyItemLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyViewScreen()
    }
}
