/*
 * Hands out consecutive ints: the first next() returns 0, then 1, 2 and so on.
 */
package app.sequence

class SequenceCounter {
    private var counter = 0

    fun next(): Int {
        return counter++
    }
}
