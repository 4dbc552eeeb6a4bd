package app.http2

/**
 * Setting values indexed by id, with a flag per id telling whether it was set.
 */
class Settings {
    /**
     * Bit n is set once setting id n has been given a value.
     */
    private var presentFlags = 0
    private val values = IntArray(COUNT)

    /**
     * Returns the value at `id`, or 0 if unset.
     */
    fun valueAt(id: Int): Int {
        // Throws for an id outside 0 to 9. Otherwise it reads 0 for an id that was never set.
        return values[id]
    }

    /**
     * Reads -1 while the header table size is unset.
     */
    val headerTableSize: Int get() = if (isSet(Companion.SETTINGS_HEADER_TABLE_SIZE)) values[Companion.SETTINGS_HEADER_TABLE_SIZE] else -1

    val maxConcurrentStreams: Int get() = if (isSet(Companion.SETTINGS_MAX_CONCURRENT_STREAMS)) values[Companion.SETTINGS_MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    /**
     * Falls back to 0xFFFF, which is 65535 bytes.
     */
    val initialWindowSize: Int get() = if (isSet(Companion.SETTINGS_INITIAL_WINDOW_SIZE)) values[Companion.SETTINGS_INITIAL_WINDOW_SIZE] else 0xFFFF

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (isSet(Companion.SETTINGS_MAX_FRAME_SIZE)) values[Companion.SETTINGS_MAX_FRAME_SIZE] else defaultValue
    }

    /**
     * Returns true if a value has been assigned for the setting `id`.
     */
    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return (presentFlags and bit) != 0
    }

    /**
     * Only ids set in the other instance are copied, overwriting ours. Ids it leaves unset keep
     * their current values here.
     */
    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            if (other.isSet(i)) set(i, other.valueAt(i))
        }
    }

    fun set(id: Int, value: Int): Settings {
        // Ids outside the array are ignored without an error, and the same instance is still
        // returned for chaining.
        if (id >= 0 && id < values.size) {
            val bit = 1 shl id
            presentFlags = presentFlags or bit
            values[id] = value
        }
        return this
    }

    /**
     * Returns the number of settings that are set.
     */
    fun size(): Int {
        // With ids 1 and 7 set, the flags are 0b10000010, so the size is 2.
        return Integer.bitCount(presentFlags)
    }
    companion object {
        private const val COUNT = 10

        private const val SETTINGS_HEADER_TABLE_SIZE = 1

        /**
         * Sender’s maximum number of concurrent streams
         */
        private const val SETTINGS_MAX_CONCURRENT_STREAMS = 4

        private const val SETTINGS_MAX_FRAME_SIZE = 5

        /**
         * Window size in bytes.
         */
        private const val SETTINGS_INITIAL_WINDOW_SIZE = 7
    }
}
