package com.drarotec.hmapp.refactor2.bean.ai

/**
 * Only tag_name has a default; both lists and reason must be passed, possibly null.
 */
data class RecordTagBean(
    val tag_name: String? = "",
    val tag_value: List<String>?, //标签值 （全匹配，存中文）
    val tag_code: List<String>?, //标签值 （全匹配，存value值）
    val reason: String?//标签值 （半匹配，存中文）
)
