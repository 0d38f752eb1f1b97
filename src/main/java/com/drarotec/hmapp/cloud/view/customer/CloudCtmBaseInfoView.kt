/*
 * Renders a card of customer details with an avatar and identity block, a real-name verification
 * button, a call button and a horizontally scrolling tag strip, all fed by one
 * CloudCtmBaseInfoViewModel obtained in CloudCtmBaseInfoView. Once a customerId arrives, the view
 * model loads detailBean, and every composable here reads its fields directly, falling back to
 * empty or default content while they are null. Tags are grouped by tagClass 4, 2 and 1, both in
 * the strip and in the AllTag dropdown. Each tag's background comes from its other field, and for
 * classes 2 and 1 its text colour is looked up with findColorByHex in tagColorsLight or
 * tagColorsSoft. ContactCustomer, RealName and ViewTag each keep their own dialog or menu flags in
 * remembered state, and ImageBtn or icon clicks flip those flags.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.HmTag
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmBaseInfoViewModel
import kotlinx.coroutines.launch
import unnamed.UserDbHelper
import unnamed.ColorDefaults
import unnamed.HexColor
import unnamed.LogUtil
import unnamed.PermissionUtils3
import unnamed.SpUtils
import unnamed.TagColor
import java.io.File

/**
 * Background and text colour pairs searched by findColorByHex for tagClass 2 tags. Some
 * backgrounds repeat with different text colours, for example "#f6ddff" at the second and ninth
 * entries. Because find returns the first match, only the first of those pairs is ever returned
 * for that background.
 */
val tagColorsLight: List<TagColor> = listOf(
    TagColor("#ffe2e2", "#e32c2d"),
    TagColor("#f6ddff", "#e22cd0"),
    TagColor("#dae7ff", "#256cef"),
    TagColor("#c1ecff", "#00b2ff"),
    TagColor("#cff2e2", "#14bf75"),
    TagColor("#f4f1ce", "#b9ae38"),
    TagColor("#ffe2c4", "#ff7f00"),
    TagColor("#ffdbef", "#e61d8c"),
    TagColor("#f6ddff", "#b52ce2"),
    TagColor("#d2ecff", "#198ee2"),
    TagColor("#d3f3f3", "#14bfbf"),
    TagColor("#cff3ca", "#55ba48"),
    TagColor("#f4edd4", "#d7a70a"),
    TagColor("#ffe0ca", "#ff6a00"),
    TagColor("#ffe3e9", "#d53457"),
    TagColor("#f7dfff", "#a65dbe"),
    TagColor("#d4edff", "#5c8fb2"),
    TagColor("#caf0e9", "#14bf9d"),
    TagColor("#e6eeca", "#97b631"),
    TagColor("#f1eec8", "#8b854b"),
    TagColor("#ffe0ca", "#e6680e"),
    TagColor("#ffe5eb", "#be1137"),
    TagColor("#eddfff", "#842ce2"),
    TagColor("#dae7ff", "#6078a4"),
    TagColor("#d0eef3", "#12b4d1"),
    TagColor("#e0f4cc", "#74b534"),
    TagColor("#f9e9cf", "#ed9200"),
    TagColor("#ffe2da", "#ff3300"),
    TagColor("#ffe0e1", "#8f5c5d"),
    TagColor("#ffddfc", "#bc00a9"),
    TagColor("#e1daff", "#4e2ce2"),
    TagColor("#d7f2f2", "#4c9494"),
    TagColor("#e2f6ce", "#589f10"),
    TagColor("#f4edd4", "#b08700"),
    TagColor("#ffe2c4", "#bb6611"),
    TagColor("#ffdef0", "#aa3676"),
    TagColor("#f1e4ff", "#8264a2"),
    TagColor("#e6e0ff", "#2500ca"),
    TagColor("#caefff", "#0f729d"),
    TagColor("#d8f0e6", "#5ea385"),
    TagColor("#f0eed8", "#837800"),
    TagColor("#ffe2da", "#db411b")
)

/**
 * Pairs searched for tagClass 1 tags, and every text colour here is "#4E5969". Most backgrounds
 * are rgba(...) strings, which findColorByHex compares only after lowercasing, so a tag's other
 * field must carry exactly the same spacing and digits, e.g. "rgba(206, 217, 169, 0.6)", to match.
 */
val tagColorsSoft: List<TagColor> = listOf(
    TagColor("#FFE7E7", "#4E5969"),
    TagColor("#EBEAFF", "#4E5969"),
    TagColor("#CCF3F1", "#4E5969"),
    TagColor("#DEF2DA", "#4E5969"),
    TagColor("rgba(206, 217, 169, 0.6)", "#4E5969"),
    TagColor("rgba(239, 231, 170, 0.6)", "#4E5969"),
    TagColor("rgba(255, 215, 175, 0.6)", "#4E5969"),
    TagColor("rgba(255, 230, 236, 1)", "#4E5969"),
    TagColor("rgba(227, 232, 255, 1)", "#4E5969"),
    TagColor("rgba(217, 237, 234, 1)", "#4E5969"),
    TagColor("rgba(212, 249, 206, 1)", "#4E5969"),
    TagColor("rgba(218, 235, 160, 0.6)", "#4E5969"),
    TagColor("rgba(244, 233, 149, 0.6)", "#4E5969"),
    TagColor("rgba(242, 224, 192, 0.6)", "#4E5969"),
    TagColor("rgba(255, 230, 242, 1)", "#4E5969"),
    TagColor("rgba(225, 238, 255, 1)", "#4E5969"),
    TagColor("rgba(219, 248, 229, 1)", "#4E5969"),
    TagColor("rgba(220, 236, 213, 1)", "#4E5969"),
    TagColor("rgba(209, 222, 163, 0.6)", "#4E5969"),
    TagColor("rgba(232, 215, 168, 0.6)", "#4E5969"),
    TagColor("rgba(236, 209, 181, 0.6)", "#4E5969"),
    TagColor("rgba(255, 230, 253, 1)", "#4E5969"),
    TagColor("rgba(213, 243, 255, 1)", "#4E5969"),
    TagColor("rgba(207, 252, 231, 1)", "#4E5969"),
    TagColor("rgba(216, 242, 203, 1)", "#4E5969"),
    TagColor("rgba(206, 211, 187, 0.6)", "#4E5969"),
    TagColor("rgba(226, 218, 195, 0.6)", "#4E5969"),
    TagColor("rgba(255, 222, 207, 0.6)", "#4E5969"),
    TagColor("rgba(247, 230, 255, 1)", "#4E5969"),
    TagColor("rgba(214, 237, 241, 1)", "#4E5969"),
    TagColor("rgba(211, 244, 221, 1)", "#4E5969"),
    TagColor("rgba(217, 241, 193, 1)", "#4E5969"),
    TagColor("rgba(230, 235, 160, 0.6)", "#4E5969"),
    TagColor("rgba(246, 228, 178, 0.6)", "#4E5969"),
    TagColor("rgba(234, 214, 209, 0.6)", "#4E5969"),
    TagColor("rgba(236, 227, 255, 1)", "#4E5969"),
    TagColor("rgba(208, 243, 250, 1)", "#4E5969"),
    TagColor("rgba(224, 237, 226, 1)", "#4E5969"),
    TagColor("rgba(193, 217, 169, 0.6)", "#4E5969"),
    TagColor("rgba(223, 227, 172, 0.6)", "#4E5969"),
    TagColor("rgba(255, 222, 161, 0.6)", "#4E5969"),
    TagColor("rgba(242, 209, 203, 0.6)", "#4E5969")
)

/**
 * Twenty-one pairs in the same TagColor shape, whose text colour is always "#FFF".
 */
val tagColorsStrong: List<TagColor> = listOf(
    TagColor("#DD4D4E", "#FFF"),
    TagColor("#D764CB", "#FFF"),
    TagColor("#266CEF", "#FFF"),
    TagColor("#12B5D2", "#FFF"),
    TagColor("#14BF75", "#FFF"),
    TagColor("#B9AE38", "#FFF"),
    TagColor("#E8731F", "#FFF"),
    TagColor("#E61E8C", "#FFF"),
    TagColor("#BD00AA", "#FFF"),
    TagColor("#0EACF0", "#FFF"),
    TagColor("#4C9494", "#FFF"),
    TagColor("#589F10", "#FFF"),
    TagColor("#B18700", "#FFF"),
    TagColor("#EE9300", "#FFF"),
    TagColor("#A65DBE", "#FFF"),
    TagColor("#852DE3", "#FFF"),
    TagColor("#5D8FB3", "#FFF"),
    TagColor("#0F729D", "#FFF"),
    TagColor("#98B731", "#FFF"),
    TagColor("#8B854B", "#FFF"),
    TagColor("#BC6611", "#FFF")
)

/**
 * Three pairs in the same shape. Short hex forms such as "#FDD" would be compared by
 * findColorByHex literally as "fdd", not expanded to six digits.
 */
val tagColorsFallback: List<TagColor> = listOf(
    TagColor("#FDD", "#E62F2C"),
    TagColor("#CEF6F4", "#01C4B8"),
    TagColor("#FFE6D8", "#EC5903")
)

/**
 * Looks up the text colour paired with a background. Both sides drop one leading "#" and are
 * lowercased, so "#DAE7FF" and "dae7ff" both match the "#dae7ff" entry of tagColorsLight and
 * return "#256cef". The first match wins, and a miss or an empty list returns null.
 */
fun findColorByHex(backgroundColor: String, list: List<TagColor>): String? {
    val hex = backgroundColor.removePrefix("#").lowercase()
    val matched = list.find { it.background.removePrefix("#").lowercase() == hex }?.text
    // Ensures a leading "#" on a found value, so a stored "4E5969" would come back as "#4E5969";
    // null passes through unchanged.
    return matched?.let { if (it.startsWith("#")) it else "#$it" }
}

/**
 * Expanded tag panel shown inside ViewTag's dropdown, with one headed FlowRow per tagClass that
 * wraps its tags onto new lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AllTag(model: CloudCtmBaseInfoViewModel) {
    // A null detailBean or tagList makes all three lists null, so only the headings render. A tag
    // whose tagClass is anything other than 4, 2 or 1 appears in no section.
    val systemTagList = model.detailBean?.tagList?.filter {
        it.tagClass == 4
    }
    val intelligentTagList = model.detailBean?.tagList?.filter {
        it.tagClass == 2
    }
    val manualTagList = model.detailBean?.tagList?.filter {
        it.tagClass == 1
    }
    Column(
      modifier = Modifier.padding(
          horizontal = 12.dp,
          vertical = 0.dp
      ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        HmText("系统标签", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSecondary)
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 4.dp,
                    end = 0.dp,
                    bottom = 6.dp
                ), horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)) {
            systemTagList?.forEach { tag ->
                val label = tag.label ?: ""
                // A tag without its own colour string falls back to "#F5F5F5". System tags always
                // get white text whatever the background.
                val background = tag.other ?: "#F5F5F5"
                HmTag(
                    label,
                    textColor = Color.White,
                    bgColor = HexColor.parse(background)
                )
            }
        }
        HmText("智能标签", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSecondary)
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 4.dp,
                    end = 0.dp,
                    bottom = 6.dp
                ), horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)) {
            intelligentTagList?.forEach { tag ->
                val label = tag.label ?: ""
                val background = tag.other ?: "#F5F5F5"
                // The text colour is the tagColorsLight pair whose background equals this tag's.
                // On a miss, findColorByHex yields null, which HexColor.parse receives together
                // with Color.White.
                HmTag(
                       label,
                    textColor = HexColor.parse(
                        findColorByHex(
                            background,
                            tagColorsLight
                        ), Color.White
                    ),
                    bgColor = HexColor.parse(background)
                )
            }
        }
        HmText("人工标签", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSecondary)
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 4.dp,
                    end = 0.dp,
                    bottom = 6.dp
                ), horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)) {
            manualTagList?.forEach { tag ->
                val label = tag.label ?: ""
                val background = tag.other ?: "#F5F5F5"
                // Manual tags look up tagColorsSoft and pass the single, possibly null, result to
                // HexColor.parse.
                HmTag(
                    label,
                    textColor = HexColor.parse(
                        findColorByHex(background, tagColorsSoft)
                    ),
                    bgColor = HexColor.parse(background)
                )
            }
        }
    }
}

/**
 * Call button with a two-step flow. A permission-explanation dialog appears when CALL_PHONE is
 * missing, then a confirm dialog shows the number. Both dialogs are declared before the button, so
 * flipping their remembered flags in the click handler shows them on the next recomposition.
 */
@Composable
fun ContactCustomer(model: CloudCtmBaseInfoViewModel, onCall: () -> Unit) {
    var permissionDialog by remember { mutableStateOf(false) }
    var callDialog by remember { mutableStateOf(false) }
    val mobile = model.detailBean?.ctmMobileDecode
    val context = LocalContext.current
    // Confirming calls onCall first and then starts ACTION_CALL with a tel: URI, which dials
    // directly and requires the CALL_PHONE permission checked in the click handler.
    HmNoticeDialog(
        visible = callDialog,
        title = "拨号",
        content = mobile ?: "",
        onDismiss = {
            callDialog = false
        }, onConfirm = {
            callDialog = false
            onCall()
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:${mobile}")
            context.startActivity(intent)
        }
    )
    // Confirming the explanation hands the request to PermissionUtils3. Whatever Boolean its
    // CallPermissionListener delivers becomes callDialog, so true opens the dial dialog and false
    // leaves it closed.
    HmNoticeDialog(
        visible = permissionDialog,
        content = " \"示例应用\"需要申请开启电话权限，用户拨打号码服务，您是否允许?",
        title = "权限使用说明", onDismiss = {
            permissionDialog = false
        }, onConfirm = {
            permissionDialog = false
            // 请求开启电话权限
            PermissionUtils3.requestPermission(
                context,
                Manifest.permission.CALL_PHONE,
                CallPermissionListener {
                    callDialog = it
                })
        })
    ImageBtn(
        "联系客户",
        R.mipmap.contact_customer,
        Color(0xFFFFEDE2)
    ) {
        // Three guards run in order before any view model or permission work, and each passes a
        // message to LogUtil.show and ends the click. First, a stored true for the
        // "sAppPhoneAccess" preference blocks calling.
        val sAppPhoneAccess = SpUtils.getBoolean(context, "sAppPhoneAccess")
        if (sAppPhoneAccess) {
            LogUtil.show("请在院内系统关闭不允许查看App客户电话")
            return@ImageBtn
        }
        // Second, the current user's phoneSecurityFlag must be exactly "Y"; null or any other
        // value blocks.
        if (!TextUtils.equals("Y", UserDbHelper.get(context).phoneSecurityFlag)) {
            LogUtil.show("请在院内系统开启允许查看联系方式!")
            return@ImageBtn
        }
        // Third, a number containing "*" is treated as masked and blocks. A null or empty number
        // does not trip this check.
        if (!mobile.isNullOrEmpty() && mobile.contains("*")) {
            LogUtil.show("请在院内系统开启允许查看联系方式!")
            return@ImageBtn
        }
        // 已有电话权限则弹出拨号框，否则先弹出权限说明
        model.fetchCallableMobile {
            // The permission check runs only inside the fetchCallableMobile callback, so neither
            // dialog opens until the view model invokes it.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CALL_PHONE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callDialog = true
            } else {
                permissionDialog = true
            }
        }
    }
}

/**
 * Icon-over-label button in which the whole column is clickable and runs content. The icon sits in
 * a 28dp tile with 8dp rounded corners filled with color, and the label is 12sp text placed 4dp
 * below.
 */
@Composable
fun ImageBtn(text: String, icon: Int, color: Color, content: () -> Unit) {
    Column(
        modifier = Modifier.clickable {
            content()
        }, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(color), contentAlignment = Alignment.Center
        ) {
            Image(painter = painterResource(icon), contentDescription = "实名认证")
        }
        Spacer(modifier = Modifier.height(4.dp))
        HmText(text, fontSize = 12.sp)
    }
}

/**
 * Verification button whose label and tile colour follow detailBean.dssStatus, together with the
 * CloudRealNameDialog it opens.
 */
@Composable
fun RealName(model: CloudCtmBaseInfoViewModel) {
    // 是否显示实名认证弹窗
    var showRealNameDialog by remember {
        mutableStateOf(false)
    }
    // Dismissing and verifying both just close the dialog. customerId falls back to an empty
    // string when detailBean or hId is null.
    CloudRealNameDialog(
        show = showRealNameDialog,
        customerId = model.detailBean?.hId ?: "",
        onDismiss = {
            showRealNameDialog = false
        }, onVerify = {
            showRealNameDialog = false
        }
    )
    // dssStatus goes through toInt, and a null detailBean or status becomes 0. A value of 2 gives
    // the verified label on green at 0.1 alpha, and 3 gives the expired label on orange at 0.1
    // alpha. A value of 0, 1 or anything else gives the default label on a fixed light tint. The
    // second value is passed to ImageBtn as the tile background, not as a text colour.
    val (text, textColor) = when (model.detailBean?.dssStatus?.toInt() ?: 0) {
        2 -> {
            "已实名" to ColorDefaults.green().copy(0.1f)
        }
        3 -> {
            "实名过期" to ColorDefaults.orange().copy(0.1f)
        }
        else -> {
            "实名认证" to Color(0xFFEDEDFF)
        }
    }
    model.detailBean
    ImageBtn(
        text,
        R.mipmap.real_name_label,
        textColor
    ) {
       showRealNameDialog = true
    }
}

/**
 * Arrow icon that toggles a full-width dropdown, capped at 300dp high, which holds the AllTag
 * panel.
 */
@Composable
fun ViewTag(model: CloudCtmBaseInfoViewModel) {
    var showTag by remember {
        mutableStateOf(false)
    }
    // The menu is composed only while showTag is true and always receives expanded = true, so
    // closing it means removing it from composition. An outside tap, a tap on the panel item or
    // another arrow tap each set showTag to false.
    if (showTag) {
        DropdownMenu(
            expanded = true,
            onDismissRequest = {
                showTag = false
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 300.dp),
            offset = DpOffset(x = 0.dp, y = 0.dp),
            shape = RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp),
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            border = BorderStroke(0.dp, Color.Transparent)
        ) {
            // A single item wraps the whole panel with zero padding, so tapping anywhere on the
            // tags closes the menu.
            DropdownMenuItem(
                text = {
                    AllTag(model)
                },
                onClick = {
                    showTag = false
                },
                modifier = Modifier.padding(0.dp),
                contentPadding = PaddingValues(0.dp)
            )
        }
    }
    Image(
        painter = painterResource(R.mipmap.icon_down_arrow),
        contentDescription = "查看更多标签",
        modifier = Modifier
            .clickable {
                showTag = !showTag
            }
            .padding(8.dp)
    )
}


/**
 * 0.包含查看实名和拨打电话操作面板
 * 1.包含 标签面板
 */
@Composable
fun CloudCtmBaseInfoView(customerId: String?, onCall: () -> Unit) {
    // viewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the loaded
    // detail survives recomposition.
    val model = viewModel<CloudCtmBaseInfoViewModel>()
    // Runs again whenever customerId changes. The id is stored before getDetail, which takes no
    // argument, is called. A null id is still stored but triggers no fetch.
    LaunchedEffect(customerId) {
        model.customerId = customerId
        if (customerId != null) {
            model.getDetail()
        }
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(12.dp, 12.dp, 12.dp, 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The trailing lambda receives the chosen image as a path string and uploads it as
                // the new avatar.
                CloudCtmBaseInfo(
                    Modifier.weight(1f),
                    avatarUrl = model.detailBean?.sHeadImageShow,
                    name = model.detailBean?.ctmName,
                    gender = model.detailBean?.ctmSex,
                    age = model.detailBean?.ctmAge,
                    cardNo = model.detailBean?.ctmCode,
                    vipText = model.detailBean?.ctmMbetypeName,
                    canEdit = true
                ) {
                    // A content URI is resolved in a coroutine. Any other path is uploaded as a
                    // plain file.
                    if (it.startsWith("content://")) {
                        scope.launch {
                            // The launch uses the composition-bound scope, so the upload is
                            // cancelled if this view leaves the composition.
                            uploadCustomerHead(model, context, it)
                        }
                    } else {
                        model.uploadSingleFile(File(it))
                    }
                }
                RealName(model)
                Spacer(modifier = Modifier.width(12.dp))
                ContactCustomer(model) {
                    onCall()
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // 标签
            HmDivider()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_tag),
                    contentDescription = "标签",
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(2.dp))
                HmText("客户标签", fontSize = 13.sp, fontWeight = FontWeight(500))
                Spacer(Modifier.weight(1f))
                ViewTag(model)
            }
            // The strip rebuilds the same three groups as AllTag from a non-null list and joins
            // them in the order 4, 2, 1. Tags of classes [1, 4, 2] therefore show as the class 4
            // tag, then 2, then 1, and any other class is dropped.
            val tagList = model.detailBean?.tagList ?: emptyList()
            val systemTagList = tagList.filter {
                it.tagClass == 4
            }
            val intelligentTagList = tagList.filter {
                it.tagClass == 2
            }
            val manualTagList = tagList.filter {
                it.tagClass == 1
            }
            val tags = systemTagList + intelligentTagList + manualTagList
            // LazyRow keeps every tag on one horizontally scrolling line, unlike the wrapping
            // FlowRows of the dropdown panel.
            LazyRow(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // Items are addressed by index into the concatenated list, without keys.
                items(tags.size) { index ->
                    val tag = tags[index]
                    // Text colour per class mirrors AllTag: white for system tags, a
                    // tagColorsLight lookup for class 2 and a tagColorsSoft lookup for class 1.
                    val webDefaultColor = when (tag.tagClass) {
                        4 -> {
                            // 系统标签
                            HexColor.parse("#FFF")
                        }

                        2 -> {
                            // 智能标签
                            HexColor.parse(
                                findColorByHex(
                                    tag.other ?: "#F5F5F5",
                                    tagColorsLight
                                ), Color.White
                            )
                        }

                        1 -> {
                            // 人工标签
                            HexColor.parse(
                                findColorByHex(
                                    tag.other ?: "#F5F5F5", tagColorsSoft
                                )
                            )
                        }

                        else -> Color.White
                    }

                    // The background uses the same "#F5F5F5" fallback as the lookups above. An
                    // uncoloured class 2 or 1 tag therefore searches for "#F5F5F5", which appears
                    // in neither palette.
                    HmTag(
                        tag.label ?: "",
                        textColor = webDefaultColor,
                        bgColor = HexColor.parse(tag.other ?: "#F5F5F5")
                    )
                }
            }
        }
    }
}
