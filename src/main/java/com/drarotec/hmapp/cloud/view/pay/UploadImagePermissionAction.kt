/*
 * Action that first sets the shared Boolean state to false and then requests
 * MANAGE_EXTERNAL_STORAGE through PermissionUtils3. On grant, it opens the photo picker with the
 * current certificate count and uploads the chosen files in the same way as
 * UploadImageCameraAction. That means one MinIO upload when the saved config has isMinio, and
 * otherwise a reset upload count and one submit per file. Unlike that action, it makes no
 * view-permission check before picking. Refusal logs a message, denial shows a toast, and cancel
 * does nothing.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes
import unnamed.JsonUtils
import unnamed.LogUtil
import unnamed.PermissionUtils3
import unnamed.SpUtils
import unnamed.ToastUtils
import java.io.File

class UploadImagePermissionAction(
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val activity: CloudCertificateActivity,
    private val hostActivity: Activity,
    private val model: CloudCertificateViewModel
) : () -> Unit {
    override fun invoke() {
        // Cleared before the request, so the state is false whatever the callback outcome.
        CloudCertificateActivity.setFlagValue(state, false)
        //请求运行时权限
        val permissions = arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        PermissionUtils3.request(context, permissions, object : PermissionUtils3.PermissionCallback {
            override fun onGranted(granted: List<String>) {
                //调用相册选择
                CloudCertificateActivity.invokeSelectPhoto(activity, hostActivity, model.getCertificates().size,
                    fun(fileList: List<File>) {
                        val miniConfigInfo = JsonUtils.fromJson(
                            SpUtils.getString(context, "minioConfigInfo"),
                            HmcMinioConfigRes::class.java
                        )
                        // A null config or isMinio false uses the per-file path below.
                        if (miniConfigInfo != null && miniConfigInfo.isMinio) {
                            model.uploadFileMinio(fileList, context)
                        } else {
                            // Reset to 0 only before per-file submits, never before the MinIO
                            // upload.
                            model.setUploadCount(0)
                            for (file in fileList) {
                                //提交所有的图片
                                model.submitSingleFile(file, activity.mediaList)
                            }
                        }
                    })
            }

            // Cancel leaves the state false and gives no feedback.
            override fun onCancel() {

            }

            override fun onRefused() {
                LogUtil.log("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
            }

            // Only this outcome shows a toast to the user; onRefused just logs.
            override fun deny() {
                ToastUtils.show("\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u8bf7\u5148\u53bb\u8bbe\u7f6e\u6743\u9650")
            }

        })
    }
}
