/*
 * Renders a tappable form row that shows a selected value, or a placeholder prompt when there is
 * none, with a title label and an optional clear button. The actual picking is left to the
 * caller's onClick. The value is mirrored into local state so the clear button can blank the row
 * at once, and a LaunchedEffect keyed on value pulls later changes from the caller back in. The
 * outlined layout stacks the label above a left-aligned value, and the other layout puts the label
 * and an end-aligned value on one row. Both layouts share the trailing icon and the click
 * debounce, and both end with a divider.
 */
package com.hm.common.widget.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText

import unnamed.ColorDefaults

/**
 * Only title, value and onClick must be passed. required is nullable and only an exact true shows
 * the marker, so null behaves like false.
 */
@Composable
fun FormSelect(
    modifier: Modifier = Modifier,
    title: String?, //表单项标题
    value: String?, //表单项值
    labelColor: Color? = null,
    onClear: (() -> Unit)? = null, //清除值的回调
    enabled: Boolean = true, //是否可用，可用就可以点击
    required: Boolean? = false,
    clearable: Boolean = true, //是否可以清除值
    maxLines: Int = 1, // 最大显示行数
    placeholder: String? = null,
    outlined: Boolean = true, //是否线框显示
    customLabel: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    // Local copy of value, seeded once. Null becomes an empty string, so the emptiness checks
    // below treat null and "" alike.
    var text by remember { mutableStateOf(value ?: "") }
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // 监听value变化，更新text状态
    LaunchedEffect(value) {
        // Runs whenever the value key changes. If the caller leaves value unchanged after a clear,
        // the key does not change, so text stays empty.
        if (value != text) {
            text = value ?: ""
        }
    }

    // The clear button needs the row enabled, clearable and a non-empty text. In every other case
    // the arrow is drawn instead, as an indicator with no click handler of its own.
    val trailingIconView: @Composable () -> Unit = {
        if (enabled && clearable && text.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(2.dp)
                    .clickable {
                        // Blanking text first swaps the icon back to the arrow and shows the
                        // placeholder on the next recomposition, even if onClear is null or the
                        // caller never updates value.
                        text = ""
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
            Box(
                modifier = Modifier.padding(horizontal = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "右箭头",
                    modifier = Modifier.size(18.dp), // 右边图标大小
                    tint = MaterialTheme.colorScheme.onSecondary
                )
            }
        }
    }

    // TextField的背景色
    val backgroundColor = if (enabled) {
        // Disabled rows use the background color instead of surface.
        MaterialTheme.colorScheme.surface
    } else {
        MaterialTheme.colorScheme.background
    }

    // Time in milliseconds of the last accepted click. It is shared by both layouts and kept
    // across recompositions, and starting at 0 lets the first click pass.
    var lastClickTime by remember { mutableLongStateOf(0) }

    Column(modifier = modifier) {
        if (outlined) {
            Column(
                modifier = Modifier
                    .background(backgroundColor)
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A custom label replaces the whole title row, including the required marker.
                if (customLabel != null) {
                    customLabel()
                } else {
                    Row(
                        modifier = Modifier.padding(top = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        HmText(
                            title ?: "",
                            fontWeight = FontWeight(600),
                            fontSize = 14.sp
                        )
                        if (required == true) {
                            HmText("*", modifier = Modifier.padding(start = 4.dp), fontSize = 16.sp, color = ColorDefaults.errorColor())
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (enabled) {
                                // Attached only when enabled, so a disabled row has no click
                                // handling at all.
                                Modifier.clickable {
                                    // 500毫秒内重复点击不处理
                                    val currentTime = System.currentTimeMillis()
                                    // Ignored clicks do not move lastClickTime, so the window
                                    // counts from the last accepted click. If a click is accepted
                                    // at 1000, a tap at 1300 is dropped (300 < 500) and one at
                                    // 1600 passes.
                                    if (currentTime - lastClickTime< 500) {
                                        return@clickable
                                    }
                                    lastClickTime = currentTime
                                    // Clears focus before onClick, so any focused field elsewhere
                                    // in the form loses focus before the caller reacts.
                                    focusManager.clearFocus()
                                    onClick()
                                }
                            } else Modifier
                        )
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When text is empty, placeholder wins. Without a placeholder the prompt is
                    // built from the title, so title "城市" gives "请选择城市", and a null title leaves
                    // just "请选择".
                    val displayText = text.ifEmpty { placeholder ?: "请选择${title ?: ""}" }
                    // Placeholder text is dimmed to 60% alpha. A real value uses labelColor when
                    // given, and primary otherwise.
                    val textColor = if (text.isEmpty()) {
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                    } else {
                        labelColor ?: MaterialTheme.colorScheme.primary
                    }

                    Text(
                        text = displayText,
                        modifier = Modifier.weight(1f),
                        style = LocalTextStyle.current.copy(
                            color = textColor,
                            fontSize = 15.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines
                    )
                    // Comes after the weighted Text, so the icon keeps its size while the text
                    // takes the remaining width and ellipsizes past maxLines.
                    trailingIconView()
                }
            }
        } else {
            // Label and value share one row, and SpaceBetween pushes them to opposite ends.
            Row(
                modifier = Modifier.background(backgroundColor),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                if (customLabel != null) {
                    customLabel()
                } else {
                    Row(
                        modifier = Modifier.padding(start = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        HmText(
                            title ?: "",
                            fontWeight = FontWeight(600),
                            fontSize = 14.sp
                        )
                        if (required == true) {
                            HmText("*", modifier = Modifier.padding(start = 4.dp), fontSize = 16.sp, color = ColorDefaults.errorColor())
                        }
                    }
                }
                // fillMaxWidth fills only what the label leaves, and the value is aligned to the
                // end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (enabled) {
                                Modifier.clickable {
                                    // 500毫秒内重复点击不处理
                                    val currentTime = System.currentTimeMillis()
                                    if (currentTime - lastClickTime< 500) {
                                        return@clickable
                                    }
                                    lastClickTime = currentTime
                                    // Unlike the outlined layout, this path calls onClick without
                                    // clearing focus.
                                    onClick()
                                }
                            } else Modifier
                        )
                        .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val displayText = text.ifEmpty { placeholder ?: "请选择${title ?: ""}" }
                    val textColor = if (text.isEmpty()) {
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                    } else {
                        // This layout ignores labelColor, so a set value is shown in primary.
                        MaterialTheme.colorScheme.primary
                    }

                    Text(
                        text = displayText,
                        modifier = Modifier.weight(1f),
                        style = LocalTextStyle.current.copy(
                            color = textColor,
                            fontSize = 15.sp
                        ),
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines
                    )
                    trailingIconView()
                }
            }
        }

        // Drawn under both layouts, below the background-colored area.
        HmDivider()
    }

}
