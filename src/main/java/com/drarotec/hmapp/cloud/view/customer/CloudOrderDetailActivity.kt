/*
 * Shows one purchased product order and the consumption records drawn against it. The activity
 * reads a customer id and a parcelled ProductOrderDetail from its intent and assigns both to its
 * view model before the first refresh call, then sets the Compose content. renderBuildView draws
 * the header card straight from viewModel.detail. It passes the collected uiState to
 * HmRefreshLoadView, which draws each record through renderProjectItem.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudOrderProjectRecord
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.cloud.bean.customer.ProductOrderDetail
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudOrderDetailViewModel

class CloudOrderDetailActivity: BaseComposeActivity() {

    /**
     * Created directly in a field initializer, so each activity instance, including a recreated
     * one, gets its own view model and issues its own refresh.
     */
    private val viewModel = CloudOrderDetailViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //参数解码
        val customerId = intent?.getStringExtra("customerId")
        // Either extra may be absent; the header's safe calls then pass null for every field.
        val detail = intent.extras?.getParcelable<ProductOrderDetail>("orderItem")
        //设置参数
        viewModel.customerId = customerId
        viewModel.detail = detail
        viewModel.refresh()
        enableEdgeToEdge()
        //渲染
        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        CloudAppTitle("订购详情", {
                            finish()
                        })
                    }
                ) {
                    // The Scaffold content padding is applied first so the column starts below the
                    // title bar.
                    renderBuildView(it,viewModel)
                }
            }
        }
    }
}

/**
 * The purchased product on top, then its consumption records (one request, no further pages).
 */
@Composable
fun renderBuildView(padding: PaddingValues, viewModel: CloudOrderDetailViewModel) {
    // Collecting the flow recomposes this function each time the view model emits a new load
    // state.
    val state by viewModel.uiState.collectAsState()
    val detail = viewModel.detail
    Column(Modifier.padding(padding).padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        DetailCard {
            HmText(detail?.productname, fontSize = 16.sp)
            ItemInfo("项目编号", detail?.productcode)
            ItemInfo("科室", detail?.ctpDeptIdName)
            // Numbers become text only when present, so a count of 5 shows "5" and a null stays
            // null instead of the text "null".
            ItemInfo("购买次数", detail?.ctpZptNum?.toString())
            ItemInfo("剩余次数", detail?.ctpSubnum?.toString())
            ItemInfo("实付金额", detail?.ctpPay?.toString())
            ItemInfo("购买日期", detail?.ctpDate)
        }
        // Pulling to refresh calls refresh again; the row builder ignores the index it receives.
        HmRefreshLoadView(
            loadState = state,
            isLoading = viewModel.loading,
            enableLoadMore = false,
            onRefresh = { viewModel.refresh() },
        ) { item, _ -> renderProjectItem(item) }
    }
}

@Composable
fun renderProjectItem(item: CloudOrderProjectRecord) {
    DetailCard {
        ItemInfo("机构", item.orgName)
        ItemInfo("状态", item.statusName)
        // Missing parts become empty strings. A date without a time yields the date plus a
        // trailing space, and both missing give a lone space.
        ItemInfo("日期", "${item.payDate ?: ""} ${item.payTime ?: ""}")
        ItemInfo("划扣数量", item.subNum?.toString())
        ItemInfo("单位", item.unitName)
        ItemInfo("医生", item.cpyEmpcode1Name)
    }
}
