/*
 * Property delegate provider that gives each delegated property a Lazy, so SecondStepFragmentArgs
 * are read from the fragment's arguments through ArgumentsLazy only on first access.
 */
package app.ordering.steptwo

import androidx.fragment.app.Fragment
import app.ext2.DelegateProvider
import kotlin.reflect.KProperty

class ArgumentsDelegate(
    private val key: String?,
    private val fragment: Fragment,
) : DelegateProvider<Any?, SecondStepFragmentArgs> {
    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<SecondStepFragmentArgs> {
        return lazy(ArgumentsLazy(thisRef, key, prop, fragment))
    }
}
