/*
 * Holds a nullable record duration, record count and analysis status, defaulting to zero or empty.
 */
package com.drarotec.hmapp.refactor2.bean.ai

data class ExtaTtr(
    var recordDuration: Long? = 0,
    var recordNum: Long? = 0,
    var analysisStatus: String? = ""
)
