/*
 * Shows a customer's phone numbers as a list of cards, with a floating button that adds a phone,
 * but only when the caller passes permitted. CloudPhoneListScreen sets the view model's customerId
 * and starts loading. HmRefreshLoadView renders the view model's state through PhoneItem, and
 * AddPhone floats above it. Adding a phone and tapping a card both open CloudAddPhoneActivity with
 * the stored customerId. Only a RESULT_OK return calls refresh(), so a cancelled edit leaves the
 * list as it is.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.FlowText
import com.hm.common.widget.divider.HmDashedDivider
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudPhoneListBean
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudPhoneViewModel
import unnamed.ColorDefaults
import unnamed.FlowTextItem

/**
 * Entry composable. The view model comes from viewModel(), so it is scoped to the hosting owner
 * and keeps customerId, isLoading and the loaded rows across recompositions.
 */
@Composable
fun CloudPhoneListScreen(customerId: String?, permitted: Boolean = false) {
    // permitted defaults to false, so a caller that omits it always gets the empty view and never
    // creates the view model.
    if (permitted) {
        val viewModel: CloudPhoneViewModel = viewModel()
        // Reading uiState.value inside HmRefreshLoadView makes this screen recompose whenever the
        // view model emits a new list state.
        val uiState = viewModel.uiState.collectAsState()

        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on customerId, so it runs again whenever the id changes. The id is stored
            // before resetData() so that the load uses it. A null id skips loading. An in-flight
            // load for the same id is not started twice.
            LaunchedEffect(customerId) {
                // Example: the effect runs for "A", then the key changes to "B". idChanged is
                // true, so resetData() runs even while a load for "A" is still in progress.
                val idChanged = viewModel.customerId != customerId
                viewModel.customerId = customerId
                if (customerId != null && (idChanged || !viewModel.isLoading)) {
                    viewModel.resetData()
                }
            }
            // The Box stacks the list and the button. AddPhone fills the whole Box, so its button
            // is drawn over the bottom-end corner of the list.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Pull-to-refresh is turned off, so onRefresh only matters if HmRefreshLoadView
                // calls it for some other reason. The item lambda ignores its second argument.
                HmRefreshLoadView(
                    loadState = uiState.value, config = viewModel.loadState,
                    isLoading = viewModel.isLoading, enableRefresh = false, onRefresh = { viewModel.refresh() }) { it, _ ->
                    PhoneItem(it, viewModel)
                }
                AddPhone(
                    viewModel,
                )
            }
        }
    } else {
        // Shown in place of the whole list whenever permitted is false.
        EmptyViewScreen(text = "请前往院内角色中开启权限")
    }
}

// Floating button that opens the add-phone page and refreshes the list on success
@Composable
private fun AddPhone(viewModel: CloudPhoneViewModel) {
    // safeDrawingPadding keeps the button, aligned to the bottom end, clear of system bars and
    // cutouts.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
    ) {
        val context = LocalContext.current
        // The launcher is remembered across recompositions. Its callback reloads the list only
        // when the add page finishes with RESULT_OK.
        val launcher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.refresh()
                }
            }
        // Only customerId is sent here, with no phoneItem extra. The card click in PhoneItem adds
        // phoneItem, which is the one difference between the two launches.
        FloatingActionButton(
            onClick = {
                val intent = Intent(context, CloudAddPhoneActivity::class.java)
                intent.putExtra("customerId", viewModel.customerId)
                launcher.launch(intent)
            },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = 16.dp),
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.primary
        ) {
            Icon(Icons.Filled.Add, contentDescription = null)
        }
    }
}

/**
 * Draws one card: the number with an optional default badge, the customer's base info, then
 * relation, phone type and remark. Tapping the card opens the same add page for that row.
 */
@Composable
private fun PhoneItem(item: CloudPhoneListBean, viewModel: CloudPhoneViewModel) {
    val context = LocalContext.current
    // Each card registers its own result launcher. A RESULT_OK return from editing reloads the
    // whole list through the shared view model.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.refresh()
            }
        }
    // The clip comes before background and clickable, so both the fill and the touch ripple follow
    // the 8dp rounded corners.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 12.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(MaterialTheme.colorScheme.surface)
        .clickable {
            Intent(context, CloudAddPhoneActivity::class.java).apply {
                putExtra("customerId", viewModel.customerId)
                // putExtra accepts the bean directly, so CloudPhoneListBean must be Parcelable or
                // Serializable.
                putExtra("phoneItem", item)
            }.also {
                launcher.launch(it)
            }
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // A null display number renders as an empty line. weight(1f) lets the badge keep its
            // natural width while a long number is ellipsized on one line.
            HmText(
                text = item.hTelDataShow ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                fontWeight = FontWeight(600),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            //是否默认
            if (item.hTelDefault == true) {
                // Only the top-end and bottom-start corners are rounded, which gives the badge its
                // tag shape.
                HmText(
                    text = "默认",
                    modifier = Modifier
                        .padding(1.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 8.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 8.dp
                            )
                        )
                        .background(ColorDefaults.accent().copy(alpha = 0.1f))
                        .padding(horizontal = 14.dp, vertical = 1.dp),
                    fontSize = 10.sp,
                    color = ColorDefaults.accent(),
                    fontWeight = FontWeight(500)
                )
            }
        }

        HmDivider()
        Column(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 14.dp,
                end = 12.dp,
                bottom = 7.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shows the customer's name and code from this row.
            CloudCtmBaseInfo(
                name = item.ctmName,
                cardNo = item.ctmCode
            )
            HmDashedDivider(
                Modifier.padding(top = 10.dp, bottom = 5.dp),
                thickness = 1.dp,
                dashLength = 15f,
                gapLength = 8f
            )
            // The relation name is looked up again on every recomposition by matching hTelRelation
            // against viewModel.relations. If no relation matches, or relations is still empty,
            // the name is null.
            item.hTelRelationName =
                viewModel.relations.find {
                    it.value == item?.hTelRelation
                }?.name
            // The remark entry passes extra arguments, false and 1, that the other two entries
            // leave at their defaults.
            FlowText(
                listOf(
                    FlowTextItem("关系", item?.hTelRelationName),
                    FlowTextItem("电话类型", if (item?.hTelCategory == 1) "固话" else " 手机"),
                    FlowTextItem("备注", item?.remark, false, 1),

                    )
            )
        }

    }
}
