/*
 * Shows one customer's check reports as a timeline of tappable report cards, gated by a permission
 * flag. CloudCheckReportScreen picks an image category from the stored version type and the
 * selected tab, pushes it and the customer id into CloudCheckReportViewModel, and then asks it to
 * refresh or reset. HmRefreshLoadView renders the view model's uiState, with CheckReportItem
 * drawing each item. A tap on a report opens a PDF viewer activity or an in-place photo preview.
 * When the stored storage config says isMinio, the URL is first turned into a browse URL by the
 * view model inside a coroutine.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CloudImgReportBean
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.view.common.PdfViewActivity
import com.drarotec.hmapp.cloud.view.common.PhotoPreview
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCheckReportViewModel
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes
import kotlinx.coroutines.launch
import unnamed.JsonUtils
import unnamed.LogUtil
import unnamed.SpUtils

/**
 * Entry point for the report list. When hasPermission is false, nothing is loaded and only the
 * empty view with its message is shown.
 */
@Composable
fun CloudCheckReportScreen(ctmId: String, hasPermission: Boolean = false) {
    if (hasPermission) {
        // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the
        // category, ctmId and loading flags set below survive recomposition and are shared with
        // every CheckReportItem.
        val viewModel: CloudCheckReportViewModel = viewModel()
        val uiState = viewModel.uiState.collectAsState().value
        val context = LocalContext.current
        // The stored config is read and parsed on each recomposition, because it is not wrapped in
        // remember; a null result makes every tap use the raw image URL.
        val res = JsonUtils.fromJson(
            SpUtils.getString(context, "minioConfigInfo"),
            HmcMinioConfigRes::class.java
        )
        // Index of the highlighted tab; it is meaningful only while tabs is non-empty.
        var selectedIndex by remember {
            mutableIntStateOf(0)
        }
        // Starts empty and is filled only in the versionType 3 branch below, so with any other
        // version type the LazyRow has no items.
        var tabs by remember {
            mutableStateOf(listOf<String>())
        }
        // Keyed on ctmId, so the block reruns only when a different customer is shown, not on
        // recomposition.
        LaunchedEffect(key1 = ctmId) {
            viewModel.setCtmId(ctmId)
            selectedIndex = 0
            val uType = SpUtils.getInt(context, "versionType")
            // Maps versionType to imgCategory before any load is triggered. For example,
            // versionType 1 gives 2, versionType 3 gives 2 plus two tabs, and 0 or any other value
            // gives 1. For type 3, category 2 matches the tab click mapping for index 0, which is
            // the reset selectedIndex.
            viewModel.imgCategory = when (uType) {
                1 -> 2
                3 -> {
                    tabs = listOf("口腔", "医美")
                    2
                }

                else -> 1
            }
            // A new ctmId always starts a load; while an earlier one is still running, resetData
            // starts it anyway.
            if (ctmId != null) {
                if (viewModel.isLoading) viewModel.resetData() else viewModel.refresh()
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyRow(
                modifier = Modifier.padding(
                    horizontal = 12.dp, vertical = 8.dp
                )
            ) {
                items(tabs.size) { index ->
                    val title = tabs[index]
                    // Selection is derived from selectedIndex on each recomposition, so changing
                    // it restyles the tabs without extra state.
                    val selected = selectedIndex == index
                    val bgColor =
                        if (selected) MaterialTheme.colorScheme.surface else Color.Transparent
                    val color =
                        if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSecondary
                    HmText(
                        text = title,
                        modifier = Modifier
                            .clip(RoundedCornerShape(99.dp))
                            .clickable {
                                // Tapping the tab that is already selected does nothing, which
                                // avoids a redundant reset.
                                if (selectedIndex != index) {
                                    selectedIndex = index
                                    // Tab 0 maps to category 2 and every other tab maps to 1. The
                                    // category must be set before resetData so that the reload
                                    // uses it.
                                    viewModel.imgCategory = if (selectedIndex == 0) {
                                        2
                                    } else {
                                        1
                                    }
                                    viewModel.resetData()
                                }
                            }
                            .background(bgColor)
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        color = color
                    )
                }
            }
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Load-more is disabled, so data arrives only through the view model's own
                        // loading and pull-to-refresh, which calls refresh. The second item-lambda
                        // argument is ignored; each item is rendered with the parsed config and
                        // the shared view model.
                        HmRefreshLoadView(
                            loadState = uiState,
                            config = viewModel.loadState,
                            isLoading = viewModel.isLoading,
                            enableLoadMore = false,
                            onRefresh = { viewModel.refresh() }
                        ) { childItem, _ ->
                            CheckReportItem(childItem, res, viewModel)
                        }
                    }
                }
            }
        }
        // Drawn outside the Column so that it overlays the list whenever the view model reports a
        // reset in progress, such as after a tab switch.
        LoadingDialog(visible = viewModel.isResetting)
    } else {
        //显示 没有权限
        EmptyViewScreen(text = "请前往院内角色中开启权限")
    }
}

/**
 * Renders one timeline entry: a ring marker, a dashed vertical connector, and a card for each
 * image DTO in childItem.
 */
@Composable
fun CheckReportItem(
    childItem: CloudImgReportBean,
    res: HmcMinioConfigRes?,
    viewModel: CloudCheckReportViewModel
) {
    // Coroutines launched here are cancelled when this item leaves composition, so a pending
    // browse-URL lookup is dropped if the item scrolls away.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Each item keeps its own preview URL and visibility, so the previews of different items do
    // not share state.
    val previewUrl = remember {
        mutableStateOf("")
    }
    val visible = remember {
        mutableStateOf(false)
    }
    // The dismiss lambda only hides the preview; previewUrl keeps its last value until the next
    // tap replaces it.
    PhotoPreview(visible = visible.value, url = previewUrl.value) {
        visible.value = false
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A 10dp primary circle with a 6dp surface circle centred on it, which reads as a 2dp
            // ring.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .background(MaterialTheme.colorScheme.surface, CircleShape)
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
        }
        // IntrinsicSize.Min makes the row as tall as its tallest child, so the connector's
        // fillMaxHeight stretches to the height of the card column instead of collapsing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .drawBehind {
                            val color = Color(0xFFC6CACD).copy(alpha = 0.8f)
                            // Draws a vertical dashed line centred in the 1dp box, with 4dp dashes
                            // and 2dp gaps. At a density of 2, for example, the stroke is 2px and
                            // the pattern is 8px on, 4px off.
                            drawLine(
                                color = color,
                                start = Offset(size.width / 2, 0f),
                                end = Offset(size.width / 2, size.height),
                                strokeWidth = 1.dp.toPx(),
                                cap = StrokeCap.Round,
                                pathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(4.dp.toPx(), 2.dp.toPx()),
                                    0f
                                )
                            )
                        }
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp)
                    .padding(start = 2.dp, end = 2.dp, bottom = 2.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null list renders no cards; an empty list renders none either.
                    childItem.orthodonticCasesImgDtos?.forEach { itemDto ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp)
                                .clickable {
                                    // TextUtils.isEmpty is true for both null and "", so the later
                                    // non-null assertion on imgUrl cannot fail.
                                    if (TextUtils.isEmpty(itemDto.imgUrl)) {
                                        LogUtil.log("地址为空")
                                        return@clickable
                                    }
                                    // The browse URL is fetched only when the config parsed and
                                    // its isMinio is set; in every other case the stored URL is
                                    // used directly.
                                    if (res != null && res.isMinio) {
                                        coroutineScope.launch {
                                            val imgBrowerUrl =
                                                viewModel.getBrowerUrl(res, itemDto.imgUrl!!)
                                            // Only the exact strings "pdf" and "PDF" open the PDF
                                            // viewer. A mixed-case type such as "Pdf" falls
                                            // through to the photo preview.
                                            if (itemDto.imgType == "pdf" || itemDto.imgType == "PDF") {
                                                val intent =
                                                    Intent(context, PdfViewActivity::class.java)
                                                // The viewer receives the URL and the file name
                                                // under the extra keys "url" and "title".
                                                intent.putExtra("url", imgBrowerUrl)
                                                intent.putExtra("title", itemDto.imgFileName)
                                                context.startActivity(intent)
                                            } else {
                                                // The URL is set before visible, so the preview
                                                // opens with the new address already in place.
                                                previewUrl.value = imgBrowerUrl
                                                visible.value = true
                                            }
                                        }
                                    } else {
                                        // Same PDF-or-preview choice as the branch above, but with
                                        // the stored imgUrl, and it runs synchronously without a
                                        // coroutine.
                                        if (itemDto.imgType == "pdf" || itemDto.imgType == "PDF") {
                                            val intent =
                                                Intent(context, PdfViewActivity::class.java)
                                            intent.putExtra("url", itemDto.imgUrl)
                                            intent.putExtra("title", itemDto.imgFileName)
                                            context.startActivity(intent)
                                        } else {
                                            // The Elvis fallback is not reached here, since the
                                            // empty-URL check has already returned.
                                            previewUrl.value = itemDto.imgUrl ?: ""
                                            visible.value = true
                                        }
                                    }
                                }
                                .background(
                                    MaterialTheme.colorScheme.surface,
                                    RoundedCornerShape(8.dp)
                                )
                                .padding(bottom = 6.dp, top = 8.dp, start = 8.dp, end = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.icon_report),
                                contentDescription = "报告",
                                modifier = Modifier.size(32.dp)
                            )
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 8.dp, start = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                HmText(
                                    text = "检查报告",
                                    fontWeight = FontWeight.W500
                                )
                                // The creation time is shown as given by the bean, with no
                                // formatting applied.
                                HmText(
                                    text = itemDto.hCreateTime,
                                    fontSize = 12.sp,
                                    color = MaterialTheme.colorScheme.onSecondary
                                )
                            }
                            Image(
                                painter = painterResource(id = R.mipmap.right_arrow),
                                contentDescription = "右箭头"
                            )
                        }
                    }
                }
            }
        }
    }
}
