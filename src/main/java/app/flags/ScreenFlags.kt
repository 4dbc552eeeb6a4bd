package app.flags

/** A screen-wide flag the search results screens switch off when their view is created. */
object ScreenFlags {
    @Volatile
    var isEnabled: Boolean = true
        private set

    fun set(enabled: Boolean) {
        isEnabled = enabled
    }
}
