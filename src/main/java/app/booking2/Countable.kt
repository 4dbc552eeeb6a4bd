/*
 * Reports a single integer count through a function rather than a property.
 */
package app.booking2

interface Countable {
    fun count(): Int
}
