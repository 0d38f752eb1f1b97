package com.drarotec.hmapp.refactor2.bean.ai

import com.tortanex.sdk.base.bean.HMOuterContext

/**
 * 智答记录生成请求实体
 */
data class FaceAnswerCreateBean(var outerContext: HMOuterContext?=null,var id:String?="")
