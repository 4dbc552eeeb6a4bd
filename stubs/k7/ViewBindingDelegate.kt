// Package `k7` stands for the viewbindingpropertydelegate library (by.kirich1409.viewbindingdelegate):
// j_2 is ViewBindingProperty, d_2 EagerViewBindingProperty, g_2 and LazyViewBinding
// LazyViewBindingProperty, f_2 its FragmentViewBindings functions.
package k7

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding

typealias j_2<R, T> = by.kirich1409.viewbindingdelegate.ViewBindingProperty<R, T>
typealias d_2<R, T> = by.kirich1409.viewbindingdelegate.EagerViewBindingProperty<R, T>
typealias g_2<R, T> = by.kirich1409.viewbindingdelegate.LazyViewBindingProperty<R, T>
typealias LazyViewBinding<R, T> = by.kirich1409.viewbindingdelegate.LazyViewBindingProperty<R, T>

object f_2 {
    fun <F : Fragment, T : ViewBinding> f(fragment: Fragment, viewBinder: (F) -> T, onViewDestroyed: (T) -> Unit) =
        fragment.viewBinding(viewBinder, onViewDestroyed)
}
