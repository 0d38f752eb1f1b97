package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.form.OutlineFormInputDecimal
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudApprovalDialog
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudProjectRefundViewModel
import unnamed.MoneyFormat

/**
 * 项目退款: the projects picked on the order tab ("ctmpayIds" of the customer "customerId"), each
 * with its refund count and amount, then the settlement (the payment types the money goes back
 * through, the coupons returned, the department) and the remark. Confirming runs the view model's
 * checks and the approvers of business type 9; a stored refund closes the screen with RESULT_OK.
 */
class CloudProjectRefundActivity : BaseComposeActivity() {

    val viewModel = CloudProjectRefundViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ids = intent.getStringArrayListExtra("ctmpayIds") ?: arrayListOf()
        viewModel.setUploadInfo(ids, intent.getStringExtra("customerId"))
        enableEdgeToEdge()
        setContent { CloudProjectRefundOnCreateContent(ids, this)() }
    }

    @Composable
    fun renderBuildContent(paddingValues: PaddingValues) {
        LoadingDialog(visible = viewModel.loading)
        // The server's tip replaces the lists: the view model loads none when it sends one.
        if (viewModel.tipsVisible) {
            HmText(viewModel.tipsMsg, modifier = Modifier.padding(paddingValues).padding(24.dp).fillMaxWidth(), textAlign = TextAlign.Center)
            return
        }
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = ProjectChangeLazyColumn(viewModel.refundItems, this, 0, Modifier)
        )
    }

    /** One labelled cell of a card: the value on the right, or the given content in its place. */
    @Composable
    fun renderFormColumn(
        modifier: Modifier,
        label: String,
        isRequired: Boolean = false,
        value: String? = null,
        valueColor: Color? = null,
        showDivider: Boolean = true,
        content: (@Composable () -> Unit)? = null,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .then(if (showDivider) Modifier.drawBehind(RefundSettleDivider) else Modifier)
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                buildAnnotatedString {
                    append(label)
                    if (isRequired) withStyle(SpanStyle(color = Color.Red)) { append(" *") }
                },
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.onSecondary,
            )
            if (content != null) {
                content()
            } else {
                HmText(
                    value ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = valueColor ?: MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.End,
                )
            }
        }
    }

    /** Two cells side by side with a rule between them; value1Color tints the left value. */
    @Composable
    fun renderFormRowContentScope(
        label1: String,
        label2: String,
        value1: String,
        value2: String,
        value1Color: Color? = null,
        showDivider: Boolean = true,
    ) {
        Row(Modifier.height(IntrinsicSize.Min), Arrangement.Start, Alignment.Top) {
            renderFormColumn(Modifier.weight(1f), label1, value = value1, valueColor = value1Color, showDivider = showDivider)
            Box(modifier = Modifier.width(1.dp).fillMaxHeight().background(Color(0xFFC2E0FF)))
            renderFormColumn(Modifier.weight(1f), label2, value = value2, showDivider = showDivider)
        }
    }

    @Composable
    fun renderBottomButton() {
        LaunchedEffect(Unit) {
            viewModel.saveResultFlow.collect(BottomButtonResultCollector(this@CloudProjectRefundActivity))
        }
        // 多级审批：确认后提交退款
        CloudApprovalDialog(
            visible = viewModel.multiAuditRequired,
            list = viewModel.multiAuditEmps,
            onDismiss = { viewModel.multiAuditRequired = false },
            onConfirm = {
                viewModel.multiAuditRequired = false
                viewModel.submitProjectRefund()
            }
        )
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(16.dp, vertical = 12.dp),
        ) {
            HmButton(
                text = "取消", onClick = { finish() },
                modifier = Modifier.weight(1f), type = ButtonType.GREY, shape = ButtonShape.SQUARE,
            )
            Spacer(modifier = Modifier.width(10.dp))
            HmButton(
                text = "确认退款",
                onClick = { viewModel.checkAndStartRefund() },
                modifier = Modifier.weight(1f), shape = ButtonShape.SQUARE,
            )
        }
    }
}

/**
 * 退款结算: the totals, the department the refund is booked to, one row per refund payment (its
 * payment type and amount) and the coupons returned.
 */
@Composable
internal fun renderRefundSettle(activity: CloudProjectRefundActivity) {
    val model = activity.viewModel
    val scope = rememberCoroutineScope()
    val payTypes = remember { mutableStateOf<List<CloudPaymentTypeBean>>(emptyList()) }
    val payPickerShow = remember { mutableStateOf(false) }
    val payIndex = remember { mutableIntStateOf(0) }
    val depts = remember { mutableStateOf<List<CloudBaseItemBan>?>(null) }
    val deptPickerShow = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFFC2E0FF), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White),
    ) {
        HmText(
            "退款结算",
            modifier = Modifier.fillMaxWidth().background(Color(0x66C2E0FF)).padding(vertical = 10.dp),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        activity.renderFormRowContentScope(
            "退款合计",
            "退还券额",
            "¥${MoneyFormat.format(model.uploadBean.refundPayamt)}",
            "¥${MoneyFormat.format(model.uploadBean.refundCoupAmt)}",
        )
        Row(modifier = Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Switch(
                checked = model.uploadBean.isRefundBySourceDept,
                onCheckedChange = { model.uploadBean = model.uploadBean.copy(isRefundBySourceDept = it) },
            )
            Spacer(modifier = Modifier.width(4.dp))
            CloudProjectRefundActivityLambdas.refundTextLambda()
        }
        if (!model.uploadBean.isRefundBySourceDept) {
            FormSelect(
                modifier = Modifier.padding(12.dp),
                title = "所属科室",
                value = model.uploadBean.deptName,
                required = true,
                onClear = { model.uploadBean = model.uploadBean.copy(deptHId = "", deptName = "") },
                onClick = DeptLoadAction(scope, activity, depts, deptPickerShow),
            )
        }
        model.refundCards.forEachIndexed { index, card ->
            Row(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FormSelect(
                    modifier = Modifier.weight(1f),
                    title = "退款方式${index + 1}",
                    value = card.payName,
                    required = true,
                    clearable = false,
                    onClick = {
                        payIndex.intValue = index
                        PayTypeLoadAction(scope, activity, payTypes, card, payPickerShow)()
                    },
                )
                Image(
                    painter = painterResource(id = R.mipmap.icon_delete),
                    contentDescription = "删除",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable { model.refundCards.removeIf(RefundCardRowKeyMatcher(card)) },
                )
            }
            val amount: MutableState<String?> = remember(card.rowKey) { mutableStateOf(null) }
            LaunchedEffect(card.amt) { activity.loadRefundAmount(card, amount) }
            OutlineFormInputDecimal(
                modifier = Modifier.padding(horizontal = 12.dp),
                label = "退款金额",
                value = amount.value,
                onValueChange = RefundAccountOnInput(amount),
                onResult = { amount.value = model.applyCardRefundAmt(card, it) },
            )
        }
        HmText(
            "+ 添加退款方式",
            modifier = Modifier.fillMaxWidth().clickable { model.addRefundCard() }.padding(12.dp),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
        )
        model.couponRefunds.forEach { coupon ->
            val text = remember(coupon.hId, coupon.refundAmt) { mutableStateOf(MoneyFormat.format(coupon.refundAmt)) }
            OutlineFormInputDecimal(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                label = "${coupon.coupName ?: coupon.pduName ?: ""}（可退¥${MoneyFormat.format(coupon.subAmt)}）",
                value = text.value,
                onValueChange = { text.value = it },
                onResult = { model.applyCouponRefundAmt(coupon, it) },
            )
        }
    }
    HmSinglePicker(
        show = payPickerShow.value,
        title = "退款方式",
        items = payTypes.value,
        selected = null,
        onShowText = PayTypeLabelOf,
        onDismiss = PayTypeCloseAction(payPickerShow),
        onConfirm = { type ->
            type?.let(PayTypeSelectAction({ name, id ->
                val i = payIndex.intValue
                if (i < model.refundCards.size) model.refundCards[i] = model.refundCards[i].copy(payName = name, hId = id)
            }, payPickerShow))
        },
    )
    HmSinglePicker(
        show = deptPickerShow.value,
        title = "所属科室",
        items = depts.value ?: emptyList(),
        selected = null,
        onShowText = DeptLabelOf,
        onDismiss = DeptCloseAction(deptPickerShow),
        onConfirm = { dept ->
            deptPickerShow.value = false
            model.uploadBean = model.uploadBean.copy(deptHId = dept?.value, deptName = dept?.label)
        },
    )
}
