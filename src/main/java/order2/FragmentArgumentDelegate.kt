package order2

import androidx.fragment.app.Fragment
import app.ext2.DelegateProvider
import kotlin.reflect.KProperty

/**
 * Lazily reads [OrderFragmentArgs] from the arguments of [fragment],
 * under [key] or, when [key] is null, under the property name.
 */
internal class FragmentArgumentDelegate internal constructor(
    private val key: String?,
    private val fragment: Fragment
) : DelegateProvider<Any?, OrderFragmentArgs> {
    /**
     * Arguments are read on first access, not when the property is declared, so they must be set
     * by then.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<OrderFragmentArgs> = lazy {
        val arguments = fragment.arguments ?: throw RuntimeException("No arguments passed")
        // A missing entry fails the non-null cast, and a value of another type throws
        // ClassCastException.
        arguments[key ?: prop.name] as OrderFragmentArgs
    }
}
