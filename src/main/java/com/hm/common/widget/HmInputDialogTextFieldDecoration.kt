package com.hm.common.widget

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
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

/**
 * Row wrapper for a text field. While the field's text is empty the placeholder shows the hint
 * passed in, or "请输入" when there is none.
 */
internal class HmInputDialogTextFieldDecoration(private val hint: String, private val text: String) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.CenterStart) {
                // Placeholder shown while the field is empty
                if (TextUtils.isEmpty(text)){
                    Text(text = if (TextUtils.isEmpty(hint)) "请输入" else hint, color = MaterialTheme.colorScheme.onSecondary, fontSize = 13.sp)
                }
                // Drawn after the placeholder in the same Box, so the input sits on top of it.
                innerTextField()
            }
        }
    }
}
