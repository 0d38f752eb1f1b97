/*
 * Draws the eye icon beside the masked mobile number and sends its clicks to
 * PasswordVisibilityToggle, which flips the shared showPhone state. The image is chosen from
 * showPhone when the icon is drawn, so each toggle recomposes it with the other image. Every other
 * field, or this field when shouldShowEye is false, gets no icon.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

private class PasswordVisibilityIcon(
    val bean: CloudFormBean,
    val shouldShowEye: Boolean,
    val showPhone: MutableState<Boolean>,
    val model: CloudCtmInfoViewModel,
) {
    @Composable
    fun invoke() {
        //手机号脱敏，点击小眼睛显示完整
        if (bean.sEnCode == "ctm_mobile_decode" && shouldShowEye) {
            // 显示小眼睛图标，用于切换手机号可见性
            Image(
                painter = painterResource(id = if (showPhone.value) R.mipmap.icon_show_password else R.mipmap.icon_close_eye),
                contentDescription = "小眼睛",
                modifier = Modifier
                    .clickable(onClick = PasswordVisibilityToggle(model, showPhone)),
            )
        }
    }
}
