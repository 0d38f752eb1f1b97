package unnamed

/**
 * One pair of a customer tag's colours as hex strings: the fill and the text drawn on it.
 */
data class TagColor(val background: String, val text: String)
