/*
 * Converts between an Android Bundle and a mutable map of byte arrays keyed by string, in both
 * directions.
 */
package bundle.codec

import android.os.Bundle

/**
 * Specialized conversion routines
 */
object BundleMapper {

    @JvmStatic
    fun bundleToMap(input: Bundle?): MutableMap<String, ByteArray> {
        val map = HashMap<String, ByteArray>()

        // A null Bundle yields an empty map rather than an error.
        if (input != null) {
            for (key in input.keySet()) {
                // When getByteArray returns null, continue skips the key, so the map can have
                // fewer entries than the Bundle.
                map.put(key, input.getByteArray(key) ?: continue)
            }
        }

        return map
    }

    @JvmStatic
    fun mapToBundle(input: Map<String, ByteArray>): Bundle {
        return Bundle(input.size).also {
            for ((key, value) in input) {
                it.putByteArray(key, value)
            }
        }
    }
}
