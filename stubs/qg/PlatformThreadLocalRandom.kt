// Package `qg` stands for kotlin-stdlib's kotlin.random.jdk8.PlatformThreadLocalRandom, which the library
// keeps internal: a_2 is a Random that draws from the calling thread's java.util.concurrent.ThreadLocalRandom.
package qg

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

class a_2 : Random() {
    private val impl: ThreadLocalRandom get() = ThreadLocalRandom.current()

    // The upper bitCount bits of a random Int, 0 when bitCount is 0.
    override fun nextBits(bitCount: Int): Int = (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(from: Int, until: Int): Int = impl.nextInt(from, until)

    override fun nextLong(): Long = impl.nextLong()

    override fun nextLong(from: Long, until: Long): Long = impl.nextLong(from, until)

    override fun nextDouble(): Double = impl.nextDouble()

    override fun nextDouble(until: Double): Double = impl.nextDouble(until)
}
