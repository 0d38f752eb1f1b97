/*
 * Shows the details of one consultation record on a Compose screen. The activity reads an "id"
 * extra, hands it to the view model and starts the load before it sets any content. showBuildView
 * then reads viewModel.detailBean and lays out four cards built with showDetailCard and
 * showItemInfo. The remark HTML is drawn by a platform TextView. Its image URLs go to the view
 * model when "查看图片" is tapped, and the results come back through viewModel.fileUrls to
 * ImageListReceiver. The copy icon puts the record id on the clipboard through copyText.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.Scaffold
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudInquiryConsultDetailViewModel
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.hm.common.widget.HmTag
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CloudInquiryConsultDetailBean
import unnamed.ColorDefaults
import unnamed.HtmlImageGetter
import unnamed.LogUtil
import unnamed.HtmlUtils

class CloudInquiryConsultDetailActivity : BaseComposeActivity() {

    /**
     * Built with its constructor as an ordinary field, so each activity instance gets its own view
     * model rather than one obtained from a ViewModelProvider.
     */
    private val viewModel = CloudInquiryConsultDetailViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives null, and that null is passed to the view model unchanged.
        val id = intent?.getStringExtra("id")
        viewModel.detailId = id
        // The load is started before setContent, so it is already running when the first frame is
        // composed.
        viewModel.getDetail()
        enableEdgeToEdge()
        setContent {
            AppTheme {
                Scaffold (
                    topBar = {
                        CloudAppTitle("咨询详情", {
                            // The title's back action closes this screen.
                            finish()
                        })
                    },
                ){
                    // Passing the Scaffold's inner padding keeps the content clear of the top bar,
                    // which matters because edge-to-edge is enabled.
                    showBuildView (
                        it,
                        viewModel
                    )
                }
            }
        }
    }
}

@Composable
fun showBuildView(values: PaddingValues, viewModel: CloudInquiryConsultDetailViewModel) {
    // bean may be null, for example before the detail arrives. Every field read from it falls back
    // to "" or "--", so the layout still renders.
    val bean = viewModel.detailBean
    val context = LocalContext.current
    val scroll = rememberScrollState()
    // With the Unit key this effect starts once when the screen enters composition. collect then
    // suspends there, handing each value emitted by fileUrls to the receiver until the effect is
    // cancelled.
    LaunchedEffect(Unit) {

        viewModel.fileUrls.collect(ImageListReceiver(context))
    }

    // Modifier order matters here: the outer 8dp margin sits outside the background, and the
    // Scaffold padding and scrolling apply inside it, so the top bar never covers scrolled
    // content.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(values)
            .verticalScroll(scroll),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        showDetailCard {
            HmText(text = bean?.ctfTypeName ?: "", fontSize = 16.sp)
            Spacer(Modifier.height(10.dp))
            // "CFM" and "NEW" get their own colours from ColorDefaults. Any other state, including
            // null, uses the theme primary. The state tag below uses the chosen colour as text and
            // the same colour at 10% alpha as its background.
            val ctfStateColor = when (bean?.ctfState) {
                "CFM" -> ColorDefaults.confirmedStateColor()
                "NEW" -> ColorDefaults.newStateColor()
                else -> MaterialTheme.colorScheme.primary
            }
            Row(Modifier, Arrangement.Start, Alignment.Top) {


                // This tag has fixed text and colour and is the same for every record.
                HmTag(
                    text = "电网咨询",
                    textColor = Color(0xFFAF52DE),
                    backgroundColor = Color(0xFFAF52DE).copy(alpha = 0.10f)
                )

                Spacer(Modifier.width(4.dp))

                HmTag(
                    text = bean?.ctfStateName ?: "",
                    textColor = ctfStateColor,
                    backgroundColor = ctfStateColor.copy(alpha = 0.10f)
                )

            }
            Spacer(Modifier.height(5.dp))

            Row(
                Modifier,
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                HmText(
                    text = bean?.ctfTime ?: "",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSecondary
                )

                // The weighted spacer takes the free width, pushing the id and copy icon to the
                // right edge.
                Spacer(Modifier.weight(1f))

                HmText(
                    text = "咨询单号:${bean?.ctfId ?: ""}",
                    color = MaterialTheme.colorScheme.onSecondary
                )
                Image(
                    painter = painterResource(id = R.mipmap.icon_copy),
                    contentDescription = "复制单号",
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(16.dp)
                        .clickable {
                            // The log line is written before the copy and whatever its result.
                            LogUtil.log("复制成功")
                            // When bean is null an empty string is copied. The Boolean result is
                            // ignored.
                            context.copyText(bean?.ctfId ?: "")
                        }
                )
            }
        }
        showDetailCard {
            // showItemInfo shows "--" for any null value in these rows.
            showItemInfo(title = "受理人", value = bean?.emp1Name)
            showItemInfo(title = "预约时间", value = bean?.ctfFuctime)
            showItemInfo(title = "受理电话", value = bean?.ctfTel)
            showItemInfo(title = "受理工具", value = bean?.ctfTools)
            showItemInfo(title = "受理类型", value = bean?.ctyName)
        }

        showDetailCard {
            showItemInfo(title = "预约机构", value = bean?.ctfFucEarName)
            showItemInfo(title = "预约顾问", value = bean?.ctfFucEmpName)
            showItemInfo(title = "预约医生", value = bean?.ctfFucDocName)
        }
        showDetailCard {

            Row(Modifier, Arrangement.Start, Alignment.Top) {
                HmText(
                    text = "受理情况",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSecondary
                )
                // The URLs are extracted from the remark again on every composition. The link is
                // shown only when at least one is found.
                val imgs = HtmlUtils.getImageUrls(bean?.remark ?: "")
                if (imgs.isNotEmpty()) {
                    HmText(
                        text = "查看图片",
                        modifier = Modifier.clickable {

                            // The list goes to the view model. Any resulting URLs arrive through
                            // fileUrls and are handled by the collector started above.
                            viewModel.getFileUrlList(imgs)
                        }, color = MaterialTheme.colorScheme.primary
                    )
                }
            }

            Spacer(Modifier.height(6.dp))
            // The same remark is rendered as rich text, with inline images loaded by
            // HtmlImageGetter.
            showHtmlText(bean?.remark ?: "")

        }
    }
}


@Composable
fun showDetailCard(
    content: @Composable () -> Unit
) {
    // The outer column paints the rounded surface. Its 8dp padding plus the inner column's 8dp
    // gives the content a 16dp inset on each side.
    Column(
        Modifier
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(8.dp)
            )
            .padding(vertical = 8.dp, horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}


@Composable
fun showHtmlText(html: String) {
    Box(
        Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.background,
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 8.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart

    ) {
        // 使用 TextView 兼容 Spanned
        val textColor = MaterialTheme.colorScheme.onPrimary.toArgb()
        // factory runs once to create the TextView. update runs after that and again whenever html
        // or textColor change, and it parses the whole HTML each time.
        AndroidView(
            factory = {
                TextView(it).apply {
                    // Making the text selectable lets the user copy parts of the remark.
                    setTextIsSelectable(true)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            update = { textView ->
                val spanned = HtmlCompat.fromHtml(
                    html,
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                    HtmlImageGetter(textView, textView.context),
                    null
                )
                textView.text = spanned
                textView.setTextColor(textColor)
            }
        )
    }
}

@Composable
fun showItemInfo(title: String, value: String?) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HmText(title, color = MaterialTheme.colorScheme.onSecondary)
        // Long values are cut to a single line. SpaceBetween keeps the title at the start of the
        // row and the value at the end.
        HmText(value ?: "--", maxLines = 1)
    }
}

/**
 * 复制文本
 */
fun Context.copyText(str: String): Boolean {

    // Returns true only when the clipboard was set without an exception.
    return copyToClipboard(this, str)
}

fun copyToClipboard(context: Context, copyStr: String): Boolean {
    // Stays false unless setPrimaryClip returns normally. Any exception, including a failed cast
    // of the service, is caught and leaves it false.
    var copyBol = false
    try {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Label" becomes the clip's description label. Only the plain text copyStr is the copied
        // content.
        val myClip = ClipData.newPlainText("Label", copyStr)
        cmb.setPrimaryClip(myClip)
        copyBol = true
    } catch (e: Exception) {
    }
    return copyBol
}
