package unnamed

/**
 * Amount text with two decimals, 3.5 -> "3.50" (the "0.00" form its callers fall back to).
 */
object DecimalFormatter {
    fun format(value: Double): String = MoneyFormat.formatMoney(value)
}
