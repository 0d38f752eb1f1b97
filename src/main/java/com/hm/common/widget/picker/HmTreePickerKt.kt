package com.hm.common.widget.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarotec.hmapp.R

/**
 * 单选树选择器用到的可组合 lambda 单例
 */
object ComposableSingletonsHmTreePickerKt {
    // 关闭按钮图标
    val `closeIconLambda$1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "\u5173\u95ED",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    // "清空"按钮文本
    val `clearButtonLambda$1`: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u6E05\u7A7A",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp
        )
    }
}
