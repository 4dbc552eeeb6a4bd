/*
 * Contract for a trimmable, key-addressed bitmap cache that stores each bitmap together with its
 * extras.
 */
package memory

import android.graphics.Bitmap

interface StrongMemoryCache {

    fun trimMemory(level: Int)

    operator fun get(key: CacheKey): CacheValue?

    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any?>)
}
