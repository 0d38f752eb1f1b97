/*
 * Builds the Compose screen for a refund flow, wrapped in the app theme. Calling an instance as a
 * composable asks the activity to refresh its refund data when it enters composition. It then lays
 * out a Scaffold with a custom top bar whose back arrow finishes the activity. The bottom bar and
 * the body are drawn by the activity's own render methods. The body receives the Scaffold's inner
 * padding so it can keep clear of both bars.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.R

/**
 * Holds no state of its own beyond the two constructor references; the list is read only as the
 * key of the refresh effect.
 */
class CloudProjectRefundOnCreateContent(
    private val list: List<String>,
    private val activity: CloudProjectRefundActivity
) {

    /**
     * Because `invoke` is an operator, callers can write `content()` on an instance inside a
     * composable scope instead of calling a named method.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        AppTheme {
            // The effect runs on first composition and again only if a list unequal to the
            // previous key arrives. Since `list` is a constructor val, one instance keeps the same
            // key, so the refresh repeats only after the screen leaves composition and comes back.
            LaunchedEffect(list) {
                activity.refreshRefundData()
            }

            // The top bar is 92dp tall with three stacked layers drawn in order: a solid primary
            // color, a cropped shadow image, then the arrow and title. The last layer is pushed
            // 40dp down, leaving 52dp for them.
            Scaffold(
                topBar = {
                    Box(
                        modifier = Modifier
                            .height(92.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // 背景层
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(MaterialTheme.colorScheme.primary)
                        )

                        // 顶部光影
                        Image(
                            painter = painterResource(id = R.mipmap.ctm_top_shadow),
                            contentDescription = "光影",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )

                        // 主要内容：关闭图标和标题
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 40.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // 关闭图标（左侧）
                            Box(
                                modifier = Modifier
                                    .clickable { activity.finish() }
                                    .padding(horizontal = 12.dp, vertical = 8.dp)
                                    .align(Alignment.CenterStart),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // On the wrapping Box, `clickable` comes before `padding`, so the
                                // tap area is the 20dp icon plus 12dp on each side and 8dp above
                                // and below, 44 by 36dp in all.
                                Image(
                                    painter = painterResource(id = R.mipmap.white_left_arrow),
                                    contentDescription = "关闭",
                                    modifier = Modifier.size(20.dp)
                                )
                            }

                            // 标题（居中）
                            Text(
                                text = "项目退款",
                                color = Color.White,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(horizontal = 20.dp),
                            )
                        }
                    }
                },
                bottomBar = {
                    activity.renderBottomButton()
                }
            ) { innerPadding ->
                activity.renderBuildContent(innerPadding)
            }
        }
    }
}
