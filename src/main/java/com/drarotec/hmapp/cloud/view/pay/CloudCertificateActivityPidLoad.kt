/*
 * Stores a pid id on the view model and loads its certificate data; null or empty ids do nothing.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.text.TextUtils
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel

suspend fun loadPidnoIfPresent(
    pidId: String?,
    model: CloudCertificateViewModel
) {
    if (!TextUtils.isEmpty(pidId)) {
        model.setPidId(pidId ?: "")
        //加载pidno对应的数据
        model.loadPidnoCertificate()
    }
}
