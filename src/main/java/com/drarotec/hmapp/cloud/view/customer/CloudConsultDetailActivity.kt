package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.Scaffold
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudConsultDetailViewModel

class CloudConsultDetailActivity : BaseComposeActivity() {
    /**
     * A plain field, so each recreated activity gets a fresh view model and onCreate loads the
     * detail again.
     */
    private val viewModel = CloudConsultDetailViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the "id" extra is missing; it is still assigned and loaded.
        val id = intent?.getStringExtra("id")
        viewModel.consultId = id
        viewModel.loadDetail()

        enableEdgeToEdge()
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { CloudAppTitle(title = "咨询详情", onBack = { finish() })},
                    content = { innerPadding ->
                        invokeBuildView(innerPadding = innerPadding, viewModel = viewModel)
                    },
                )
            }
        }
    }
}
