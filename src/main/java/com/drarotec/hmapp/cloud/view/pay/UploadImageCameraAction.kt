/*
 * Click handler that starts picking photos for upload. It logs a message and stops when the stored
 * user's getHasViewPermission check is false. Next it checks READ_EXTERNAL_STORAGE. If the
 * permission is held, it opens the photo picker with the current certificate count. For the chosen
 * files, it reads the saved MinIO config from shared preferences and picks either one MinIO upload
 * or one submit per file. If the permission is missing, it sets the shared Boolean state to true;
 * the permission and close actions later set it back to false.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes
import unnamed.UserDbHelper
import unnamed.JsonUtils
import unnamed.LogUtil
import unnamed.SpUtils
import java.io.File

class UploadImageCameraAction(
    private val context: Context,
    private val activity: CloudCertificateActivity,
    private val hostActivity: Activity,
    private val model: CloudCertificateViewModel,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        //判断权限,是否拥有只读权限
        if (!UserDbHelper.getInstance(App.appContext).getHasViewPermission()) {
            LogUtil.log("\u5f53\u524d\u767b\u5f55\u7684\u6388\u6743\u7801\u53ea\u62e5\u6709\u67e5\u770b\u6743\u9650")
            return
        }
        val granted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            CloudCertificateActivity.invokeSelectPhoto(activity, hostActivity, model.getCertificates().size,
                fun(fileList: List<File>) {
                    val miniConfigInfo = JsonUtils.fromJson(
                        SpUtils.getString(context, "minioConfigInfo"),
                        HmcMinioConfigRes::class.java
                    )
                    // A null parse result or isMinio false both fall through to the per-file path.
                    if (miniConfigInfo != null && miniConfigInfo.isMinio) {
                        model.uploadFileMinio(fileList, context)
                    } else {
                        // The upload count is reset to 0 only on this path, before any file is
                        // submitted; the MinIO branch leaves it as is.
                        model.setUploadCount(0)
                        // Each file is submitted on its own with the activity's mediaList; an
                        // empty selection submits nothing.
                        for (file in fileList) {
                            //提交所有的图片
                            model.submitSingleFile(file, activity.mediaList)
                        }
                    }
                })
        } else {
            //申请权限
            CloudCertificateActivity.setFlagValue(state, true)
        }
    }
}
