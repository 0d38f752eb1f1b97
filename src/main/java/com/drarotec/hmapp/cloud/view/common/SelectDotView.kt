/*
 * Shows a circle icon that switches to a success icon when checked, followed by optional caller
 * content, and makes the whole row clickable to toggle. The mode depends on onCheckedChange. With
 * a callback, the display follows the caller's checked value and a click only reports the new
 * value. Without one, the row keeps its own state, starting from checked.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.drarotec.hmapp.R

/**
 * 选择小圆点
 */
@Composable
fun SelectDotView(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    // 内部选中（当外部未提供时使用）
    val internalChecked = remember { mutableStateOf(checked) }

    // 有效的显示值（如果外部提供 onCheckedChange，则使用外部 checked 值；否则使用内部状态）
    val effectiveChecked = if (onCheckedChange != null) checked else internalChecked.value

    Row(
        modifier = modifier
            .clickable(enabled = enabled, onClick = {
                val newValue = !effectiveChecked
                if (onCheckedChange != null) {
                    // The icon does not change here; it updates only when the caller recomposes
                    // with the new checked value.
                    onCheckedChange.invoke(newValue)
                } else {
                    // Writing the state triggers recomposition. Because remember has no key, a
                    // later change to the checked argument does not reset this value.
                    internalChecked.value = newValue
                }
            }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 根据选中和启用状态选择 tint 颜色
        val tint = when {
            // Checked is tested first, so a checked but disabled dot still uses the primary color.
            // Unchecked dots are dimmed to 38% alpha, or to 12% when disabled.
            effectiveChecked -> MaterialTheme.colorScheme.primary
            enabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
        }

        Icon(
            painter = painterResource(if (effectiveChecked) R.drawable.ic_success_circle else R.drawable.ic_circle),
            contentDescription = if (effectiveChecked) "已选中" else "未选中",
            modifier = Modifier.size(20.dp),
            tint = tint
        )

        Spacer(modifier = Modifier.width(6.dp))

        // 调用者传入的内容作为标签显示到图标右侧
        content?.invoke()
    }
}
