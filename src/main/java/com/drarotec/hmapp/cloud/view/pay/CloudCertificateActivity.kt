/*
 * Shows the cloud certificates for the id passed as the "pidId" extra, with an upload button and a
 * loading dialog, and lets the user pick up to ten images in total. onCreate sets the composed
 * content, and buildView lays out the list, uploadImage and LoadingDialog. uploadImage keeps a
 * remembered boolean that controls the permission notice, and the action objects flip it through
 * setFlagValue. selectPhoto opens the PictureSelector gallery, keeps the picks in mediaList and
 * passes them to selectPhotoOnResult on a background coroutine.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.GlideImageLoader
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class CloudCertificateActivity : BaseComposeActivity() {

    /**
     * Makes private or member logic reachable from the separate action classes: setFlagValue is
     * internal, and the invoke helpers forward to buildView and to the private selectPhoto.
     */
    companion object {

        /**
         * 递归地从上下文中查找 Activity。
         */
        private tailrec fun findActivity(context: Context): Activity? {
            // Follows baseContext through each ContextWrapper until an Activity appears, and
            // returns null when the chain ends at any other context. Because it is tailrec it runs
            // as a loop, so deep wrapping does not grow the stack.
            return when (context) {
                is Activity -> context
                is ContextWrapper -> findActivity(context.baseContext)
                else -> null
            }
        }

        /**
         * 获取 MutableState<Boolean> 的值。
         */
        private fun getFlagValue(state: MutableState<Boolean>): Boolean = state.value

        /**
         * 更新 MutableState<Boolean> 的值。
         */
        internal fun setFlagValue(state: MutableState<Boolean>, value: Boolean) { state.value = value }

        /**
         * Lets code outside the activity compose its screen by forwarding to buildView with the
         * same padding and model.
         */
        @Composable
        fun invokeBuildView(activity: CloudCertificateActivity, paddingValues: PaddingValues, model: CloudCertificateViewModel) =
            activity.buildView(paddingValues, model)

        /**
         * The only route to the private selectPhoto from outside the class.
         */
        fun invokeSelectPhoto(activity: CloudCertificateActivity, host: Activity?, perCount: Int, onReceive: (List<File>) -> Unit) =
            activity.selectPhoto(host, perCount, onReceive)
    }

    // 保存已选择的图片
    var mediaList = mutableStateListOf<LocalMedia>()
    // 保存已选择的图片文件
    val fileList = mutableStateListOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string before it reaches the content builder.
        val pidId = intent.getStringExtra("pidId")
        enableEdgeToEdge()
        setContent {
            // The builder returns a function object, and the trailing () invokes it inside the
            // composition.
            CloudCertificateActivityOnCreateContent(pidId ?: "", this)()
        }
    }

    /**
     * 构建证书页面的 Compose UI：证书列表、上传按钮以及加载对话框。
     *
     * @param paddingValues 外部传入的内边距
     * @param viewModel 云证书视图模型，包含证书列表和状态
     */
    @Composable
    fun buildView(paddingValues: PaddingValues, viewModel: CloudCertificateViewModel) {
        // Read once here and passed to the list items so they can start activities.
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 证书列表
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {

                // The item builder is another function object, invoked with this LazyListScope as
                // its argument.
                CloudCertificateActivityBuildViewItems(viewModel, context, this@CloudCertificateActivity)(this)
            }

            // 上传证书
            uploadImage(viewModel)
        }

        // Placed after the Column rather than inside it, so the dialog is not part of the
        // list-and-button layout.
        LoadingDialog(viewModel.loading)
    }

    /**
     * 上传按钮
     */
    @Composable
    fun uploadImage(viewModel: CloudCertificateViewModel) {
        val ctx = LocalContext.current

        // remember keeps the flag across recompositions. It starts false, so the notice stays
        // hidden until an action sets it true.
        val showPermission = remember { mutableStateOf(false) }
        // Falls back to this activity when no Activity is found, so the actions always get a
        // non-null host.
        val activity = findActivity(ctx)
        HmNoticeDialog(
            visible = getFlagValue(showPermission),
            title = "权限使用说明",
            content = "“示例应用”需要申请开启相册权限，用于上传图片，您是否允许？",
            onDismiss = remember(showPermission) { DismissPermissionAction(showPermission) },
            onConfirm = UploadImagePermissionAction(ctx, showPermission, this, activity ?: this, viewModel))
        // At 10 or more certificates the button is not emitted at all. For example, with 7 it
        // shows, and if 7 is passed as perCount the gallery allows 3 more picks.
        if(viewModel.getCertificates().size < 10) {
            HmButton(
                text = "上传",
                onClick = UploadImageCameraAction(ctx, this, activity ?: this, viewModel, showPermission),
                modifier = Modifier.padding(horizontal = 30.dp, vertical = 20.dp),
                shape = ButtonShape.SQUARE
            )
        }
    }

    /**
     * 获取真实路径
     */
    suspend fun getRealPathFromUri(context: Context, uriString: String?): String? {
        // The column is read on the IO dispatcher, and the cursor is closed by use.
        val uri = Uri.parse(uriString)
        val projection =
            arrayOf(MediaStore.Images.Media.DATA)
        return withContext(Dispatchers.IO) {
            val cursor = context.contentResolver.query(
                uri,
                projection, null, null, null
            )
            cursor?.use {
                // Only the first row is read.
                if (it.moveToFirst()) {
                    val columnIndex =
                        it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    return@withContext it.getString(columnIndex)
                }
            }
            // Reached when the query returns no cursor or the cursor has no rows.
            return@withContext null
        }
    }

    /**
     * 显示选择图片的弹窗
     */
    private fun selectPhoto(host: Activity?, perCount: Int, onReceive: (List<File>) -> Unit) {
        // Without a host the gallery is not opened and onReceive is never called.
        val activity = host ?: return
        // The maximum is 10 minus perCount, so perCount 4 allows 6 picks. The grid shows 3 images
        // per row and includes a camera entry.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(10 - perCount)
            .setImageSpanCount(3)
            .isDisplayCamera(true)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setImageEngine(GlideImageLoader.getInstance())
            .forResult(object : OnResultCallbackListener<LocalMedia> {

                // Cancelling leaves mediaList and the caller's state unchanged.
                override fun onCancel() {
                }

                override fun onResult(selectData: ArrayList<LocalMedia>) {
                    // Replaces the field with a new list rather than appending, so only the latest
                    // selection is kept.
                    mediaList = selectData.toMutableStateList()
                    // Runs in GlobalScope on the IO dispatcher, so the work is not cancelled with
                    // the activity.
                    GlobalScope.launch(Dispatchers.IO) {
                        selectPhotoOnResult(selectData, this@CloudCertificateActivity, activity, onReceive)
                    }

                }
            })

    }

}
