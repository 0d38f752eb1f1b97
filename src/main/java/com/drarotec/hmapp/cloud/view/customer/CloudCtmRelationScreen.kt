/*
 * Shows a customer's relations as a refreshable list with a radial add menu, and opens screens
 * that add or edit those relations. CloudCtmRelationScreen checks hasPermission first, passes
 * customerId to CloudCtmRelationViewModel and renders its uiState through HmRefreshLoadView, one
 * RelationItem per entry. RelationItem and RadialMenuScreen build Intents from the list entry or
 * the customer detail and start them through activity-result launchers. A RESULT_OK coming back
 * calls viewModel.refresh(), so the list reloads after an add or edit; any other result code
 * leaves it unchanged.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.FlowText
import com.hm.common.widget.divider.HmDashedDivider
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import com.drarotec.hmapp.cloud.bean.customer.CloudRelationListBean
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.view.common.RadialMenu
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmRelationViewModel
import com.drarotec.hmapp.refactor2.activity.HmcAddCusRelationActivity
import com.drarotec.hmapp.refactor2.activity.HmcAddEditRelationActivity
import com.drarotec.hmapp.refactor2.activity.HmcNewCustomerList2Activity
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerRelationRes
import unnamed.ServiceVersionUtils
import unnamed.DateFormatUtil
import unnamed.FlowTextItem
import unnamed.RadialMenuItem
import unnamed.SpUtils
import unnamed.ToastUtils

/**
 * customerDetail is only used to fill Intent extras; the list rows come from the view model, which
 * loads them by customerId.
 */
@Composable
fun CloudCtmRelationScreen(
    customerId: String?,
    customerDetail: CloudCustomerDetailBean?,
    hasPermission: Boolean = false,
) {
    // Without hasPermission no view model is obtained and no load runs; only the empty view with
    // its fixed text is shown.
    if (hasPermission) {
        // viewModel() returns the instance held by the current ViewModelStoreOwner, so it survives
        // recomposition; the same object is handed to RadialMenuScreen and to every row.
        val viewModel: CloudCtmRelationViewModel = viewModel()
        val uiState by viewModel.uiState.collectAsState()
        val context = LocalContext.current
        // One launcher serves every list row, and each RelationItem receives it rather than
        // registering its own.
        val launcher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    viewModel.refresh()
                }
            }

        Column(
            modifier = Modifier
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on customerId, so this reruns whenever the id changes. The id is stored before
            // refresh, so the load uses the new id. No load starts for a null id; while one is
            // already running, resetData starts it anyway.
            LaunchedEffect(customerId) {
                viewModel.customerId = customerId
                if (customerId != null) {
                    if (viewModel.isLoading) viewModel.resetData() else viewModel.refresh()
                }
            }
            Box(contentAlignment = Alignment.TopStart) {
                // Load-more is switched off here, so reloads come from onRefresh, the customerId
                // effect or the result callbacks.
                HmRefreshLoadView(
                    loadState = uiState,
                    config = viewModel.loadState,
                    isLoading = viewModel.isLoading,
                    enableLoadMore = false,
                    onRefresh = { viewModel.refresh() },
                ) { item, _ ->
                    RelationItem(
                        item,
                        viewModel,
                        customerDetail,
                        context,
                        launcher,
                    )
                }
                // Declared after the list in the same Box, so the menu is drawn over the list.
                RadialMenuScreen(viewModel, customerDetail)
            }
        }
    } else EmptyViewScreen(text = "请前往院内角色中开启权限")

}


/**
 * Registers a launcher separate from the list's, with the same callback: a RESULT_OK refreshes the
 * view model.
 */
@Composable
fun RadialMenuScreen(viewModel: CloudCtmRelationViewModel, customerDetail: CloudCustomerDetailBean?) {

    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }
    // The list is rebuilt on each recomposition; each lambda reads viewModel.earId2 when tapped,
    // and uses the customerDetail passed in at that composition.
    val menuItems = listOf(
        RadialMenuItem(text = "选择老客户添加关系") {
            val intent = Intent(context, HmcNewCustomerList2Activity::class.java)
            // A null customerDetail gives null extras for every customer field, and the activity
            // is still launched.
            intent.putExtra("organizeId", viewModel.earId2)
            intent.putExtra("ctm_id", customerDetail?.hId)
            intent.putExtra("name",customerDetail?.ctmName)
            intent.putExtra("code",customerDetail?.ctmCode)
            intent.putExtra("age",customerDetail?.ctmAge)
            intent.putExtra("phone",customerDetail?.ctmMobileDecode)
            intent.putExtra("sex",customerDetail?.ctmSex)
            launcher.launch(intent)
        },
        RadialMenuItem(text = "创建新客户添加关系") {
            // Order matters: when the first version check holds and the stored flag is false, only
            // the toast shows and nothing is launched. Otherwise the second version check selects
            // HmcAddCusRelationActivity, which gets only the organize id and the customer id. If
            // neither branch matches, HmcAddEditRelationActivity receives the full set of customer
            // fields.
            if (ServiceVersionUtils.isCloudBigVersion(context, 4080100) && !SpUtils.getBoolean(context, "sAllowAddRelationShip")) {
                ToastUtils.show("请联系管理员开通权限")
            } else if (ServiceVersionUtils.isCloudBigVersion(context, 4070400)) {
                val intent = Intent(context, HmcAddCusRelationActivity::class.java)
                intent.putExtra("organizeId", viewModel.earId2)
                intent.putExtra("id", customerDetail?.hId)
                launcher.launch(intent)

            } else {
                val intent = Intent(context, HmcAddEditRelationActivity::class.java)
                intent.putExtra("organizeId", viewModel.earId2)
                intent.putExtra("id", customerDetail?.hId)
                intent.putExtra("code", customerDetail?.ctmCode)
                // This screen gets ctmMobileShow, while the old-customer picker above gets
                // ctmMobileDecode.
                intent.putExtra("mobile", customerDetail?.ctmMobileShow)
                intent.putExtra("name", customerDetail?.ctmName)
                intent.putExtra("sex", customerDetail?.ctmSex)
                // Age is sent as a String: ctmAge 35 gives "35", and a null ctmAge gives "0".
                intent.putExtra("age", "" + (customerDetail?.ctmAge ?: 0))
                intent.putExtra("devId", customerDetail?.ctmEmpcode2Id)
                intent.putExtra("devName", customerDetail?.ctmEmpcode2Name)
                intent.putExtra("infoFromId", customerDetail?.ctmSourceId)
                intent.putExtra("infoFromName", customerDetail?.ctmSourceName)
                launcher.launch(intent)
            }
        }
    )


    //FAB
    RadialMenu(
        vector = Icons.Default.Add,
        items = menuItems,
        radius = 150.dp,
        startAngle = 180f,
        sweepAngle = 25f
    )

}


/**
 * Draws one relation card: a clickable header that opens the edit screen, then the source
 * customer's base info, then details of the target.
 */
@Composable
private fun RelationItem(
    item: CloudRelationListBean,
    viewModel: CloudCtmRelationViewModel,
    customerDetail: CloudCustomerDetailBean?,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    // padding comes before clip and background, so the bottom 12dp stays outside the rounded
    // surface and separates cards without being coloured.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // clickable comes before padding, so the 8dp inner padding is part of the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    val intent = Intent(context, HmcAddEditRelationActivity::class.java)
                    // When the shown customer is the relation's source, its own detail fields fill
                    // id, code, name and sex; otherwise the item's source fields do. If
                    // customerDetail is null and hSourceCtmId is null, the ids compare equal, the
                    // first branch runs and all four extras are null.
                    if (customerDetail?.hId == item.hSourceCtmId) {
                        intent.putExtra("id", customerDetail?.hId)
                        intent.putExtra("code", customerDetail?.ctmCode)
                        intent.putExtra("name", customerDetail?.ctmName)
                        intent.putExtra("sex", customerDetail?.ctmSex)
                    } else {
                        intent.putExtra("id", item.hSourceCtmId)
                        intent.putExtra("code", item.hSourceCtmCode)
                        intent.putExtra("name", item.hSourceCtmName)
                        intent.putExtra("sex", item.sourcectmSex)
                    }
                    // Age, mobile and member type always come from the item's source fields in
                    // either branch; a null age is sent as "0".
                    intent.putExtra("age", "" + (item.sourceCtmAge ?: 0))
                    intent.putExtra("mobile", item.sourceCtmMobile)
                    intent.putExtra("mType", item.sourcemtyName)
                    // The list entry is copied field by field into a Relation and sent as the
                    // "target" extra; putExtra accepts it only because Relation is Serializable or
                    // Parcelable.
                    val relation = HmcCustomerRelationRes.Relation()
                    relation.h_Id = item.hId
                    relation.h_OrganizeId = item.hOrganizeId
                    relation.h_SourceCtmId = item.hSourceCtmId
                    relation.h_SourceCtmCode = item.hSourceCtmCode
                    relation.h_SourceCtmName = item.hSourceCtmName
                    relation.h_TargetCtmId = item.hTargetCtmId
                    relation.h_TargetCtmCode = item.hTargetCtmCode
                    relation.h_TargetCtmName = item.hTargetCtmName
                    relation.h_SourceCtmDescription = item.hSourceCtmDescription
                    relation.h_TargetCtmDescription = item.hTargetCtmDescription
                    relation.h_RelationshipSimple = item.hRelationshipSimple
                    relation.h_RelationshipDescription = item.hRelationshipDescription
                    // Both the ctm* fields and the sourceCtm* fields are copied; they are separate
                    // fields of the item and are not merged.
                    relation.ctm_sex = item.ctmSex
                    relation.ctm_age = item.ctmAge
                    relation.ctm_mobile = item.ctmMobile
                    relation.s_HeadImage = item.sHeadImage
                    relation.ctm_empcode1_name = item.ctmEmpcode1Name
                    relation.ctm_empcode2_name = item.ctmEmpcode2Name
                    relation.ctm_crndate = item.ctmCrndate
                    relation.sourceCtm_mobile = item.sourceCtmMobile
                    relation.sourceCtm_age = item.sourceCtmAge
                    relation.sourcectm_sex = item.sourcectmSex
                    relation.sourcemty_name = item.sourcemtyName
                    intent.putExtra("target", relation)
                    // devName comes from the item here, unlike the menu's add path, which takes it
                    // from the customer detail; no devId is sent on this path.
                    intent.putExtra("organizeId", viewModel.earId2)
                    intent.putExtra("devName", item.ctmEmpcode2Name)
                    launcher.launch(intent)
                }
                .padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Target name, a fixed joining character, then the short relationship label; nulls
            // become empty strings, so "null" is never shown. weight(1f) gives the text the
            // leftover width and ellipsizes it on one line, so the 16dp icon keeps its space.
            HmText(
                text = "${item.hTargetCtmName ?: ""}的${item.hRelationshipSimple ?: ""}",
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight(600),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The icon only marks the row as editable; the whole Row above is the click target.
            Image(
                painter = painterResource(R.mipmap.edit),
                contentDescription = "编辑",
                modifier = Modifier.size(16.dp)
            )

        }
        HmDivider()
        Column(
            modifier = Modifier.padding(top = 14.dp, start = 8.dp, end = 8.dp, bottom = 7.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The base info describes the relation's source customer, while the FlowText below
            // lists target-side fields.
            CloudCtmBaseInfo(
                name = item.hSourceCtmName,
                gender = item.sourcectmSex,
                age = item.sourceCtmAge,
                cardNo = item.hSourceCtmCode,
                vipText = item.sourcemtyName
            )

            HmDashedDivider(
                Modifier.padding(top = 10.dp, bottom = 5.dp),
                thickness = 1.dp,
                dashLength = 15f,
                gapLength = 8f
            )

            // Only the last-visit date passes through DateFormatUtil.formatDate; the other three
            // values are passed as they are.
            FlowText(
                listOf(
                    FlowTextItem("目标卡号", item.hTargetCtmCode),
                    FlowTextItem("所属顾问", item.ctmEmpcode1Name),
                    FlowTextItem("最近光临", DateFormatUtil.formatDate(item.ctmCrndate)),
                    FlowTextItem("开发人员", item.ctmEmpcode2Name)
                )
            )
        }


    }

}
