/*
 * Keeps three composable lambdas, each stored once in a field of this singleton object, for use as
 * slot content. They are a 20dp close icon, a "清空已选" label for a Row slot and a "暂无分类" placeholder
 * for a lazy list item. Each lambda reads MaterialTheme only when it is invoked, so its colours
 * and typography follow the theme around the call site, not a value fixed when the object loads.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarotec.hmapp.R

/**
 * 分类选择器用到的可组合 lambda 单例
 */
object ComposableSingletonsHmCategoryPickerKt {
    // 关闭按钮图标
    val `closeIconLambda$1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "关闭",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    // "清空已选"按钮文本
    val `clearButtonLambda$1`: @Composable RowScope.() -> Unit = {
        Text(
            text = "清空已选",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
            style = MaterialTheme.typography.labelLarge
        )
    }

    // 无分类时的空列表提示
    val `emptyTextLambda$1`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The hint uses onSurfaceVariant at 0.5 alpha, so it looks dimmer than the close icon,
            // which uses the same base colour at full strength.
            Text(
                text = "暂无分类",
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                fontSize = 14.sp
            )
        }
    }
}
