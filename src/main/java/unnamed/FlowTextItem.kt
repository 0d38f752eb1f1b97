package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * One key/value cell of FlowText (com.hm.common.widget): a missing value shows "--"; a full-row
 * item takes a row of its own; color tints the value; content replaces the value text.
 */
class FlowTextItem(
    val key: String,
    val value: String?,
    val isFullRow: Boolean = false,
    val maxLines: Int = Int.MAX_VALUE,
    val color: Color? = null,
    val content: (@Composable () -> Unit)? = null,
)
