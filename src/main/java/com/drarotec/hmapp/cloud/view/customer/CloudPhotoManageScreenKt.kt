/*
 * Shows a customer's cloud photo albums as a refreshable list when permission is granted, and
 * otherwise only an empty-state prompt. The top-level screen stores ctmId on the view model and
 * refreshes when the id changes. Each album card shows its name, a category tag, project and photo
 * counts, and up to three thumbnails. Tapping a card opens the album detail activity with album
 * fields passed as extras, and a floating button opens album creation. Returning from either
 * screen calls refresh on the shared view model, which reloads the list.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.Gson
import com.hm.common.widget.FlowText
import com.hm.common.widget.image.NetWorkImage
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudPhotoListBean
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudPhotoManagerViewModel
import com.drarotec.hmapp.refactor2.activity.HmcTreatPhotoProjectActivity
import unnamed.ColorDefaults
import unnamed.FlowTextItem

@Composable
fun CloudPhotoManageScreen(ctmId: String?, hasPermission: Boolean = false) {
    // Without permission, no view model is obtained and nothing loads; only the prompt text is
    // shown.
    if (hasPermission) {
        val viewModel: CloudPhotoManagerViewModel = viewModel()
        val uiState by viewModel.uiState.collectAsState()
        val context = LocalContext.current
        // Refreshes on any result code, including cancel, so returning from an album detail always
        // reloads the list. This one launcher is passed down to every PhotoItem.
        val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.refresh()
        }
        Column(modifier = Modifier.padding(12.dp)) {
            // Keyed on ctmId, so it runs again whenever the customer changes. The id is stored
            // before refresh is called, and refresh is skipped when the id is null or a load is
            // already running, which avoids starting a second load.
            LaunchedEffect(key1 = ctmId) {
                viewModel.ctmId = ctmId
                if (ctmId != null && !viewModel.isLoading) {
                    viewModel.refresh()
                }
            }
            // The Box stacks the floating button from CreateAlum on top of the list.
            Box(contentAlignment = Alignment.TopStart) {
                // 列表和刷新加载视图
                HmRefreshLoadView<CloudPhotoListBean>(
                    loadState = uiState,
                    config =  viewModel.loadState,
                    isLoading = viewModel.isLoading,
                    enableLoadMore = false,
                    onRefresh = { viewModel.refresh() }
                ) { bean, index ->
                    PhotoItem(bean, viewModel, context, launcher)
                }

                // 创建相册按钮
                CreateAlum(viewModel)
            }
        }
    } else {
        EmptyViewScreen(text = "请前往院内角色中开启权限")
    }
}

/**
 * Unlike the list launcher, this one refreshes only on RESULT_OK, so cancelling album creation
 * leaves the list unchanged.
 */
@Composable
fun CreateAlum(viewModel: CloudPhotoManagerViewModel) {
    val context = LocalContext.current
    // 获取导航返回结果
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    // Filling the parent and applying safe-drawing padding keeps the bottom-end button clear of
    // the system bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
    ) {
        FloatingActionButton(
            onClick = {
                // 创建相册
                val intent = Intent(context, CloudCreateAlumActivity::class.java)
                intent.putExtra("customerId", viewModel.ctmId)
                launcher.launch(intent)
            },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = 16.dp),
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.primary
        ) {
            CloudAISkinScreenLambdas.addTreatPhotoIconLambda()
        }
    }
}

/**
 * Height follows a fixed 4:3 ratio from whatever width the modifier gives. For example, a
 * 90dp-wide weighted cell becomes 67.5dp tall. The image is cropped to fill the box and has
 * rounded corners.
 */
@Composable
fun ImageItem(modifier: Modifier = Modifier, url: String?) {
    Box(modifier = modifier
        .aspectRatio(4f / 3f)
        .clip(RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart) {
        NetWorkImage(
            model = url,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun PhotoItem(
    bean: CloudPhotoListBean,
    viewModel: CloudPhotoManagerViewModel,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val theme = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = theme.surface)
            .clickable {
                // Cards whose rCategory is null still take clicks, but the click does nothing.
                if (bean.rCategory != null) {

                    // 跳转到相册详情
                    val intent = Intent(context, HmcTreatPhotoProjectActivity::class.java)
                    // The category is converted to a string by concatenation, so 1 becomes "1".
                    intent.putExtra("img_Category", "" + bean.rCategory)
                    intent.putExtra("userId", viewModel.ctmId)
                    intent.putExtra("relationId", bean.hId)
                    intent.putExtra("photo", bean.rFileCount)
                    intent.putExtra("project", bean.rPrjCount)
                    intent.putExtra("name", bean.rName)
                    intent.putExtra("type", bean.type)
                    // permissionId and rPrjInfo are serialized to JSON so they travel as String
                    // extras, and the receiving screen has to parse them back.
                    val gson = Gson()
                    intent.putExtra("permissionId", gson.toJson(bean.permissionId))
                    intent.putExtra("projectList", gson.toJson(bean.rPrjInfo))
                    launcher.launch(intent)
                }
            }
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            HmText(
                text = bean.rName,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                fontWeight = FontWeight(600),
                overflow = TextOverflow.Ellipsis,  // 超出部分显示省略号
                maxLines = 1 // 最大行数
            )
            // 类别标签
            val tag = if (bean.rCategory == 1) "口腔" else "整型"
            // Category 1 shows the oral label in the oral color. Any other value, including null,
            // shows the other label in the plastic color. The background is the same color at 10%
            // alpha, and only the top-end and bottom-start corners are rounded.
            HmText(
                text = tag,
                modifier = Modifier
                    .padding(1.dp)
                    .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 8.dp))
                    .background(if (bean.rCategory == 1) ColorDefaults.oralColor().copy(alpha = 0.1f) else ColorDefaults.plasticColor().copy(alpha = 0.1f))
                    .padding(horizontal = 14.dp, vertical = 1.dp),
                fontSize = 10.sp,
                color = if (bean.rCategory == 1) ColorDefaults.oralColor() else ColorDefaults.plasticColor(),
                fontWeight = FontWeight(500)
            )
        }

        // Null counts display as "0"; for example, a null rPrjCount shows "0". The modification
        // time takes a full row of its own.
        val tagList = listOf(
            FlowTextItem(key = "含项目", value = (bean.rPrjCount ?: 0).toString()),
            FlowTextItem(key = "含照片", value = (bean.rFileCount ?: 0).toString()),
            FlowTextItem(key = "最近修改时间", value = bean.lastModifyTime, isFullRow = true)
        )
        Column(
            modifier = Modifier.padding(
                start = 12.dp, top = 4.dp, end = 12.dp, bottom = 12.dp
            )
        ) {
            FlowText(items = tagList)
            // The placeholder appears only when the photo count is exactly 0. A null count falls
            // through to the thumbnail branch, which draws an empty row if rFileUrlList is also
            // null.
            if (bean.rFileCount != null && bean.rFileCount == 0) {
                // 无照片
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(8.dp))
                        .background(color = theme.background)
                        .padding(6.dp), contentAlignment = Alignment.Center
                ) {
                    HmText(
                        text = "~ 无照片 ~",
                        fontSize = 12.sp,
                        color = theme.onSecondary
                    )
                }
            } else {
                // 照片列表
                val list = bean.rFileUrlList?.take(3)
                // At most the first three URLs are shown, each weighted equally. With only one or
                // two URLs, the cells split the full width, so each thumbnail is wider and, by the
                // 4:3 ratio, taller.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A null URL is passed as an empty string, so that cell still takes its share
                    // of the row.
                    list?.forEach { url ->
                        ImageItem(modifier = Modifier.weight(1f), url = url ?: "")
                    }
                }
            }
        }
    }
}
