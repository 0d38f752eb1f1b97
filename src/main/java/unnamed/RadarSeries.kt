package unnamed

import androidx.compose.ui.graphics.Color

/**
 * How RadarChart draws one data series: area fill (at alpha), outline and point colours.
 */
data class RadarSeries(val color: Color, val strokeColor: Color, val dotColor: Color, val alpha: Float = 1f)
