/*
 * Shows a searchable, filterable list of receive certificates. onCreate gets a
 * CloudReceiveCertificateViewModel with viewModel() and hands it to CloudReceiveCertificateScreen
 * inside AppTheme. buildView lays out the search field, the filter row and a refresh/load-more
 * list that draws each bean with sceneItem. All search text, dates, the selected status, paging
 * flags and the list state live on that one ViewModel. The composables read those values and write
 * user edits back to it, so the ViewModel is the only state shared between the search, filter and
 * list parts.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.FlowText
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonSize
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.input.hmSearch
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.pay.CloudReceiveCertificateBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudFilterDialog
import com.drarotec.hmapp.cloud.view.common.FilterSelectItem
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel
import unnamed.DateFormatUtil
import unnamed.FlowTextItem
import unnamed.HighlightColor
import unnamed.MoneyFormat
import unnamed.SquareCornerShape
import unnamed.SuccessColor

/**
 * 收款凭证
 */
class CloudReceiveCertificateActivity : BaseComposeActivity() {

    /**
     * Starts whatever class is passed in, with a bare intent that carries no extras, so the
     * caller's clazz decides which screen opens.
     */
    companion object {
        fun launcher(activity: Activity, clazz: Class<*>) {
            val intent = Intent(activity, clazz)
            activity.startActivity(intent)
        }
    }

    /**
     * Builds the page from the ViewModel: a search and filter header on the surface colour, then
     * the paged list, with the loading dialog drawn after the Column so it sits outside that
     * layout.
     */
    @Composable
    fun buildView(paddingValues: PaddingValues, viewModel: CloudReceiveCertificateViewModel) {
        // Collecting uiState as Compose state makes the list recompose whenever the ViewModel
        // emits a new load state; its current value feeds HmRefreshLoadView.loadState.
        val refreshState = viewModel.uiState.collectAsState()
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            // 顶部搜索筛选区域
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // Line breaks are stripped before the text is stored, so pasted text such as
                // "张三\r\n" is saved as "张三". The search action is a lambda built from the same
                // ViewModel.
                hmSearch(
                    value = viewModel.keyWords,
                    onValueChange = {
                        viewModel.keyWords = it.replace("\n", "").replace("\r", "")
                    },
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
                    placeholder = "请输入姓名/手机号/卡号搜索",
                    onSearch = CloudReceiveBuildViewReloadLambda(viewModel)
                )
                // 筛选区域
                filterContent(viewModel)
            }
            // 列表区域
            HmRefreshLoadView(
                loadState = refreshState.value,
                config = viewModel.loadState,
                isLoading = viewModel.isLoading,
                hasMore = viewModel.hasMore,
                onRefresh = CloudReceiveBuildViewRefreshLambda(viewModel),
                onLoadMore = CloudReceiveBuildViewLoadMoreLambda(viewModel)
            ) { bean, index ->
                sceneItem(bean)
            }
        }

        // Visibility follows viewModel.isResetting alone, independent of the list's own isLoading
        // flag.
        LoadingDialog(visible = viewModel.isResetting)
    }

    /**
     * Holds the filter bottom sheet and the status/filter row. The sheet's date states are local
     * copies that only reach the ViewModel through the confirm handler.
     */
    @Composable
    fun filterContent(viewModel: CloudReceiveCertificateViewModel) {
        // Plain remember keeps the open flag across recompositions but not across a configuration
        // change, so the sheet reopens closed after rotation.
        val showSheet = remember { mutableStateOf(false) }
        // remember is keyed on viewModel.startDate and endDate, so these states are reloaded when
        // those ViewModel fields change, and edits to these states are written back when the
        // filter is completed.
        val startDateState = remember(viewModel.startDate) {
            // orEmpty gives the picker a non-null String even when the ViewModel has no start
            // date; the end date below is handled the same way.
            mutableStateOf(viewModel.startDate.orEmpty())
        }
        val endDateState = remember(viewModel.endDate) {
            mutableStateOf(viewModel.endDate.orEmpty())
        }

        // Cancel only closes the sheet; reset clears the filters and complete applies the dates,
        // both then load again.
        CloudFilterDialog(
            show = showSheet.value,
            onDismiss = CloudReceiveFilterClose(showSheet),
            onReset = CloudReceiveFilterReset(viewModel, showSheet),
            onConfirm = CloudReceiveFilterApply(viewModel, showSheet, startDateState, endDateState),
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(12.dp)
        ) {
            // Stacks the filter cards with 12dp between them; only the date card exists so far.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // 选择日期
                filterItem(
                    title = "日期",
                ) {
                    Row {
                        // The factory returns a composable lambda that is invoked at once. It
                        // receives the same startDateState and endDateState that
                        // CloudReceiveFilterApply reads, which is how picked dates reach the
                        // confirm step.
                        CloudReceiveDatePickerContent(viewModel, startDateState, endDateState)()
                    }
                }
            }
        }

        // 顶部状态选择区域
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 收款状态
            dailyPicker(viewModel = viewModel)
            // 分隔符
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .height(14.dp)
                    .width(1.dp)
                    .background(MaterialTheme.colorScheme.onTertiary)
            )

            // 筛选
            Row(
                modifier = Modifier.clickable {
                    // Opening only flips the local flag; the dialog's dismiss, reset and confirm
                    // handlers are responsible for setting it back to false.
                    showSheet.value = true
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                HmText(
                    text = "筛选",
                    fontSize = 13.sp,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(id = R.mipmap.icon_filter),
                    contentDescription = "筛选"
                )
            }
        }
    }

    /**
     * Uses a RowScope receiver so FilterSelectItem can take weight(1f) and fill the width left
     * after the separator and the filter button.
     */
    @Composable
    fun RowScope.dailyPicker(viewModel: CloudReceiveCertificateViewModel) {
        val isShow = remember {
            mutableStateOf(false)
        }
        // The three options are fixed and held in remember, so they are created once per
        // composition. The ViewModel's selectedItem is matched against them by value through
        // isSameItem.
        val itemsState = remember {
            mutableStateOf(
                listOf(
                    CloudItemBean(value = "", label = "全部"),
                    CloudItemBean(value = "Prepare", label = "未收款"),
                    CloudItemBean(value = "Paid", label = "已收款"),
                )
            )
        }
        // onConfirm ignores a null pick, so confirming with nothing selected leaves the ViewModel
        // unchanged. isSameItem returns false whenever the first item is null and otherwise defers
        // to CloudReceiveDailyPickerSameValue.
        HmSinglePicker(
            show = isShow.value,
            title = "请选择收款状态",
            items = itemsState.value,
            selected = viewModel.selectedItem,
            searchEnabled = false,
            onDismiss = CloudReceiveDailyPickerClose(isShow),
            onConfirm = { it?.let(CloudReceiveDailyPickerSelect(viewModel, isShow)) },
            onShowText = CloudReceiveDailyPickerLabel,
            isSameItem = { a, b -> a != null && CloudReceiveDailyPickerSameValue(a, b) }
        );

        // Shows the chosen option's label, or the placeholder "收款状态" while selectedItem is null;
        // tapping it opens the picker above.
        FilterSelectItem(
            viewModel.selectedItem?.label ?: "收款状态",
            {
                isShow.value = true
            },
            modifier = Modifier
                .weight(1f)
        )

    }


    /**
     * Wraps caller content in a rounded surface card with a bold title. Only vertical padding is
     * applied to the card, so the content must set its own horizontal padding as the title does.
     */
    @Composable
    fun filterItem(
        title: String,
        content: @Composable () -> Unit
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = 12.dp)
        ) {
            HmText(
                text = title,
                fontWeight = FontWeight(600),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
            )
            content()
        }
    }

    /**
     * Draws one certificate row: avatar, customer name and card number, eight labelled document
     * fields, and a certificate button.
     */
    @Composable
    fun sceneItem(bean: CloudReceiveCertificateBean) {
        val context = LocalContext.current
        // Modifier order matters here: the bottom padding comes before background, so the 8dp gap
        // between rows stays uncoloured, and the inner 8dp padding applies inside the surface.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .clickable {

                }
                .background(MaterialTheme.colorScheme.surface)
                .padding(8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // 头像
            Box(
                modifier = Modifier
                    .clip(
                        shape = CircleShape
                    )
                    .background(MaterialTheme.colorScheme.background)
                    .padding(1.dp)
            ) {
                // Every row uses the same bundled avatar image; no bean field affects it.
                Image(
                    painter = painterResource(id = R.mipmap.head_female),
                    contentDescription = "头像",
                    modifier = Modifier.size(48.dp)
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // 客户信息
                Row {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f, false) lets a long name shrink and wrap without
                            // stretching short names across the row.
                            HmText(
                                text = bean.pidCtmname,
                                modifier = Modifier.weight(1f, false),
                                fontWeight = FontWeight(500)
                            )
                        }
                        // orEmpty keeps a null card number from printing as "null", so the row
                        // shows the prefix alone.
                        HmText(
                            text = "客户卡号:${bean.pidCtmcode.orEmpty()}",
                            fontSize = 12.sp,
                            color = MaterialTheme.colorScheme.onSecondary,
                            maxLines = 1
                        )
                    }
                }
                // 单据信息
                val payColor = if (bean.pidIfpay == "Y") SuccessColor else HighlightColor
                // Payment colour is SuccessColor only when pidIfpay is exactly "Y" and
                // HighlightColor otherwise, including null. The document status is highlighted
                // only for "CFM" and uses the theme primary colour for anything else.
                val salstatColor = if (bean.pidSalstat == "CFM") {
                    HighlightColor
                } else {
                    MaterialTheme.colorScheme.primary
                }
                // FlowText receives the eight pairs in this order. The open time goes through
                // DateFormatUtil.formatDateTime and the receivable amount through
                // MoneyFormat.formatMoney; the other values are shown as the bean holds them.
                FlowText(
                    items = listOf(
                        FlowTextItem(
                            "开单时间",
                            DateFormatUtil.formatDateTime(bean.pidSdatetime)
                        ),
                        FlowTextItem(
                            "状态",
                            bean.pidSalstatName,
                            color = salstatColor
                        ),
                        FlowTextItem(
                            "支付状态",
                            bean.pidIfpayName,
                            color = payColor
                        ),
                        FlowTextItem(
                            "单据类型",
                            bean.pidStatusName
                        ),
                        FlowTextItem(
                            "结单处",
                            bean.pidFnstateName
                        ),
                        FlowTextItem(
                            "顾问",
                            bean.pidEmpcodeId1Name
                        ),
                        FlowTextItem(
                            "业务单号",
                            bean.pidCode
                        ),
                        FlowTextItem(
                            "应收金额",
                            MoneyFormat.formatMoney(bean.cpyAccount)
                        )
                    )
                )

                // Buttons are packed against the end edge with 8dp between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        8.dp,
                        Alignment.End
                    )
                ) {

                    // Comparing with true handles the nullable flag: only true gives "查看收款凭证",
                    // while false and null both give "收款凭证".
                    val receiptInfo = if (bean.pidSignature == true) "查看收款凭证" else "收款凭证"
                    // The click handler is built from the context, this row's bean and this
                    // activity instance, so each row's button acts on its own bean.
                    HmButton(
                        text = receiptInfo,
                        size = ButtonSize.MINI,
                        shape = ButtonShape.SQUARE,
                        values = PaddingValues(horizontal = 8.dp),
                        cornerShape = SquareCornerShape,
                        loading = false,
                        onClick = CloudReceiveOpenCertificateAction(context, bean, this@CloudReceiveCertificateActivity),
                    )

                }
            }
        }
    }


    /**
     * enableEdgeToEdge runs before setContent so the content is laid out under the system bars,
     * which is why buildView applies the incoming paddingValues.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 让应用延伸到状态栏下方
        enableEdgeToEdge()
        setContent {
            // ViewModel
            val viewModel: CloudReceiveCertificateViewModel = viewModel()
            AppTheme {
                // CloudReceiveCertificateScreen returns a composable lambda that is invoked
                // immediately inside AppTheme, with this activity passed alongside the ViewModel.
                CloudReceiveCertificateScreen(viewModel, this)()
            }
        }
    }
}
