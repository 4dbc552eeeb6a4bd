/*
 * Counts app opens: one method raises the count and the other reads it.
 */
package promo

interface OpenCounter {
    fun increment()
    fun getCount(): Int
}
