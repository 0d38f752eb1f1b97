/*
 * Shows a consultation list only when hasPermission is true, and a hint screen otherwise.
 * CloudConsultInfoScreen gets its CloudConsultInfoViewModel, reloads it when keyword changes, then
 * stacks FilterContent, a count line and a paged HmRefreshLoadView whose rows are ConsultItem
 * cards. FilterContent writes the sort order and filter lists into the view model, then reloads
 * through refresh or resetData. Each ConsultItem branches on callType "XC" for its detail screen,
 * tag colour, staff label and stamp colour, and passes the remark to HtmlWithImages, which renders
 * HTML in a collapsible TextView.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.HmTag
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonSize
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.picker.SelectionMode
import com.hm.common.widget.picker.HmLabelSelect
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CloudConsultInfoBean
import com.drarotec.hmapp.cloud.view.common.CloudFilterDialog
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.view.common.SealStamp
import com.drarotec.hmapp.cloud.view.common.SortItemView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudConsultInfoViewModel
import unnamed.ButtonShapes
import unnamed.ColorDefaults
import unnamed.HtmlImageGetter
import unnamed.Router

/**
 * The permission check comes first, so without permission no view model is requested and nothing
 * is loaded.
 */
@Composable
fun CloudConsultInfoScreen(keyword: String? = null, hasPermission: Boolean = false) {
    if (hasPermission) {
        // viewModel() returns the instance held by the current ViewModelStoreOwner, so the sort
        // order and filters kept in it outlive recompositions of this screen.
        val vm = viewModel<CloudConsultInfoViewModel>()
        // Collecting uiState as Compose state makes each new load state recompose the list.
        val uiState by vm.uiState.collectAsState()
        // The context is read once here and handed to every row, which needs it to start the
        // detail activities.
        val context = LocalContext.current

        // keyword 变化时刷新
        LaunchedEffect(keyword) {
            // The id is always stored, so a null keyword is stored too. A reload starts for every
            // non-null keyword; while a load is still running, resetData starts it anyway.
            vm.customerId = keyword
            if (keyword != null) {
                if (vm.isLoading) vm.resetData() else vm.refresh()
            }
        }

        Column(modifier = Modifier.padding(12.dp)) {
            FilterContent(vm)
            // The count is read from the view model while this line is composed.
            HmText(
                "咨询数:${vm.totalCount}",
                fontSize = 12.sp, modifier = Modifier.padding(vertical = 8.dp)
            )

            // Pull-to-refresh goes to refresh and reaching the end goes to loadMore; isLoading and
            // hasMore come from the view model along with the collected state, and each loaded
            // bean is drawn as a ConsultItem.
            HmRefreshLoadView(
                loadState = uiState,
                config = vm.loadState,
                isLoading = vm.isLoading,
                hasMore = vm.hasMore,
                onRefresh = { vm.refresh() },
                onLoadMore = { vm.loadMore() },
            ) { item, index ->
                ConsultItem(item, context)
            }
        }
    } else {
        // Drawn in place of the whole list when hasPermission is false.
        EmptyViewScreen(text = "请前往院内角色中开启权限")
    }
}

/**
 * The Box aligns its children to the top end so the seal stamp sits over the card's top right
 * corner; clipToBounds cuts off the part of the stamp that its offset pushes outside the Box.
 */
@Composable
fun ConsultItem(bean: CloudConsultInfoBean, context: Context) {
    Box(
        modifier = Modifier
            .clipToBounds(),
        contentAlignment = Alignment.TopEnd
    ) {
        // Modifier order matters: the bottom padding comes before the background, leaving an
        // unpainted 8dp gap between cards, and clickable comes after the inner padding, so its hit
        // area is the content inside that padding.
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(bottom = 8.dp)
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(
                    horizontal = 8.dp,
                    vertical = 5.dp
                ).clickable {
                    // Any callType other than "XC" opens the inquiry detail screen; both paths
                    // pass hId under the extra "id".
                    if (bean.callType == "XC") {
                        val intent = Intent(context, CloudConsultDetailActivity::class.java)
                        intent.putExtra("id", bean.hId)
                        context.startActivity(intent)
                    } else {
                        val intent =
                            Intent(context, CloudInquiryConsultDetailActivity::class.java)
                        intent.putExtra("id", bean.hId)
                        context.startActivity(intent)
                    }
                }
        ) {
            HmText(bean.ctfTypeName, fontWeight = FontWeight.W500)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // XC items use the theme primary colour and all others a fixed purple; the tag
                // background is the same colour at 10% alpha.
                val color =
                    if (bean.callType == "XC") MaterialTheme.colorScheme.primary else Color(0xFFAF52DE)
                HmTag(bean.callTypeName, color, color.copy(alpha = 0.1f))
            }

            Row(
                modifier = Modifier.padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The pair is destructured into a label and a name: XC items show the advisor
                // label with emp2Name, all others the handler label with emp1Name.
                val (typeName, empName) = if (bean.callType == "XC")
                    "顾问" to bean.emp2Name
                else
                    "受理人" to bean.emp1Name

                HmText(typeName, fontSize = 12.sp, maxLines = 1)
                Spacer(modifier = Modifier.width(8.dp))
                HmText(empName, fontSize = 12.sp, maxLines = 1)
                // The weighted spacer takes the free width, pushing the time to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                HmText(
                    bean.ctfTime,
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSecondary,
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
            }
            HtmlWithImages(bean)
        }
        // A null state name becomes an empty string, so the stamp is still drawn, just without
        // text.
        val stateText = bean.ctfStateName ?: ""
        // CFM and SUC map to the success colour, FAL and NFM to failure, and NEW depends on
        // callType: success for XC, failure for any other type. Any other state falls back to the
        // theme primary colour.
        val stampColor = when (bean.ctfState) {
            "CFM" -> ColorDefaults.success()
            "FAL" -> ColorDefaults.failure()
            "NEW" -> if (bean.callType == "XC") ColorDefaults.success() else ColorDefaults.failure()
            "NFM" -> ColorDefaults.failure()
            "SUC" -> ColorDefaults.success()
            else -> MaterialTheme.colorScheme.primary
        }

        // The offset moves the stamp 4dp right and 10dp up past the card's corner, and the Box's
        // clipToBounds trims what falls outside.
        SealStamp(
            modifier = Modifier.align(Alignment.TopEnd)
                .offset(x = 4.dp, y = (-10).dp),
            diameter = 52.dp,
            color = stampColor,
            text = stateText,
            rayCount = 4,
            starRatio = 0.065f,
            ringRatio = 0.72f,
            arcRatio = 0.62f,
            textRotation = -45f,
            textSizeSp = 10f
        )
    }
}

/**
 * Draws the header row with the time sort toggle and the filter trigger, and owns the filter
 * dialog's visibility and draft selections.
 */
@Composable
fun FilterContent(vm: CloudConsultInfoViewModel) {
    var showFilterPopup by remember { mutableStateOf(false) }
    // Keyed on showFilterPopup, so both drafts are recreated from the applied lists each time the
    // dialog opens or closes. Example: open, tick a chip, dismiss; the flag turns false, the key
    // changes and the draft is copied again from vm.callStateItems, dropping the edit.
    var tempSelectedTypes by remember(showFilterPopup) { mutableStateOf(vm.callStateItems) }
    var tempSelectedStatuses by remember(showFilterPopup) { mutableStateOf(vm.callInfoItems) }
    // On confirm the lambda copies the drafts into the view model before any recomposition can
    // recreate them, so setting the flag first does not lose the edits. Type drafts go to
    // callStateItems and status drafts to callInfoItems. Reset clears the filters through
    // resetFilters and then reloads.
    CloudFilterDialog(
        modifier = Modifier.background(MaterialTheme.colorScheme.background).padding(12.dp),
        show = showFilterPopup,
        onDismiss = { showFilterPopup = false },
        onReset = {
            showFilterPopup = false
            vm.resetFilters()
            vm.resetData()
        },
        onConfirm = {
            showFilterPopup = false
            vm.callStateItems = tempSelectedTypes
            vm.callInfoItems = tempSelectedStatuses
            vm.resetData()
        },
    ) {
        // The two groups share the same card layout, with 12dp between them.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Column(
                modifier = Modifier.background(
                    MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(8.dp)
                )
                    .padding(vertical = 12.dp)
            ) {
                HmText(
                    "电网咨询",
                    fontWeight = FontWeight(600),
                    modifier = Modifier.padding(horizontal = 12.dp),
                )
                // The chips show the applied selectedTypes as their value, while changes only go
                // into the draft; items match on code, not object identity.
                HmLabelSelect(
                    items = vm.ctmicallItems,
                    getDisplayText = { it.name ?: "" },
                    mode = SelectionMode.MULTI,
                    list = vm.callStateItems,
                    onSelectionChange = { tempSelectedTypes = it },
                    areEqual = { item, selected -> item.code == selected.code },
                    columns = 3
                )
            }

            Column(
                modifier = Modifier.background(
                    MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(8.dp)
                ).padding(vertical = 12.dp)
            ) {
                HmText(
                    "项目状态",
                    fontWeight = FontWeight(600),
                    modifier = Modifier.padding(horizontal = 12.dp),
                )

                // Same draft-and-apply scheme as the type chips: changes stay local until confirm,
                // and items match on code.
                HmLabelSelect(
                    items = vm.ctfItems,
                    getDisplayText = { it.name ?: "" },
                    mode = SelectionMode.MULTI,
                    list = vm.callInfoItems,
                    onSelectionChange = { tempSelectedStatuses = it },
                    areEqual = { item, selected -> item.code == selected.code },
                    columns = 3
                )
            }
        }
    }
    // The sort control sits at the left and the filter trigger at the right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // 咨询时间排序，点击切换升序/降序
        SortItemView(
            title = "咨询时间",
            sortOrder = vm.ctfTime,
            sorted = true,
        ) {
            // asc becomes desc, and any other value becomes asc. refresh then reloads with the new
            // order, while filter changes go through resetData.
            vm.ctfTime = if (vm.ctfTime == "asc") "desc" else "asc"
            vm.refresh()
        }

        // The weighted spacer pushes the separator and the filter trigger to the right edge.
        Spacer(Modifier.weight(1f))

        // 分隔符
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(14.dp)
                .width(1.dp)
                .background(MaterialTheme.colorScheme.onTertiary)
        )

        // 右侧筛选
        Row(
            modifier = Modifier
                .clickable { showFilterPopup = true },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the label or the icon opens the dialog through the enclosing Row's
            // clickable.
            HmText("筛选", fontSize = 13.sp)
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.mipmap.icon_filter),
                contentDescription = "筛选"
            )
        }
    }
}

/**
 * Renders one item's remark HTML in a box that is 130dp tall until expanded, followed by the
 * details toggle and, for XC items, a button that opens the face record page.
 */
@Composable
fun HtmlWithImages(bean: CloudConsultInfoBean) {
    val context = LocalContext.current
    // Each card keeps its own expanded flag, starting collapsed.
    var expanded by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Theme colours are read here in the composable scope, since the factory and update
        // lambdas are not composable and can only use the captured values.
        val background = MaterialTheme.colorScheme.background
        val textColor = MaterialTheme.colorScheme.onPrimary
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(background, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The factory runs once per view, so the remark HTML is parsed only then. Keyed on the
            // remark, so a reused slot showing another entry builds a new view. update only
            // reapplies the text colour, which keeps it in step with a theme change.
            key(bean.remark) {
                AndroidView(
                    factory = { ctx ->
                        TextView(ctx).apply {
                            // A null remark is parsed as an empty string. HtmlImageGetter gets the
                            // TextView and the composition's context for the image tags; no tag
                            // handler is passed.
                            text = HtmlCompat.fromHtml(
                                bean.remark ?: "",
                                HtmlCompat.FROM_HTML_MODE_COMPACT,
                                HtmlImageGetter(this, context),
                                null
                            )
                            setTextColor(textColor.toArgb())
                            // The view asks for full width and its own height, and the Compose
                            // modifier then caps it at 130dp while collapsed.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .animateContentSize()
                        .then(if (expanded) Modifier.wrapContentHeight() else Modifier.height(130.dp)),
                    update = {
                        it.setTextColor(textColor.toArgb())
                    }
                )
            }
        }

        // Both rows toggle expanded. A tap on the icon or label is taken by the inner row's
        // clickable, while the outer row takes the rest, such as the spacer, so each tap flips the
        // flag once.
        Row(
            modifier = Modifier.clickable { expanded = !expanded }
                .padding(top = 10.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .clickable { expanded = !expanded },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow points up while expanded and down while collapsed.
                Image(
                    painter = painterResource(id = if (expanded) R.mipmap.ic_blue_small_up else R.mipmap.ic_blue_small_down),
                    contentDescription = "详情"
                )
                Spacer(modifier = Modifier.width(4.dp))
                HmText(
                    "详情",
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            Spacer(modifier = Modifier.width(20.dp))
            // Only XC items get the face record button; it passes the route name with ctfCtmcodeId
            // and hId to Router.open.
            if (bean.callType == "XC") {
                HmButton(
                    "面诊记录",
                    type = ButtonType.SUCCESS,
                    size = ButtonSize.MINI,
                    shape = ButtonShape.SQUARE,
                    values = PaddingValues(horizontal = 8.dp),
                    cornerShape = ButtonShapes.rounded(),
                    loading = false,
                    onClick = {
                        Router.open(
                            context,
                            "cloudFaceRecordPage",
                            bean.ctfCtmcodeId,
                            bean.hId
                        )
                    }
                )
            }
        }
    }
}
