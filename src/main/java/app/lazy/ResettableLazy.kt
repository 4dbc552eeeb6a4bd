package app.lazy

import kotlin.reflect.KProperty

/**
 * Holds one value created on demand by binder; reset() lets it be built again.
 */
class ResettableLazy<T : androidx.viewbinding.ViewBinding>(private val binder: () -> T) {
    /**
     * Null until ensureInitialized() runs, and again after reset().
     */
    var value: T? = null
        private set

    val binding: T? get() = value

    val bindingOrNull: T? get() = value

    fun get(): T? = value

    fun ensureInitialized() {
        // binder runs only while nothing is held, so repeated calls reuse one instance.
        value = value ?: binder.invoke()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>) = this

    fun reset() {
        value = null
    }

    // The same steps under the names view-lifetime callers use.
    fun bind() = ensureInitialized()

    fun unbind() = reset()
}
