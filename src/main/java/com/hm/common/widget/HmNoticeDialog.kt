package com.hm.common.widget

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/** A notice with a title, a message, a confirm and (with [showCancel]) a cancel button; shown while [visible]. */
@Composable
fun HmNoticeDialog(
    visible: Boolean,
    title: String? = null,
    content: String = "",
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    confirmText: String = "确定",
    cancelText: String = "取消",
    showCancel: Boolean = true,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title?.let { { Text(it) } },
        text = { Text(content) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = if (showCancel) { { TextButton(onClick = onDismiss) { Text(cancelText) } } } else null,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    )
}
