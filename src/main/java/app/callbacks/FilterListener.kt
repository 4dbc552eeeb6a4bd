/*
 * Declares one no-argument callback, notifyChanged, for signalling a change.
 */
package app.callbacks

interface FilterListener {
    fun notifyChanged()
}
