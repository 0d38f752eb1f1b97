package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One entry of RadialMenu: its text, an optional icon and what a tap does.
 */
class RadialMenuItem(val text: String, val icon: ImageVector? = null, val onClick: () -> Unit)
