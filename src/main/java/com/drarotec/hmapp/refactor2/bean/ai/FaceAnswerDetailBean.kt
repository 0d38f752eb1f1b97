package com.drarotec.hmapp.refactor2.bean.ai

import com.tortanex.sdk.base.bean.HMOuterContext

/**
 * 智答详情实体
 */
data class FaceAnswerDetailBean(
    var faceAnswerData:FaceAnswerData?=null,
    var outer_context:HMOuterContext?=null
)
