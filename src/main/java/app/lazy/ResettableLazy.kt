package app.lazy

/**
 * Holds one value created on demand by binder; reset() lets it be built again.
 */
class ResettableLazy<T : w6.a_2>(private val binder: () -> T) {
    private var value: T? = null

    fun ensureInitialized() {
        // binder runs only while nothing is held, so repeated calls reuse one instance.
        value = value ?: binder.invoke()
    }

    /**
     * Returns null until ensureInitialized() runs, and again after reset().
     */
    fun getValue() = value

    fun reset() {
        value = null
    }
}
