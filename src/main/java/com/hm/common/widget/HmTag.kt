package com.hm.common.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A small label on a tinted rounded background; the tint defaults to the text colour at 10%. */
@Composable
fun HmTag(
    text: String?,
    textColor: Color = MaterialTheme.colorScheme.primary,
    bgColor: Color = textColor.copy(alpha = 0.1f),
    fontSize: TextUnit = 10.sp,
    modifier: Modifier = Modifier,
    backgroundColor: Color = bgColor,
    padding: PaddingValues = PaddingValues(horizontal = 4.dp, vertical = 1.dp),
) {
    Text(
        text = text ?: "",
        color = textColor,
        fontSize = fontSize,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(2.dp))
            .padding(padding)
    )
}
