/*
 * Hosts the hotels and apartments screen: it finds a search dependency provider up the fragment,
 * activity and application chain, builds a SearchComponent from it and injects the providers that
 * create its three view models. Once the view exists it fills the binding, wires clicks to
 * HotelsViewModel, attaches the search form presenter and observes values from the view models.
 * Picking a history item restores the search form and scrolls back to the top; reaching the top
 * animates the form in and clears the selection. View access goes through ui.value, which is null
 * outside the onViewCreated to onDestroyView window, so such access is skipped there.
 */
package hotels

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import app.ext2.setClickAction
import app.parallax.ParallaxScrollFragment
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.search.di2.SearchComponent
import app.search.di2.SearchDependencies
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import appinfo.AppInfo
import javax.inject.Inject
import ru.zenvinex.app.databinding.FragmentHotelsBinding
import ru.zenvinex.core.android.binding.custom.ViewBindingDelegate
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapper
import ru.zenvinex.core.main.utils.cast
import obmeren.SearchHistoryViewModel
import javax.inject.Provider

/**
 * Фрагмент функциональности отелей и квартир.
 */
class HotelsFragment : ParallaxScrollFragment(LayoutIds.fragmentHotels) {

    /**
     * Filled by component.inject in onPreCreate; the lazy view model properties below call get()
     * on these providers, so none of them may be read before injection, or lateinit access throws.
     */
    @Inject
    lateinit var hotelsViewModelProvider: Provider<HotelsViewModel>

    @Inject
    lateinit var hotelsSearchFormViewModelProvider: Provider<HotelSearchFormPresenter>

    @Inject
    lateinit var hotelsSearchHistoryViewModelProvider: Provider<SearchHistoryViewModel>

    @Inject
    lateinit var appEnvironmentRepository: AppInfo

    override val screenName: String = "hotels"

    private val viewModel: HotelsViewModel by lazy {
        // Resolved on first access with this fragment as owner; the factory lambda defers
        // provider.get() until the factory itself is invoked.
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(HotelsViewModel::class.java) {
                hotelsViewModelProvider.get()
            },
            HotelsViewModel::class.java
        )
    }
    private val searchFormViewModel: HotelSearchFormPresenter by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(HotelSearchFormPresenter::class.java) {
                hotelsSearchFormViewModelProvider.get()
            },
            HotelSearchFormPresenter::class.java
        )
    }
    private val historyViewModel: SearchHistoryViewModel by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(SearchHistoryViewModel::class.java) {
                hotelsSearchHistoryViewModelProvider.get()
            },
            SearchHistoryViewModel::class.java
        )
    }

    /**
     * Ищем провайдер зависимостей среди родительских фрагментов, затем в активити и в приложении.
     */
    private val component: SearchComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        // Collects a trace of the search that is used only in the exception message when no
        // provider is found.
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walks up parentFragment until a DependenciesProvider is found or the chain ends, so
        // afterwards parent is non-null only if it is a provider.
        while (parent != null && parent !is SearchDependencies.DependenciesProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // True when nothing was appended after the opening colon, for example when the direct
        // parent is itself a provider or has no parent of its own.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${SearchDependencies.DependenciesProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // A matching ancestor fragment wins; otherwise the activity and then the application are
        // checked, and if none provides dependencies the lazy initializer throws with the
        // collected log.
        val provider: Any = parent ?: when {
            activity is SearchDependencies.DependenciesProvider ->
                activity.cast<SearchDependencies.DependenciesProvider>()
            application is SearchDependencies.DependenciesProvider ->
                application.cast<SearchDependencies.DependenciesProvider>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider " +
                    "${SearchDependencies.DependenciesProvider::class.simpleName} for $fragment, " +
                    "search log: \n $searchLog"
            )
        }
        // The chosen provider's dependencies16 feeds the component, and lazy caches the result for
        // this fragment instance.
        SearchComponent.create(
            (provider as SearchDependencies.DependenciesProvider).dependencies16
        )
    }
    /**
     * Binds to the existing root view on first access; requireView throws if this happens before a
     * view exists.
     */
    private val ui: ViewBindingWrapper<FragmentHotelsBinding> by ViewBindingDelegate {
        FragmentHotelsBinding.bind(requireView())
    }

    /**
     * Оживляет форму поиска, когда прокрутка вернулась к началу экрана.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { onScrollSettled(this) }

    companion object {

        fun create(): HotelsFragment {
            return HotelsFragment()
        }

        /**
         * Runs on every scroll change but acts only once the top is reached. It then removes
         * itself, so later manual scrolls to the top do not animate the form again. A null
         * binding means the view is already gone.
         */
        private fun onScrollSettled(fragment: HotelsFragment) {
            val binding = fragment.ui.value ?: return
            if (binding.anchorScrollView.scrollY == 0) {
                // The same scrollListener instance is removed as was added, which is what lets the
                // removal match.
                binding.anchorScrollView.viewTreeObserver?.removeOnScrollChangedListener(fragment.scrollListener)
                binding.searchFormView.animateIn()
                fragment.historyViewModel.clearSelectedItem()
            }
        }
    }

    override fun onFirstCreate() {
        viewModel.trackScreenStarted()
    }

    /**
     * Injection fills the lateinit providers; every view model access in this class depends on it
     * having run first.
     */
    override fun onPreCreate() {
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the binding to be created now, while the view exists, so the apply blocks below
        // see a non-null value.
        ui.ensureInitialized()
        ui.value?.apply {
            // The text resource is formatted with appVersion from AppInfo as its argument.
            textView.text = getString(
                StringResourceIds.hotels_fragment_ruble_text,
                appEnvironmentRepository.appVersion
            )
            bonusBlock.setClickAction(viewModel::onInviteFriendClick)
            headerTextView.setClickAction(viewModel::showLegalInformationDialog)
            searchFormView.attachPresenter(searchFormViewModel)
        }
        // Observers are registered only after the presenter is attached, so restoreFromHistory
        // acts on a form that already has its presenter.
        bindViewModels()
        ui.value?.searchHistoryView?.onItemTapListener = historyViewModel::selectHistoryItem
    }

    override fun onDestroyView() {
        // Cleared before ui.reset, because after reset ui.value is null and the view could no
        // longer be reached.
        ui.value?.searchHistoryView?.onItemTapListener = null
        ui.reset()
        super.onDestroyView()
    }

    private fun bindViewModels() {
        ui.value?.apply {
            viewModel.getReferralBonusAmount().observeInView {
                bonusBlock.bonusAmount = it
            }
            viewModel.getBonusForFriendshipShown().observeVisibility(bonusBlock)
            historyViewModel.historyItems.observeInView { items ->
                searchHistoryView.visibility = if (items!!.isNotEmpty()) View.VISIBLE else View.GONE
                searchHistoryView.setHistory(items)
            }
            historyViewModel.selectedItem.observeInView { item ->
                searchFormViewModel.restoreFromHistory(item!!)
                // Registered before scrolling so that reaching the top animates the form and
                // clears the selection.
                anchorScrollView.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
                anchorScrollView.smoothScrollTo(0, 0)
                // smoothScrollTo animates from the current position, so scrollY still holds the
                // old value here; when it is already 0 no scroll change may fire, so the handler
                // is called directly, which also removes the listener.
                if (anchorScrollView.scrollY == 0) onScrollSettled(this@HotelsFragment)
            }
        }
    }

}
