/*
 * Shows a 300dp modal dialog where a customer's name, ID type and ID number are entered, backed by
 * a CloudRealNameViewModel obtained through viewModel(). When the dialog is shown, an effect keyed
 * on customerId stores the id in the model and starts loading the card info and the ID type
 * options. Each composition reads model.idCardInfo and picks either the verified set of header
 * image, title colour and button labels (dssStatus 2) or the default set. The input fields and the
 * picker write edits directly into idCardInfo. SaveButtonSection collects model.certResult through
 * PersonalCertCollector, which calls onVerify and opens the verification screen.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.App
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRealNameViewModel
import unnamed.ColorDefaults
import unnamed.ServiceVersionUtils
import unnamed.ToastUtils

/**
 * 实名认证弹窗
 * - 顶部两张背景图，通过状态判断切换
 * - 底部按钮两个
 */
@Composable
fun CloudRealNameDialog(
    show: Boolean,
    customerId: String,
    onVerify: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Returning before viewModel() keeps everything out of composition while hidden, so the
    // LaunchedEffect below leaves composition on hide and starts again each time show turns true,
    // reloading the data.
    if (!show) return
    // viewModel() is scoped to the nearest ViewModelStoreOwner, so the same model instance, with
    // whatever idCardInfo it already holds, is reused each time the dialog is shown again.
    val model = viewModel<CloudRealNameViewModel>()
    // A new customerId reruns this block, and the id is assigned to the model before either
    // request is started.
    LaunchedEffect(customerId) {
        model.customerId = customerId
        if (customerId != null) {
            model.postCustomerCardInfo()
            model.getSelectByItemCode()
        }
    }

    // Back press and outside taps are both disabled, so the dialog only goes away when the caller
    // reacts to onDismiss from the buttons by passing show = false.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {

        // The fixed 300dp width matches the header image width, so the image spans the card
        // exactly.
        Box(
            modifier = Modifier
                .width(300.dp)
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 默认按钮文字
                val titleValue = remember { mutableStateOf("实名认证") }
                // The if/else below overwrites all five holders before they are read, so their
                // initial values never reach the screen; what is shown always follows the current
                // idCardInfo.
                val btnLeft = remember { mutableStateOf("暂不实名") }
                val btnRight = remember { mutableStateOf("实名认证") }
                val titleColor = remember { mutableStateOf(Color.Unspecified) }
                val topBg = remember { mutableIntStateOf(R.mipmap.bg_real_name) }

                // topImage
                val idInfo = model.idCardInfo
                // A null idCardInfo (before loading finishes) or any dssStatus other than 2 falls
                // into the default branch.
                if (idInfo?.dssStatus == 2) {
                    // 已完成实名认证
                    btnLeft.value = "修改实名认证"
                    btnRight.value = "我知道了"
                    titleValue.value = "已完成实名认证"
                    titleColor.value = ColorDefaults.verifiedTitleColor()
                    topBg.intValue = R.mipmap.bg_has_real_name
                } else {
                    btnLeft.value = "暂不实名"
                    btnRight.value = "实名认证"
                    titleValue.value = "实名认证"
                    topBg.intValue = R.mipmap.bg_real_name
                    titleColor.value = MaterialTheme.colorScheme.onPrimary
                }

                // The Text is declared after the Image, so it is drawn on top of the header and
                // centred across the full width.
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(topBg.intValue),
                        contentDescription = "实名认证",
                        modifier = Modifier.width(300.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    Text(
                        text = titleValue.value,
                        color = titleColor.value,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 12.dp)
                    )
                }

                // The first padding is the outer margin outside the rounded background, and the
                // second is inner space inside it; swapping them would move the background edge.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 5.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The two trailing full-width spaces pad this label to the character width of
                    // "证件号码", so both input fields start at the same x.
                    HmText("姓名　　", modifier = Modifier.padding(horizontal = 10.dp))
                    // 姓名输入框
                    InputText(
                        value = model.idCardInfo?.idName ?: "",
                        onValueChange = { value ->
                            model.idCardInfo?.idName = value.trim()
                        },
                        20
                    )
                }
                // 证件类型
                IdCardPicker(model)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 5.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    HmText("证件号码", modifier = Modifier.padding(horizontal = 10.dp))
                    // 证件号码输入框
                    InputText(
                        value = model.idCardInfo?.idCertNo ?: "",
                        onValueChange = { value ->
                            model.idCardInfo?.idCertNo = value.trim()
                        }, 18
                    )
                }
                // 底部两个按钮
                SaveButtonSection(model, btnLeft.value, btnRight.value, onDismiss, onVerify)
            }
        }
    }
}


/**
 * Renders the ID type row and its HmSinglePicker over model.selectItems. The choice is stored back
 * into idCardInfo.idCardType as an Int: a null selection or a non-numeric value becomes 0, and a
 * value of "3" becomes 3.
 */
@Composable
private fun IdCardPicker(model: CloudRealNameViewModel) {
    // Controls only the picker's visibility; it is set true by the row click and false on dismiss
    // or confirm.
    val expandedState = remember { mutableStateOf(false) }

    // 拿到证件类型的值
    val list = model.selectItems
    // Built once, so it is refreshed in the click handler below before the picker opens. A null
    // idCardInfo turns into the string "null" through toString(), which matches no item.
    val idCardItem = remember {
        mutableStateOf(
            CloudSelectItemBean(value = model.idCardInfo?.idCardType.toString())
        )
    }


    // isSameItem compares only the value strings, so a bean built without a label still marks the
    // list entry with the same value as selected.
    HmSinglePicker(
        show = expandedState.value,
        title = "请选择证件类型",
        items = list,
        selected = idCardItem.value,
        onShowText = { it.label ?: "" },
        onDismiss = { expandedState.value = false },
        onConfirm = { selected ->
            expandedState.value = false
            model.idCardInfo?.idCardType = selected?.value?.toIntOrNull() ?: 0
        },
        isSameItem = { a, b ->
            a?.value == b?.value
        }
    )

    // The clickable sits between two paddings, so the ripple covers the rounded background but not
    // the outer 16dp margin.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 5.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.background)
            .clickable {
                // Rebuilds the selection from the current idCardType, so the picker opens on the
                // stored type even after edits made elsewhere.
                idCardItem.value = CloudSelectItemBean(
                    value = model.idCardInfo?.idCardType.toString()
                )
                // The picker opens only if ServiceVersionUtils.isCloudBigVersion accepts the given
                // number; otherwise a toast asks the user to upgrade, and nothing else changes.
                if (ServiceVersionUtils.isCloudBigVersion(App.appContext, 4080400)) {
                    expandedState.value = true
                } else {
                    ToastUtils.show("请升级院内到最新版本再进行操作")
                }
            }
            .padding(horizontal = 10.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The displayed label is found by string match. For example, idCardType 1 looks for the
        // item whose value is "1". A missing item or a null idCardInfo gives null, and the
        // placeholder is shown instead.
        val businessType = model.idCardInfo?.idCardType?.let { parent ->
            model.selectItems.find { it.value == parent.toString() }?.label
        }

        HmText(
            text = "证件类型",
            modifier = Modifier.padding(horizontal = 10.dp)
        )
        // The weight takes up the rest of the row, and maxLines 1 keeps long labels from growing
        // the row.
        HmText(
            text = businessType ?: "请选择证件类型",
            modifier = Modifier.weight(1f, true),
            maxLines = 1,
        )
    }
}


// 输入框
@Composable
private fun InputText(
    value: String,
    onValueChange: (String) -> Unit,
    maxLength: Int?
) {
    // 本地状态，确保即使外部 value 不变也能反映输入
    val textState = remember(value) { mutableStateOf(value) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 使用本地状态控制文本，保证输入即时显示
        BasicTextField(
            value = textState.value, onValueChange = { newValue ->
                val shouldUpdate = maxLength?.let { newValue.length <= it } ?: true
                if (shouldUpdate) {
                    // An edit that exceeds maxLength is rejected whole rather than truncated, so
                    // pasting 25 characters into the 20-character name field keeps the old text. A
                    // null maxLength accepts any length.
                    textState.value = newValue
                    // The caller gets the untrimmed text while the field keeps showing it as
                    // typed; both callers in this file trim before storing.
                    onValueChange(newValue)
                }
            },
            textStyle = LocalTextStyle.current
                .copy(
                    color = if (textState.value.isEmpty()) {
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                    } else {
                        MaterialTheme.colorScheme.onPrimary
                    },
                    fontSize = 15.sp
                ),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            maxLines = 1,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder shares the Box with the inner field, so the cursor appears
                    // over it and it disappears on the first character.
                    if (textState.value.isEmpty()) {
                        Text(
                            text = "请输入",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            fontSize = 14.sp
                        )
                    }
                    // BasicTextField needs innerTextField invoked here; without it the field
                    // cannot be seen or edited.
                    innerTextField()
                }
            }
        )
    }
}


/**
 * Two equal-weight buttons whose actions swap on dssStatus, using the same test the parent uses to
 * choose the labels. When the status is 2, the left button starts postApplyPersonalCert and the
 * right one dismisses. Otherwise, the left button dismisses and the right one starts
 * postApplyPersonalCert.
 */
@Composable
private fun SaveButtonSection(
    model: CloudRealNameViewModel,
    btnLeft: String,
    btnRight: String,
    onDismiss: () -> Unit = {},
    onVerify: () -> Unit = {}
) {
    // Read during composition because the collector needs a Context to start the verification
    // activity.
    val context = LocalContext.current
    // 实名认证结果
    LaunchedEffect(Unit) {
        // Collection starts when the section enters composition and is cancelled when the dialog
        // hides. Because the key is Unit, the onVerify captured on first composition stays in use
        // for that whole span.
        model.certResult.collect(
            PersonalCertCollector(
                onSuccess = onVerify,
                context = context
            )
        )
    }

    Row(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .background(MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // In the verified state this button re-applies for certification; otherwise it only
        // closes.
        HmButton(
            text = btnLeft,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
            type = ButtonType.GREY,
            shape = ButtonShape.SQUARE,
            onClick = {
                val idCardInfo = model.idCardInfo
                if (idCardInfo?.dssStatus == 2) {
                    // 修改实名认证
                    model.postApplyPersonalCert()
                } else {
                    // 暂不实名
                    onDismiss()
                }
            }
        )

        // In the verified state this button only closes; otherwise it submits the certification
        // request.
        HmButton(
            text = btnRight,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            shape = ButtonShape.SQUARE,
            onClick = {
                val idCardInfo = model.idCardInfo
                if (idCardInfo?.dssStatus == 2) {
                    // 我知道了
                    onDismiss()
                } else {
                    // 实名认证
                    model.postApplyPersonalCert()
                }
            }
        )
    }
}
