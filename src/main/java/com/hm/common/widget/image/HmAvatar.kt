package com.hm.common.widget.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Round avatar loaded from url; the placeholder image stands while it loads, when it fails and
 * when there is no url.
 */
@Composable
fun HmAvatar(url: String?, modifier: Modifier = Modifier, size: Dp = 48.dp, @DrawableRes placeholder: Int) {
    val fallback = painterResource(placeholder)
    AsyncImage(model = url?.takeIf { it.isNotBlank() }, contentDescription = "头像",
        modifier = modifier.size(size).clip(CircleShape), placeholder = fallback, error = fallback, fallback = fallback,
        contentScale = ContentScale.Crop)
}
