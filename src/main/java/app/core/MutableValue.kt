/*
 * Wraps a value whose update is skipped entirely when not writable.
 */
package app.core

interface MutableValue<T : Any> {
    val isWritable: Boolean
    fun get(): T
    fun set(value: T)

    fun update(mapper: (T) -> T) {
        if (!isWritable) return
        set(mapper(get()))
    }
}
