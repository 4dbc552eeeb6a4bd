/*
 * Shows the actual-category orders list in a RecyclerView, backed by an OrdersViewModel kept in
 * the host activity's ViewModelStore, so other fragments of that activity can share it.
 * onPreCreate injects fields from a component built from dependencies found on a parent fragment,
 * the activity or the application. The ViewModel factory reads the injected provider, so viewModel
 * must not be read before that injection. onViewCreated binds the view, builds the adapter and its
 * insert observer, then subscribes to the ViewModel's data. onDestroyView undoes all of this so
 * nothing outlives the view.
 */
package app.orders.all

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import airlines.AirlinesRepo
import app.adapters.AirlinesAdapter
import app.core.DelegateItem
import di.ComponentHolder
import app.ext2.applyColorScheme
import app.ext2.firstVisibleItemPosition
import app.ext2.lastVisibleItemPosition
import app.ext2.addScrollListener
import app.ext2.registerAdapterObserver
import app.ext2.scrollToTop
import app.ids2.FragmentLayouts
import orderslistdi.OrdersListComponent
import orderslistdi.OrdersListDependencies
import app.orders.list.OrdersViewModel
import app.ui2.BaseFragment
import javax.inject.Inject
import javax.inject.Provider
import app.lazy.ResettableLazy
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapper
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.orderslist.ui.databinding.FragmentActualOrdersBinding

class ActualOrdersFragment : BaseFragment(
    FragmentLayouts.ACTUAL_ORDERS
) {
    override val screenName: String = "orders_actual"

    @Inject
    lateinit var airlinesRepo: AirlinesRepo

    @Inject
    lateinit var ordersListViewModelProvider: Provider<OrdersViewModel>

    /**
     * Nullable so onDestroyView can drop it; the observer is kept to unregister it from this same
     * adapter.
     */
    private var adapter: AirlinesAdapter? = null
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Stored in the activity's store with the activity's default creation extras; the factory
     * ignores the requested class and returns the injected instance.
     */
    private val viewModel: OrdersViewModel by createViewModelLazy(
        OrdersViewModel::class,
        ViewModelStoreProvider(this),
        CreationExtrasProvider(null, this),
        factoryProducer = { ActivityViewModelFactory(this) }
    )

    /**
     * Lookup order is the nearest parent fragment that is a OrdersListDependencies.Provider, then the
     * activity, then the application. If none matches, it throws with the search log attached.
     */
    private val daggerComponent: OrdersListComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        // Collects the searched path so that a failed lookup can report it in the exception
        // message.
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walk up the fragment hierarchy until a dependency holder is found
        while (parent != null && parent !is OrdersListDependencies.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // True when the loop appended no fragment name after the header, for example when the
        // first parent has no parent of its own.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${OrdersListDependencies.Provider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // A found parent fragment wins; the activity and application are checked only when the
        // walk ends with parent null.
        val holder: Any = parent ?: when {
            activity is OrdersListDependencies.Provider -> activity.cast<Any>()
            application is OrdersListDependencies.Provider -> application.cast<Any>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${OrdersListDependencies.Provider::class.simpleName} " +
                    "for $fragment, search log: \n $searchLog"
            )
        }
        val dependencies = (holder as ComponentHolder as OrdersListDependencies.Provider).provideOrdersListDependencies()
        OrdersListComponent.create(dependencies)
    }

    /**
     * Resettable so onDestroyView can clear it and the next onViewCreated binds the new view.
     */
    private val ui: ViewBindingWrapper<FragmentActualOrdersBinding> by ResettableLazy(
        ViewBindingProvider({ FragmentActualOrdersBinding.bind(requireView()) }, this)
    )

    override fun onPreCreate() {
        daggerComponent.inject(this)
    }

    /**
     * The observer is unregistered before the adapter reference is cleared, otherwise it could no
     * longer be reached to remove it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapterDataObserver?.let { observer ->
            adapter?.unregisterAdapterDataObserver(observer)
        }
        adapter = null
        ui.bindingOrNull?.apply { recyclerView.adapter = null }
        ui.reset()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the category on every resume, not only on the first creation.
        viewModel.loadCategory(OrderCategory.ACTUAL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the view before initViews, whose setup all runs inside bindingOrNull.
        ui.ensureInitialized()
        initViews()
        bindObservers()
    }

    private fun bindObservers() {
        with(viewModel) {
            observeInViewChanges(actualOrders, ::updateAdapter)
            observeInView(actualLoading) { ui.bindingOrNull?.apply { swipeRefreshLayout.isRefreshing = it } }
            observeInViewChanges(actualOrdersEnabledLive) { stealthMode ->
                ui.bindingOrNull?.apply {
                    // With the flag false, the empty-state layout shows only when the adapter has
                    // zero items. A null adapter gives a null itemCount, which is not 0, so the
                    // layout becomes GONE.
                    if (!stealthMode) {
                        val isAdapterEmpty = adapter?.itemCount == 0
                        contentLayout.visibility = if (isAdapterEmpty) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun updateAdapter(list: List<DelegateItem<*>>) {
        adapter?.setItems(list)
    }

    private fun initViews() {
        ui.bindingOrNull?.apply {
            AirlinesAdapter(
                airlinesRepo,
                viewModel::onOrderClick,
                { viewModel.onSubscribeToNotifications() }
            ).also {
                recyclerView.adapter = it
                adapter = it
            }
            // Reports the last visible position on each scroll so the ViewModel can decide whether
            // to fetch the next page.
            recyclerView.addScrollListener {
                val lastPosition = it.lastVisibleItemPosition()
                viewModel.loadOrdersPage(lastPosition, OrderCategory.ACTUAL)
            }
            // Must run after the adapter is assigned above; with a null adapter,
            // registerAdapterObserver is skipped and adapterDataObserver stays null.
            setupPagination()
            swipeRefreshLayout.apply {
                applyColorScheme()
                setOnRefreshListener { viewModel.loadCategory(OrderCategory.ACTUAL) }
            }
            retryButton.setOnClickListener { viewModel.onCategoryExit(OrderCategory.ACTUAL) }
        }
    }

    private fun setupPagination() {
        adapterDataObserver = adapter?.registerAdapterObserver(
            rangeInserted = { positionStart, itemCount ->
                ui.bindingOrNull?.apply {
                    val adapterItemCount: Int = itemCount
                    contentLayout.visibility = View.GONE
                    val firstItemPosition = recyclerView.firstVisibleItemPosition()
                    // Any insert hides the empty-state layout. It scrolls to the top only when one
                    // item is inserted at position 0 while position 0 is already visible. A batch
                    // of 20 items, or an insert at position 5, leaves the scroll position alone.
                    if (firstItemPosition == 0 && positionStart == 0 && adapterItemCount == 1) {
                        recyclerView.scrollToTop()
                    }
                }
            }
        )
    }

    /**
     * Calls requireView, so invoking it with no view attached throws.
     */
    class ViewBindingProvider(
        private val binder: (View) -> FragmentActualOrdersBinding,
        private val fragment: Fragment
    ) : () -> FragmentActualOrdersBinding {
        override fun invoke(): FragmentActualOrdersBinding = binder(fragment.requireView())
    }

    /**
     * Gives the activity's store, so the ViewModel survives this fragment's destruction.
     */
    class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    class CreationExtrasProvider(
        private val producer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // The fragment passes a null producer, so this falls back to the activity's default
            // extras.
            return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class ActivityViewModelFactory(
        private val fragment: ActualOrdersFragment
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast. Every request returns whatever the injected Provider supplies,
            // regardless of modelClass.
            return fragment.ordersListViewModelProvider.get() as T
        }
    }

    companion object
}
