/*
 * Thread-safe counter whose invoke returns initialValue+1 on its first call, then increases by
 * one.
 */
package ru.zenvinex.core.main.utils

import java.util.concurrent.atomic.AtomicInteger

class AtomicCounter(initialValue: Int = 0) : IntegerSupplier {
    private val counter: AtomicInteger = AtomicInteger(initialValue)

    override fun invoke(): Int {
        return counter.incrementAndGet()
    }
}
