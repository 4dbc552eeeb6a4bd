/*
 * Keeps bitmaps only through weak references, so they can be garbage collected. Several entries
 * can share one key, held in a list ordered by size, largest first. get returns the first entry in
 * that order whose bitmap is still alive. set inserts in order, or replaces the entry holding the
 * same bitmap object. Each get and set counts toward a periodic sweep that drops cleared
 * references and empty keys; trimMemory triggers the same sweep under pressure.
 */
package memory

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import java.lang.ref.WeakReference

class WeakReferenceCache : WeakMemoryCache {

    private val entries = LinkedHashMap<CacheKey, ArrayList<WeakEntry>>()
    private var accessCount = 0

    @Synchronized
    override fun trimMemory(level: Int) {
        // Sweeps at RUNNING_LOW and above, except at exactly UI_HIDDEN.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            trimEmptyEntries()
        }
    }

    @Synchronized
    override fun get(key: CacheKey): CacheValue? {
        val list = entries[key] ?: return null
        val cacheValue = list.firstNotNullOfOrNull { entry ->
            entry.bitmapRef.get()?.run { CacheValue(this, entry.extras) }
        }
        trimPeriodically()
        return cacheValue
    }

    @Synchronized
    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any?>, size: Int) {
        val list = entries.getOrPut(key) { ArrayList() }
        val bitmapHashCode = System.identityHashCode(bitmap)
        val newEntry = WeakEntry(bitmapHashCode, WeakReference(bitmap), extras, size)
        // Entries are kept sorted by size, largest first.
        list.forEachIndexed { index, entry ->
            if (size >= entry.size) {
                // The identity hash is checked before the reference is read, and only the very
                // same bitmap object is replaced, avoiding a duplicate.
                if (entry.identityHash == bitmapHashCode && entry.bitmapRef.get() === bitmap) {
                    list[index] = newEntry
                } else {
                    list.add(index, newEntry)
                }
                trimPeriodically()
                return
            }
        }
        list.add(newEntry)
        trimPeriodically()
    }

    private fun trimPeriodically() {
        // The comparison uses the pre-increment value, and the sweep resets the counter to 0. So
        // the sweep runs on every 11th call.
        if (accessCount++ >= UNUSED_ENTRY_SCAN_THRESHOLD) {
            trimEmptyEntries()
        }
    }

    fun trimEmptyEntries() {
        accessCount = 0
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val set = iterator.next().value
            // A list of zero or one entries is dropped once its only reference is cleared or
            // missing.
            if (set.size <= 1) {
                val bitmap = set.firstOrNull()?.bitmapRef?.get()
                if (bitmap == null) {
                    iterator.remove()
                }
            } else {
                var offset = 0
                for (i in 0 until set.size) {
                    // offset counts removals so far, so i - offset points at the element that
                    // shifted into the removed slot. For example, after index 0 of [a, b, c] is
                    // removed, b is read at 1 - 1 = 0.
                    if (set[i - offset].bitmapRef.get() == null) {
                        set.removeAt(i - offset)
                        offset++
                    }
                }
                if (set.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    companion object {
        private const val UNUSED_ENTRY_SCAN_THRESHOLD = 10
    }

    class WeakEntry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any?>,
        val size: Int,
    )
}
