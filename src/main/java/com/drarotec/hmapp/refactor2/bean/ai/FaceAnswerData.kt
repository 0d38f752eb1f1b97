package com.drarotec.hmapp.refactor2.bean.ai

import java.io.Serializable

/**
 * 智答详情返回实体
 */
data class FaceAnswerData(var record: Record? = null, var detail: Detail? = null):Serializable
