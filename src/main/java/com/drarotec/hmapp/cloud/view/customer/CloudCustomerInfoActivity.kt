/*
 * Shows one customer's record screen. onCreate reads the customer id and fromType from the intent,
 * hands the id to CloudCtmDetailViewModel and starts loading the detail and the app menu modules.
 * The Compose tree draws a coloured header, a custom top bar, the base-info view and a left tab
 * column. The tabs are ordered by the loaded modules' sort codes, and the selected tab picks the
 * screen shown on the right. Each tab screen gets the customer id and a flag saying whether the
 * loaded modules include that tab's code. hasUnsavedEdits is set only by the profile tab's
 * callback, and it gates both the system back action and the top-bar arrow behind a confirm
 * dialog.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.divider.HmDivider
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudMenuModule
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmDetailViewModel
import com.drarotec.hmapp.ui.ConfirmDialog

class CloudCustomerInfoActivity : BaseComposeActivity() {
    /**
     * Compose state starting as an empty string until onCreate sets it. Reading it through
     * getCustomerId inside a composable subscribes that composable to later changes.
     */
    private var customerId = mutableStateOf("")
    /**
     * Origin tag from the intent. It is passed only to the order screen and mapped to a menu label
     * in TopInfo.
     */
    private var fromType = mutableStateOf("")
    /**
     * Built directly with the activity. onCreate sets its customerId and starts both loads, and
     * LeftTab and TopInfo read from it.
     */
    val viewModel = CloudCtmDetailViewModel()

    /**
     * Orders tab items by the sSortCode of the module whose key equals the item's value. Items
     * with no matching module, or a null sort code, get Int.MAX_VALUE and sink to the end.
     */
    class MenuOrderComparator(
        private val map: Map<String?, CloudMenuModule?>
    ) : Comparator<CloudItemBean> {
        override fun compare(o1: CloudItemBean, o2: CloudItemBean): Int {
            // The map may map a null key, so an item with a null value can still find a module.
            val sort1 = map[o1.value]?.sSortCode ?: Int.MAX_VALUE
            val sort2 = map[o2.value]?.sSortCode ?: Int.MAX_VALUE
            // compareValues is used instead of subtracting, which could overflow with
            // Int.MAX_VALUE. Example: khzl sort 3, jzxx sort 1, dgjl unmatched gives jzxx, khzl,
            // dgjl. Ties keep list order because sortedWith is stable.
            return compareValues(sort1, sort2)
        }
    }

    /**
     * 编辑界面的保存状态
     */
    private var hasUnsavedEdits = false
    /**
     * With unsaved edits, back only proceeds when the dialog is confirmed, so dismissing the
     * dialog keeps the screen open. Without edits, back proceeds at once.
     */
    override fun onBackPressed() {
        if (hasUnsavedEdits) { // 二次确认
            ConfirmDialog(this).run {
                setMessage("编辑内容未保存,是否确认退出")
                setConfirmText("确定")
                showDialog()
                setOnConfirmListener {
                    // Calls the superclass implementation from inside the lambda, so this override
                    // is bypassed and the dialog is not shown a second time.
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The local named fromType holds the "customerId" extra. A missing extra or missing intent
        // becomes an empty string.
        val fromType = intent?.getStringExtra("customerId") ?: ""
        setCustomerId(fromType)
        setFromType(intent?.getStringExtra("fromType") ?: "")
        if (getCustomerId() != null) {
            // The id is assigned before loadDetail and loadAppMenus are called.
            viewModel.customerId = getCustomerId()

            viewModel.loadDetail()
            // The loaded modules arrive through appMenuModules, which LeftTab collects to sort the
            // tabs and compute each screen's flag.
            viewModel.loadAppMenus()
        }

        // Edge-to-edge lets the header strip in BuildBg draw behind the status bar. Only the
        // Column receives the Scaffold's innerPadding, so the controls stay clear of the system
        // bars.
        enableEdgeToEdge()
        setContent {
            AppTheme {
                Scaffold { innerPadding ->
                    BuildBg(innerPadding)
                }
            }
        }
    }

    /**
     * Overlays two layers in one Box. The first is a 152dp primary-coloured strip with a shadow
     * image cropped to the same height. The second is the padded column of top bar, TopInfo and
     * LeftTab drawn on top of it.
     */
    @Composable
    fun BuildBg(paddingValues: PaddingValues) {
        val context = LocalContext.current
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)

        ) {
            Box {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(152.dp)
                        .background(MaterialTheme.colorScheme.primary)
                )
                Image(
                    painter = painterResource(id = R.mipmap.ctm_top_shadow),
                    contentDescription = "光影",
                    modifier = Modifier
                        .height(152.dp),
                    contentScale = ContentScale.Crop
                )
            }
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 自定义 TopBar
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 12.dp)
                ) {
                    // Repeats the onBackPressed check, but closes with finish() instead of going
                    // through the back handling.
                    Box(
                        modifier = Modifier
                            .clickable {
                                if (hasUnsavedEdits) { // 二次确认
                                    // Uses the composition's LocalContext, captured above, as the
                                    // dialog's context.
                                    ConfirmDialog(context).run {
                                        setMessage("编辑内容未保存,是否确认退出")
                                        setConfirmText("确定")
                                        showDialog()
                                        setOnConfirmListener {
                                            finish()
                                        }
                                    }
                                } else {
                                    finish()
                                }
                            }
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                            .align(Alignment.CenterStart)
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.white_left_arrow),
                            contentDescription = "关闭",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    // Centred in the full-width bar regardless of the arrow box aligned at the
                    // start. Its horizontal padding keeps it off the edges.
                    Text(
                        text = "客户资料",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 20.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }

                // Base info first, then the tab row filling the remaining height.
                TopInfo()
                LeftTab()
            }
        }
    }

    /**
     * 左侧 tab
     */
    @Composable
    fun LeftTab() {
        // Collecting as state makes LeftTab recompose, and so re-sort, whenever the module list
        // changes. It is empty until loadAppMenus delivers.
        val menus = viewModel.appMenuModules.collectAsState()
        // Rebuilt and re-sorted on every recomposition. associateBy keeps the last module for a
        // duplicated sEncode. Before modules load, every sort key is Int.MAX_VALUE and the list
        // keeps this written order.
        val mMenuList = listOf(
            CloudItemBean(label = "客户资料", value = "app_customer_khzl"),
            CloudItemBean(label = "就诊信息", value = "app_customer_jzxx"),
            CloudItemBean(label = "订购记录", value = "app_customer_dgjl"),
            CloudItemBean(label = "消费记录", value = "app_customer_xfjl"),
            CloudItemBean(label = "咨询情况", value = "app_customer_zxqk"),
            CloudItemBean(label = "回访情况", value = "app_customer_hfqk"),
            CloudItemBean(label = "预约记录", value = "app_customer_yyjl"),
            CloudItemBean(label = "照片管理", value = "app_customer_zpgl"),
            CloudItemBean(label = "客户关系", value = "app_customer_khgx"),
            CloudItemBean(label = "手机列表", value = "app_customer_sjlb"),
            CloudItemBean(label = "用户权益", value = "app_customer_yhqy"),
            CloudItemBean(label = "美学方案", value = "app_customer_mxfa"),
            CloudItemBean(label = "客户画像", value = "app_customer_khhx"),
            CloudItemBean(label = "需求列表", value = "app_customer_qzxq"),
            CloudItemBean(label = "投诉处理", value = "app_customer_tsgl"),
            CloudItemBean(label = "皮肤管理", value = "app_customer_pfgl"),
            CloudItemBean(label = "检查报告", value = "app_customer_jcbg")
        ).sortedWith(MenuOrderComparator(menus.value.associateBy { it.sEncode }))

        // remember keeps the selection across recompositions. The initial value is the first item
        // at first composition, so a later re-sort does not move the selection.
        var selected = remember { mutableStateOf(mMenuList.firstOrNull()) }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(top = 1.dp)
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // Indexed items let the divider be skipped after the last entry.
                items(mMenuList.size) { index ->
                    val item = mMenuList[index]
                    Column(
                        modifier = Modifier.width(88.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Compares by value, not identity, because each recomposition creates new
                        // CloudItemBean instances.
                        val isSelected = item.value == selected.value?.value
                        Text(
                            text = item.label ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(if (isSelected) 0.dp else 8.dp))
                                .background(if (isSelected) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.surface)
                                .clickable {
                                    selected.value = item
                                }
                                .padding(horizontal = 8.dp, vertical = 12.dp),
                            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = if (isSelected) FontWeight(500) else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        if (index != mMenuList.size - 1) {
                            HmDivider(modifier = Modifier.padding(horizontal = 8.dp))
                        }
                    }
                }
            }

            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // Each of the 17 codes in the tab list has a branch here. The else branch renders
                // nothing. Every branch passes the customer id and menusContain for the selected
                // code.
                when (selected.value?.value) {
                    "app_customer_khzl" -> {
                        // The only screen reporting edits back. Its callback writes
                        // hasUnsavedEdits, a plain field that triggers no recomposition and is
                        // read only in the back handlers.
                        CloudCtmInfoScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        ) { hasUnsavedEdits = it }
                    }

                    "app_customer_pfgl" -> {
                        CloudIntelligentReportScreen(getCustomerId(), menusContain(menus, selected.value?.value))
                    }

                    "app_customer_jzxx" -> {
                        CloudArriveInfoScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_xfjl" -> {
                        CloudConsumeListScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_zxqk" -> {
                        CloudConsultInfoScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_yyjl" -> {
                        CloudAppointInfoScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_hfqk" -> {
                        // The visit screen, like the relation screen, receives
                        // viewModel.customerDetail as read at this composition.
                        CloudVisitInfoScreen(
                            getCustomerId(),
                            viewModel.customerDetail,
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_jcbg" -> {
                        CloudCheckReportScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_khgx" -> {
                        CloudCtmRelationScreen(
                            getCustomerId(),
                            viewModel.customerDetail,
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_qzxq" -> {
                        // Passes the employee id and name from the loaded detail. Both are null
                        // while customerDetail is still null.
                        CloudCtmDemandScreen(
                            getCustomerId(),
                            viewModel.customerDetail?.ctmEmpcode1Id,
                            viewModel.customerDetail?.ctmEmpcode1Name,
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_khhx" -> {
                        CloudCtmPortraitScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_zpgl" -> {
                        CloudPhotoManageScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_mxfa" -> {
                        CloudAISkinScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_sjlb" -> {
                        CloudPhoneListScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_yhqy" -> {
                        CloudUserEquityScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_dgjl" -> {
                        // The order screen is the only one that also receives fromType.
                        CloudOrderInfoScreen(
                            getCustomerId(),
                            getFromType(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    "app_customer_tsgl" -> {
                        CloudComplaintScreen(
                            getCustomerId(),
                            menusContain(menus, selected.value?.value)
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * True when any loaded module's sEncode equals the code. It is false for an empty list, such
     * as before loading finishes, and for a null code unless a module has a null sEncode.
     */
    private fun menusContain(
        menus: State<List<CloudMenuModule>>,
        value: String?
    ) = menus.value.any { it.sEncode == value }

    /**
     * 客户基本信息
     */
    @Composable
    fun TopInfo() {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The trailing lambda is handed to CloudCtmBaseInfoView. When invoked, it maps
            // fromType to a label and records it through recordPhoneShow.
            CloudCtmBaseInfoView(customerId = getCustomerId()) {
                // Example: "triageList" gives "分诊咨询App". Both appoint values share one label, and
                // an empty or unknown fromType falls to "客户资料维护App".
                val menuType = when (getFromType()) {
                    "appointList" -> {
                        "预约管理App"
                    }

                    "appointView" -> {
                        "预约管理App"
                    }

                    "triageList" -> {
                        "分诊咨询App"
                    }

                    "sceneList" -> {
                        "现场顾问App"
                    }

                    "visitList" -> {
                        "回访管理App"
                    }

                    "inquiryList" -> {
                        "报单管理App"
                    }

                    else -> {
                        "客户资料维护App"
                    }
                }
                viewModel.recordPhoneShow(menuType)
            }
        }

    }


    /**
     * Returns the state's current value, never null. Calling it during composition subscribes the
     * caller to changes.
     */
    fun getCustomerId(): String {
        return customerId.value
    }

    /**
     * Writing the state value makes composables that read customerId recompose.
     */
    fun setCustomerId(value: String) {
        this.customerId.value = value
    }

    /**
     * Private, unlike the other accessors. It is read by TopInfo's callback and the order branch.
     */
    private fun getFromType(): String {
        return fromType.value
    }

    /**
     * Called from onCreate with the "fromType" extra, or with an empty string when that extra is
     * missing.
     */
    fun setFromType(value: String) {
        this.fromType.value = value
    }

}
