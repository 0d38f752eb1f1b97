package com.hm.common.widget

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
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
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.hm.common.widget.divider.HmDivider

/**
 * Whole-number input dialog: the field starts with value and keeps digits only; confirm checks
 * min..max (HmInputDialogConfirmAction), closes and hands the text to onResult; cancel only closes.
 */
@Composable
fun HmInputDialog(visible: Boolean, value: String, min: Int, max: Int, onResult: (String) -> Unit, onDismiss: () -> Unit) {
    if (!visible) return
    val requester = remember { FocusRequester() }
    val state = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    LaunchedEffect(Unit) { runCatching { requester.requestFocus() } }
    Dialog(onDismissRequest = onDismiss) {
        Card {
            HmInputDialogCardContent("请输入数量", 0, requester, state, value, HmInputDialogEmptyAction1, onDismiss, 0,
                min, max, onResult, "取消", "确定")(this)
        }
    }
}

/**
 * Decimal input dialog of CountDecimalStepper: digits and one dot; confirm checks min..max,
 * rounds to two decimals (DecimalConfirmAction), closes and hands the text to onResult.
 */
@Composable
fun HmInputDecimalDialog(visible: Boolean, value: String, min: Double, max: Double, onResult: (String) -> Unit, onDismiss: () -> Unit) {
    if (!visible) return
    val requester = remember { FocusRequester() }
    val state = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    LaunchedEffect(Unit) { runCatching { requester.requestFocus() } }
    Dialog(onDismissRequest = onDismiss) {
        Card {
            Column {
                Text("请输入数量", Modifier.fillMaxWidth().padding(top = 16.dp), color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 20.dp)
                    .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(6.dp)),
                    verticalAlignment = Alignment.CenterVertically) {
                    BasicTextField(state.value, DecimalTextFilter(state), Modifier.weight(1f).focusRequester(requester),
                        singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                        decorationBox = { DecimalHintDecoration(value, state.value.text)(it) })
                }
                HmDivider()
                Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min), horizontalArrangement = Arrangement.spacedBy(1.dp)) {
                    Button(onDismiss, Modifier.weight(1f).height(48.dp), shape = RoundedCornerShape(bottomStart = 12.dp), elevation = null,
                        colors = ButtonDefaults.buttonColors(Color.Transparent, Color(0xFF666666))) { Text("取消") }
                    VerticalDivider(Modifier.fillMaxHeight(), 1.dp, MaterialTheme.colorScheme.outline)
                    Button(DecimalConfirmAction(min, max, onDismiss, onResult, state), Modifier.weight(1f).height(48.dp),
                        shape = RoundedCornerShape(bottomEnd = 12.dp), elevation = null,
                        colors = ButtonDefaults.buttonColors(Color.Transparent, MaterialTheme.colorScheme.primary)) { Text("确定") }
                }
            }
        }
    }
}
