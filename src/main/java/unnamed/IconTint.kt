package unnamed

/** The tint of small action icons on light cards. */
val IconTint = androidx.compose.ui.graphics.Color(0xFF999999)
