/*
 * Collects results carrying image lists and, on each success, opens TreatPhotoDetailActivity with
 * the list as its "img" extra; failed results start nothing.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.content.Intent
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity
import kotlinx.coroutines.flow.FlowCollector

class ImageListReceiver(
    private val context: Context
) : FlowCollector<Result<List<String>>> {

    override suspend fun emit(value: Result<List<String>>) {
        if (value.isSuccess) {
            val list = value.getOrThrow()
            val intent = Intent(context, TreatPhotoDetailActivity::class.java)
            // Copied into an ArrayList because a plain List is not Serializable for putExtra.
            intent.putExtra("img", ArrayList(list))
            context.startActivity(intent)
        }
    }

}
