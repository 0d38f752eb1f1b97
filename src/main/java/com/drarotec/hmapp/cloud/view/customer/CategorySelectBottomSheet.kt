package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.common.CloudProjectTypeBean

/**
 * 项目分类筛选: first-level categories on the left, the children of the chosen one on the right.
 * Tapping the chosen first level again clears it; choosing a second level closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategorySelectBottomSheet(
    showSheet: Boolean,
    categories: List<CloudProjectTypeBean>,
    firstLevel: CloudProjectTypeBean?,
    secondLevel: CloudProjectTypeBean?,
    thirdLevel: CloudProjectTypeBean?,
    fourthLevel: CloudProjectTypeBean?,
    onDismiss: () -> Unit,
    onFirstSelected: (CloudProjectTypeBean?) -> Unit,
    onSecondSelected: (CloudProjectTypeBean?) -> Unit,
) {
    if (!showSheet) return
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            HmText("分类筛选", fontSize = 16.sp, modifier = Modifier.align(Alignment.Center))
            Box(Modifier.align(Alignment.CenterEnd).clickable { onDismiss() }) {
                CategorySelectBottomSheetLambdas.closeIconLambda()
            }
        }
        Row(Modifier.fillMaxWidth().height(360.dp).padding(top = 12.dp)) {
            LazyColumn(Modifier.weight(1f).background(MaterialTheme.colorScheme.background)) {
                items(categories) { item ->
                    CategoryRow(item, item.hId == firstLevel?.hId) {
                        onFirstSelected(if (item.hId == firstLevel?.hId) null else item)
                        onSecondSelected(null)
                    }
                }
            }
            val children = categories.firstOrNull { it.hId == firstLevel?.hId }?.children ?: emptyList()
            LazyColumn(Modifier.weight(1f)) {
                items(children) { item ->
                    CategoryRow(item, item.hId == secondLevel?.hId) {
                        onSecondSelected(item)
                        onDismiss()
                    }
                }
            }
        }
    }
}

@Composable
private fun CategoryRow(item: CloudProjectTypeBean, selected: Boolean, onClick: () -> Unit) {
    HmText(
        item.pdtName ?: "",
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp),
        color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        fontSize = 14.sp,
    )
}
