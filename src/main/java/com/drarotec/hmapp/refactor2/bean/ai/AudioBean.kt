/*
 * Audio metadata holder; every field is nullable and defaults to zero or empty.
 */
package com.drarotec.hmapp.refactor2.bean.ai

data class AudioBean(
    var duration: Long? = 0,

    var size: Long? = 0,

    var format: String? = "",

    var url: String? = "",

    )
