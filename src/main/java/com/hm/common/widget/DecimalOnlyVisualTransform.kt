/*
 * Shows only the digits and dots of a text field's value and maps cursor offsets between the raw
 * and shown text through the list of kept original indices.
 */
package com.hm.common.widget

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation


object DecimalOnlyVisualTransform : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
            .filter { it.isDigit() || it == '.' }
            .let { filtered ->
                val dotCnt = filtered.count { it == '.' }
                // With two or more dots the last kept character is dropped, whatever it is, so
                // "1.2.3" shows as "1.2.".
                if (dotCnt > 1) filtered.dropLast(1) else filtered
            }
        // Original offsets of the shown characters, so the cursor maps past the hidden ones.
        val kept = text.text.indices.filter { text.text[it].isDigit() || text.text[it] == '.' }.take(raw.length)
        return TransformedText(AnnotatedString(raw), object : OffsetMapping {
            // Counts the kept characters before the offset; for "a1b2" kept is [1, 3], so original
            // offset 2 maps to 1.
            override fun originalToTransformed(offset: Int) = kept.count { it < offset }
            // Lands just past the n-th kept character, so shown offset 2 in "a1b2" maps to 4.
            override fun transformedToOriginal(offset: Int) = if (offset == 0) 0 else kept[offset - 1] + 1
        })
    }
}
