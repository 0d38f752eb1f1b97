package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

suspend fun loadRecords(model: CloudBindCustomerViewModel, list: List<CloudSceneRecordListBean>?) {
    // A null list is stored as empty, so records is never null.
    model.records = list.orEmpty()
    // selectedRecord becomes null for both a null and an empty list.
    model.selectedRecord = list?.firstOrNull()
    // currentCount is reset on every load, including an empty list.
    model.currentCount = 0
}
