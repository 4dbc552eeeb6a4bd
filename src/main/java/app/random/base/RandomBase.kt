package app.random.base

import java.util.Random

/**
 * A [kotlin.random.Random] that draws from the platform's [java.util.Random] that [platformRandom]
 * gives; ranges of Int go through [nextIntInRange].
 */
abstract class RandomBase : kotlin.random.Random() {

    abstract fun platformRandom(): Random

    abstract fun nextIntInRange(from: Int, until: Int): Int

    override fun nextBits(bitCount: Int): Int =
        platformRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = platformRandom().nextInt()

    override fun nextInt(from: Int, until: Int): Int = nextIntInRange(from, until)
}
