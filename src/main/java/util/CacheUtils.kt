package util

import android.graphics.Bitmap
import java.util.Collections

/** The bytes the bitmap's pixels take in memory. */
val Bitmap.allocationByteCountCompat: Int
    get() = allocationByteCount

/** A copy of the map that can't be changed. */
fun <K, V> Map<K, V>.toImmutableMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> entries.first().let { (key, value) -> Collections.singletonMap(key, value) }
    else -> Collections.unmodifiableMap(LinkedHashMap(this))
}
