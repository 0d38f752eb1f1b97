/*
 * Draws one employee row of a lazy list and lets a tap pick that employee. Whether the row is
 * selected is worked out from the activity's view model on every composition, by comparing the
 * employee's hId with slotBean.empId. The row does not keep that choice in its own state. A tap
 * launches selectEmployee(i) on uiScope, so the employee is passed to the view model by list index
 * rather than as the bean.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BuildEmpListItem(
    private val list: List<CloudEmployeeBean>,
    private val activity: CloudSlotAppointActivity,
    private val uiScope: CoroutineScope
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // An index outside the list throws here, so i must come from the same list's item count.
        val emp = list[i]
        // The highlight follows whatever slotBean holds when this recomposes, so changing empId in
        // the view model is enough to move it.
        val selected = emp.hId == CloudSlotAppointActivity.getViewModel(activity).slotBean.empId

        // 垂直居中，左侧 3dp 选中竖条 + 名字居中
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (selected) MaterialTheme.colorScheme.surface else Color.Transparent)
                .clickable {
                    // launch returns at once, so the click handler does not wait for
                    // selectEmployee to finish before the row can recompose.
                    uiScope.launch {
                        CloudSlotAppointActivity.getViewModel(activity).selectEmployee(i)
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 3dp by 15dp bar is always laid out and only turns transparent when not selected,
            // so the name sits at the same x position in every row.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(15.dp)
                    .background(if (selected) Color(0xFF1A8FFD) else Color.Transparent)
            )
            // A null empName shows as empty text. weight(1f) gives the name all width left after
            // the bar, and maxLines = 1 keeps every row a single line high.
            HmText(
                text = emp.empName ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp, vertical = 10.dp),
                fontSize = 12.sp,
                color = if (selected) MaterialTheme.colorScheme.onSurface else Color(0xFF666666),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}
