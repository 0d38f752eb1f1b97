/*
 * Shows a round action button that opens and closes a fan of labelled cards arranged along a
 * circular arc. RadialMenu holds the one expanded flag, and the overlay, the button and every item
 * click all read or change it. RadialMenuLayout works out each card's point on the arc from the
 * start angle, the sweep and the item count. It then sizes itself to the cards' right and bottom
 * edges and places them. Each card is drawn by RadialMenuItemView.
 */
package com.drarotec.hmapp.cloud.view.common

import unnamed.RadialMenuItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun RadialMenu(
    vector: ImageVector = Icons.Default.Add,
    items: List<RadialMenuItem>,
    radius: Dp = 120.dp,
    startAngle: Float = -45f, // Default start angle
    sweepAngle: Float = 90f,  // Default sweep angle
    onMainClick: () -> Unit = {}
) {
    // The open state is kept with remember, not rememberSaveable, so it starts closed again
    // whenever this composable re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),

        ) {
        // Background overlay when expanded
        if (expanded) {
            // Drawn first, so the cards and button sit above it and get their own taps first. Any
            // tap elsewhere on the screen hits this invisible layer and closes the menu, with no
            // ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { expanded = false }
            )
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 16.dp)
                .wrapContentSize(Alignment.BottomEnd)
        ) {
            // Cards are composed only while open. They come before the button, so the button is
            // drawn over any card that overlaps it.
            if (expanded) {
                // A card tap runs the item's own action first and then closes the menu.
                RadialMenuLayout(
                    items = items,
                    radius = radius,
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                    onItemClick = { item ->
                        item.onClick()
                        expanded = false
                    },
                    modifier = Modifier.align(Alignment.BottomEnd)
                        .padding(bottom = 8.dp)
                )
            }

            // onMainClick runs on every press, both opening and closing, before the flag flips.
            FloatingActionButton(
                onClick = {
                    onMainClick()
                    expanded = !expanded
                },
                modifier = Modifier.align(Alignment.BottomEnd),
                shape = CircleShape,
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = Color.White
            ) {
                // The content description switches between two strings to match the open or closed
                // state.
                Icon(
                    imageVector = vector,
                    contentDescription = if (expanded) "收起菜单" else "展开菜单",
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(if (expanded) 45f else 0f) // Rotate plus icon to look like a X
                )
            }
        }
    }
}

/**
 * Draws one menu entry as a clickable card with an optional icon and a label. The icon takes the
 * card's onSurface content colour, while the label is forced to white.
 */
@Composable
fun RadialMenuItemView(
    item: RadialMenuItem,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .shadow(4.dp, RoundedCornerShape(4.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onSurface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // spacedBy inserts the 8 dp gap only between children that exist, so a card with no icon
        // gets no leading gap.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // With a null icon only the label is shown.
            item.icon?.let {
                Icon(
                    imageVector = it,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                )
            }
            Text(
                text = item.text,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                color = Color.White
            )
        }
    }
}

@Composable
fun RadialMenuLayout(
    items: List<RadialMenuItem>,
    radius: Dp,
    startAngle: Float,
    sweepAngle: Float,
    onItemClick: (RadialMenuItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // The density converts the dp radius to pixels, for example 120.dp at density 2.0 gives 240
    // px.
    val density = LocalDensity.current
    val radiusPx = with(density) { radius.toPx() }

    Layout(
        content = {
            items.forEach { item ->
                RadialMenuItemView(
                    item = item,
                    onClick = { onItemClick(item) }
                )
            }
        },
        modifier = modifier
    ) { measurables, constraints ->
        // Measure all children
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints)
        }

        // Spreads the items evenly from startAngle to startAngle + sweepAngle. With 3 items, -45
        // and 90 the step is 45, giving -45, 0 and 45 degrees. With one item it sits at
        // startAngle, which also avoids dividing by zero. An empty list gives no placeables.
        val angleStep = if (items.size > 1) sweepAngle / (items.size - 1) else 0f

        val positions = placeables.mapIndexed { i, placeable ->
            val angleDeg = startAngle + i * angleStep
            // cos and sin take radians.
            val angleRad = angleDeg * PI / 180.0

            val targetX = radiusPx * cos(angleRad)
            // Layout y grows downward, so negative angles place items above the origin and
            // positive angles below it.
            val targetY = radiusPx * sin(angleRad)

            // Offsets are the item's top-left relative to the layout origin, with the item centred
            // on its point on the circle. With radiusPx 120 at angle 0 and a 40×20 px item, the
            // offset is (100, -10). Negative offsets are placed outside the layout's own bounds.
            // Each item is centred by its own size.
            Offset(targetX.toFloat() - placeable.width / 2, targetY.toFloat() - placeable.height / 2)
        }

        // Calculate the maximum required size of the layout across all items
        val maxRequiredWidth = positions.zip(placeables).maxOfOrNull { (pos, p) -> pos.x + p.width } ?: 0f
        // Only the right and bottom edges set the size, and no items give 0. With radiusPx 120 and
        // 40×20 items at -45, 0 and 45 degrees, the widest right edge is 140 and the lowest bottom
        // edge is about 94.85.
        val maxRequiredHeight = positions.zip(placeables).maxOfOrNull { (pos, p) -> pos.y + p.height } ?: 0f

        // Adjust layout bounds to include the maximum expanding bounds
        val finalLayoutWidth = maxRequiredWidth.coerceAtLeast(0f).toInt()
        // Negative extents clamp to 0, and toInt truncates, so 94.85 becomes 94.
        val finalLayoutHeight = maxRequiredHeight.coerceAtLeast(0f).toInt()

        // Positions are truncated to whole pixels. placeRelative mirrors x when the layout
        // direction is right-to-left.
        layout(finalLayoutWidth, finalLayoutHeight) {
            // Each position comes from its placeable, so zip pairs them one to one.
            placeables.zip(positions).forEach { (placeable, pos) ->
                placeable.placeRelative(pos.x.toInt(), pos.y.toInt())
            }
        }
    }
}
