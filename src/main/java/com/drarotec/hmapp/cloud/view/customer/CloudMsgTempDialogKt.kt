/*
 * Shows a bottom-sheet picker of message templates from CloudMsgTempViewModel and passes the
 * chosen template's sContent to onConfirm. Each time the sheet appears, CloudMsgTempDialog clears
 * any earlier selection and triggers a reload. It then places BuildView's paged list above a
 * confirm button. MsgItem writes the tapped item into model.tempBean, which the row icons and the
 * confirm button both read as the shared selection. PreviewButton opens a preview activity and, on
 * RESULT_OK, selects that item and confirms at once; nothing here sets visible to false, so the
 * caller must hide the sheet in response to onDismiss or onConfirm.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CloudMsgTempBean
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudMsgTempViewModel
import unnamed.ToastUtils

/**
 * The model defaults to the view model scoped to the current ViewModelStoreOwner, so tempBean can
 * outlive one showing of the sheet; the effect below clears it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloudMsgTempDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (String?) -> Unit,
    model: CloudMsgTempViewModel = viewModel()
) {
    // Returning early removes the whole sheet from composition, so sheetState and the
    // LaunchedEffect start fresh the next time visible becomes true.
    if (!visible) {
        return
    }
    // 不允许滑动隐藏弹窗
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            it != SheetValue.Hidden
        }
    )
    // Hiding is blocked twice over: confirmValueChange refuses SheetValue.Hidden, and dismissal on
    // back press is turned off. The container is transparent and the drag handle is removed, so
    // the rounded Column below supplies the visible shape and colour.
    ModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismiss,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false)
    ) {
        // Keyed on Unit, this runs once each time the sheet content enters composition. Clearing
        // the pick before refresh keeps the confirm button from submitting a template left over
        // from an earlier showing.
        LaunchedEffect(key1 = Unit) {
            model.tempBean = null
            model.refresh()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .background(MaterialTheme.colorScheme.surface),
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Text(
                    text = "选择模板",
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.titleMedium,
                    fontSize = 18.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                IconButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    onClick = onDismiss,
                    content = {
                        Icon(
                            modifier = Modifier.size(24.dp),
                            imageVector = Icons.Default.Close,
                            contentDescription = "关闭"
                        )
                    }
                )
            }
            // The list sits between the title row and the confirm row; BuildView caps its height,
            // so the button stays on screen however many templates load.
            BuildView(model = model, onConfirm = onConfirm)
            Row(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // With nothing picked, the handler shows a toast and returns. Otherwise it passes
                // the pick's content on as a nullable String, and the sheet stays open until the
                // caller hides it.
                HmButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 8.dp,
                            top = 12.dp,
                            end = 16.dp,
                            bottom = 12.dp
                        ),
                    onClick = {
                        if (model.tempBean == null) {
                            ToastUtils.show("请选择模板")
                            return@HmButton
                        }
                        onConfirm.invoke(model.tempBean?.sContent)
                    },
                    text = "确定",
                    shape = ButtonShape.SQUARE
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Feeds HmRefreshLoadView the collected uiState together with the view model's loadState,
 * isLoading and hasMore values. Pull-to-refresh and load-more are wired back to the same model.
 */
@Composable
private fun BuildView(
    model: CloudMsgTempViewModel,
    onConfirm: (content: String?) -> Unit
) {
    // collectAsState makes this composable recompose whenever uiState emits a new load state.
    val uiStateLiveData = model.uiState.collectAsState()
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp

    // 计算 BottomSheet 的最小和最大高度
    val minHeight = screenHeight * 0.3f // 例如：屏幕高度的 30%
    // On an 800 dp tall screen, the list area is held between 240 dp and 480 dp. A short list
    // still takes up 240 dp, and a long one never grows past 480 dp.
    val maxHeight = screenHeight * 0.6f // 例如：屏幕高度的 60%
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .heightIn(min = minHeight, max = maxHeight)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HmRefreshLoadView(
            loadState = uiStateLiveData.value,
            config = model.loadState,
            isLoading = model.isLoading,
            hasMore = model.hasMore,
            onRefresh = { model.refresh() },
            onLoadMore = {model.loadMore()},
            itemContent = { item: CloudMsgTempBean, _ ->
                MsgItem(
                    item,
                    model,
                    onConfirm
                )

            },
        )
    }
    // This dialog follows isResetting only, apart from the load state handed to the list.
    LoadingDialog(visible = model.isResetting)

}

/**
 * Selection is matched by hId against model.tempBean, so an equal template object rebuilt by a
 * reload still shows as selected.
 */
@Composable
private fun MsgItem(
    item: CloudMsgTempBean,
    model: CloudMsgTempViewModel,
    onConfirm: (content: String?) -> Unit
) {
    val isSelected = model.tempBean?.hId == item.hId
    // The modifier order matters here: the first padding acts as an outer margin, the background
    // and click area cover the card, and the last padding insets the content inside it.
    Box(
        modifier = Modifier
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
            .background(MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(4.dp))
            .clickable {
                // A tap here only sets the selection; confirming still needs the confirm button or
                // a preview that returns RESULT_OK.
                model.tempBean = item
            }
            .padding(horizontal = 8.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(if (isSelected) R.drawable.ic_success_circle else R.drawable.ic_circle),
                contentDescription = if (isSelected) "已选中" else "未选中",
                modifier = Modifier.size(20.dp),
                tint = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(
                    alpha = 0.38f
                )
            )
            HmText(
                text = item.sTemplateName,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                modifier = Modifier.weight(1f)
            )
            // PreviewButton has its own clickable, which takes taps aimed at it, so opening a
            // preview does not by itself change the selection.
            PreviewButton(item, model, onConfirm)
        }
    }
}

/**
 * Opens CloudTempPreviewActivity for one template and treats an OK result as select and confirm in
 * a single step.
 */
@Composable
fun PreviewButton(
    item: CloudMsgTempBean,
    viewModel: CloudMsgTempViewModel,
    onConfirm: (content: String?) -> Unit
) {
    val context = LocalContext.current
    val actLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            // Any other result code, such as the one from backing out of the preview, leaves the
            // selection untouched and does not confirm.
            if (it.resultCode == Activity.RESULT_OK) {
                // The selection is written before onConfirm, so tempBean and the confirmed content
                // refer to the same item.
                viewModel.tempBean = item
                onConfirm.invoke(viewModel.tempBean?.sContent)
            }
        }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .clickable {
                val intent = Intent(context, CloudTempPreviewActivity::class.java)
                // The preview screen gets the name and content through these extra keys, so
                // renaming a key here needs the same change where the extras are read.
                intent.putExtra("tempName", item.sTemplateName)
                intent.putExtra("tempContent", item.sContent)
                actLauncher.launch(intent)
            }
    ) {
        Icon(
            painter = painterResource(id = R.mipmap.icon_open_eye),
            contentDescription = "预览",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.width(4.dp))
        HmText(
            text = "预览",
            color = MaterialTheme.colorScheme.primary
        )
    }
}
