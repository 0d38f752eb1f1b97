/*
 * Lays out the body of an input dialog card in Compose: a centered bold title, a bordered
 * single-line decimal text field, a divider, and a row of two transparent buttons split by a
 * vertical line. The class keeps its settings as constructor values and draws them only when
 * invoke runs inside a column. The text field and the confirm action share one
 * MutableState<TextFieldValue>: the field reads state.value and sends edits through a filter
 * object built from that state, and the confirm action is built from the same state with
 * startIndex, endIndex, onConfirm and onSubmit. The requester is attached to the field so a caller
 * holding it can move focus there.
 */
package com.hm.common.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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

import com.hm.common.widget.divider.HmDivider

/**
 * @Description 卡片内部完整内容
 */
internal class HmInputDialogCardContent(
    private val title: String,
    private val changedFlags: Int,
    private val requester: FocusRequester,
    private val state: MutableState<TextFieldValue>,
    private val hint: String,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val extraFlags: Int,
    private val startIndex: Int,
    private val endIndex: Int,
    private val onSubmit: (String) -> Unit,
    private val cancelText: String,
    private val confirmText: String,
) {
    /**
     * Declared as an operator so a caller inside a ColumnScope can invoke the object like a
     * function; it must run in a composable context. Each remember below is keyed on the values
     * its handler is built from, so a handler is rebuilt only when one of those values changes.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Stacks title, field, divider and buttons from the top, aligned to the start. The title
        // still appears centered because it fills the width and uses TextAlign.Center.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //标题
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                color = MaterialTheme.colorScheme.onPrimary,//主文字
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            //内容
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 12.dp, vertical = 20.dp,
                    )
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.outline,
                        RoundedCornerShape(6.dp)
                    )
                    .background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(6.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The modifier order on the enclosing Row matters: padding comes before border and
                // background, so the 12dp and 20dp gaps lie outside the rounded outline, and the
                // background is drawn only inside it. weight(1f) lets the field take the whole
                // width of that Row. remember(state) keeps one filter instance per state object,
                // so onValueChange stays the same object across recompositions. The decoration box
                // is handed the hint and the current text on each recomposition.
                BasicTextField(
                    value = state.value,
                    onValueChange = remember(state) { HmInputDialogTextFilter(state) },
                    modifier = Modifier
                        .weight(1.0f)
                        .focusRequester(requester),
                    enabled = true,
                    readOnly = false,
                    textStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.primary,
                        fontSize = 13.sp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(
                        MaterialTheme.colorScheme.primary
                    ), decorationBox = { innerTextField ->
                        HmInputDialogTextFieldDecoration(hint, state.value.text)(innerTextField)
                    }
                )
            }
            //分隔线
            HmDivider()
            //按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()

                    .height(
                        IntrinsicSize.Min
                    ),
                horizontalArrangement = Arrangement.spacedBy(
                    1.dp,
                ),
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons use weight(1f) and a height of 48dp, so they split the row width
                // equally. This one rounds only its bottom-left corner and uses a fixed content
                // color instead of a theme color. Its click handler is built from onCancel and
                // onConfirm, and its label is built from cancelText.
                Button(
                    modifier = Modifier
                        .weight(1.0f)
                        .height(48.dp),
                    onClick = remember(onCancel, onConfirm) { HmInputDialogRunBoth(onCancel, onConfirm) },
                    shape = RoundedCornerShape(bottomStart = 12.dp),
                    elevation = null,
                    contentPadding = ButtonDefaults.ContentPadding,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color(0xFF666666),
                    )
                ) { with(HmInputDialogFirstLabel(cancelText)) { invoke() } }
                // The row's IntrinsicSize.Min height gives fillMaxHeight a bounded height to fill,
                // so the divider stretches to the 48dp buttons. Without it, fillMaxHeight would
                // have no height to match. spacedBy(1.dp) also puts a 1dp gap between each pair of
                // children.
                VerticalDivider(
                    modifier = Modifier
                        .fillMaxHeight(),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outline
                )
                // Mirrors the first button but rounds only the bottom-right corner and takes its
                // content color from the theme's primary color.
                Button(
                    modifier = Modifier
                        .weight(1.0f)
                        .height(48.dp),
                    onClick = remember(state, startIndex, endIndex, onConfirm, onSubmit) {
                        // Because the action holds the same state the field edits, a click sees
                        // whatever text the field holds at that moment. All five inputs are
                        // remember keys, so a change to any of them rebuilds the action.
                        HmInputDialogConfirmAction(startIndex, endIndex, onConfirm, onSubmit, state)
                    },
                    shape = RoundedCornerShape(bottomEnd = 12.dp),
                    elevation = null,
                    contentPadding = ButtonDefaults.ContentPadding,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                ) { with(HmInputDialogSecondLabel(confirmText)) { invoke() } }
            }
        }
    }

}
