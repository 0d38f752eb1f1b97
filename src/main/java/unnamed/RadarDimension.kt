package unnamed

/**
 * One axis of RadarChart: its label and the value that reaches the outer ring.
 */
data class RadarDimension(val label: String, val value: Float = 0f, val max: Float)
