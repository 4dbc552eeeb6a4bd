/*
 * Reads SecondStepFragmentArgs from the fragment's argument bundle, under the explicit key if one
 * was given and otherwise under the delegated property's name.
 */
package app.ordering.steptwo

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class ArgumentsLazy(
    private val thisRef: Any?,
    private val key: String?,
    private val property: KProperty<*>,
    private val fragment: Fragment,
) : Function0<SecondStepFragmentArgs> {
    override fun invoke(): SecondStepFragmentArgs {
        val stepFragment: Fragment = thisRef as Fragment
        val arguments = fragment.arguments ?: throw RuntimeException("No arguments passed")
        val key2: String = if (key != null) key else property.name
        // If the entry is missing or holds another type, this cast throws instead of returning
        // null.
        return arguments.get(key2) as SecondStepFragmentArgs
    }
}
