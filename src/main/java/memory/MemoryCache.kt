package memory

import android.graphics.Bitmap

/**
 * An in-memory cache of bitmaps, looked up by [CacheKey].
 */
interface MemoryCache {
    fun trimMemory(level: Int)

    operator fun get(key: CacheKey): CacheValue?

    fun put(key: CacheKey, value: CacheValue)
}

/** The key of a cached bitmap: its request key and the extras that tell variants of it apart. */
data class CacheKey(val key: String, val extras: Map<String, String> = emptyMap())

/** A cached bitmap with the extras stored beside it. */
data class CacheValue(val bitmap: Bitmap, val extras: Map<String, Any?> = emptyMap())
