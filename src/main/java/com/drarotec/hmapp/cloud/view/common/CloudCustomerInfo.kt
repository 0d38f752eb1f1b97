/*
 * Draws a compact customer header: a circular 48dp avatar, then a column with a name line and a
 * card-number line. The name line holds the name, plus a gender icon, an age and a VIP badge, each
 * shown only when its parameter is non-null. Gender and vipLabel together pick a fallback avatar
 * drawable. That drawable is used both when no avatar URL is given and as the loading placeholder
 * for HmAvatar. A caller-supplied avatarRes or genderIcon overrides the computed choice.
 */
package com.drarotec.hmapp.cloud.view.common

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.image.HmAvatar
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R

@Composable
fun CloudCustomerInfo(
    modifier: Modifier = Modifier,
    avatar: String? = null,
    name: String? = null,
    gender: String? = null,
    age: Int? = null,
    cardNo: String = "",
    extra: String = "",
    vipLabel: String? = null,
    avatarRes: Int? = null,
    genderIcon: Int? = null
) {
    // Only "M" or "男" counts as male; null or any other value, including "F", is treated as female
    // for the avatar and the gender icon.
    val isMale = gender == "M" || gender == "男"
    // Four-way choice: a null or empty vipLabel picks the plain head images, otherwise the VIP
    // variants. For example, gender "M" with vipLabel "Gold" gives man_vip_icon. An empty vipLabel
    // selects a plain image here, while the badge below tests only for null.
    val defaultAvatar =
        if (TextUtils.isEmpty(vipLabel)) if (isMale) {
            R.mipmap.head_male
        } else R.mipmap.head_female else if (isMale) {
            R.mipmap.man_vip_icon
        } else R.mipmap.woman_vip_icon
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 1dp padding inside the clipped background leaves a thin ring of the theme background
        // colour around the avatar.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.background)
                .padding(1.dp), contentAlignment = Alignment.TopStart
        ) {
            // TextUtils.isEmpty treats null and "" alike, so both show the local drawable instead
            // of loading a URL.
            if (TextUtils.isEmpty(avatar)) {
                Image(
                    painter = painterResource(
                        id = avatarRes ?: defaultAvatar
                    ),
                    contentDescription = "头像",
                    modifier = Modifier.size(48.dp)
                )
            } else {
                // The avatar is non-empty here, and the same fallback drawable doubles as the
                // placeholder while the URL loads.
                HmAvatar(
                    url = avatar,
                    size = 48.dp,
                    placeholder = avatarRes ?: defaultAvatar
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight lets the name take the leftover width on a single line, so the
                // gender, age and badge items after it keep their space.
                HmText(
                    text = name, modifier = Modifier.weight(1f), fontSize = 16.sp
                    , fontWeight = FontWeight.Bold, maxLines = 1
                )
                // Any non-null gender shows an icon, even an unrecognised value, which gets the
                // female icon unless genderIcon is given.
                gender?.let {
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(
                        painter = painterResource(id = genderIcon ?: if (isMale) R.mipmap.icon_male else R.mipmap.icon_female),
                        contentDescription = "性别", modifier = Modifier.size(16.dp)
                    )
                }
                age?.let {
                    // The 12dp-high box with horizontal padding produces a short vertical divider
                    // between the preceding items and the age.
                    Box(
                        modifier = Modifier
                            .height(12.dp)
                            .padding(horizontal = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        VerticalDivider(
                            thickness = 1.dp,
                            color = MaterialTheme.colorScheme.outline
                        )
                    }
                    // The age is printed with the 岁 suffix, for example 35 becomes "35岁".
                    HmText(text = "${it}岁")
                }
                // The badge appears for any non-null vipLabel, including an empty string.
                vipLabel?.let {
                    Row(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .clip(RoundedCornerShape(50.dp))
                            .background(Color(0xFFFFEFD6))
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.vip_member),
                            contentDescription = "会员"
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        HmText(
                            text = vipLabel, fontSize = 12.sp, fontWeight = FontWeight.W500,
                            color = Color(0xFFFFB800)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_card_no),
                    contentDescription = "卡号"
                )
                // cardNo defaults to "", so the card icon row is always drawn, even with no number
                // to show.
                HmText(
                    text = cardNo,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 2.dp),
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
        }
    }
}
