package com.drarotec.hmapp.cloud.view.scene.record

import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean

/**
 * Gson 类型令牌：解析面诊录音列表。
 * Subclassing keeps List<LightFaceRecordBean> readable by Gson despite type erasure.
 */
class RecordListTypeToken : TypeToken<List<LightFaceRecordBean>>() {

}
