/*
 * A Compose form field for decimal amounts: an optional label with a required mark, an outlined
 * single-line text field and a trailing unit text. Each accepted edit is filtered to digits and at
 * most one dot, then reported through onValueChange. When the field loses focus, the text is
 * rounded to two decimal places and reported through onResult. The caller's value flows back in
 * through a LaunchedEffect that replaces the local text only when it differs, so edits the parent
 * echoes back don't move the cursor.
 */
package com.hm.common.widget.form

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.ColorDefaults
import unnamed.StringUtils

@Composable
fun OutlineFormInputDecimal(
    modifier: Modifier = Modifier,
    label: String,
    value: String?,
    hint: String = "请输入",
    unit: String = "元",
    isRequired: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    labelColor: Color? = null,
    backgroundColor: Color = Color.Transparent,
    onValueChange: (String) -> Unit,
    onResult: (String) -> Unit,
    roundingMode: RoundingMode = RoundingMode.HALF_UP
) {
    val focusRequester = remember { FocusRequester() }
    // Holds the focus state from the previous callback, so formatting runs only on a change from
    // focused to unfocused and not on a callback that reports the field as already unfocused.
    var isFocused by remember { mutableStateOf(false) }
    val localFocusManager = LocalFocusManager.current

    // Remembered without keys, so value is read here only once, with the cursor at the start;
    // later changes to value arrive through the LaunchedEffect below.
    var textFieldValue by remember {
        mutableStateOf(TextFieldValue(value ?: "", TextRange(0)))
    }

    // Runs whenever value changes; when the parent sends text that differs from what is shown, the
    // cursor moves to the end of the new text.
    LaunchedEffect(value) {
        val newValue = value ?: ""
        if (newValue != textFieldValue.text) {
            textFieldValue = TextFieldValue(newValue, TextRange(newValue.length))
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The label row, including the required mark, is skipped entirely when label is null or
        // empty.
        if (!TextUtils.isEmpty(label)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HmText(
                    text = label,
                    color = labelColor ?: MaterialTheme.colorScheme.onSurface
                )
                if (isRequired) {
                    Text(
                        text = "*",
                        color = ColorDefaults.requiredMarkColor(),
                        fontSize = 16.sp,
                        modifier = Modifier.padding(start = 2.dp)
                    )
                }
            }
        }

        // A disabled field ignores backgroundColor and uses the theme background instead.
        val currentBgColor = if (enabled) backgroundColor else MaterialTheme.colorScheme.background
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.outline, RoundedCornerShape(6.dp)
                )
                .background(currentBgColor, shape = RoundedCornerShape(6.dp))
        ) {
            BasicTextField(
                value = textFieldValue,
                onValueChange = { newTextFieldValue ->
                    // Keep only digits and at most one decimal point
                    val filteredText = newTextFieldValue.text.filter { it.isDigit() || it == '.' }
                    if (filteredText.count { it == '.' } <= 1) {
                        // Only edits with at most one dot reach this point. Typing a dot into
                        // "1.2" gives "1.2." with two dots, so the edit is dropped and the field
                        // keeps "1.2". Pasting "1a2" is accepted as "12".
                        textFieldValue = newTextFieldValue.copy(text = filteredText)
                        onValueChange(filteredText)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .onKeyEvent { keyEvent ->
                        if (keyEvent.key == Key.Enter) {
                            // Enter clears focus, which triggers the onFocusChanged formatting
                            // below; returning true consumes the key so the field does not handle
                            // it as well.
                            localFocusManager.clearFocus()
                            true
                        } else {
                            false
                        }
                    }
                    .onFocusChanged { focusState ->
                        // On focus loss, normalize the input to two decimal places
                        if (isFocused && !focusState.isFocused) {
                            // Formats the local text at the moment focus is lost, which may be
                            // newer than value if the parent has not yet echoed it.
                            val text = textFieldValue.text
                            // Empty, blank or a lone "." becomes "0", the plain string of
                            // BigDecimal.ZERO, not "0.00".
                            val formattedText = if (StringUtils.isBlank(text) || text == ".") {
                                BigDecimal.ZERO.toPlainString()
                            } else {
                                try {
                                    // With HALF_UP, "3.456" becomes "3.46", "5" becomes "5.00" and
                                    // ".5" becomes "0.50".
                                    val num = BigDecimal(text)
                                    num.setScale(2, roundingMode).toPlainString()
                                } catch (e: Exception) {
                                    // Any parse or rounding failure falls back to "0". This
                                    // includes RoundingMode.UNNECESSARY when more than two
                                    // decimals were typed, because setScale then throws.
                                    BigDecimal.ZERO.toPlainString()
                                }
                            }
                            textFieldValue = TextFieldValue(formattedText, TextRange(formattedText.length))
                            // The formatted text goes only to onResult; onValueChange is not
                            // called with it.
                            onResult(formattedText)
                        }
                        // Updated after the check, so the check above compares against the
                        // previous focus state.
                        isFocused = focusState.isFocused
                    },
                enabled = enabled,
                readOnly = readOnly,
                textStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.primary, fontSize = 13.sp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { localFocusManager.clearFocus() }),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                decorationBox = { innerTextField ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The hint follows the caller's value, not the local text, so it shows
                            // whenever value is null or empty.
                            if (TextUtils.isEmpty(value)) {
                                Text(
                                    text = hint,
                                    color = MaterialTheme.colorScheme.onSecondary,
                                    fontSize = 13.sp
                                )
                            }
                            // Drawn after the hint inside the same Box, so the typed text is laid
                            // over the hint.
                            innerTextField()
                        }

                    }
                }
            )
            // The unit label is left out when unit is an empty string.
            if (unit.isNotEmpty()) {
                HmText(
                    text = unit, fontSize = 14.sp,
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
        }
    }
}
