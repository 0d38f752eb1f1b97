/*
 * Wraps a single record id, which defaults to an empty string.
 */
package com.tortanex.sdk.base.bean

data class RecordAnalysisUpBean(
    var recordId: String? = ""
)
