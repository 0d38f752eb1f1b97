/*
 * Builds a bordered, clickable row that shows the chosen target project name next to a search
 * icon. Tapping the row starts CloudSelectChangeProjectActivity through the supplied launcher, so
 * the selection is returned to the code that registered that launcher. The row only displays the
 * form data and never changes it.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectFormData

@Composable
internal fun ProjectSelectorRow(
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    data: CloudChangeProjectFormData,
) {
    Row(
        modifier = Modifier
            .border(
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                shape = RoundedCornerShape(6.dp),
            )
            .fillMaxWidth()
            .height(36.dp)
            .clickable { launcher.launch(Intent(context, CloudSelectChangeProjectActivity::class.java)) }
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When no target product has been chosen yet, a fixed prompt string is shown instead.
        // weight(1f) gives the text all the width left over after the 14 dp icon, which pushes the
        // icon to the right edge.
        HmText(
            data.targetProductName ?: "请选择项目",
            modifier = Modifier.weight(1f),
        )
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "搜索",
            modifier = Modifier.size(14.dp),
            tint = MaterialTheme.colorScheme.onSecondary,
        )
    }
}
