package com.hm.common.widget.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Multi-line text area: the hint shows while it is empty, input past maxLength is cut off, and the
 * count "n/maxLength" stands under it.
 */
@Composable
fun HmAreaInput(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, maxLength: Int = 200, hint: String = "") {
    val hintColor = MaterialTheme.colorScheme.onSecondary
    Column(modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background, RoundedCornerShape(6.dp)).padding(8.dp)) {
        BasicTextField(value, { onValueChange(it.take(maxLength)) }, Modifier.fillMaxWidth().heightIn(min = 60.dp),
            textStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onPrimary, fontSize = 13.sp),
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { inner -> Box { if (value.isEmpty()) Text(hint, color = hintColor, fontSize = 13.sp); inner() } })
        Text("${value.length}/$maxLength", Modifier.align(Alignment.End), color = hintColor, fontSize = 12.sp)
    }
}
