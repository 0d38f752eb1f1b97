/*
 * Mutable time plus optional outer context; it is not a data class, so equality compares
 * references.
 */
package com.drarotec.hmapp.refactor2.bean.ai

import com.tortanex.sdk.base.bean.HMOuterContext

class RecordTime(
    var recordTime: Long? = 0,
    var outer_context: HMOuterContext? = null,
)
