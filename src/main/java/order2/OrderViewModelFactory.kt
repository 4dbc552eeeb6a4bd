/*
 * Builds the order screen's PresenterViewModel by locating OrderDependencies for the fragment. The
 * create method searches up the parent-fragment chain first, then the activity, then the
 * application, writing each step into a text log as it goes. The log is used only to explain the
 * failure when no provider is found; on success the dependencies and the fragment's orderState are
 * passed to PresenterViewModel.
 */
package order2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api2.PresenterViewModel
import order2.OrderDependencies.OrderDependenciesProvider
import ru.zenvinex.core.main.utils.cast

/**
 * Creates [PresenterViewModel] for [fragment].
 */
internal class OrderViewModelFactory(
    private val fragment: OrderFragment
) : ViewModelProvider.Factory {

    /**
     * Gets [OrderDependencies] from the first [OrderDependenciesProvider] found among:
     * - the parent fragment and its ancestors
     * - the activity of this fragment
     * - the application
     * Throws [IllegalStateException] with the search log if none is found.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val searchResults = StringBuffer()
        var dependencies: OrderDependencies? = null

        var parentFragment = fragment.parentFragment
        var dynamicParentFragment: Any? = parentFragment
        if (dynamicParentFragment != null) {
            searchResults.append("Searching suitable parent fragment from ${dynamicParentFragment::class.simpleName} with steps:")
        } else {
            searchResults.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }

        // Ends either on the first ancestor that is an OrderDependenciesProvider or once the chain
        // runs out, leaving dynamicParentFragment null. Example: parent A, not a provider, inside
        // B, a provider, logs "from A with steps: B" and stops at B.
        while (dynamicParentFragment != null) {
            if (dynamicParentFragment is OrderDependenciesProvider) {
                break
            }
            parentFragment = parentFragment?.parentFragment
            dynamicParentFragment = parentFragment

            if (dynamicParentFragment != null) {
                searchResults.append(" ${dynamicParentFragment::class.simpleName} ")
            }
        }

        // A trailing colon means the header was written and no step followed it.
        if (searchResults.endsWith(':')) {
            searchResults.append(" No steps, ${OrderDependenciesProvider::class.simpleName} not found")
        }

        searchResults.append("\n")

        val activity = fragment.activity
        val application = activity?.application
        searchResults.append("Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"} and application ${if (application != null) application::class.simpleName else "app class not found"}")

        // Non-null only when the loop broke on a provider, so this cast cannot fail; a provider
        // parent wins over the activity and application.
        if (dynamicParentFragment != null) {
            dependencies = (dynamicParentFragment as OrderDependenciesProvider).orderDependencies
        } else if (activity is OrderDependenciesProvider) {
            val dependiciesProvider = activity.cast<OrderDependenciesProvider>()
            dependencies = dependiciesProvider.orderDependencies
        } else if (application is OrderDependenciesProvider) {
            val dependiciesProvider = application.cast<OrderDependenciesProvider>()
            dependencies = dependiciesProvider.orderDependencies
        }

        if (dependencies == null) {
            throw IllegalStateException("Can not find suitable dagger provider ${OrderDependenciesProvider::class.simpleName} for $fragment, search log: \n $searchResults")
        }

        // modelClass is not consulted; the result is always a PresenterViewModel, cast unchecked
        // to T.
        return PresenterViewModel(dependencies, fragment.orderState) as T
    }
}
