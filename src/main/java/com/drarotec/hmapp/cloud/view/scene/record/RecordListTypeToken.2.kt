package com.drarotec.hmapp.cloud.view.scene.record

import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean

/**
 * Gson 类型令牌：解析面诊录音列表。
 */
class RecordListTypeToken : TypeToken<List<LightFaceRecordBean>>()
