package com.drarotec.hmapp.cloud.view.pay

import android.app.Activity
import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * 选择照片结果处理
 */
suspend fun CoroutineScope.selectPhotoOnResult(
    list: ArrayList<LocalMedia>,
    activity:CloudCertificateActivity,
    activitys:Activity,
    certificateOnResult:(List<File>)->Unit
) {
        // awaitAll keeps the input order, and filterNotNull removes dropped items, so an empty
        // list clears fileList.
        val files: List<File> = list.map { media ->
            async {
                val androidQToPath: String?
                if (media.isCut() && !media.getCutPath().isNullOrBlank()) {
                    androidQToPath = media.getCutPath()
                } else if (media.isToSandboxPath()) {
                    androidQToPath =
                        if (media.getPath().isNullOrBlank()) media.getRealPath() else media.getPath()
                } else {
                    androidQToPath = media.getRealPath()
                }
                if (androidQToPath == null) {
                    return@async null
                }
                if (!androidQToPath.startsWith("content://")) {
                    val file: File = File(androidQToPath)
                    if (file.exists()) {
                        return@async file
                    }
                } else {
                    //获取本地数据路径
                    val path: String? = activity.getRealPathFromUri(activitys, androidQToPath)
                    // TextUtils.isEmpty is true for null, so path!! runs only on a non-empty path.
                    if (!TextUtils.isEmpty(path)) {
                        val file: File = File(path!!)
                        if (file.exists()) {
                            return@async file
                        }
                    }
                }
                null
            }
        }.awaitAll().filterNotNull()
        withContext(Dispatchers.Main) {
            activity.fileList.clear()
            activity.fileList.addAll(files)


            certificateOnResult(files)
        }
}
