package unnamed

/** One row of HmSinglePicker: the value, its shown text, and whether it is disabled or selected. */
data class PickerItem<T>(
    val value: T,
    val text: String,
    val disabled: Boolean,
    val selected: Boolean = false,
)
