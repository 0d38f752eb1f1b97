/*
 * Draws a labelled, bordered select field that shows a value as read-only text and passes taps to
 * onClick. The shown text is a local state seeded from value and resynced whenever value changes.
 * Clearing empties that state first and then calls onClear. The trailing slot shows a clear button
 * while the field is enabled, clearable and non-empty, and a right arrow otherwise. The text field
 * never accepts typing, so new text arrives only through value.
 */
package com.hm.common.widget.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import unnamed.ColorDefaults

/**
 * Label, required mark, placeholder and colors all come from parameters; onClick and onClear are
 * optional and are simply skipped when null.
 */
@Composable
fun OutlineFormSelect(
    modifier: Modifier = Modifier,
    label: String,
    value: String? = null,
    placeholder: String? = null,
    required: Boolean = true,
    textColor: Color? = null,
    enabled: Boolean = true,
    clearable: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    onClear: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // The state is remembered without value as a key, so it survives recomposition; a null value
    // is stored as an empty string, which the rest of the code treats as nothing selected.
    var state by remember { mutableStateOf(value ?: "") }

    // 外部 value 变化时同步状态
    LaunchedEffect(value) {
        // The effect is keyed on value, so a local clear does not rerun it. Example: value is "A"
        // and the user clears, so state becomes "" while value stays "A"; the field keeps showing
        // the placeholder until a different value is passed in.
        if (value != state) {
            state = value ?: ""
        }
    }

    val trailingIcon: @Composable () -> Unit = {
        if (enabled && clearable && state.isNotEmpty()) {
            Box(
                Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(2.dp)
                    .clickable {
                        // The state is cleared before onClear runs, so the placeholder appears
                        // even if the caller never updates value.
                        state = ""
                        onClear?.invoke()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "清除",
                    modifier = Modifier.size(15.dp),
                    tint = MaterialTheme.colorScheme.onSecondary
                )
            }
        } else {
            // The arrow covers every other case: disabled, not clearable, or empty.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "右箭头",
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onTertiary
            )
        }

    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // ==== Label ====
        Row(verticalAlignment = Alignment.CenterVertically) {
            HmText(
                text = label,
                color = textColor ?: MaterialTheme.colorScheme.onSurface
            )
            // The asterisk shows by default because required defaults to true.
            if (required) {
                HmText(
                    text = "*",
                    modifier = Modifier.padding(start = 2.dp),
                    fontSize = 16.sp,
                    color = ColorDefaults.requiredColor()
                )
            }
        }

        // ==== 输入框 ====
        val finalBg = if (enabled) backgroundColor else MaterialTheme.colorScheme.background
        // The whole box is clickable, but onClick fires only while enabled; when disabled, the
        // background also switches from backgroundColor to the theme background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { if (enabled) onClick?.invoke() }
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.outline,
                    RoundedCornerShape(6.dp)
                )
                .background(finalBg, RoundedCornerShape(6.dp))
                .padding(horizontal = 8.dp, vertical = 8.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With enabled set to false the field never takes keyboard input, so onValueChange
                // can stay empty and state changes only through value or the clear button.
                BasicTextField(
                    value = state,
                    onValueChange = { }, // 禁止修改
                    modifier = Modifier.weight(1f),
                    enabled = false,       // 始终禁用输入
                    readOnly = !enabled,
                    textStyle = LocalTextStyle.current.copy(
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 13.sp
                    ),
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    decorationBox = { innerTextField ->
                        if (state.isEmpty()) {
                            // With no placeholder, the prompt is built from the label; for
                            // example, label "城市" shows "请选择城市". The empty inner text field is
                            // still drawn after it.
                            Text(
                                text = placeholder ?: "请选择$label",
                                color = MaterialTheme.colorScheme.onSecondary,
                                fontSize = 13.sp
                            )
                        }
                        innerTextField()
                    }
                )

                // The icon follows the weighted text field, so it keeps its own size and the text
                // takes the rest of the row.
                trailingIcon()
            }
        }

    }
}
