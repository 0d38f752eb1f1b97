/*
 * Draws the 92dp header bar for the change-project screen. It has a primary-colored fill with a
 * cropped shadow image over it. Below a 40dp top inset sit a back arrow and a centered bold white
 * title. Tapping the arrow finishes the passed activity, so the bar needs the live activity
 * instance.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarotec.hmapp.R

@Composable
fun CloudChangeProjectTopBar( activity: CloudChangeProjectActivity) {
    // Children stack in order, so later ones paint over earlier ones. The fill comes first and the
    // content box last, which keeps the arrow and title on top.
    Box(
        modifier = Modifier
            .height(92.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary)
        )
        // Crop scales the shadow image to cover the whole 92dp box and trims whatever overflows.
        Image(
            painter = painterResource(id = R.mipmap.ctm_top_shadow),
            contentDescription = "光影",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The 40dp top padding leaves the upper part free, so the arrow and title center in the
        // remaining 52dp strip.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 40.dp),
            contentAlignment = Alignment.Center
        ) {
            // 左侧关闭
            Box(
                modifier = Modifier
                    .clickable { activity.finish() }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .align(Alignment.CenterStart),
                contentAlignment = Alignment.TopStart
            ) {
                // Padding is applied after clickable, so the tap area is about 44dp by 36dp around
                // this 20dp icon.
                Image(
                    painter = painterResource(id = R.mipmap.white_left_arrow),
                    contentDescription = "关闭",
                    modifier = Modifier.size(20.dp)
                )
            }
            // 居中标题
            Text(
                text = "更换项目",
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 20.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
    }
}
