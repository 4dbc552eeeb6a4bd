/*
 * Shows a paged list of bonus log entries under a toolbar, with a loader. Before creation,
 * onPreCreate builds a PriceComponent from the nearest PriceDependencies.PriceDependenciesBuilder
 * and injects the router and the view-model provider. The adapter, its row holders and the lazy
 * view model all depend on that injection having happened first. Once the view exists, the
 * RecyclerView gets an endless-scroll listener that asks the view model for further pages. The log
 * and loading LiveData then drive the list contents and the loader's visibility.
 */
package bonus.history

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection4.PriceComponent
import app.injection4.PriceDependencies
import app.navigation3.AppRouter
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import bonus3.BonusLogViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import javax.inject.Inject
import javax.inject.Provider
import ru.zenvinex.api.remote.models.bonus.LogItem
import ru.zenvinex.bonus.R
import ru.zenvinex.bonus.databinding.BonusFragmentHistoryBinding
import ru.zenvinex.core.main.utils.cast

class BonusHistoryFragment : BaseFragment(R.layout.bonus_fragment_history) {


    @Inject
    lateinit var router: AppRouter

    @Inject
    lateinit var bonusHistoryViewModelProvider: Provider<BonusLogViewModel>

    // Dependencies are looked up in the parent fragments first, then in the activity and the application
    private val daggerComponent: PriceComponent by lazy {
        // searchLog exists only to explain a failed lookup in the exception message below.
        var parent: Fragment? = parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${this::class.simpleName} has not parent fragment.")
        }
        // The loop stops at the first ancestor implementing the builder; if none does, parent ends
        // as null.
        while (parent != null && parent !is PriceDependencies.PriceDependenciesBuilder) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // The log ends with ':' only when the loop appended no ancestor name, that is when the
        // direct parent was the last fragment inspected.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${PriceDependencies.PriceDependenciesBuilder::class.simpleName} not found")
        }
        searchLog.append("\n")
        val hostActivity = activity
        val application = hostActivity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (hostActivity != null) hostActivity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // A matching ancestor fragment wins, and the activity is tried before the application.
        // Otherwise the first access of daggerComponent, which happens in onPreCreate, throws.
        val provider: Any = parent ?: when {
            hostActivity is PriceDependencies.PriceDependenciesBuilder -> hostActivity.cast<PriceDependencies.PriceDependenciesBuilder>()
            application is PriceDependencies.PriceDependenciesBuilder -> application.cast<PriceDependencies.PriceDependenciesBuilder>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${PriceDependencies.PriceDependenciesBuilder::class.simpleName} for $this, search log: \n $searchLog"
            )
        }
        // Every branch above yields a PriceDependencies.PriceDependenciesBuilder, so this cast holds.
        PriceComponent.create((provider as PriceDependencies.PriceDependenciesBuilder).getPriceDependencies())
    }

    /**
     * The adapter starts empty and keeps the fragment so each new holder reads router at creation
     * time, which is after injection.
     */
    private val adapter = HistoryAdapter(emptyList(), this)

    /**
     * Lazy, so bonusHistoryViewModelProvider is read only on first use, after onPreCreate has set
     * it; earlier access would hit an uninitialized lateinit.
     */
    private val viewModel by lazy {
        getOrCreateViewModel(
            ViewModelFactory(BonusLogViewModel::class.java) { bonusHistoryViewModelProvider.get() },
            BonusLogViewModel::class.java
        )
    }

    private val ui by viewBinding(BonusFragmentHistoryBinding::bind)

    override val screenName: String
        get() = "bonus_history"

    override fun onPreCreate() {
        daggerComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The force-unwrap requires the layout to contain R.id.toolbar.
        setupToolbar(view.findViewById<MaterialToolbar>(R.id.toolbar)!!, enableArrowUp = true)
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        ui.recyclerView.layoutManager = layoutManager
        ui.recyclerView.adapter = adapter
        ui.recyclerView.setHasFixedSize(true)
        // The listener reports a page number, and that page is passed unchanged to loadMore.
        ui.recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                viewModel.loadMore(page)
            }
        })
    }

    private fun observeViewModel() {
        with(viewModel) {
            observeInViewChanges(logsLiveData, ::showLogs)
            observeInViewChanges(loadingLiveData) {
                ui.loaderView.isVisible = it
            }
        }
    }

    /**
     * Each emission replaces the adapter's items with the whole list and makes the list visible.
     */
    private fun showLogs(logs: List<LogItem>) {
        adapter.setItems(logs)
        ui.recyclerView.isVisible = true
    }

    companion object {
        fun create() = BonusHistoryFragment()
    }
}
