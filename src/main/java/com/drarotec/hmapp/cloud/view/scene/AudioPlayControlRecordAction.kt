/*
 * Toggles playback of one record's audio through the view model when invoked, but records with a
 * null or empty file URL are only logged.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.text.TextUtils
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel
import unnamed.LogUtil

class AudioPlayControlRecordAction(
    private val bean: CloudSceneRecordListBean,
    private val model: CloudSceneBadgeViewModel
) : Function0<Unit> {
    override fun invoke() {
        if (TextUtils.isEmpty(bean.fileUrl)) {
            LogUtil.show("录音文件地址为空")
            return
        }
        // The URL is known to be non-empty here, and a null hId becomes an empty string.
        model.togglePlayback(bean.hId ?: "", bean.fileUrl ?: "")
    }
}
