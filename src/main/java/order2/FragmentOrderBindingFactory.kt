/*
 * A function object that binds FragmentOrderBinding to a fragment's existing view.
 */
package order2

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ru.zenvinex.app.databinding.FragmentOrderBinding

class FragmentOrderBindingFactory : (Fragment) -> ViewBinding {
    /**
     * requireView throws IllegalStateException if the fragment has no view yet, so call this only
     * after the view is created.
     */
    override fun invoke(fragment: Fragment): ViewBinding = FragmentOrderBinding.bind(fragment.requireView())
}
