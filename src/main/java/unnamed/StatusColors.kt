package unnamed

import androidx.compose.ui.graphics.Color

/** Colours of an upload's outcome. */
object StatusColors {
    fun success(): Color = Color(0xFF52C41A)

    fun failure(): Color = Color(0xFFFF4D4F)
}
