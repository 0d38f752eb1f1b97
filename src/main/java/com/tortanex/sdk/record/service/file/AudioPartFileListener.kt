package com.tortanex.sdk.record.service.file

import com.tortanex.sdk.base.bean.HMFlashItemPart

/**
 * Receives either an HMFlashItemPart on success or a possibly null failure reason.
 */
interface AudioPartFileListener {
    fun onSuccess(item: HMFlashItemPart)
    fun onFailure(reason: String?)
}
