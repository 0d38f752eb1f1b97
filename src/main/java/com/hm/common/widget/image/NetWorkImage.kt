/*
 * Shows an image loaded by Coil's subcomposing loader: a small spinner while loading, an error
 * icon or a custom drawable on failure, and the loaded image on success. Size and shape clipping
 * go on the outer image node. A separate full-size modifier, optionally given a background and
 * clipped, is shared by the loading, error and fallback placeholders so that they fill the area
 * the outer modifier gives. A click handler is wired only in the error state.
 */
package com.hm.common.widget.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

import com.hm.common.widget.refresh.weLoading

import com.hm.common.R

@Composable
fun NetWorkImage(
    model: Any?,
    modifier: Modifier = Modifier,
    size: Dp? = null,
    contentScale: ContentScale = ContentScale.Crop,
    loadingColor: Color = Color.Unspecified,
    errorColor: Color = Color.Gray,
    onClick: (() -> Unit)? = null,
    showBackground: Boolean = false,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    shape: Shape? = null,  // 裁剪形状参数
    @DrawableRes errorRes: Int? = null
) {
    // A null size leaves sizing entirely to the caller's modifier.
    val imageModifier = if (size == null) modifier else modifier.size(size)
    // Placeholders fill the outer node. The outer node is itself clipped to the same shape, so the
    // placeholder background stays inside the shape.
    val baseModifier = Modifier
        .fillMaxSize()
        .let { if (showBackground) it.background(backgroundColor) else it }
        .let { if (shape != null) it.clip(shape) else it }
    val imageModifierWithShape = if (shape != null) imageModifier.clip(shape) else imageModifier
    SubcomposeAsyncImage(
        model = model,
        contentDescription = null,
        modifier = imageModifierWithShape,
        contentScale = contentScale,
    ) {
        // Reading the painter state here makes the content recompose as the load moves through its
        // states.
        val state = painter.state
        when (state) {
            is AsyncImagePainter.State.Loading -> {
                Box(modifier = baseModifier, contentAlignment = Alignment.Center) {
                    weLoading(size = 24.dp, color = loadingColor)
                }
            }

            is AsyncImagePainter.State.Error -> {
                Box(modifier = baseModifier, contentAlignment = Alignment.Center) {
                    // Without onClick, the error visual is shown but cannot be tapped.
                    if (onClick != null){
                        if (errorRes != null) {
                            // The custom error drawable is made clickable directly and gets no
                            // extra touch padding.
                            Image(painter = painterResource(id = errorRes), contentDescription = "加载失败", modifier = Modifier.clickable(onClick = onClick))
                        }else{
                            // The default 24dp error icon is wrapped in an IconButton, which gives
                            // it a button's touch area.
                            IconButton(onClick = onClick) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_error),
                                    contentDescription = stringResource(id = R.string.image_load_error),
                                    modifier = Modifier.size(24.dp),
                                    tint = errorColor
                                )
                            }
                        }
                    }else{
                        if (errorRes != null) {
                            // This is the same custom error drawable as above, but without a click
                            // handler.
                            Image(painter = painterResource(id = errorRes), contentDescription = "加载失败",)
                        }else{
                            Icon(
                                painter = painterResource(id = R.drawable.ic_error),
                                contentDescription = stringResource(id = R.string.image_load_error),
                                modifier = Modifier.size(24.dp),
                                tint = errorColor
                            )
                        }
                    }
                }
            }

            is AsyncImagePainter.State.Success -> {
                // The background is emitted before the image content, so it is drawn beneath the
                // loaded image.
                if (showBackground) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(backgroundColor)
                    )
                }
                SubcomposeAsyncImageContent()
            }

            else -> {
                // The remaining state is before any request starts, for example a null model. It
                // shows only the optional background and never a spinner or an error.
                if (showBackground) {
                    Box(baseModifier)
                }
            }
        }
    }
}
