/*
 * Builds the basic-information card for one consultation order from a possibly null bean, shown as
 * a lazy list item inside DetailCard. It reads only the bean's type name, state code and state
 * name, consultant name and order id. Each missing field falls back to an empty string or "--", so
 * the card still lays out with no data. The Context is kept only so the copy icon can put the
 * order id on the clipboard.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.HmTag
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.CLoudConsultDetailBean
import unnamed.ClipboardHelper
import unnamed.ColorDefaults
import unnamed.LogUtil

// 咨询单基本信息
class ConsultDetailItem(
    private val bean: CLoudConsultDetailBean?,
    private val context: Context
) {

    @Composable
    fun renderItem(scope: LazyItemScope) = DetailCard {
            HmText(bean?.ctfTypeName ?: "", fontSize = 16.sp)
            Spacer(modifier = Modifier.height(10.dp))
            // Maps the state code to one tag color: FAL and NFM get the error color, NEW and SUC
            // the success color, and any other code, including a null bean, gets the theme primary
            // color.
            val stateColor = when (bean?.ctfState) {
                "FAL" -> ColorDefaults.errorColor()
                "NEW" -> ColorDefaults.successColor()
                "NFM" -> ColorDefaults.errorColor()
                "SUC" -> ColorDefaults.successColor()

                else -> MaterialTheme.colorScheme.primary
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                HmTag(
                    text = "现场咨询",
                    textColor = MaterialTheme.colorScheme.primary,
                    bgColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The background reuses the state color at 10% alpha, so the tag's text and fill
                // always match.
                HmTag(
                    text = bean?.ctfStateName ?: "",
                    stateColor,
                    bgColor = stateColor.copy(alpha = 0.1f)
                )
            }

            Spacer(modifier = Modifier.height(5.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HmText(
                    "顾问 ${bean?.emp2Name ?: "--"}",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSecondary
                )
                // The weighted spacer takes all leftover row width, pushing the order id and copy
                // icon to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                HmText(
                    "咨询单号:${bean?.ctfId ?: ""}",
                    color = MaterialTheme.colorScheme.onSecondary
                )
                Image(
                    painter = painterResource(R.mipmap.icon_copy),
                    contentDescription = "复制单号",
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(16.dp)
                        .clickable {
                            LogUtil.log("复制成功")
                            // Copies the same id shown beside the icon; with a null bean the
                            // copied text is an empty string.
                            ClipboardHelper.copy(context, bean?.ctfId ?: "")
                        }
                )
            }
        }

}
