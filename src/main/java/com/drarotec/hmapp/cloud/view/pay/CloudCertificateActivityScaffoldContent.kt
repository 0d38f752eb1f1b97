/*
 * Builds the page frame as a Scaffold. The top bar shows a fixed title, and its back action
 * finishes the activity. The body is drawn by CloudCertificateActivity.invokeBuildView using the
 * Scaffold's inner padding.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel

class CloudCertificateActivityScaffoldContent(
    private val activity: CloudCertificateActivity,
    private val model: CloudCertificateViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        //构建页面
        Scaffold(
            topBar = {
                CloudAppTitle(title = "\u6536\u6b3e\u51ed\u8bc1", onBack = fun() {
                    activity.finish()
                })
            }
        ) { innerPadding ->
            CloudCertificateActivity.invokeBuildView(activity, innerPadding, model)
        }
    }
}
