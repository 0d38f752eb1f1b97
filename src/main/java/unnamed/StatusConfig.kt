package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The look of one approval status in ApprovalView: header icon and colours, and the header text
 * of a step.
 */
data class StatusConfig(
    val iconRes: Int,
    val headerBackground: Color,
    val textColor: Color,
    val accentColor: Color,
    val background: Color,
    val badgeBackground: Color,
    val label: (ApprovalGroup) -> String,
)
