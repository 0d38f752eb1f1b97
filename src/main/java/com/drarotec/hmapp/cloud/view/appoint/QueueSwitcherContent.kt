/*
 * Shows a form field's label with a help icon and, while a remembered boolean flag is true, a
 * centered popup whose content comes from the shared CloudAddAppointPopups instance. The click
 * handler and the dismiss handler are separate objects that both receive the same MutableState.
 * The companion helpers read and write that state, so the label row, the popup and those handlers
 * all share one flag.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean

internal class QueueSwitcherContent(private val bean: CloudFormBean) {

    @Composable
    fun invoke() {
        // The flag starts false, so no popup appears on first composition; remember keeps its
        // value across recompositions but not after this content leaves composition.
        val helpState = remember { mutableStateOf(false) }
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Clicking the label row opens the help popup
            Row(
                Modifier.clickable(onClick = remember(helpState) { QueueSwitcherClick(helpState) }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {

                // A null sFullName renders as empty text instead of failing.
                HmText(bean.sFullName.orEmpty(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600))
                Image(
                    painter = painterResource(id = R.mipmap.icon_help_default),
                    contentDescription = "帮助"
                )
            }
            // Reading the state value here subscribes this composable to it, so any write to the
            // flag recomposes it and adds or removes the popup.
            val isHelpShown = isFlagSet(helpState)
            if (isHelpShown) {
                // The popup content is fetched only while the flag is true.
                val instance = CloudAddAppointPopups.instance
                val popupContent = instance.getPopup()
                Popup(
                    alignment = Alignment.Center,
                    onDismissRequest = remember(helpState) { QueueSwitcherPopupDismiss(helpState) },
                    content = popupContent)
            }
        }
    }

    companion object {
        /**
         * setFlag simply delegates to setFlagValue, and both write the state directly.
         */
        fun setFlag(booleanState: MutableState<Boolean>, value: Boolean) {
            setFlagValue(booleanState, value)
        }

        fun isFlagSet(booleanState: MutableState<Boolean>): Boolean {
            return booleanState.value
        }

        fun setFlagValue(booleanState: MutableState<Boolean>, value: Boolean) {
            booleanState.value = value
        }
    }
}
