/*
 * Wraps the activity and its scene record list so the scaffold's content slot can pass its padding
 * to the activity's BuildView.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean

class CloudBindCustomerContent(
    private val activity: CloudBindCustomerActivity,
    private val list: List<CloudSceneRecordListBean>
) {
    @Composable
    fun Content(innerPadding: PaddingValues) {
        activity.BuildView(innerPadding, list)
    }
}
