package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.Scaffold
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudInquiryConsultDetailViewModel

class CloudInquiryConsultDetailActivity : BaseComposeActivity() {

    /**
     * Built per activity instance, so a recreated activity starts with a fresh view model and
     * fetches the detail again.
     */
    private val viewModel = CloudInquiryConsultDetailViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent?.getStringExtra("id")
        // detailId must be set before getDetail() reads it; it stays null when the "id" extra is
        // absent.
        viewModel.detailId = id
        viewModel.getDetail()
        enableEdgeToEdge()
        setContent {
            AppTheme {
                Scaffold (
                    topBar = {
                        CloudAppTitle("咨询详情", {
                            // Back in the title bar closes this screen.
                            finish()
                        })
                    },
                ){
                    showBuildView (
                        it,
                        viewModel
                    )
                }
            }
        }
    }
}
