/*
 * Unsynchronized counter: increment returns 1, 2, …, restarting at 1 after reset.
 */
package ru.zenvinex.core.main.utils

class IntCounter {

    private var counter = 0

    fun increment(): Int {
        return ++counter
    }

    fun reset() {
        counter = 0
    }

}
