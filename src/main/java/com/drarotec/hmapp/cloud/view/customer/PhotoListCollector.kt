/*
 * Collects a flow of results and, when a string list arrives successfully, opens
 * TreatPhotoDetailActivity with it as the img extra.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.content.Intent
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity
import kotlinx.coroutines.flow.FlowCollector

// 跳转照片详情的收集
class PhotoListCollector(private val context: Context) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val res = value as Result<List<String>>
        // A failed Result is ignored, so no screen opens.
        res.onSuccess {
            Intent(context, TreatPhotoDetailActivity::class.java).apply {
                putExtra("img", ArrayList(it))
            }.also { context.startActivity(it) }
        }
    }
}
