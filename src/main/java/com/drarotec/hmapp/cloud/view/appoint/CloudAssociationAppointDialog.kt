/*
 * Shows a modal confirmation dialog that lists the reservations linked to the current one and lets
 * the user cancel only the current one or all of them. When visible is false nothing is composed;
 * otherwise a Compose Dialog hosts a Card with a fixed header, a scrolling list in the middle and
 * two fixed action buttons below it. The dialog keeps no state except its scroll position, so
 * every user action goes back to the caller through onDismiss, onCancelCurrent or onCancelAll. The
 * caller must set visible to false to close it.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.hm.common.widget.HmTag
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonSize
import com.hm.common.widget.button.ButtonStyle
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.appoint.CloudAssociationAppointBean
import unnamed.DateFormatUtil

/**
 * With the default flags false, back presses and outside taps do nothing, so the close icon is the
 * only way to reach onDismiss. The cancel callbacks default to empty lambdas, so those buttons do
 * nothing unless the caller supplies them.
 */
@Composable
fun HmAssociationAppointDialog(
    visible: Boolean,
    // 关联的预约列表
    appointList: List<CloudAssociationAppointBean>,
    // 取消当前预约
    onCancelCurrent: () -> Unit = {},
    // 取消全部预约
    onCancelAll: () -> Unit = {},
    onDismiss: () -> Unit = {},
    // 是否启用返回按钮
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
) {

    // Returning here leaves the composition empty, so the Dialog window is removed as soon as
    // visible turns false, and the remembered lambda is dropped and rebuilt on the next show.
    if (!visible) return

    // The lambda is rebuilt whenever either key changes, so if the caller passes a new onDismiss
    // instance on each recomposition, a new handler is created each time.
    val handleBackPress = remember(dismissOnBackPress, onDismiss) {
        {
            // onDismissRequest fires only for the triggers enabled in DialogProperties, so a back
            // press or an outside click reaches onDismiss whenever its own flag is true.
            onDismiss()
        }
    }

    // Dialog calls onDismissRequest for a back press or an outside tap only when the matching
    // DialogProperties flag is true.
    Dialog(
        onDismissRequest = handleBackPress,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
        )
    ) {

        // The card takes 90% of the width available inside the dialog window, and its height is
        // clamped to 300–400 dp, so a long list scrolls instead of growing the card.
        Card(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .heightIn(min = 300.dp, max = 400.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
        ) {
            // Inside this column the content section uses weight(1f), so it gets whatever height
            // is left after the header, spacers and buttons, and only that section scrolls.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Header
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    // The title is centered in the full-width Box while the close button is
                    // aligned to the end of the same Box, and it is kept to one line with an
                    // ellipsis.
                    Text(
                        text = "提示",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 20.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )

                    // The close icon calls onDismiss directly, so it works whatever the
                    // dismissOnBackPress and dismissOnClickOutside flags say.
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.align(Alignment.CenterEnd),
                        content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
                    )
                }

                // 内容
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {

                    HmText(
                        text = "该预约同时还预约了以下仪器，是否一并取消?",
                        modifier = Modifier.fillMaxWidth(),
                    )

                    // This row forms a section heading: a thin bar in the primary color followed
                    // by the label.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A 2×12 dp bar. Its 12 dp corner radius is more than half its width, so
                        // both ends are drawn fully rounded.
                        Box(
                            modifier = Modifier
                                .width(2.dp)
                                .height(12.dp)
                                .background(
                                    MaterialTheme.colorScheme.primary,
                                    RoundedCornerShape(12.dp)
                                )
                        )

                        HmText(
                            "关联预约",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // One row is built per bean, in list order, with no keys, so rows are matched
                    // by position. An empty list leaves only the prompt and the heading.
                    appointList.forEach {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) lets the name take only the space left over after the
                            // time text and the tag are measured at their natural width, so a long
                            // name is the part that gets squeezed.
                            HmText(
                                text = it.fucName,
                                modifier = Modifier.weight(1f),
                                fontSize = 12.sp,
                            )

                            // The text reads "<start date> <start time>~<end time>", built from
                            // DateFormatUtil. Only the start date is printed, so a range that
                            // crosses midnight shows just the day it starts.
                            HmText(
                                "${
                                    DateFormatUtil.formatDate(it.fucStart)
                                } ${
                                    DateFormatUtil.formatTime(it.fucStart)
                                }~${
                                    DateFormatUtil.formatTime(it.fucEnd)
                                }",
                                fontSize = 12.sp,
                            )
                            // When fucStatusName is null, the tag falls back to the default label
                            // "预约".
                            HmTag(
                                text = it.fucStatusName ?: "预约",
                                textColor = MaterialTheme.colorScheme.onPrimary,
                                backgroundColor = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }

                // This spacer and the buttons below sit outside the scrolling column, so both
                // actions stay visible however long the list is. Neither button closes the dialog
                // itself.
                Spacer(modifier = Modifier.height(20.dp))

                // 取消当前项预约
                HmButton(
                    text = "仅取消当前预约",
                    onClick = { onCancelCurrent() },
                    modifier = Modifier.padding(horizontal = 12.dp),
                    shape = ButtonShape.SQUARE,
                    size = ButtonSize.SMALL,
                )

                // This spacer separates the current-only action from the outlined danger button
                // that cancels all.
                Spacer(modifier = Modifier.height(10.dp))

                // Footer
                HmButton(
                    text = "全部取消",
                    onClick = { onCancelAll() },
                    modifier = Modifier.padding(horizontal = 12.dp),
                    type = ButtonType.DANGER,
                    style = ButtonStyle.OUTLINED,
                    shape = ButtonShape.SQUARE,
                    size = ButtonSize.SMALL,
                )

                // This spacer leaves a bottom margin under the last button inside the card.
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
