/*
 * Decides whether a face record refers to the same audio as the fixed record, by comparing audioId
 * values.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean

/**
 * 音频 ID 匹配器：判断记录的 audioId 是否与给定记录相同。
 */
internal class AudioIdMatcher(private val bean: LightFaceRecordBean) : (LightFaceRecordBean) -> Boolean {
    override fun invoke(it: LightFaceRecordBean): Boolean = it.audioId == bean.audioId
}
