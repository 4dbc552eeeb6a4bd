/*
 * Shows orders in two swipeable tabs, one for actual orders and one for archived orders, and
 * reports errors from a view model shared with the activity. The Dagger component is built once
 * from a dependencies provider found up the fragment, activity and application chain, and it
 * injects this fragment in onPreCreate. The view model's factory uses the injected provider, so
 * injection must happen before the view model is first read. From onViewCreated to onDestroyView,
 * the binding and the error subscription are alive, and both are released in onDestroyView.
 */
package app.orders.all

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.orders.list.OrdersViewModel
import app.ui2.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import di.ComponentHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider
import orderslistdi.OrdersListComponent
import orderslistdi.OrdersListDependencies
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapper
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapperDelegate
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.orderslist.ui.R
import ru.zenvinex.orderslist.ui.databinding.FragmentAllOrdersBinding

class OrdersAllFragment : BaseFragment(R.layout.fragment_all_orders) {

    override val screenName: String = "orders_all"

    @Inject
    lateinit var ordersListViewModelProvider: Provider<OrdersViewModel>

    private lateinit var adapter: ArchivedOrdersPagerAdapter

    /**
     * Only set while a view exists, so errors are not handled after the view is destroyed.
     */
    private var errorsDisposable: Disposable? = null

    // Shared with the activity, created by the injected provider
    private val viewModel: OrdersViewModel by activityViewModels {
        // The factory ignores modelClass and always returns a new instance from the provider. It
        // is only used when the activity's store has no OrdersViewModel yet.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ordersListViewModelProvider.get() as T
        }
    }

    /**
     * Binds to requireView(), so the value is only valid from onViewCreated until reset in
     * onDestroyView.
     */
    private val ui: ViewBindingWrapper<FragmentAllOrdersBinding> by ViewBindingWrapperDelegate {
        FragmentAllOrdersBinding.bind(requireView())
    }

    // Looks for the dependencies provider in the parent fragments, then in the activity and the application
    private val daggerComponent: OrdersListComponent by lazy {
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        var candidate: Any? = parentFragment
        val searchLog = StringBuffer()
        if (candidate != null) {
            searchLog.append("Searching suitable parent fragment from ${candidate::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the first ancestor that implements the provider interface, or leaves candidate
        // null when the chain runs out.
        while (candidate != null && candidate !is OrdersListDependencies.Provider) {
            parentFragment = parentFragment?.parentFragment
            candidate = parentFragment
            if (candidate != null) {
                searchLog.append(" ${candidate::class.simpleName} ")
            }
        }
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${OrdersListDependencies.Provider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"} and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // Falls back only when no ancestor fragment matched, and the activity wins over the
        // application when both implement the interface.
        if (candidate == null) {
            candidate = when {
                activity is OrdersListDependencies.Provider -> activity.cast()
                application is OrdersListDependencies.Provider -> application.cast()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${OrdersListDependencies.Provider::class.simpleName} for $fragment, search log: \n $searchLog"
                )
            }
        }
        // The candidate must also be a ComponentHolder; otherwise this cast throws
        // ClassCastException before any dependencies are requested.
        val dependencies = (candidate as ComponentHolder as OrdersListDependencies.Provider).provideOrdersListDependencies()
        OrdersListComponent.create(dependencies)
    }

    override fun onPreCreate() {
        daggerComponent.inject(this)
    }

    override fun onDestroyView() {
        // Disposing before the binding reset keeps any pending error callback from running against
        // a dead view.
        errorsDisposable?.dispose()
        errorsDisposable = null
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.ensureInitialized()

        initViews()

        // Errors are moved to the main thread and then handed back to the same view model's
        // onError.
        errorsDisposable = viewModel.errors
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.onError(it) }
    }

    private fun initViews() {
        // A new adapter is built for each view, because the previous one belonged to the destroyed
        // view.
        adapter = ArchivedOrdersPagerAdapter(this)
        ui.value?.apply {
            viewPager.adapter = adapter
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = when (position) {
                    // Position 0 is actual and every other position is archived, and the same
                    // mapping picks the tracked category below.
                    0 -> getString(R.string.actual)
                    else -> getString(R.string.archived)
                }
                // Tracking fires only on taps of the tab itself, not when the user swipes between
                // pages.
                tab.view.setOnClickListener {
                    viewModel.trackCategoryOpen(
                        when (position) {
                            0 -> OrderCategory.ACTUAL
                            else -> OrderCategory.ARCHIVED
                        }
                    )
                }
            }.attach()
        }
    }

    companion object {

        fun newInstance(): OrdersAllFragment = OrdersAllFragment()
    }
}
