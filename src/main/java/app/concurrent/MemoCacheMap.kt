package app.concurrent

/**
 * A [MemoCache] that keeps its values in a map, one a key.
 */
interface MemoCacheMap<K, V : Any> : MemoCache<K, V>
