/*
 * Draws a full-width top bar as one Box with layered children: a start-side navigation control, an
 * optional end-side actions slot, and a single-line bold title centred across the whole width. A
 * caller's navigationIcon replaces the built-in back button, and onBack is then never called. Null
 * colours fall back to the theme's surface and onSurface.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R

@Composable
fun CloudAppTitle(
    title: String,
    onBack: () -> Unit,
    containerColor: Color? = null,
    contentColor: Color? = null,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable (() -> Unit)? = null
) {
    // The background comes before statusBarsPadding, so the colour also fills the area behind the
    // status bar while the content sits below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(containerColor ?: MaterialTheme.colorScheme.surface)
            .statusBarsPadding()
            .padding(vertical = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A supplied icon gets no alignment here, so it lands at the box's TopStart unless it
        // aligns itself.
        if (navigationIcon != null) {
            navigationIcon()
        } else {
            Box(
                modifier = Modifier
                    .clickable {
                        onBack()
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .align(Alignment.CenterStart)
            ) {
                Image(
                    painterResource(id = R.mipmap.icon_back),
                    contentDescription = "关闭",
                    modifier = Modifier.size(25.dp)
                )
            }
        }
        if (actions != null) {
            // Same 12dp by 8dp padding as the back button, so both sides sit at matching insets.
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .align(Alignment.CenterEnd)
            ) {
                actions()
            }
        }
        // Drawn last, so it sits above the side slots; it is centred on the full width, so a long
        // title can run under them.
        HmText(
            title,
            modifier = Modifier
                .align(Alignment.Center),
            fontSize = 18.sp,
            color = contentColor ?: MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}
