/*
 * Binds FragmentStep2Binding to the fragment's current root view, so it must only run while that
 * view exists.
 */
package app.ordering.steptwo

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ru.zenvinex.app.databinding.FragmentStep2Binding

class BindingFactory : Function1<Fragment, ViewBinding> {
    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentStep2Binding.bind(fragment.requireView())
    }
}
