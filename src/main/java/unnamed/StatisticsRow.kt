package unnamed

/**
 * One row of the customer portrait's comparison table: the measure, the customer's value and the
 * clinic's.
 */
data class StatisticsRow(val title: String, val personal: String, val hospital: String)
