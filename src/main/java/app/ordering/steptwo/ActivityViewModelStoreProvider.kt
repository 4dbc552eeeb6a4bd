/*
 * Supplies the host activity's view model store; requireActivity throws if the fragment is not
 * attached to an activity.
 */
package app.ordering.steptwo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
