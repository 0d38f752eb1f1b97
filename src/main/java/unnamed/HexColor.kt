package unnamed

import androidx.compose.ui.graphics.Color

/** Colours given as "#RRGGBB" or "#AARRGGBB" text, as the server sends them. */
object HexColor {
    /** Null or unreadable text gives the fallback, a light grey unless the caller names one. */
    fun parse(hex: String?, fallback: Color = Color(0xFFF5F5F5)): Color {
        if (hex.isNullOrBlank()) return fallback
        return try {
            Color(android.graphics.Color.parseColor(hex.trim()))
        } catch (e: IllegalArgumentException) {
            fallback
        }
    }
}
