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

class DecimalHintDecoration(private val hint: String) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) = Row(verticalAlignment = Alignment.CenterVertically) {
        // The Box stacks its children, so the placeholder text sits underneath the inner text
        // field at the same start position.
        Box(modifier = Modifier.padding(8.dp, 8.dp), contentAlignment = Alignment.CenterStart) {
            // The placeholder is drawn only when hint is empty, whatever the field currently
            // contains.
            if (TextUtils.isEmpty(hint)) {
                Text("请输入", color = MaterialTheme.colorScheme.onSecondary, fontSize = 13.sp)
            }
            innerTextField()
        }
    }
}
