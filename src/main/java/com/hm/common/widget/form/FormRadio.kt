/*
 * Renders a labeled single-choice form row. FormRadio lays out a column holding a label block and
 * a LevelRadioGroup, followed by a divider. LevelRadioGroup draws each item as a ring plus text
 * and reports taps through onSelect. It keeps no selection state, so the caller must pass the new
 * value back as selected for the highlight to move. The highlight depends only on the equality
 * lambda, and its default returns false, so no item is highlighted unless the caller supplies a
 * comparison.
 */
package com.hm.common.widget.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText

import unnamed.ColorDefaults

/**
 * Form row with a fixed-width label, an optional required mark and a radio group, followed by a
 * divider.
 */
@Composable
fun <T> FormRadio(
    modifier: Modifier = Modifier,
    title: String?,
    items: List<T>,
    onShowText: (item: T) -> String,
    useSurface: Boolean = true,
    required: Boolean? = false,
    selected: T,
    onSelect: (item: T) -> Unit,
    equality: (T, T) -> Boolean = { _, _ -> false }
) {
    // useSurface picks between the theme's surface and background colors, and that one color fills
    // the whole row, divider included.
    val color = if (useSurface) {
        MaterialTheme.colorScheme.surface
    } else {
        MaterialTheme.colorScheme.background
    }

    Column(
        modifier.background(color).padding(horizontal = 8.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.padding(vertical = 12.dp),
            Arrangement.spacedBy(20.dp, Alignment.End),
            Alignment.CenterVertically
        ) {
            // The label block is fixed at 100dp so labels in stacked rows line up; a null title
            // becomes an empty string but still takes that width.
            Row(
                Modifier.width(100.dp),
                Arrangement.Start,
                Alignment.Top
            ) {
                HmText(title ?: "", fontSize = 14.sp, fontWeight = FontWeight(600))
                // required is nullable, and null counts as not required because only an explicit
                // true shows the mark.
                if (required == true)
                    HmText(
                        "*",
                        modifier = Modifier.padding(start = 4.dp),
                        fontSize = 16.sp,
                        color = ColorDefaults.requiredMarkColor()
                    )
            }
            // The group fills the width left over after the label and the 20dp gap.
            LevelRadioGroup(
                selected = selected,
                items = items,
                onShowText = onShowText,
                onSelect = onSelect,
                equality = equality
            )
        }
        HmDivider()
    }
}

@Composable
fun <T> LevelRadioGroup(
    modifier: Modifier = Modifier,
    selected: T,
    items: List<T>,
    onShowText: (item: T) -> String,
    onSelect: (item: T) -> Unit,
    clickable: Boolean = true,
    equality: (T, T) -> Boolean = { _, _ -> false }
) {
    // SpaceBetween spreads the items across the full width: a single item sits at the start, and
    // with several items the first and last touch the edges.
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        items.forEach {
            Row(
                modifier = Modifier.run {
                    // When clickable is false the item row gets no click handler, so taps do
                    // nothing.
                    if (clickable) {
                        clickable {
                            onSelect(it)
                        }
                    } else {
                        this
                    }
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The ring uses the primary color when equality reports a match with selected, and
                // a fixed color literal otherwise.
                val color = if (equality(it, selected))
                    MaterialTheme.colorScheme.primary
                else Color(0xffcccccc)

                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .drawBehind {
                            // The radius subtracts half the stroke so the ring stays inside the
                            // 20dp box. At density 1 the box is 20px, so the radius is 10 - 2.5 =
                            // 7.5px and the outer edge lands at 10px.
                            val strokeWidth = 5.dp.toPx()
                            drawCircle(
                                color = color,
                                radius = (this.size.minDimension / 2) - (strokeWidth / 2),
                                style = Stroke(strokeWidth)
                            )
                        }
                )
                Spacer(
                    modifier = Modifier
                        .width(4.dp)
                )
                HmText(onShowText(it))
            }
        }
    }
}
