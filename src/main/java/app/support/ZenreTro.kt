/*
 * Pairs a boolean flag with a Long time, compared by reference.
 */
package app.support

class ZenreTro(
    val zenreTro: Boolean,
    val time: Long
)
