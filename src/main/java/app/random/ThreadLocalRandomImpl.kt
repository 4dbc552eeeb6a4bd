/*
 * Takes random values from the calling thread's ThreadLocalRandom. nextIntInRange includes from
 * and excludes until, and it throws when from is not less than until.
 */
package app.random

import app.random.base.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomImpl : RandomBase() {

    override fun nextIntInRange(
        from: Int,
        until: Int
    ): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun platformRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
