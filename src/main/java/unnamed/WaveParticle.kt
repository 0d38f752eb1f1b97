package unnamed

/**
 * One bar of the recording wave: its position, its pulse phase and its share of the full height.
 */
class WaveParticle(var x: Float, var phase: Float, val heightFraction: Float)
