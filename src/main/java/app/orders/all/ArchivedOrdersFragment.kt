/*
 * Shows archived orders in a RecyclerView backed by an OrdersViewModel shared at activity scope.
 * Injection runs in onPreCreate through a lazily built component, whose dependencies come from the
 * nearest parent fragment, the activity or the application implementing
 * OrdersListDependencies.Provider. The view model factory reads the injected provider, so
 * injection must happen before viewModel is first read. onViewCreated creates the adapter, wires
 * scroll paging, swipe refresh and an insert observer, then subscribes to the view model's
 * archived streams. onResume and swipe refresh both reload the ARCHIVED category, and
 * onDestroyView unregisters the observer and drops the adapter and binding.
 */
package app.orders.all

import airlines.AirlinesRepo
import app.adapters.AirlinesOrderAdapter
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseFragment
import app.core.DelegateItem
import orderslistdi.OrdersListComponent
import orderslistdi.OrdersListDependencies
import app.ext2.applyColorScheme
import app.ext2.firstVisibleItemPosition
import app.ext2.lastVisibleItemPosition
import app.ext2.addScrollListener
import app.ext2.registerAdapterObserver
import app.ext2.scrollToTop
import javax.inject.Inject
import javax.inject.Provider
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.orderslist.ui.R
import ru.zenvinex.orderslist.ui.databinding.FragmentArchivedOrdersBinding
import viewbinding.ViewBindingDelegate
import app.orders.list.OrdersViewModel

class ArchivedOrdersFragment : BaseFragment(R.layout.fragment_archived_orders) {
    companion object

    private val screenKey = "orders_archived"

    @Inject
    lateinit var airlinesRepo: AirlinesRepo

    @Inject
    lateinit var ordersListViewModelProvider: Provider<OrdersViewModel>

    /**
     * Kept as fields so onDestroyView can unregister the observer from the same adapter it was
     * registered on.
     */
    private var adapter: AirlinesOrderAdapter? = null
    private var adapterObserver: RecyclerView.AdapterDataObserver? = null

    private val ui by ViewBindingDelegate {
        FragmentArchivedOrdersBinding.bind(requireView())
    }

    // Looks for a dependencies provider among the parent fragments, then the activity, then the application
    private val daggerComponent by lazy {
        val fragment: Fragment = this
        var parentFragment = fragment.parentFragment
        var provider: Any? = parentFragment
        val searchLog = StringBuffer()
        // The log only feeds the exception message thrown when no provider is found anywhere.
        if (provider != null) {
            searchLog.append("Searching suitable parent fragment from " + provider::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Walks up the parent fragments; the loop ends at the first OrdersListDependencies.Provider or when
        // there is no parent left.
        while (provider != null && provider !is OrdersListDependencies.Provider) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                searchLog.append(" " + provider::class.simpleName + " ")
            }
        }
        // The log still ends with the colon only when a parent existed but the loop appended no
        // further ancestor.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + OrdersListDependencies.Provider::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " + (if (application != null) application::class.simpleName else "app class not found")
        )
        // A null provider means no ancestor fragment matched, so the activity is tried before the
        // application.
        if (provider == null) {
            provider = if (activity is OrdersListDependencies.Provider) {
                activity.cast<OrdersListDependencies.Provider>()
            } else {
                if (application !is OrdersListDependencies.Provider) {
                    throw IllegalStateException(
                        "Can not find suitable dagger provider " + OrdersListDependencies.Provider::class.simpleName +
                            " for " + fragment + ", search log: \n " + searchLog.toString()
                    )
                }
                application.cast<OrdersListDependencies.Provider>()
            }
        }
        OrdersListComponent.create(provider.provideOrdersListDependencies())
    }

    override fun onPreCreate() {
        // Fills airlinesRepo and ordersListViewModelProvider; the lazy component is built on this
        // first access.
        daggerComponent.inject(this)
    }

    override val screenName: String get() = screenKey

    override fun onDestroyView() {
        super.onDestroyView()
        // The RecyclerView is reached through ui.value, so it is detached before ui.reset().
        adapter?.let { adapter -> adapterObserver?.let { adapter.unregisterAdapterDataObserver(it) } }
        adapter = null
        ui.value?.recyclerView?.adapter = null
        ui.reset()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only on first display.
        viewModel.loadCategory(OrderCategory.ARCHIVED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both following calls return early when ui.value is null, so the binding is initialised
        // first.
        ui.ensureInitialized()
        initViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        val binding = ui.value ?: return
        viewModel.archivedOrders.observeInViewChanges(::updateAdapter)
        viewModel.archivedLoading.observeInView(binding.swipeRefreshLayout::setRefreshing)
        viewModel.archivedOrdersEnabledLive.observeInViewChanges { enabled ->
            if (enabled == false) {
                // Only reacts to a false value: the content layout is shown when the adapter has
                // zero items and hidden otherwise, e.g. itemCount 3 hides it, 0 shows it.
                binding.contentLayout.isGone = adapter?.itemCount != 0
            }
        }
    }

    private fun updateAdapter(items: List<DelegateItem<*>>) {
        adapter?.setItems(items)
    }

    private fun initViews() {
        val binding = ui.value ?: return
        val airlinesOrderAdapter = AirlinesOrderAdapter(airlinesRepo, viewModel::onOrderClick)
        binding.recyclerView.adapter = airlinesOrderAdapter
        adapter = airlinesOrderAdapter

        binding.recyclerView.addScrollListener {
            // Every scroll event passes the last visible position, leaving the view model to
            // decide whether another page is needed.
            viewModel.loadOrdersPage(it.lastVisibleItemPosition(), OrderCategory.ARCHIVED)
        }
        // Must follow the adapter assignment above, since it registers on adapter and leaves
        // adapterObserver null when adapter is null.
        setupPagination()

        binding.swipeRefreshLayout.applyColorScheme()
        binding.swipeRefreshLayout.setOnRefreshListener { refreshOrders() }
        binding.retryButton.setOnClickListener(::onEmptyButtonClick)
    }

    private fun refreshOrders() {
        viewModel.loadCategory(OrderCategory.ARCHIVED)
    }

    private fun onEmptyButtonClick(v: View) {
        viewModel.onCategoryExit(OrderCategory.ARCHIVED)
    }

    private fun setupPagination() {
        // Any insertion hides the content layout; with start 0, count 1 and the list already at
        // position 0 the list scrolls to top so the new first item is visible, while an insert at
        // start 5 only hides the layout.
        adapterObserver = adapter?.registerAdapterObserver(
            rangeInserted = { start, count ->
                ui.value?.let { binding ->
                    binding.contentLayout.isGone = true
                    if (binding.recyclerView.firstVisibleItemPosition() == 0 && start == 0 && count == 1) {
                        binding.recyclerView.scrollToTop()
                    }
                }
            }
        )
    }

    /**
     * Ignores modelClass and returns the injected provider's instance, so the unchecked cast only
     * holds when OrdersViewModel is requested.
     */
    private class ArchivedOrdersViewModelFactory(val fragment: ArchivedOrdersFragment) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return fragment.ordersListViewModelProvider.get() as T
        }
    }

    /**
     * Scoped to the activity, so the factory runs only when that activity has no OrdersViewModel
     * yet.
     */
    private val viewModel by activityViewModels<OrdersViewModel>(
        factoryProducer = { ArchivedOrdersViewModelFactory(this) },
    )
}
