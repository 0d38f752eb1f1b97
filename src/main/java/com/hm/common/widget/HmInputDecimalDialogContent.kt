/*
 * Shows a modal dialog that collects a non-negative decimal number and reports it as a string.
 * Each keystroke passes through the text field's filter into textState, which only ever holds
 * digits and at most one dot; nothing is reported while typing. The confirm button parses that
 * text, falls back to defaultValue, caps the number at maxValue, and passes the result to
 * onValueChange before calling onDismiss. The cancel button calls onCancel and then onDismiss. The
 * dialog never closes itself, so the caller must stop composing it when onDismiss runs.
 */
package com.hm.common.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.hm.common.widget.divider.HmDivider

/**
 * Parameters feed only the labels and the buttons; the typed text stays in local state, so the
 * caller sees only the final string passed to onValueChange.
 */
@Composable
fun HmInputDecimalDialog(
    title: String,
    maxValue: Double,
    placeholder: String,
    defaultValue: Double,
    onValueChange: (String) -> Unit,
    cancelText: String,
    confirmText: String,
    onCancel: () -> Unit,
    onDismiss: () -> Unit
) {
    // Both values are remembered for the dialog's lifetime. The field starts empty rather than
    // showing defaultValue, which is used only when confirming text that does not parse.
    val focusRequester = remember { FocusRequester() }
    val textState = remember { mutableStateOf(TextFieldValue()) }
    // Keyed on Unit, so focus is requested once, on first composition; runCatching swallows the
    // exception requestFocus throws if the requester is not yet attached to the field.
    LaunchedEffect(Unit) {
        // 让输入框获得焦点，弹出键盘
        runCatching { focusRequester.requestFocus() }
    }
    // An empty onDismissRequest makes back presses and outside taps do nothing; only the two
    // buttons invoke onDismiss.
    Dialog(
        onDismissRequest = {}
    ) {
        Card {
            Column(
                modifier = Modifier.padding(horizontal = 0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                )
                // maxValue is printed with Double formatting, so a limit of 100 reads as 100.0.
                Text(
                    text = "支持输入小数，最大值为$maxValue",
                    color = MaterialTheme.colorScheme.onSecondary,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                )
                // Border and background share the same 6dp shape, so the fill stays inside the
                // rounded outline.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 20.dp)
                    .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(6.dp)),
                    verticalAlignment = Alignment.CenterVertically) {
                    BasicTextField(
                        value = textState.value,
                        // 添加输入限制，只允许输入数字和点
                        onValueChange = { newTfValue ->
                            val filtered = newTfValue.text.filter { it.isDigit() || it == '.' }
                            if (filtered.count { it == '.' } <= 1) {
                                // Reached only when at most one dot remains, so "1.5a" is stored
                                // as "1.5". An edit producing "1.5." fails the check, so the state
                                // keeps its previous value and the field does not change.
                                textState.value = newTfValue.copy(text = filtered)
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(focusRequester),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Done
                        ),
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                        textStyle = LocalTextStyle.current.copy(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 13.sp
                        ),
                        decorationBox = { innerTextField ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The weighted Box gives the entered text the free width, while
                                // the placeholder keeps its natural width at the end.
                                Box(modifier = Modifier.weight(1f)) {
                                    innerTextField()
                                }
                                // placeholder is drawn whether or not any text is present, so it
                                // acts as a trailing label rather than a hint that disappears.
                                Text(text = placeholder)
                            }
                        }
                    )
                }
                HmDivider()

                //底部的取消和确认按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(1.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // 第一个按钮
                    val onClick = {
                        onCancel()
                        onDismiss()
                    }
                    // The Row's IntrinsicSize.Min height lets the VerticalDivider's fillMaxHeight
                    // match these 48dp buttons. Each button rounds only its outer bottom corner.
                    Button(
                        onClick = onClick,
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = Color(0xFF666666)
                        ),
                        elevation = null,
                        content = { Text(text = cancelText) }
                    )

                    // 分隔线
                    VerticalDivider(
                        modifier = Modifier.fillMaxHeight(),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.outline
                    )

                    val confirmClick = {
                        val number = textState.value.text.toDoubleOrNull() ?: defaultValue
                        onValueChange(number.coerceAtMost(maxValue).toString())
                        onDismiss()
                    }
                    // 第二个按钮
                    Button(
                        onClick = confirmClick,
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        shape = RoundedCornerShape(0.dp, 0.dp, 12.dp, 0.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = MaterialTheme.colorScheme.primary
                        ),
                        elevation = null,
                        content = { Text(text = confirmText) }
                    )
                }

            }
        }
    }
}
