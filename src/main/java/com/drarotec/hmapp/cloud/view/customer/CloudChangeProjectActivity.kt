/*
 * Shows a form for moving a customer's purchased project to a different project and settling the
 * money between them. onCreate reads the source project and customer id from the intent and passes
 * them to a view model, and the screen composables draw from that view model's formData and
 * related fields. Picking a new project through a launched activity copies its name, price,
 * sessions and amount into formData and then asks the view model to recalculate. Later edits
 * (change count, receivable amount, replacement switch, remark) either go through view-model
 * methods or are written into formData directly. Confirming runs checkPriceAndSubmit, an approval
 * dialog bound to loading3 calls submitChangeProject, and each value on resultFlow closes that
 * dialog.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.OutlineFormInputDecimal
import com.hm.common.widget.input.HmAreaInput
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectBean
import com.drarotec.hmapp.cloud.bean.customer.CloudProductListBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudApprovalDialog
import com.drarotec.hmapp.cloud.view.common.CountStepper
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudChangeProjectViewModel
import java.math.RoundingMode
import kotlin.math.ceil
import unnamed.ArithUtil
import unnamed.MoneyFormat
import unnamed.ColorDefaults

/**
 * 项目变更页面
 */
class CloudChangeProjectActivity : BaseComposeActivity() {

    /**
     * Created together with the activity and read by the screen composables below. Its formData is
     * sometimes replaced as a whole (copy after a project pick) and sometimes changed in place
     * (targetProductAmount, isReplacement, changeProremark), so code that changes it must act on
     * whichever object is current at that moment.
     */
    val viewModel = CloudChangeProjectViewModel()

    /**
     * Shows the loading dialog while viewModel.loading is true, then stacks the scaffold padding
     * and the keyboard's bottom inset under the form. The form takes the remaining height through
     * weight(1f), so it shrinks to sit above the keyboard instead of being covered by it.
     */
    @Composable
    fun BuildContent(paddingValues: PaddingValues) {
        LoadingDialog(visible = viewModel.loading)

        val density = LocalDensity.current
        // The IME inset comes back in pixels and is converted to dp here. For example, 840 px at
        // density 2.625 becomes 320 dp, and it is 0 when no keyboard is shown, which removes the
        // extra padding.
        val bottomPadding = with(density) { WindowInsets.ime.getBottom(density).toDp() }
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(bottom = bottomPadding)
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProjectChangeScreen(modifier = Modifier.weight(1f))
        }
    }


    /**
     * Draws one labelled cell: the label, with a red " *" if required, then the value. A non-null
     * contentComposable takes priority over content, a null content shows as an empty string, and
     * a null contentColor falls back to onSurface. The right-aligned bold text keeps values in
     * line across rows.
     */
    @Composable
    fun FormRow(
        modifier: Modifier = Modifier,
        label: String,
        isRequired: Boolean = false,
        content: String? = "",
        contentComposable: (@Composable () -> Unit)? = null,
        contentColor: Color? = null,
        showBottomDivider: Boolean = true
    ) {
        // The order of the modifiers matters. The first 12 dp padding insets the cell, drawBehind
        // draws a 1 dp grey line at y = size.height (the bottom edge of the inset area, since 0 dp
        // is subtracted), and the last bottom padding of 12 dp keeps the content clear of that
        // line. With showBottomDivider false, an empty Modifier is used and no line is drawn.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(12.dp)
                .then(if (showBottomDivider) Modifier.drawBehind {
                    val strokeWidthPx = 1.dp.toPx()
                    val verticalOffset = size.height - 0.dp.toPx()
                    drawLine(
                        color = Color(0xFFE0E0E0),
                        strokeWidth = strokeWidthPx,
                        start = Offset(x = 0f, y = verticalOffset),
                        end = Offset(x = size.width, y = verticalOffset)
                    )
                } else Modifier)
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Built as an annotated string so that only the appended asterisk is red and the label
            // keeps the onSecondary color.
            val annotatedString = buildAnnotatedString {
                append(label)
                if (isRequired) {
                    withStyle(
                        style = SpanStyle(color = Color.Red)
                    ) {
                        append(" *")
                    }
                }
            }
            Text(
                text = annotatedString,
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.onSecondary
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Custom content is drawn as given, with no fallback color or alignment. Only the
            // plain-text branch applies the bold, end-aligned style.
            if (contentComposable != null) {
                contentComposable()
            } else {
                val displayContent = content ?: ""
                HmText(
                    text = displayContent,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    color = contentColor ?: MaterialTheme.colorScheme.onSurface,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    textAlign = TextAlign.End
                )
            }
        }
    }

    /**
     * Puts two FormRows side by side, each taking half the width through weight(1f), with a 1 dp
     * blue line between them. Only the right value's color can be changed, and the divider flag
     * applies to both cells together.
     */
    @Composable
    fun FormRowContent(
        label1: String, label2: String,
        value1: String, value2: String,
        showBottomDivider: Boolean = true,
        value2Color: Color? = null
    ) {
        // IntrinsicSize.Min makes the row as tall as its taller cell, which gives the
        // fillMaxHeight separator below a fixed height to match. The separator then runs the full
        // row height even when one value wraps onto more lines.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FormRow(
                modifier = Modifier.weight(1f),
                label = label1,
                content = value1,
                showBottomDivider = showBottomDivider
            )

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(Color(0xFFC2E0FF))
            )

            FormRow(
                modifier = Modifier.weight(1f),
                label = label2,
                content = value2,
                contentColor = value2Color,
                showBottomDivider = showBottomDivider
            )
        }
    }

    /**
     * A static tinted banner with an info icon, placed above the scrolling area.
     */
    @Composable
    fun InfoBar() {
        Row(
            modifier = Modifier.fillMaxWidth().background(
                MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                RoundedCornerShape(4.dp)
            ).padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Info, // 使用默认的Info图标
                contentDescription = null, // 在Row中作为装饰，内容描述可以为空
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(8.dp))
            // States the deduction order: cash first, then deposit, then coupon amount.
            HmText(text = "根据 [现金>定金>券额] 顺序进行抵扣")
        }
    }

    /**
     * Keeps the text of the field in local state, so typing does not write to formData until
     * onResult runs. The field counts as editable only when the new-project name is non-null. The
     * project-pick handler always sets it to a non-null value, possibly an empty string, so any
     * RESULT_OK pick makes the amount editable when the other two conditions allow it.
     */
    @Composable
    fun NewReceivableAmt() {
        val newReceivableAmountText = remember { mutableStateOf("") }
        // Re-syncs the text each time the view model's amount changes, for example after a pick
        // sets it to zptPriceShow. A null amount shows an empty field. Edits typed but not yet
        // confirmed are replaced when this key changes.
        LaunchedEffect(key1 = viewModel.formData.targetProductAmount) {
            newReceivableAmountText.value = viewModel.formData.targetProductAmount?.let { MoneyFormat.formatDecimal(it) } ?: ""
        }
        // 已选新项目、未开启平价替换且新项目非原价销售时可编辑
        val receivableEditable = viewModel.formData.targetProductName != null &&
                !viewModel.formData.isReplacement &&
                viewModel.targetProduct?.zptIsOriginalPrice != true
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .drawBehind {
                    val strokeWidthPx = 1.dp.toPx()
                    val verticalOffset = size.height - 0.dp.toPx()
                    drawLine(
                        color = Color(0xFFE0E0E0),
                        strokeWidth = strokeWidthPx,
                        start = Offset(x = 0f, y = verticalOffset),
                        end = Offset(x = size.width, y = verticalOffset)
                    )
                }
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Locking is done with readOnly while enabled stays true. onValueChange only updates
            // the local text. onResult stores the parsed double in formData first and then calls
            // updatePriceInput with the raw text, so the view model already sees the new amount
            // when that call runs.
            OutlineFormInputDecimal(
                label = "应收金额",
                value = newReceivableAmountText.value,
                hint = "",
                enabled = true,
                readOnly = !receivableEditable,
                roundingMode = RoundingMode.DOWN,
                onValueChange = { text ->
                    newReceivableAmountText.value = text
                },
                onResult = { text ->
                    newReceivableAmountText.value = text
                    viewModel.formData.targetProductAmount = text.toDouble()
                    viewModel.updatePriceInput(text)
                }
            )
        }
    }


    /**
     * Builds the whole form. It has the notice and the replacement switch at the top, then a
     * scrolling area with the comparison card, the settlement card and the remark input. It also
     * handles focus: tapping outside the fields or closing the keyboard clears input focus.
     */
    @Composable
    fun ProjectChangeScreen(modifier: Modifier) {
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // The live keyboard height, in dp. bottomPadding remembers the previous height so the
        // effect below can tell when the keyboard goes from open to closed.
        val keyboardHeight = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
        val bottomPadding = remember { mutableStateOf(0.dp) }
        // Runs on every change of keyboard height. Going from 300 dp to 0 dp clears focus. The
        // first run at 0 dp, or any change while the keyboard is still open, only records the
        // height.
        LaunchedEffect(keyboardHeight) {
            // 键盘收起时清除输入焦点
            if (bottomPadding.value > 0.dp && keyboardHeight == 0.dp) {
                focusManager.clearFocus()
            }
            // Saved after the check, so the next run compares against this height as the previous
            // one.
            bottomPadding.value = keyboardHeight
        }
        // A tap on an empty part of the screen hides the keyboard, with no ripple because the
        // interaction source and indication are null. The keyboard-height effect above then sees 0
        // dp and clears focus.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .clickable(interactionSource = null, indication = null) {
                    softwareKeyboardController?.hide()
                }
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // These two sit outside the scroll container, so they stay in place while the cards
            // below scroll.
            InfoBar()
            SwitchRow()

            // Only this inner column scrolls. Cards are 12 dp apart, while the outer column adds
            // no spacing between its children.
            Column(
                modifier = Modifier.verticalScroll(
                    rememberScrollState()
                ),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Read once at this point in the composition. The lambdas below that change it,
                // such as the remark input, act on the object captured here.
                val formData = viewModel.formData
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = Color(0xFFC2E0FF),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SectionTitle("原项目", "新项目")
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        val context = LocalContext.current
                        // Registered during composition so the pick result comes back to this
                        // handler. Results other than RESULT_OK change nothing. On RESULT_OK, a
                        // missing "replaceProject" extra leads to defaults: an empty name, 0.0 for
                        // price, amount and receivable, and 1 session.
                        val launcher = rememberLauncherForActivityResult(
                            contract = ActivityResultContracts.StartActivityForResult()
                        ) { result ->
                            if (result.resultCode == Activity.RESULT_OK) {
                                val replaceProject = result.data?.getParcelableExtra<CloudProductListBean>("replaceProject")
                                viewModel.targetProduct = replaceProject
                                // The new-project price, target amount and receivable amount
                                // (changePduAccount) all start from zptPriceShow, so the
                                // receivable field shows the list price until someone edits it.
                                viewModel.formData = (
                                    viewModel.formData.copy(
                                        targetProductName = replaceProject?.zptName ?: "",
                                        targetProductPrice = replaceProject?.zptPriceShow ?: 0.0,
                                        groupSessions = replaceProject?.zptNum ?: 1,
                                        targetProductAmount = replaceProject?.zptPriceShow ?: 0.0,
                                        changePduAccount = replaceProject?.zptPriceShow ?: 0.0
                                    )
                                )
                                // Runs on the freshly copied formData. A new project sold at
                                // original price turns off equal-value replacement, which matches
                                // the warning that SwitchRow shows in that case.
                                if (viewModel.targetProduct?.zptIsOriginalPrice == true) {
                                    viewModel.formData.isReplacement = false
                                }
                                // Called last, after targetProduct, formData and isReplacement are
                                // all set, so the recalculation reads the new project's values.
                                viewModel.recalculateAmounts()
                            }
                        }
                        // The left column holds the original project and the right column the new
                        // one. The name of the original project is drawn by
                        // OriginalProductNameText with the formData captured above.
                        FormRow(
                            modifier = Modifier.weight(1f),
                            label = "项目名称",
                            isRequired = true,
                            contentComposable = {
                                OriginalProductNameText(formData)
                            }
                        )

                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp)
                                .background(Color(0xFFC2E0FF))
                        )

                        // The selector gets the context and the launcher whose result handler is
                        // defined above, which is how a newly picked project reaches formData.
                        FormRow(
                            modifier = Modifier.weight(1f),
                            label = "项目名称",
                            isRequired = true,
                            contentComposable = {
                                ProjectSelectorRow(context, launcher, formData)
                            }
                        )
                    }
                    // The balance and price come from formData as they are. MoneyFormat.format
                    // decides how a null value is shown.
                    FormRowContent(
                        label1 = "项目余额",
                        label2 = "价格",
                        value1 = MoneyFormat.format(formData.originalProductSubAmount),
                        value2 = "¥${MoneyFormat.format(formData.targetProductPrice)}"
                    )
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A null remaining count is shown as 0.
                        FormRow(
                            modifier = Modifier.weight(1f),
                            label = "剩余次数",
                            content = (formData.originalProductSubNum ?: 0).toString()
                        )

                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp)
                                .background(Color(0xFFC2E0FF))
                        )

                        // groupSessions comes from the picked project's zptNum, or 1 when no
                        // project came back.
                        FormRow(
                            modifier = Modifier.weight(1f),
                            label = "购买次数",
                            contentComposable = {
                                HmText(
                                    text = formData.groupSessions.toString(),
                                    modifier = Modifier.fillMaxWidth(),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.End
                                )
                            }
                        )
                    }
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        FormRow(
                            modifier = Modifier.weight(1f),
                            label = "更换次数",
                            contentComposable = {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End
                                ) {
                                    // 更换次数上限为原项目剩余次数（向上取整）
                                    val maxChangeNum = ceil(viewModel.selectedProject?.sourceSubnum ?: 1.0).toInt()
                                    // Example for the limit: a sourceSubnum of 2.5 gives a maximum
                                    // of 3, and a missing selectedProject gives 1. The stepper
                                    // shows originalChangeNum, or 1 when that is null, and passes
                                    // each confirmed value to updateTargetAmount.
                                    CountStepper(
                                        modifier = Modifier.height(36.dp),
                                        value = (formData.originalChangeNum ?: 1).toString(),
                                        max = maxChangeNum,
                                        onResult = { viewModel.updateTargetAmount(it) }
                                    )
                                }
                            }
                        )

                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp)
                                .background(Color(0xFFC2E0FF))
                        )

                        // NewReceivableAmt takes no modifier, so the Box wrapping it carries the
                        // weight that gives it half the row width.
                        Box(modifier = Modifier.weight(1f)) {
                            NewReceivableAmt()
                        }
                    }
                    // The discount is shown as a percentage: the stored discount is multiplied by
                    // 100 through ArithUtil.multiply on string forms, so 0.85 shows as 85 followed
                    // by %. A null discount is treated as 0.
                    FormRowContent(
                        label1 = "更换后余次",
                        label2 = "折扣",
                        value1 = "${formData.originalChangeSubNum}",
                        value2 = "${MoneyFormat.format(ArithUtil.multiply((formData.targetProductDiscount ?: 0).toString(), "100"))}%"
                    )
                    // Each pair shows the amount taken from the original project on the left and
                    // the amount applied to the new one on the right, down to the actual-received
                    // and coupon parts.
                    FormRowContent(
                        label1 = "更换金额",
                        label2 = "抵扣金额",
                        value1 = "￥${MoneyFormat.format(formData.originalChangeAmount)}",
                        value2 = "¥${MoneyFormat.format(formData.targetChangePduPay)}"
                    )
                    FormRowContent(
                        label1 = "其中实收",
                        label2 = "抵扣实收",
                        value1 = "￥${MoneyFormat.format(formData.originalActualReceived)}",
                        value2 = "¥${MoneyFormat.format(formData.targetActualReceived)}"
                    )
                    FormRowContent(
                        label1 = "其中券额",
                        label2 = "抵扣券额",
                        value1 = "￥${MoneyFormat.format(formData.originalCouponAmount)}",
                        value2 = "¥${MoneyFormat.format(formData.targetCouponAmount)}",
                        showBottomDivider = false
                    )
                }

                // The second card shows the settlement: what the original project refunds on the
                // left, and what the new project's checkout charges on the right.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = Color(0xFFC2E0FF),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Same header style as the first card. Only the titles differ.
                    SectionTitle("原项目退费结算", "新项目收银结算")
                    FormRowContent(
                        label1 = "退回定金",
                        label2 = "应收金额",
                        value1 = "¥${MoneyFormat.format(formData.returnStoAmt)}",
                        value2 = "¥${MoneyFormat.format(formData.changePduAccount)}"
                    )
                    FormRowContent(
                        label1 = "退回券额",
                        label2 = "已收金额",
                        value1 = "¥${MoneyFormat.format(formData.returnCoupAmt)}",
                        value2 = "¥${MoneyFormat.format(formData.changePduPay)}"
                    )
                    // The left label and value are empty so the right column stays in line with
                    // the rows above. The amount is shown in the warning color only when
                    // changeDisamt is above 0; null, zero and negative values use onSurface.
                    FormRowContent(
                        label1 = "",
                        label2 = "挂账金额",
                        value1 = "",
                        value2 = "¥${MoneyFormat.format(formData.changeDisamt)}",
                        showBottomDivider = false,
                        value2Color = if ((formData.changeDisamt ?: 0.0) > 0.0) ColorDefaults.warningColor() else MaterialTheme.colorScheme.onSurface
                    )
                }

                // Limited to 300 characters. The text is written straight into the captured
                // formData on every keystroke, without going through a view-model method.
                HmAreaInput(
                    maxLength = 300,
                    hint = "请输入项目备注",
                    value = formData.changeProremark ?: "",
                    onValueChange = { formData.changeProremark = it }
                )
            }
        }
    }

    /**
     * Draws a card's header: two centered titles splitting the width evenly, a 1 dp blue separator
     * between them, and a grey line along the bottom edge drawn the same way as in FormRow.
     */
    @Composable
    fun SectionTitle(leftText: String, rightTitle: String) {
        // As in FormRowContent, the intrinsic minimum height lets the middle separator fill the
        // header's height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .background(Color(0x66C2E0FF))
                .drawBehind {
                    val strokeWidthPx = 1.dp.toPx()
                    val verticalOffset = size.height - 0.dp.toPx()
                    drawLine(
                        color = Color(0xFFE0E0E0),
                        strokeWidth = strokeWidthPx,
                        start = Offset(x = 0f, y = verticalOffset),
                        end = Offset(x = size.width, y = verticalOffset)
                    )
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            HmText(
                text = leftText,
                modifier = Modifier.fillMaxWidth().weight(1f).padding(vertical = 10.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                color = Color(0xFF374151),
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(Color(0xFFC2E0FF))
            )
            HmText(
                text = rightTitle,
                modifier = Modifier.fillMaxWidth().weight(1f).padding(vertical = 10.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                color = Color(0xFF374151),
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * The equal-value replacement switch with its caption and, when needed, a warning.
     */
    @Composable
    fun SwitchRow() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F7FA)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The switch shows this local copy, and the copy changes only through the effect keyed
            // on formData.isReplacement. onCheckedChange never sets it directly, so the switch
            // flips only when the view model's value actually changes.
            val switchState = remember { mutableStateOf(viewModel.formData.isReplacement) }
            LaunchedEffect(key1 = viewModel.formData.isReplacement) {
                switchState.value = viewModel.formData.isReplacement
            }
            Box() {
                // A tap is passed to toggleReplacement instead of setting the value here, so the
                // view model decides whether replacement may be turned on.
                Switch(
                    checked = switchState.value,
                    onCheckedChange = { checked ->
                        viewModel.toggleReplacement(checked)
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = MaterialTheme.colorScheme.primary,
                        checkedBorderColor = MaterialTheme.colorScheme.primary,
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = Color(0xFFD1D5DB),
                        uncheckedBorderColor = Color(0xFFD1D5DB)
                    )
                )
            }

            Spacer(modifier = Modifier.width(4.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HmText(
                    text = "平价替换，开启后不进行多退少补"
                )
                // Shown when the picked project is sold at original price. In that case the pick
                // handler also forces isReplacement to false.
                if (viewModel.targetProduct?.zptIsOriginalPrice == true) {
                    HmText(
                        text = "新项目开启了原价销售，不支持平价替换",
                        fontSize = 12.sp,
                        color = ColorDefaults.warningColor()
                    )
                }
            }
        }
    }

    /**
     * Sets up result handling, the approval dialog and the Cancel and Confirm buttons. The dialog
     * is visible while loading3 is true. Dismissing only hides it. Confirming hides it, stores the
     * trimmed remark in reviewRemark and then calls submitChangeProject, so the submit reads the
     * new remark. Nothing in this file sets loading3 to true; the dialog appears only when the
     * view model does that.
     */
    @Composable
    fun BottomButton() {
        // Collects for as long as BottomButton stays composed. Every result, success or not,
        // closes the approval dialog by clearing loading3; a success also closes the screen.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the collection starts once per composition of BottomButton and is
            // not restarted on recomposition.
            viewModel.resultFlow.collect { success ->
                viewModel.loading3 = false
                // loading3 is cleared first, so the dialog is already hidden when the result is
                // passed to the collector built for this activity.
                FinishOnSuccessCollector(this@CloudChangeProjectActivity).emit(success)
            }
        }
        // 审批弹窗，确认后提交项目变更
        CloudApprovalDialog(
            visible = viewModel.loading3,
            list = viewModel.reviewAuditEmps,
            onDismiss = { viewModel.loading3 = false },
            onConfirm = { remark ->
                viewModel.loading3 = false
                viewModel.reviewRemark = remark.trim()
                viewModel.submitChangeProject()
            }
        )

        // The 16 dp is the first (start) argument of padding, and the vertical value is given by
        // name.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Closes the screen directly, without calling the view model or submitting anything.
            HmButton(
                text = "取消", onClick = { finish() },
                modifier = Modifier.weight(1f), type = ButtonType.GREY, shape = ButtonShape.SQUARE,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // This is the only submit entry shown here. checkPriceAndSubmit decides what happens
            // next, including whether loading3 is set to open the approval dialog.
            HmButton(
                text = "确认",
                onClick = { viewModel.checkPriceAndSubmit() },
                modifier = Modifier.weight(1f), shape = ButtonShape.SQUARE,
            )
        }
    }

    /**
     * Fills the view model before setContent, so the first composition already sees the source
     * project.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Either extra may be missing; the resulting null values are passed to applyChangeProject
        // as they are.
        val item = intent.getParcelableExtra<CloudChangeProjectBean>("sourceProject")
        val customerId = intent.getStringExtra("customerId")
        viewModel.applyChangeProject(item, customerId)

        // Called before the content is set, so the layout draws edge to edge. The IME and scaffold
        // insets are then applied as padding in BuildContent.
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // The helper is called with this activity, and the composable it returns is
                // invoked right away inside AppTheme.
                CloudChangeProjectOnCreateContent(this)()
            }
        }
    }
}
