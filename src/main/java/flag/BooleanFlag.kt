/*
 * Atomic boolean stored as 0 or 1; swap sets a new value and returns the previous one.
 */
package flag

import java.util.concurrent.atomic.AtomicInteger

class BooleanFlag(initialValue: Boolean) {

    private val value = AtomicInteger(initialValue.toInt())

    fun swap(newValue: Boolean): Boolean {
        return value.getAndSet(newValue.toInt()) == 1
    }

    private fun Boolean.toInt() = if (this) 1 else 0
}
