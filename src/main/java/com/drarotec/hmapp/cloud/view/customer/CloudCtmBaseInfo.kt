/*
 * Renders a customer header card with an avatar, name, optional member badge, gender, age and a
 * copyable card number. An editable card opens a bottom sheet where the user can view the avatar
 * full size or pick a new image from the gallery. CloudCtmBaseInfo owns the sheet's visibility
 * flag and passes ViewUploadImageDialog a dismiss callback. The sheet hosts UploadImage, which
 * checks storage read permission, shows an explanation dialog before asking for it when missing,
 * and then calls pickImageFromGallery. The chosen file path flows back up unchanged through
 * onUploadImage, and findActivity supplies the Activity the picker needs by unwrapping the
 * composition's context.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.image.HmAvatar
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.view.common.PhotoPreview
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import unnamed.LogUtil
import unnamed.PermissionUtils3
import unnamed.ToastUtils
import unnamed.ClipboardHelper
import unnamed.GlideImageLoader

/**
 * Everything shown comes from the parameters; the only local state is whether the edit sheet is
 * open. A null vipText hides the badge, a null gender hides the gender icon, and a null age hides
 * the age and its divider. The copy icon is always shown.
 */
@Composable
fun CloudCtmBaseInfo(
    modifier: Modifier = Modifier,
    avatarUrl: String? = null,
    name: String? = null,
    gender: String? = null,
    age: Int? = null,
    cardNo: String? = "",
    vipText: String? = null,
    canEdit: Boolean = false,
    onUploadImage: (path: String) -> Unit = {}
) {
    // The state is destructured so the setter can be handed to the avatar click and to the sheet's
    // onDismiss; the sheet starts closed.
    val (showBottomSheet, setShowBottomSheet) = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Only "M" or the Chinese character for male count as male; any other value, including null,
    // selects the female images. For example, gender "F" gives head_female, and a null gender
    // still gives a female placeholder even though the gender icon is hidden.
    val isMale = gender == "M" || gender == "男"

    //#region UI
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        //弹框编辑
        ViewUploadImageDialog(
            visible = showBottomSheet,
            url = avatarUrl,
            onDismiss = { setShowBottomSheet(false) },
            onUploadImage = onUploadImage
        )
        //头像
        Box(
            modifier = Modifier
                .clip(CircleShape)// 创建圆形裁剪
                .background(MaterialTheme.colorScheme.background)// 头像占位
                .clickable {
                    // The avatar is clickable even when canEdit is false, but then the click does
                    // nothing.
                    if (canEdit) {
                        setShowBottomSheet(true)
                    }
                }
                .padding(1.dp)// 内边距
            ,
            contentAlignment = Alignment.TopStart
        ) {
            // A null or empty avatarUrl falls back to a bundled image chosen by gender and by
            // whether vipText is empty. Otherwise HmAvatar loads the URL with the gender
            // placeholder. Here an empty vipText counts as no membership, unlike the badge check
            // below, which only tests for null.
            if (TextUtils.isEmpty(avatarUrl)) {
                if (TextUtils.isEmpty(vipText)) {
                    Image(
                        painter = painterResource(
                            if (isMale) R.mipmap.head_male else R.mipmap.head_female,
                        ),
                        contentDescription = "头像",
                        modifier = Modifier.size(48.dp)      // 设置头像尺寸
                    )
                } else {
                    Image(
                        painter = painterResource(
                            if (isMale) R.mipmap.man_vip_icon else R.mipmap.woman_vip_icon,
                        ),
                        contentDescription = "头像",
                        modifier = Modifier.size(48.dp)      // 设置头像尺寸
                    )
                }
            } else HmAvatar(
                url = avatarUrl,
                size = 48.dp,
                placeholder = if (isMale) R.mipmap.head_male else R.mipmap.head_female
            )
        }
        // Fixed 8dp gap between the avatar and the text column.
        Spacer(modifier = Modifier.width(8.dp))  // 间隔
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is weighted with fill=false, so it takes only its own width but is measured
            // after the badge. A long name therefore shrinks to one line instead of pushing the
            // badge out of the row.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //名字
                HmText(
                    text = name,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f, fill = false),
                    maxLines = 1
                )
                //会员
                if (vipText != null) {
                    // Modifier order builds the capsule: clip, then background paints the rounded
                    // fill, then the inner padding places the icon and text inside it.
                    Row(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .clip(RoundedCornerShape(50.dp))
                            .background(Color(0xffffefd6))
                            .padding(horizontal = 6.dp, vertical = 1.dp)
                        ,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.vip_member),
                            contentDescription = "会员"
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        HmText(
                            text = vipText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W500,
                            color = Color(0xffffb800),

                            )
                    }
                }
            }
            // Small vertical gap between the name row and the detail row.
            Spacer(modifier = Modifier.height(4.dp))
            // Detail row order is gender icon, age, divider, copy icon, card number; each part is
            // skipped independently when its value is null.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //性别
                if (gender != null) {
                    // The icon uses the same isMale rule as the avatar.
                    Image(
                        painter = painterResource(if (isMale) R.mipmap.icon_male else R.mipmap.icon_female),
                        contentDescription = "性别",
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                //年龄
                if (age != null) {
                    // For example, age 30 renders as "30岁". The divider belongs to the age, so
                    // without an age the copy icon follows the gender icon directly.
                    HmText(
                        text = "$age"+"岁"
                    )
                    // VerticalDivider fills the available height, so this 12dp box bounds its
                    // length, and the horizontal padding gives 8dp of space on each side.
                    Box(
                        modifier = Modifier
                            .height(12.dp)
                            .padding(horizontal = 8.dp)
                        , contentAlignment = Alignment.TopStart
                    ) {
                        VerticalDivider(
                            thickness = 1.dp,
                            color = MaterialTheme.colorScheme.outline
                        )
                    }
                }
                //卡号
                Icon(
                    painter = painterResource(R.mipmap.icon_copy),
                    contentDescription = "复制卡号",
                    tint = MaterialTheme.colorScheme.onSecondary,
                    modifier = Modifier
                        .size(12.dp)
                        .clickable {
                            // Copies the card number, using an empty string when cardNo is null.
                            LogUtil.show("复制成功")
                            ClipboardHelper.copy(context, cardNo ?: "")
                        }
                )
                // Weighted with fill=false so a long card number is cut to one line instead of
                // overflowing the row.
                HmText(
                    text = cardNo,
                    fontSize = 12.sp,
                    modifier = Modifier.weight(1f, fill = false).padding(horizontal = 2.dp),
                    maxLines = 1
                )
            }
        }
    }
    //#endregion
}

//#region Private
/**
 * 上传图片
 */
@Composable
private fun UploadImage(
    onPicked: () -> Unit,
    onUploadImage: (path: String) -> Unit
) {
    // Context is read during composition so the click and permission callbacks can reuse it.
    val context = LocalContext.current
    // Can be null if the context chain contains no Activity; it is passed to PictureSelector
    // as-is.
    val activity = findActivity(context)
    // Controls the explanation dialog that is shown before the system permission request.
    val (permissionDialogVisible, showPermissionDialog) = remember {
        mutableStateOf(false)
    }
    // The dialog cannot be closed by back press or an outside tap, only through its confirm or
    // dismiss actions; confirming closes it before the request starts.
    HmNoticeDialog(
        visible = permissionDialogVisible,
        title = "权限使用说明",
        content = "“示例应用”需要申请开启相册权限，用于上传图片，您是否允许？",
        onConfirm = {
            showPermissionDialog(false)// 关闭弹窗
            PermissionUtils3.request(
                context,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                object : PermissionUtils3.PermissionCallback {
                    // onPicked runs first (the sheet passes its onDismiss here), so the sheet
                    // closes before the gallery opens.
                    override fun onGranted(granted: List<String>) {
                        onPicked()
                        pickImageFromGallery(activity, onUploadImage)
                    }

                    // No action is taken for this callback.
                    override fun onSkipped() {

                    }

                    // Only logs; no message is shown to the user.
                    override fun onDenied() {
                        LogUtil.show("权限申请失败")
                    }

                    // Shows a toast telling the user to grant the permission in settings.
                    override fun deny() {
                        ToastUtils.show("权限被拒绝，请先去设置权限")
                    }
                })
        },
        onDismiss = { showPermissionDialog(false) },
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    )
    // If the permission is already granted, the explanation dialog is skipped and the gallery
    // opens straight away; otherwise only the dialog is shown.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    onPicked()
                    pickImageFromGallery(activity, onUploadImage)
                } else {
                    showPermissionDialog(true)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        HmText(
            text = "上传头像",
            fontSize = 16.sp,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it finds an Activity. It returns null
 * once it reaches a context that is not a wrapper. When the composition runs inside an Activity,
 * the Activity itself usually matches on the first pass.
 */
private fun findActivity(context: Context): Activity? {
    var ctx = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) {
            return ctx
        }
        ctx = ctx.baseContext
    }
    return null
}

/**
 * 预览照片隐藏查看大图 and 上传隐藏
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ViewUploadImageDialog(
    visible: Boolean,
    url: String?=null,
    onDismiss: () -> Unit,
    onUploadImage: (path: String) -> Unit
) {
    // The preview flag and PhotoPreview sit outside the visible check, so the preview stays open
    // after the sheet is dismissed.
    val (showPreview, setShowPreview) = remember { mutableStateOf(false) }
    // A null url is passed to the preview as an empty string.
    PhotoPreview(
        visible = showPreview,
        url = url ?: "",
        onDismiss = {
            setShowPreview(false)
        },
    )//查看大图

/**
 * 底部弹框
 */
    if (visible) {
        // The state is created inside the visible branch, so each opening starts fresh;
        // skipPartiallyExpanded opens the sheet fully expanded at once.
        val ctmDialogSheet = rememberModalBottomSheetState(
            skipPartiallyExpanded = true // 完全展开
        )
        // The transparent container with no drag handle lets the inner columns draw their own
        // rounded surface and a separate cancel block. Back press does not close the sheet, but
        // other dismiss gestures still call onDismiss.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = ctmDialogSheet,
            sheetMaxWidth = Dp.Unspecified,
            containerColor = Color.Transparent,
            dragHandle = null,
            properties = ModalBottomSheetProperties(
                shouldDismissOnBackPress = false, // 禁止返回键关闭
            ),
        ) {
            // Stacks the action group, an 8dp transparent gap and the cancel block.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // safeContentPadding comes before clip and background, so the painted surface is
                // inset from the system bars.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .safeContentPadding()
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .background(MaterialTheme.colorScheme.surface),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //查看头像
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .clickable {
                                // The preview is turned on before the sheet closes; because it
                                // lives outside the sheet, it survives the dismissal.
                                setShowPreview(true)
                                onDismiss()
                            },
                        contentAlignment = Alignment.Center

                    ) {
                        HmText(
                            text = "查看大图",
                            fontSize = 16.sp,
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.padding(16.dp)
                        )
                    }
                    // Separates the view action from the upload action.
                    HmDivider()
                    //上传图片
                    UploadImage(onDismiss, onUploadImage)
                }
                // 间隔
                Spacer(modifier = Modifier.height(8.dp))
                // Cancel only closes the sheet.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface)
                        .clickable {
                            onDismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    HmText(
                        text = "取消",
                        fontSize = 16.sp,
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
        }
    }
}

//#region Gallery

/**
 * 从相册选择一张图片
 *
 * @param activity Activity实例
 * @param onResult 回调函数，参数为选择到的图片路径
 */
private fun pickImageFromGallery(activity: Activity?, onResult: (String) -> Unit) {
    // Configured for a single image: single-selection mode, a limit of one, a three-column grid,
    // preview enabled, and Glide loading the thumbnails.
    PictureSelector.create(activity)
        .openGallery(SelectMimeType.ofImage())
        .setMaxSelectNum(1)
        .setImageSpanCount(3)
        .isPreviewImage(true)
        .setSelectionMode(SelectModeConfig.SINGLE)
        .setImageEngine(GlideImageLoader.getInstance())
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            // Receives the picked media list; an empty list is ignored.
            override fun onResult(selectData: ArrayList<LocalMedia>) {
                if (selectData.isNotEmpty()) {
                    val media = selectData.first()

                    // 可以根据需要处理不同的路径类型
                    var path = media.getRealPath()
                    // Path precedence: start with the real path, replace it with the crop path
                    // when the image was cut, and let the sandbox path win last. For example, a
                    // cut image that also has a sandbox copy returns getPath().
                    if (media.isCut()) {
                        path = media.getCutPath()
                    }
                    if (media.isToSandboxPath()) {
                        path = media.getPath()
                    }

                    // 返回路径
                    path?.let { selectedPath ->
                        onResult(selectedPath)
                    } ?: run {
                        // A null path is only logged and onResult is not called.
                        LogUtil.show("获取图片失败")
                    }
                }
            }

            // Cancelling does nothing here; the sheet was already closed by onPicked.
            override fun onCancel() {

            }
        })
}

//#endregion
//#endregion
