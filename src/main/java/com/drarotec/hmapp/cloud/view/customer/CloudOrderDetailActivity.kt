package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.Scaffold
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.cloud.bean.customer.ProductOrderDetail
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudOrderDetailViewModel

class CloudOrderDetailActivity: BaseComposeActivity() {

    /**
     * Plain constructor call, so every new activity instance, including after rotation, gets a
     * fresh view model and refreshes again.
     */
    private val viewModel = CloudOrderDetailViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //参数解码
        val customerId = intent?.getStringExtra("customerId")
        val detail = intent.extras?.getParcelable<ProductOrderDetail>("orderItem")
        //设置参数
        viewModel.customerId = customerId
        viewModel.detail = detail
        // Called only after customerId and detail are assigned so refresh reads them; either is
        // null when its extra is absent.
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
                    renderBuildView(it,viewModel)
                }
            }
        }
    }
}
