/*
 * Wraps a text field's editable content in a vertically centred row, padded 8dp, with a 13sp
 * placeholder in the theme's onSecondary colour. The placeholder is checked against the text given
 * at construction, not against the field's own content. That text is a fixed val, so the caller
 * must pass the current field value each time the decoration is built.
 */
package com.hm.common.widget

import android.text.TextUtils
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class DecimalHintDecoration(private val hint: String, private val text: String) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) = Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.padding(8.dp, 8.dp), contentAlignment = Alignment.CenterStart) {
            // The placeholder is drawn only while the field is empty: the hint, or "请输入" without one.
            if (TextUtils.isEmpty(text)) {
                Text(if (TextUtils.isEmpty(hint)) "请输入" else hint, color = MaterialTheme.colorScheme.onSecondary, fontSize = 13.sp)
            }
            // Drawn after the placeholder, so the editable text sits on top of it at the same
            // CenterStart position.
            innerTextField()
        }
    }
}
