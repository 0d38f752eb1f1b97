package unnamed

/** Marks what still needs attention (e.g. unpaid), beside the green of a finished state. */
val HighlightColor = ColorDefaults.warning()
