package unnamed

/** The green of a finished state (e.g. paid), beside HighlightColor. */
val SuccessColor = ColorDefaults.success()
