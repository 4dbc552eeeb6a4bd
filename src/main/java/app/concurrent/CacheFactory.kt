/*
 * Factory contract for lazy values, conditional suppliers, memo caches, loading caches and value
 * filters. Each method builds one such object from the producer, default or consumer functions
 * passed in; getOrCompute alone returns a plain value instead of a wrapper.
 */
package app.concurrent

interface CacheFactory {

    fun <T : Any> newProvider(provider: () -> T): LazyValue<T>

    fun <T> getOrCompute(fallbackProvider: () -> T): T

    fun <T : Any> newSupplier(supplier: () -> T?) : ConditionalSupplier<T>

    fun <T : Any> newSupplierWithDefault(supplier: () -> T?, defaultValue: T): ConditionalSupplier<T>

    fun <T : Any> newConditionalSupplier(
        supplier: () -> T?,
        fallbackProvider: ((Boolean) -> T)?,
        valueConsumer: (T?) -> Unit
    ): ConditionalSupplier<T>

    fun <K : Any, V : Any> newMemoCache(): MemoCache<K, V>

    fun <K : Any, V : Any> newMemoCacheMap(): MemoCacheMap<K, V>

    fun <K : Any, V : Any> newLoadingCache(cacheProvider: (K) -> V): LoadingCache<K, V>

    fun <K : Any, V : Any> newValueFilter(cacheProvider: (K) -> V): ValueFilter<K, V>
}
