/*
 * Draws the label row above a form field. It shows the field name in bold, an asterisk in the
 * required-mark color when the bean is required, and a "添加模板" link at the right end. Tapping the
 * link sets the shared state to true through the activity's setter, which opens the search dialog.
 * This class only writes that state and never reads it.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import unnamed.ColorDefaults

/**
 * 表单字段标签行。
 *
 * 展示字段名称、必填标记和"添加模板"按钮。
 */
internal class FormFieldLabelRow(private val label: String, private val bean: CloudFormBean, private val state: MutableState<Boolean>) {
    /**
     * The label and bean are fixed for the life of the object, so showing a different field needs
     * a new instance.
     */
    @Composable
    fun Composable() {
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            HmText(
                text = label,
                fontSize = 14.sp,
                fontWeight = FontWeight(600),
            )
            // The asterisk depends only on bean.required, which is read again on each composition.
            if (bean.required) {
                HmText(
                    text = "*", modifier = Modifier
                        .padding(start = 4.dp),
                    fontSize = 16.sp,
                    color = ColorDefaults.requiredMarkColor()
                )
            }
            // Weight 1f takes all the leftover width, which pushes the template link to the row's
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            HmText(
                text = "添加模板", modifier = Modifier
                    .clickable {
                        // This link only opens the dialog; closing it is left to callbacks that
                        // set the same state to false.
                        CloudAddAppointActivity.setSearchDialogOpen(state, true)
                    },
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
