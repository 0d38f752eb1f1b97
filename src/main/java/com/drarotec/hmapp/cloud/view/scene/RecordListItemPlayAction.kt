/*
 * Play button callback that only logs when the record has no file URL. Otherwise it uses the
 * isPlaying value fixed at construction: if true it calls releasePlayer to stop playback, and if
 * false it calls togglePlayback to start it.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.text.TextUtils
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel
import unnamed.LogUtil

/**
 * 面诊录音播放或停止播放动作。
 */
internal class RecordListItemPlayAction(
    private val bean: CloudSceneRecordListBean,
    private val isPlaying: Boolean,
    private val model: CloudSceneBadgeViewModel,
) : () -> Unit {
    override fun invoke() {
        // TextUtils.isEmpty treats both null and an empty string as missing, so fileUrl is
        // non-empty after this check and the later fallback matters only for a null hId.
        if (TextUtils.isEmpty(bean.fileUrl)) {
            LogUtil.show("录音文件地址为空")
            return
        }
        if (isPlaying) {
            model.releasePlayer()
        } else {
            model.togglePlayback(bean.hId ?: "", bean.fileUrl ?: "")
        }
    }
}
