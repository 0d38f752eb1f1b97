/*
 * Renders one row of the employee list as a composable item lambda that takes the LazyItemScope
 * and the row index. It marks the row as selected when the employee's hId equals the view model's
 * slotBean.empId. That flag sets the row background, a left marker bar, and the text colour and
 * weight. A tap launches selectEmp with the row index on the supplied coroutine scope, so the view
 * model, not this class, changes the selection.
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

/** 员工列表项内容，选中时高亮 */
private class EmpListItemContent(
    private val list: List<CloudEmployeeBean>,
    private val activity: CloudNoSlotAppointActivity,
    private val coroutineScope: CoroutineScope,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        // list[i] throws if the index falls outside the list this object was built with.
        val emp = list[i]
        // Compared on every call; if both hId and empId are null, the row counts as selected.
        val isSelected = emp.hId == CloudNoSlotAppointActivity.getViewModel(activity).slotBean.empId
        // The click passes the index, not the employee, so selectEmp relies on the view model's
        // list having the same order as this one.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(if (isSelected) MaterialTheme.colorScheme.surface else Color.Transparent)
                    .clickable { coroutineScope.launch { CloudNoSlotAppointActivity.getViewModel(activity).selectEmp(i) } },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The bar is always 3dp wide and only its colour changes, so names stay aligned
            // whether or not a row is selected.
            Box(
                modifier =
                    Modifier
                        .width(3.dp)
                        .height(15.dp)
                        .background(if (isSelected) Color(0xFF1A8FFD) else Color.Transparent),
            )
            // weight(1f) gives the name the rest of the row after the bar; a null name shows as
            // empty text and long names are kept to one line.
            HmText(
                text = emp.empName ?: "",
                modifier = Modifier.weight(1f).padding(horizontal = 4.dp, vertical = 10.dp),
                fontSize = 12.sp,
                color = if (isSelected) MaterialTheme.colorScheme.onSurface else Color(0xFF666666),
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}
