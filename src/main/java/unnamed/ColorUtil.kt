package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * Colours that the server sends as hex text ("#RRGGBB", "RRGGBB" or with alpha "#AARRGGBB");
 * missing or unreadable text gives the neutral tag grey #F5F5F5.
 */
object ColorUtil {
    private val Fallback = Color(0xFFF5F5F5)

    fun parse(hex: String?): Color {
        val digits = hex?.trim()?.removePrefix("#") ?: return Fallback
        val value = digits.toLongOrNull(16) ?: return Fallback
        return when (digits.length) {
            6 -> Color(0xFF000000L or value)
            8 -> Color(value)
            else -> Fallback
        }
    }

    fun parseColor(hex: String?): Color = parse(hex)

    /** The colour of hex mixed half and half with other (with white: a lighter shade). */
    fun blend(hex: String?, other: Color): Color = lerp(parse(hex), other, 0.5f)
}
