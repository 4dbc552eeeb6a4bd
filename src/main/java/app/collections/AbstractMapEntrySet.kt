package app.collections

/**
 * Base class for the entry set of a map; membership checks and removal of entries are delegated to subclasses.
 */
internal abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    abstract fun containsMapEntry(element: Map.Entry<K, V>): Boolean
    abstract fun removeMapEntry(element: Map.Entry<*, *>): Boolean
    /**
     * Final so membership and removal always route through the subclass hooks above.
     */
    final override fun contains(element: E): Boolean {
        return containsMapEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return removeMapEntry(element)
    }
}
