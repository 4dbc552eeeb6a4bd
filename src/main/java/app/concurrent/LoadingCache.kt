package app.concurrent

/**
 * Callable as a function from K to V; each key's value is loaded once and then kept.
 */
interface LoadingCache<K, V : Any> : (K) -> V
