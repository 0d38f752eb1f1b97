/*
 * Resolves a content uri string to a file path through the view model and uploads that file; when
 * the path comes back null or empty, nothing is uploaded.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.text.TextUtils
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmBaseInfoViewModel
import java.io.File

suspend fun uploadCustomerHead(
    model: CloudCtmBaseInfoViewModel,
    context: Context,
    uri: String
) {
    val realPathFromUri = model.getRealPathFromUri(context, uri)
    if (!TextUtils.isEmpty(realPathFromUri)) {
        val file = File(realPathFromUri!!)
        model.uploadSingleFile(file)
    }

}
