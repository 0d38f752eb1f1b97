/*
 * Immutable question and answer pair; both fields are nullable and have defaults.
 */
package com.drarotec.hmapp.refactor2.bean.ai

data class RecordQABean(
    val question: String? = "",
    val answer: String? = ""
)
