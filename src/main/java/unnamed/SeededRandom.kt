package unnamed

import kotlin.random.Random

/** A random source that gives the same numbers for the same seed (stable shapes across redraws). */
object SeededRandom {
    fun forSeed(seed: Int): Random = Random(seed)
}
