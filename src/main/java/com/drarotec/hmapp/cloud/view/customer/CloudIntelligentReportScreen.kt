/*
 * Shows a customer's skin-detector reports as a refreshable list, where each row opens the
 * report's file URL in a web screen. CloudIntelligentReportScreen checks the caller's permission
 * flag and then the config's SkinDetectorManufacturer value. If either check fails, it shows an
 * empty-state message and stops. Otherwise it stores the customer id in the view model, starts a
 * load and collects uiState. It then hands the current LoadState to HmRefreshLoadView, with
 * load-more turned off, and draws each item through ReportItem.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.activity.WebActivity
import com.drarotec.hmapp.cloud.bean.customer.CloudSkinMeiJiBean
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudIntelligentReportViewModel
import unnamed.AppConfigManager
import unnamed.LoadState
import unnamed.StringUtils

@Composable
fun CloudIntelligentReportScreen(
    ctmId: String? = null,
    hasPermission: Boolean = false,
) {
    // This return comes before viewModel() is called, so without permission no view model is
    // created and nothing loads.
    if (hasPermission.not()) {
        EmptyViewScreen(text = "请前往院内角色中开启权限")
        return
    }
    val viewModel = viewModel<CloudIntelligentReportViewModel>()
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current

    val hmcConfigRes = AppConfigManager.getInstance().configRes

    // The list is shown only when StringUtils.matches, called with false as its third argument,
    // matches the value against "1". A null config or a null value also ends on the empty view.
    if (hmcConfigRes?.SkinDetectorManufacturer == null
        || !StringUtils.matches(hmcConfigRes.SkinDetectorManufacturer, "1", false)
    ) {
        EmptyViewScreen(text = "请前往参数中开启")

        return
    }

    Column(Modifier.padding(12.dp)) {
        // Keyed on ctmId, so the effect runs again whenever the customer changes. A null id
        // skips the load. resetData, unlike refresh, also starts while a load is running.
        LaunchedEffect(ctmId) {
            // The id is stored before resetData so the load uses the new customer. A null id is
            // still stored and replaces the previous one.
            viewModel.ctmId = ctmId
            if (ctmId != null) {
                viewModel.resetData()
            }
        }

        // Reading the State here, during composition, makes each new uiState emission recompose
        // this Column and pass the fresh LoadState to the list.
        val items = unwrapItems(state)

        HmRefreshLoadView(
            loadState = items,
            isLoading = viewModel.loading,
            enableLoadMore = false,
            onRefresh = {
                viewModel.refresh()
            }
        ) { item, position ->
            ReportItem(item, context)
        }
    }
}

fun unwrapItems(state: State<LoadState<CloudSkinMeiJiBean>>): LoadState<CloudSkinMeiJiBean> = state.value

@Composable
fun ReportItem(item: CloudSkinMeiJiBean, context: Context) {
    // The 8dp bottom padding sits outside the background and makes the gap between cards. The 5dp
    // horizontal padding comes after fillMaxWidth, so it falls inside the card.
    Box(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .background(MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(horizontal = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all the width that is left, which pushes the view link to
            // the row's end.
            HmText(
                text = item.rName,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Row(
                modifier = Modifier
                    .clickable {
                        // WebActivity gets the report's rFileUrl as "url" and a fixed title, and
                        // is started from the context passed in by the caller.
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("url", item.rFileUrl)
                        intent.putExtra("title", "3D报告")
                        context.startActivity(intent)
                    }
                    .padding(horizontal = 5.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HmText(text = "查看", fontSize = 12.sp, color = MaterialTheme.colorScheme.primary)
                Image(
                    painter = painterResource(id = R.mipmap.right_arrow),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
        }
    }
}
