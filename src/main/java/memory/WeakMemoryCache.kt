/*
 * Contract for a trimmable, key-addressed bitmap cache whose entries carry extras and a byte size.
 */
package memory

import android.graphics.Bitmap

interface WeakMemoryCache {

    fun trimMemory(level: Int)

    operator fun get(key: CacheKey): CacheValue?

    operator fun set(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any?>, size: Int)
}
