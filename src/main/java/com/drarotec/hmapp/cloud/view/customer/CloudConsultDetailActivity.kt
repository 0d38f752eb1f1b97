/*
 * Shows the detail of one consultation. The activity reads an "id" extra, passes it to
 * CloudConsultDetailViewModel, asks it to load the detail, and then sets a themed Scaffold whose
 * body is BuildView. BuildView lays out a lazy list with a summary item, a two-tab header and, for
 * the selected tab, either the consultation info cards or one row per call record. The info cards
 * are built from DetailCard and ItemInfo rows, and two HTML sections are drawn by a platform
 * TextView. Tapping the image link in an HTML section hands the extracted image URLs to the view
 * model, whose fileUrls flow BuildView collects while it stays composed.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.Scaffold
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudConsultDetailViewModel
import android.widget.TextView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CLoudConsultDetailBean
import unnamed.HtmlImageGetter
import unnamed.HtmlUtils

class CloudConsultDetailActivity : BaseComposeActivity() {
    /**
     * The view model is created as a plain field, so each new activity instance, for example after
     * a rotation, gets a fresh instance and onCreate loads the detail again.
     */
    private val viewModel = CloudConsultDetailViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The id is null when the intent has no "id" extra, and it is passed on unchanged, so the
        // view model decides what a missing id means.
        val id = intent?.getStringExtra("id")
        // The id is set before loadDetail is called so the load can see it, and both run before
        // setContent.
        viewModel.setConsultId(id)
        viewModel.loadDetail()

        // With edge-to-edge drawing the list relies on the Scaffold's innerPadding, which is
        // handed to BuildView, to stay clear of the title bar.
        enableEdgeToEdge()
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { CloudAppTitle(title = "咨询详情", onBack = { finish() })},
                    content = { innerPadding ->
                        BuildView(innerPadding, viewModel)
                    },
                )
            }
        }
    }
}

/**
 * Builds the scrolling detail list. values is the Scaffold's inner padding, and model supplies
 * both the loaded detail and the fileUrls flow.
 */
@Composable
fun BuildView(
    values: PaddingValues,
    model: CloudConsultDetailViewModel
) {
    // bean may be null, and every use of it below is null-safe: info rows show "--" and the call
    // tab shows its empty message.
    val bean = model.detail
    rememberScrollState()
    val context = LocalContext.current
    // Because the key is Unit, the collection starts once when BuildView enters composition and is
    // cancelled when it leaves. Each value emitted on fileUrls goes to PhotoListCollector along
    // with the current context.
    LaunchedEffect(Unit) {
        model.fileUrls.collect(PhotoListCollector(context))
    }
    // Index 0 is the consultation info and index 1 the call records. The index is kept with
    // remember, so it starts at 0 again whenever BuildView is composed afresh.
    var tabIndex by remember { mutableIntStateOf(0) }
    // Modifier order matters here. The outer 8dp padding comes before the background, so that
    // margin is left unpainted, while the Scaffold padding is applied inside the painted area.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(values),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The summary item always comes first, whichever tab is selected. renderItem receives the
        // LazyItemScope as this.
        item {
            ConsultDetailItem(bean, context).renderItem(this)
        }
        item {
            TwoTabHeader(selectedIndex = tabIndex, onTabSelected = { tabIndex = it })
        }
        // Only the selected tab's items are emitted, so switching tabs replaces everything below
        // the header.
        if (tabIndex == 0) {
            item {
                ConsultInfoContent(bean, model)
            }
        } else {
            val calls = bean?.callInfoZptDetailVos
            // bean == null is tested alongside calls even though calls is already null in that
            // case, because the test smart-casts bean to non-null in the else branch, where
            // CloudConsultDetailItemContent needs it. A null bean and an empty list both lead to
            // the message.
            if (bean == null || calls.isNullOrEmpty()) {
                item {
                    Column(
                        modifier = Modifier.padding(0.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        HmText(text = "暂无通话记录")
                    }
                }
            } else {
                // This creates one lazy item per call record, and each item gets the whole bean
                // plus its index. For example, three calls give indices 0, 1 and 2.
                items(calls.size) { index ->
                    CloudConsultDetailItemContent(bean).invoke(this, index)
                }
            }
        }
    }
}

/**
 * Lays out the info tab as four cards of label/value rows followed by two HTML sections. With a
 * null bean every row shows "--" and both HTML blocks are empty.
 */
@Composable
fun ConsultInfoContent(bean: CLoudConsultDetailBean?, model: CloudConsultDetailViewModel) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        DetailCard {
            ItemInfo("接诊状态", bean?.statusName)
            ItemInfo("接诊时间", bean?.ctfTime)
            ItemInfo("等待时长", bean?.waitTime)
        }
        DetailCard {
            ItemInfo("顾问", bean?.emp2Name)
            ItemInfo("顾问助理", bean?.emp2NameSecName)
            ItemInfo("助诊医生", bean?.emp3Name)
            ItemInfo("开发人员", bean?.emp1Name)
        }
        DetailCard {
            ItemInfo("项目类型", bean?.ctfTypeName)
            ItemInfo("咨询科室", bean?.ctfCfdpt)
            ItemInfo("潜在需求1", bean?.ctfType1Name)
            ItemInfo("潜在需求2", bean?.ctfType2Name)
        }
        // The failure reason gets its own card with the label above a full-width block. No
        // maxLines of 1 is passed, unlike in ItemInfo, so long text is not cut to a single line.
        DetailCard {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                HmText("未成交原因", color = MaterialTheme.colorScheme.onSecondary)
                HmText(
                    bean?.ctfFalinfo ?: "--",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.background,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(4.dp),
                    overflow = TextOverflow.Visible
                )
            }
        }
        // Both HTML sections go through LoadHtml, which also shows the image link when the HTML
        // contains image URLs.
        LoadHtml("咨询提醒", bean?.description, model)
        LoadHtml("咨询情况", bean?.remark, model)
    }
}

/**
 * Draws a two-tab header whose selection is owned by the caller and reported back through
 * onTabChange. The selected tab is white, with bold text and taller padding.
 */
@Composable
fun DealTabHeader(
    selectedTab: Int,
    onTabChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val titles = listOf("成交项", "备注")
    val radius = 12.dp
    val paddingForSelected = 16.dp
    val paddingForUnSelected = 12.dp

    // Because the Row aligns its children to the bottom, the selected tab, with 16dp vertical
    // padding against 12dp, rises 8dp above its neighbour while their bottom edges stay level.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = radius,
                    topEnd = radius
                )
            )
            .background(
                MaterialTheme.colorScheme.background
            ),
        verticalAlignment = Alignment.Bottom
    ) {
        titles.forEachIndexed { index, title ->
            val isSelected = selectedTab == index

            // The outer top corner of each tab is always rounded, and the inner one only when that
            // tab is selected. For example, with tab 0 selected, tab 0 gets 12dp on both top
            // corners while tab 1 keeps a square top-start corner.
            val shape = when(index) {
                0 -> RoundedCornerShape(topStart = radius, topEnd = if (isSelected) radius else 0.dp)
                1 -> RoundedCornerShape(topStart =if (isSelected) radius else 0.dp, topEnd = radius)
                else -> RoundedCornerShape(0.dp)
            }
            // clip comes before background so the colour follows the tab's shape. clickable comes
            // before padding so the whole padded box responds to taps.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(shape = shape)
                    .background(
                        if (isSelected) {
                            Color.White
                        } else {
                            Color.Gray.copy(alpha = 0.1f)
                        }
                    )
                    .clickable { onTabChange(index) }
                    .padding(
                        vertical = if (isSelected) paddingForSelected else paddingForUnSelected
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    color = if (isSelected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSecondary,
                    fontSize = 16.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}

/**
 * Wraps content in a rounded, surface-coloured card. The outer 8dp padding plus the inner Column's
 * 8dp padding put 16dp between the card edge and the content.
 */
@Composable
fun DetailCard(content: @Composable () -> Unit) {
    val radius = 8.dp
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(radius))
            .padding(radius),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .clip(
                    shape = RoundedCornerShape(radius)
                )
                .padding(radius),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

/**
 * Same layout as DetailCard, except that only the bottom corners of the background are rounded and
 * the top edge stays square.
 */
@Composable
fun BottomRoundedDetailCard(content: @Composable () -> Unit) {
    val radius = 8.dp
    Column(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(bottomStart = radius, bottomEnd = radius)
            )
            .padding(radius),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .clip(
                    shape = RoundedCornerShape(radius)
                )
                .padding(radius),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

/**
 * Renders HTML through a platform TextView inside AndroidView. factory creates the bare TextView
 * once, and update sets the parsed text and the colour, running again after a recomposition that
 * brings a new html or colour.
 */
@Composable
fun HtmlTextView(html: String) {
    // The colour is read and converted to an ARGB Int here because MaterialTheme can only be read
    // in composable code, while the update lambda is not composable and setTextColor takes an Int.
    val textColor = MaterialTheme.colorScheme.onPrimary.toArgb()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
            .padding(8.dp, 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // HtmlCompat parses in compact mode with HtmlImageGetter supplying images and no tag
        // handler. animateContentSize lets the height change smoothly when loaded images resize
        // the text.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),

            factory = {
                TextView(it).apply {
                }
            },
            update = { tv ->
                tv.text = HtmlCompat.fromHtml(
                    html,
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                    HtmlImageGetter(tv, tv.context),
                    null
                )
                tv.setTextColor(textColor)
            }
        )
    }
}

/**
 * Builds one label/value row: the label on the left in the secondary colour, and the value on the
 * right, limited to one line. A null value shows "--".
 */
@Composable
fun ItemInfo(label: String, value: String?, valueColor: Color = MaterialTheme.colorScheme.onSurface) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HmText(
            text = label,
            color = MaterialTheme.colorScheme.onSecondary
        )
        HmText(
            text = value ?: "--",
            color = valueColor,
            maxLines = 1
        )
    }
}

/**
 * Builds a card with a title, an optional "查看图片" link and the HTML body. A null content is treated
 * as an empty string both for extracting images and for rendering.
 */
@Composable
fun LoadHtml(title: String, content: String?, model: CloudConsultDetailViewModel) {
    DetailCard {
        // image URLs found in the HTML content
        val photoList = HtmlUtils.getImageUrls(content ?: "")
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) makes the title fill the remaining width, which pushes the link to the
            // right end of the row.
            HmText(
                title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSecondary
            )
            val photoListNotNull = photoList!!
            // The link appears only when at least one image URL was found. Tapping it passes that
            // list to model.loadFileUrls, and this is the only call to it on this screen.
            if (photoListNotNull.isNotEmpty()) {
                HmText(
                    "查看图片",
                    modifier = Modifier.clickable { model.loadFileUrls(photoListNotNull) },
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        HtmlTextView(content ?: "")
    }
}

/**
 * Builds a tab header with caller-owned selection. By default it shows the two tabs used by
 * BuildView, where index 0 selects ConsultInfoContent and any other index selects the call list.
 */
@Composable
fun TwoTabHeader(
    tabs: List<String> = listOf("咨询信息", "项目内容"), selectedIndex: Int, onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        tabs.forEachIndexed { index, text ->
            val selected = (index == selectedIndex)
            // Each tab's Column is clickable including its padding. The selected tab adds a 6dp
            // gap and a 70dp by 4dp primary-coloured bar, making it 10dp taller, and with Top
            // alignment that extra height extends downward.
            Column(
                modifier = Modifier
                    .clickable { onTabSelected(index) }
                    .padding(horizontal = 32.dp, vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HmText(
                    text,
                    fontSize = 16.sp,
                    color = if (selected) Color.Black else Color.Gray,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
                if (selected) {
                    Spacer(Modifier.height(6.dp))
                    Box(
                        modifier = Modifier
                            .width(70.dp)
                            .height(4.dp)
                            .clip(
                                RoundedCornerShape(
                                    3.dp
                                )
                            )
                            .background(MaterialTheme.colorScheme.primary)
                    )
                }
            }
        }
    }
}
