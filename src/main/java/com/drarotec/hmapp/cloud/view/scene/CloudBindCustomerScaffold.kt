/*
 * Builds the bind-customer screen as a Material 3 scaffold, with the title bar on top and the
 * record list drawn inside the scaffold's inner padding.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean

@Composable
fun CloudBindCustomerScaffold(
    activity: CloudBindCustomerActivity, list: List<CloudSceneRecordListBean>
) {
    Scaffold(
        topBar = { CloudBindCustomerTopBar(activity) },
        content = { innerPadding ->
            val content = CloudBindCustomerContent(activity, list)
            content.Content(innerPadding)
        })
}
