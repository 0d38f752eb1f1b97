/*
 * Composable row label. Called inside a Row's RowScope, it draws the stored text through HmText at
 * 16sp.
 */
package com.hm.common.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText

internal class HmInputDialogFirstLabel(private val text: String) {

    @Composable
    operator fun RowScope.invoke() {
        HmText(text, fontSize = 16.sp)
    }

}
