/*
 * A no-argument function returning T, with a hasValue query.
 */
package app.concurrent

interface ConditionalSupplier<T : Any> : () -> T {
    fun hasValue(): Boolean
}
