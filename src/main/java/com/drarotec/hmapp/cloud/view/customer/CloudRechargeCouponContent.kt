/*
 * Builds the Compose screen for a recharge-coupon activity: a theme-wrapped Scaffold whose custom
 * top bar layers a primary-colour fill, a shadow image, and a row with a back button and centred
 * title, while the body is delegated to the activity's BuildContent. When the composable enters
 * composition it also starts a loader with the key, activity and token values. That loader runs in
 * an effect, so the bar and body are composed without waiting for it.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
 * All parameters are handed to the loader, but only key decides when it reruns. The activity also
 * supplies the close action and the body content.
 */
@Composable
internal fun CloudRechargeCouponContent(
    key: String,
    activity: CloudRechargeCouponActivity,
    token: String,
    token0: String,
    uuid: String,
) {
    // Keyed on key alone, the loader starts once on entering composition and is cancelled and
    // restarted only when key changes. New token, token0 or uuid values under the same key do not
    // rerun it.
    LaunchedEffect(key) {
        // The trailing () invokes the freshly built loader at once, so each launch of the effect
        // makes a new instance.
        OnCreateCustomerLoader(key, activity, token, token0, uuid)()
    }
    AppTheme {
        // Scaffold measures the 92dp top bar and passes the space it takes to the body as the
        // padding values pv.
        Scaffold(
            topBar = {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(92.dp), contentAlignment = Alignment.Center) {

                    // This box has no size of its own: the fillMaxSize background child makes it
                    // span the whole 92dp bar, and later children are drawn on top in order.
                    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.primary))
                        // Drawn after the fill so the shadow overlays the colour. Crop scales it
                        // to the bar height and trims any overflow.
                        Image(
                            painter = painterResource(id = R.mipmap.ctm_top_shadow),
                            contentDescription = "光影",
                            modifier = Modifier.fillMaxHeight(),
                            contentScale = ContentScale.Crop
                        )
                        // Title bar: back button and title
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 40.dp, bottom = 12.dp), contentAlignment = Alignment.TopStart
                        ) {
                            // FinishActivityAction(activity) is built during composition and becomes
                            // the click action; it is built again on every recomposition.
                            Box(
                                modifier = Modifier
                                    .clickable(
                                        onClick = FinishActivityAction(activity)
                                    )
                                    .padding(horizontal = 12.dp, vertical = 8.dp)
                                    .align(Alignment.CenterStart)
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.white_left_arrow),
                                    contentDescription = "关闭",
                                    modifier = Modifier.size(20.dp)
                                )
                            }
                            // The title is centred in the full-width row independently of the back
                            // button. The horizontal padding and one-line limit stop a long title
                            // from running edge to edge.
                            Text(
                                "充值赠券",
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
            }
        ) { pv ->
            activity.BuildContent(pv)
        }
    }
}
