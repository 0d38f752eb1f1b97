package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.image.NetWorkImage
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAISkinViewModel

/**
 * 美学方案: the customer's AI skin assessments, newest first; choosing a date shows that
 * assessment's skin age, quality and colour, its symptoms and their pictures.
 */
@Composable
fun CloudAISkinScreen(ctmId: String?, hasPermission: Boolean = false) {
    if (!hasPermission) {
        EmptyViewScreen(text = "请前往院内角色中开启权限")
        return
    }
    val vm: CloudAISkinViewModel = viewModel()
    LaunchedEffect(ctmId) {
        vm.setApplyCtmId(ctmId)
        if (ctmId != null) vm.getCtmAISkinApplyList()
    }
    val plan = vm.plan
    if (vm.getItems().isEmpty() || plan == null) {
        EmptyViewScreen()
        return
    }
    LazyColumn(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(vm.getItems()) { item ->
                    val selected = item.value == vm.selectedItem?.value
                    HmText(
                        item.label,
                        modifier = Modifier
                            .background(
                                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                                RoundedCornerShape(4.dp)
                            )
                            .clickable {
                                vm.selectedItem = item
                                vm.getSkinData(item.value)
                            }
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp,
                    )
                }
            }
        }
        item {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                NetWorkImage(plan.applyImageUrl, size = 120.dp)
                ItemInfo("肤龄", plan.aiSkinAge?.toString())
                ItemInfo("肤质", plan.aiSkinQuality)
                ItemInfo("肤色", plan.aiSkinColor)
                plan.symptomInfos?.forEach { ItemInfo(it.name ?: "", it.value?.toString()) }
            }
        }
        items(plan.applyDetails ?: emptyList()) { detail ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                NetWorkImage(detail.imageUrl, size = 80.dp)
                HmText(detail.symptomName, fontSize = 14.sp)
            }
        }
    }
}
