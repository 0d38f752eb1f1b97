package unnamed

/** An amount with two decimals, half up; null counts as 0: 12.345 -> "12.35". */
fun formatAmount(value: Double?): String = MoneyFormat.formatMoney(value ?: 0.0)
