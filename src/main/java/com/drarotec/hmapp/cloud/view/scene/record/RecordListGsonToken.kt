/*
 * A Gson TypeToken subclass that captures List<LightFaceRecordBean> for list parsing.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean

class RecordListGsonToken : TypeToken<List<LightFaceRecordBean>>() {

}
