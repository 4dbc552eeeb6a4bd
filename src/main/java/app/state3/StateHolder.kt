/*
 * An abstract lookup of values by typed keys, with an empty variant that finds nothing.
 */
package app.state3

abstract class StateHolder {

    interface Key<T>

    val values: Map<Key<*>, Any> = LinkedHashMap()

    abstract operator fun <T> get(key: Key<T>): T?

    object EmptyState : StateHolder() {

        /**
         * Returns null for every key.
         */
        override fun <T> get(key: Key<T>): T? = null
    }
}
