/*
 * Exposes one ResettableLazy holder as a read-only delegated property, returning the same holder
 * on every read.
 */
package app.lazy

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ResettableLazyDelegate<T : androidx.viewbinding.ViewBinding>(
    binder: () -> T,
) : ReadOnlyProperty<Any, ResettableLazy<T>> {
    private val holder = ResettableLazy(binder)

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>,
    ) = holder
}
