/*
 * Holds bitmaps in an LRU cache whose budget is counted in bytes. Bitmaps leaving it are demoted
 * to a weak-reference cache rather than simply dropped. Every entry removed from the LRU, whether
 * evicted, replaced or removed, is handed to weakMemoryCache through entryRemoved. Bitmaps larger
 * than the whole budget go straight to the weak cache. trimMemory reacts to system memory-pressure
 * levels by clearing the cache or halving it.
 */
package memory

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import androidx.collection.LruCache
import util.allocationByteCountCompat

class LruMemoryCache(
    maxSize: Int,
    private val weakMemoryCache: WeakMemoryCache,
) : StrongMemoryCache {

    private val lruCache = LruBitmapCache(maxSize)

    val maxSize: Int
        get() = lruCache.maxSize()

    val size: Int
        get() = lruCache.size()

    override fun trimMemory(level: Int) {
        when {
            level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                evictAll()
            }
            // For levels from RUNNING_LOW up to, but not including, UI_HIDDEN, only half the
            // current size is kept. For example, 8 MB of cached bitmaps shrinks to 4 MB, least
            // recently used first.
            level in ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW until ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                lruCache.trimToSize(size / 2)
            }
        }
    }

    override fun get(key: CacheKey): CacheValue? {
        val entry = lruCache[key]
        return entry?.run { CacheValue(bitmap, extras) }
    }

    override fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any?>) {
        val size = bitmap.allocationByteCountCompat
        // The byte count also becomes the entry's weight through sizeOf, so a bitmap exactly equal
        // to maxSize still fits, alone.
        if (size <= maxSize) {
            val entry = BitmapEntry(bitmap, extras, size)
            lruCache.put(key, entry)
        } else {
            // Too large for the strong cache: keep only a weak reference.
            lruCache.remove(key)
            weakMemoryCache.set(key, bitmap, extras, size)
        }
    }

    fun evictAll() {
        lruCache.evictAll()
    }

    private class BitmapEntry(
        val bitmap: Bitmap,
        val extras: Map<String, Any?>,
        val size: Int
    )

    private inner class LruBitmapCache(maxSize: Int) : LruCache<CacheKey, BitmapEntry>(maxSize) {
        override fun entryRemoved(
            evicted: Boolean,
            key: CacheKey,
            oldValue: BitmapEntry,
            newValue: BitmapEntry?
        ) {
            // Runs for eviction, replacement and explicit removal alike, so the outgoing bitmap
            // stays reachable weakly.
            weakMemoryCache.set(key, oldValue.bitmap, oldValue.extras, oldValue.size)
        }

        override fun sizeOf(key: CacheKey, value: BitmapEntry): Int {
            return value.size
        }
    }
}
