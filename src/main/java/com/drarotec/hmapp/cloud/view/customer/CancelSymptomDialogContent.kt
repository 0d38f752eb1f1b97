/*
 * Builds the body of a dialog for voiding a symptom: a centered title, a read-only field showing
 * the symptom, a multi-line reason input and a row of two buttons. The reason text lives in the
 * caller's inputState. CancelReasonUpdater writes it on each edit, and getInputTextValue reads it
 * back both to show it and when confirming. The left button forwards straight to onCancel. The
 * right button runs CancelConfirmAction, which calls onConfirm with the reason and then onCancel,
 * or only shows a notice when the reason is empty. This class never resets inputState, so any text
 * left in it is shown again the next time this content is composed with the same state.
 */
package com.drarotec.hmapp.cloud.view.customer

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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.form.FormInput
import com.hm.common.widget.form.FormSelect

internal class CancelSymptomDialogContent(
    private val symptom: String,
    private val inputState: MutableState<String>,
    private val onCancel: () -> Unit,
    private val onConfirm: (String) -> Unit
) : @Composable ColumnScope.() -> Unit {
    /**
     * The content goes into its own nested Column rather than being placed directly through the
     * received scope.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(horizontal = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "作废症状",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 12.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,

                textAlign = TextAlign.Center,
            )
            // The symptom is display-only: the arrow is hidden and the click handler is a no-op,
            // so tapping the field does nothing.
            FormSelect(
                title = "症状",
                value = symptom,
                required = false,
                maxLines = 2,
                showArrow = false,
                onClick = CancelSymptomSelectNoOp,
            )
            // The field shows the current inputState value, and edits pass through
            // CancelReasonUpdater, so typing only spaces leaves the field empty. The remember call
            // is keyed on inputState, so a new updater is built only when a different state object
            // is passed in. maxLength is set to 150.
            FormInput(
                label = "作废症状的原因",
                value = getInputTextValue(inputState),
                onValueChange = remember(inputState) { CancelReasonUpdater(inputState) },
                required = true,
                singleLine = false,
                minLines = 4,
                maxLength = 150
            )
            // The IntrinsicSize.Min height makes the row as tall as the 48dp buttons, so the
            // divider's fillMaxHeight fills that height instead of stretching the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(1.dp),
                verticalAlignment = Alignment.Top

            ) {
                // The remember call keyed on onCancel keeps the same forwarder across
                // recompositions until the callback itself changes.
                Button(
                    onClick = remember(onCancel) { CancelClickForwarder(onCancel) },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    shape = RoundedCornerShape(topEnd = 0.dp, bottomEnd = 0.dp, topStart = 0.dp, bottomStart = 12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color(0xFF666666)
                    ),
                    content = `ComposableSingletons$CloudSymptomViewKt`.lambda116
                )
                // A thin separator between the two equal-weight buttons, inset 8dp at the top and
                // bottom.
                VerticalDivider(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxHeight(),
                    thickness = 1.dp,
                    color = Color.LightGray
                )
                // The action is keyed on all three values it captures, so it is rebuilt whenever
                // any of them changes.
                Button(
                    onClick = remember(inputState, onConfirm, onCancel) {
                        CancelConfirmAction(onConfirm, onCancel, inputState)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    shape = RoundedCornerShape(topEnd = 0.dp, bottomEnd = 12.dp, topStart = 0.dp, bottomStart = 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    content = `ComposableSingletons$CloudSymptomViewKt`.lambda117
                )
            }
        }
    }
}
