/*
 * Draws the stored label as 16sp HmText, and can only be invoked as an extension inside a
 * RowScope.
 */
package com.hm.common.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText

class ButtonLabel1(private val label: String) {
    @Composable
    operator fun RowScope.invoke() = HmText(label, fontSize = 16.sp)
}
