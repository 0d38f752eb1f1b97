package unnamed

/** A category or tag of a two-level choice, matched by id; isSelected changes in place. */
class SelectableItem<T>(
    val id: String,
    val name: String,
    val data: T,
    var isSelected: Boolean = false,
    val isEnabled: Boolean = true
)
