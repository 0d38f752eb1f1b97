package com.hm.common.widget

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation


object DecimalOnlyVisualTransform : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Only the displayed text is filtered. The field's stored value still holds every
        // character that was typed.
        val raw = text.text
            .filter { it.isDigit() || it == '.' }
            .let { filtered ->
                val dotCnt = filtered.count { it == '.' }
                if (dotCnt > 1) filtered.dropLast(1) else filtered
            }
        return TransformedText(AnnotatedString(raw), OffsetMapping.Identity)
    }
}
