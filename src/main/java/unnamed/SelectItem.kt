package unnamed

/** One row of a single-choice list: the item, its label, whether it is chosen and whether it can be. */
data class SelectItem<T>(
    val item: T,
    val label: String,
    val selected: Boolean = false,
    val isSelectable: Boolean = true
)
