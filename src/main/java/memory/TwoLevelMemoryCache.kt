/*
 * Combines two caches. Reads try the strong cache first and fall back to the weak one, writes go
 * only to the strong cache, and trimming is forwarded to both. Keys and extras are copied into
 * immutable maps before storing.
 */
package memory

import util.toImmutableMap

class TwoLevelMemoryCache(
    private val strongMemoryCache: StrongMemoryCache,
    private val weakMemoryCache: WeakMemoryCache,
) : MemoryCache {

    override fun trimMemory(level: Int) {
        strongMemoryCache.trimMemory(level)
        weakMemoryCache.trimMemory(level)
    }

    override fun get(key: CacheKey): CacheValue? {
        return strongMemoryCache[key] ?: weakMemoryCache[key]
    }

    override fun put(key: CacheKey, value: CacheValue) {
        val newKey = key.copy(extras = key.extras.toImmutableMap()) // Ensure a key is immutable.
        strongMemoryCache.put(newKey, value.bitmap, value.extras.toImmutableMap())
    }
}
