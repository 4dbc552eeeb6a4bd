/*
 * Shows the main screen, made of a view-bound layout of blocks, a search history list and a
 * Compose banner, all driven by two view models. onPreCreate injects the providers from a
 * component found by walking the parent fragments, then the activity, then the application. The
 * view models are then built lazily from those providers. onViewCreated forces the binding,
 * registers LiveData observers that switch block visibility and text, and attaches click handlers
 * that forward to the view models; onDestroyView detaches them and resets the binding. A scroll
 * listener added in onResume and removed in onPause clears the search navigation once the list is
 * back at the top after a navigate-to-search event.
 */
package ui.mainscreen

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui2.BaseFragment
import colors.setStatusBarDark
import di.ComponentHolder as DependenciesProvider
import app.designsystem.KpbTheme
import di.MainScreenComponent
import di.MainScreenDependencies
import app.booking.handleRateApp
import app.whatsnew2.WhatsNewEvent
import app.ext2.combineLiveDataPair
import app.ext2.isROrLater
import app.ext2.setClickAction
import app.ext2.setHtmlTextRes
import javax.inject.Inject
import app.referral.whatsnew.ReferralScreenEvent
import app.referral.whatsnew.MainScreenViewModel
import resources.R
import ru.zenvinex.app.databinding.FragmentMainScreenBinding
import app.lazy.ResettableLazyDelegate
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapper
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainscreen.history.SearchHistoryViewModel
import app.search.history.SearchHistoryRecord
import app.ui2.ViewModelFactory
import app.ui2.getViewModel
import whatsnew.ui.WhatsNewBanner
import javax.inject.Provider

/**
 * Every view access goes through ui.binding?, so callbacks that fire while no view exists do
 * nothing instead of crashing.
 */
class MainScreenFragment : BaseFragment(R.layout.fragment_main_screen) {

    @Inject
    lateinit var mainScreenViewModel: Provider<MainScreenViewModel>

    /**
     * Built on first read through getViewModel with a factory that calls the injected provider;
     * reading it before component.inject has run throws, because the lateinit provider is still
     * unset.
     */
    private val viewModel: MainScreenViewModel by lazy {
        getViewModel(
            this,
            ViewModelFactory(MainScreenViewModel::class.java) { mainScreenViewModel.get() },
            MainScreenViewModel::class.java
        )
    }

    @Inject
    lateinit var searchHistoryViewModelProvider: Provider<SearchHistoryViewModel>

    /**
     * Built the same way as viewModel, from its own injected provider, and with the same
     * dependency on injection having run first.
     */
    private val searchHistoryViewModel: SearchHistoryViewModel by lazy {
        getViewModel(
            this,
            ViewModelFactory(SearchHistoryViewModel::class.java) { searchHistoryViewModelProvider.get() },
            SearchHistoryViewModel::class.java
        )
    }

    override val screenName: String = "main_screen"

    // Looks up the dependencies provider in the parent fragments, then in the activity, then in the application
    private val component: MainScreenComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        var provider: Any? = parent
        // The log text is used only in the exception message when no provider is found anywhere.
        val searchLog = StringBuffer()
        if (provider != null) {
            searchLog.append(
                "Searching suitable parent fragment from " + provider::class.simpleName + " with steps:"
            )
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Walks up one ancestor per pass and stops at the first Provider or at the top of the
        // chain. For example, with parents A (not a Provider) and then B (a Provider), it stops at
        // B and logs A's and B's names. If the direct parent is already a Provider, the loop never
        // runs.
        while (provider != null && provider !is MainScreenDependencies.Provider) {
            parent = parent?.parentFragment
            provider = parent
            if (provider != null) {
                searchLog.append(" " + provider::class.simpleName + " ")
            }
        }
        // The log ends with the colon only when the header was written and no ancestor name was
        // appended after it.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + MainScreenDependencies.Provider::class.simpleName + " not found")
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
        // The fallback runs only when the fragment chain is exhausted: the activity is tried
        // first, then the application, and otherwise an IllegalStateException carrying the search
        // log is thrown.
        if (provider == null) {
            provider = if (activity is MainScreenDependencies.Provider) {
                activity.cast()
            } else {
                if (application !is MainScreenDependencies.Provider) {
                    throw IllegalStateException(
                        "Can not find suitable dagger provider " +
                            MainScreenDependencies.Provider::class.simpleName + " for " + fragment +
                            ", search log: \n " + searchLog.toString()
                    )
                }
                application.cast()
            }
        }
        // The cast chain requires the found object to also be a DependenciesProvider; if it is
        // not, a ClassCastException is thrown before any dependencies are read.
        val dependencies = (provider as DependenciesProvider as MainScreenDependencies.Provider)
            .getMainScreenDependencies()
        MainScreenComponent.create(dependencies)
    }

    // ViewBinding с поддержкой сброса в onDestroyView (паттерн ресурса Fragment'а)
    private val ui: ViewBindingWrapper<FragmentMainScreenBinding> by ResettableLazyDelegate {
        // requireView throws if no view exists, so the binding can be created only between
        // onViewCreated and onDestroyView.
        FragmentMainScreenBinding.bind(requireView())
    }

    override fun onFirstCreate() {
        viewModel.onScreenOpened()
    }

    override fun onPreCreate() {
        // Fills the lateinit providers that the lazy view model properties call on first access.
        component.inject(this)
    }

    override fun onDestroyView() {
        // Detaches the listeners set in onViewCreated and setupSearchHistory before reset drops
        // the binding, so the views no longer hold lambdas that call into the fragment.
        ui.binding?.run {
            searchHistoryView.onItemTapListener = null
            bonusForFriendshipBlock.setOnClickListener(null)
            bookingComBlock.root.setOnClickListener(null)
            doYouLikeBlock.root.setOnClickListener(null)
            supportContactsBlock.root.setOnClickListener(null)
            landingBlock.root.setOnClickListener(null)
        }
        ui.reset()
        super.onDestroyView()
    }

    override fun onPause() {
        // Removes the same lazy listener instance that onResume added, so registrations do not
        // pile up across pause/resume cycles.
        ui.binding?.scrollView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        dismiss()
        ui.binding?.run {
            scrollView.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
            // The landing start event is reported on every resume while the landing block is
            // visible, not just once.
            if (landingBlock.root.isVisible) {
                viewModel.onSearchClick(ReferralScreenEvent.LandingContainerStart)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the binding now, so the ui.binding?.run blocks below see a non-null binding.
        ui.ensureInitialized()

        setStatusBarDark(true)

        observeDialogs()
        observeWhatsNew()
        observeOldVersionBanner()
        observeBonusData()
        observeSearchHistoryAndLinks()
        observeBonusForFriendship()
        observeLandingVisibility()

        setupSearchHistory()
        setupWhatsNewCompose()

        ui.binding?.run {
            clickableBanner.setOnClickListener {
                viewModel.onOldAndroidVersionClick()
            }
            bookingComBlock.root.setClickAction(
                viewModel::onReferralInviteClick
            )
            landingBlock.root.setClickAction(
                viewModel::onLandingClick
            )
            doYouLikeBlock.root.setClickAction(
                viewModel::onRateAppClick
            )
            // Formats the rate_app_text string with the title returned by the view model.
            doYouLikeBlock.text.text = getString(
                R.string.rate_app_text,
                viewModel.getAppTitle()
            )
            supportContactsBlock.root.setClickAction(
                viewModel::onSupportClick
            )
        }

        searchHistoryViewModel.observeSearchState()
    }

    @Composable
    private fun getNavigationBarsInsets(): WindowInsets {
        // On Android R and later, the insets come from the WindowManager's current window metrics;
        // older versions use Compose's navigationBars insets. The !! throws if no WindowManager
        // service is returned.
        return if (isROrLater) {
            val windowManager = ContextCompat.getSystemService(requireContext(), WindowManager::class.java)!!
            val insets = windowManager.currentWindowMetrics.windowInsets
                .getInsets(android.view.WindowInsets.Type.navigationBars())
            WindowInsets(insets.left, insets.top, insets.right, insets.bottom)
        } else {
            WindowInsets.navigationBars
        }
    }

    private fun observeBonusData() {
        observeInView(
            viewModel.getReferralBonusAmount()
        ) { bonusAmount ->
            ui.binding?.bonusForFriendshipBlock?.bonusAmount = bonusAmount
        }
        // Both observers below watch getLoadingState: the first rewrites the booking block's
        // default title and description on every emission whatever the value, while the second
        // reports InviteFriendStart only when the value is true.
        observeInView(
            viewModel.getLoadingState()
        ) { _ ->
            ui.binding?.run {
                bookingComBlock.titleText.setText(R.string.hotel_aggregator_title)
                bookingComBlock.descriptionText.setHtmlTextRes(
                    R.string.hotel_aggregator_description
                )
            }
        }

        observeInView(
            viewModel.getLoadingState()
        ) { isAgentRole ->
            if (isAgentRole!!) {
                viewModel.onSearchClick(ReferralScreenEvent.InviteFriendStart)
            }
        }
    }

    private fun observeLandingVisibility() {
        // A true value shows the landing block; false removes it from layout with GONE. A null
        // value throws at the !!.
        observeInViewChanges(
            viewModel.getLandingVisibility()
        ) { landingBlockVisible ->
            ui.binding?.run {
                landingBlock.root.visibility =
                    if (landingBlockVisible!!) View.VISIBLE else View.GONE
            }
        }
    }

    private fun observeOldVersionBanner() {
        observeInView(
            viewModel.getOldAndroidVersionVisibility()
        ) { oldBannerVisible ->
            ui.binding?.run {
                clickableBanner.visibility =
                    if (oldBannerVisible!!) View.VISIBLE else View.GONE
            }
        }
    }

    private fun observeDialogs() {
        // Passes the boolean to the activity's handleRateApp; nothing happens while the fragment
        // has no activity.
        observeInView(
            viewModel.getRateAppSubject()
        ) { dialogVisible ->
            activity?.handleRateApp(dialogVisible!!)
        }
    }

    private fun observeBonusForFriendship() {
        // The block is visible only when both values are true. For example, shown = true with
        // loading = false gives GONE, and a null in either value throws.
        observeInViewChanges(
            combineLiveDataPair(
                viewModel.getBonusForFriendshipShown(),
                viewModel.getLoadingLiveData()
            )
        ) { (bonusForFriendshipShown, loading) ->
            ui.binding?.run {
                bonusForFriendshipBlock.visibility =
                    if (loading!! && bonusForFriendshipShown!!) View.VISIBLE else View.GONE
            }
        }
    }

    private fun observeSearchHistoryAndLinks() {
        // Observe search history from SearchHistoryViewModel
        observeInView(searchHistoryViewModel.history) { history ->
            ui.binding?.run {
                searchHistoryView.visibility =
                    if (history!!.isEmpty()) View.GONE else View.VISIBLE
                searchHistoryView.setHistory(history)
            }
            if (history!!.isNotEmpty()) {
                viewModel.onSearchClick(ReferralScreenEvent.SearchHistoryStart)
            }
        }

        // Observe navigation from SearchHistoryViewModel - scroll to top when navigating to search
        observeInView(searchHistoryViewModel.navigateToSearch) {
            scrollToTopAfterInvite = true
            ui.binding?.scrollView?.smoothScrollTo(0, 0)
        }

        // These writes share the booking block with the loading-state observer in
        // observeBonusData, so whichever emits last decides the text shown. True selects the
        // alternative title, description and icon; false restores the defaults.
        observeInView(searchHistoryViewModel.loading) { isLoading ->
            ui.binding?.run {
                if (isLoading!!) {
                    bookingComBlock.titleText.setText(R.string.hotel_aggregator_alternative_title)
                    bookingComBlock.descriptionText.setHtmlTextRes(
                        R.string.hotel_aggregator_alternative_description
                    )
                    bookingComBlock.icon.setImageDrawable(
                        getDrawable(R.drawable.ic_hotel_aggregator_alternative)
                    )
                } else {
                    bookingComBlock.titleText.setText(R.string.hotel_aggregator_title)
                    bookingComBlock.descriptionText.setHtmlTextRes(
                        R.string.hotel_aggregator_description
                    )
                    bookingComBlock.icon.setImageDrawable(
                        getDrawable(R.drawable.ic_hotel_aggregator)
                    )
                }
            }
        }
    }

    private fun observeWhatsNew() {
        observeInView(
            viewModel.getNotificationStateLiveData()
        ) { isVisible ->
            ui.binding?.run {
                // A null value throws at the !!.
                composeView.visibility =
                    if (isVisible!!) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setupSearchHistory() {
        ui.binding?.run {
            // A tapped record first sends its query to the main view model, then reports the click
            // to the search history view model.
            searchHistoryView.onItemTapListener = { record: SearchHistoryRecord ->
                viewModel.onSearchQuery(record.searchQuery)
                searchHistoryViewModel.onHistoryItemClick(record)
            }

            bonusForFriendshipBlock.setOnClickListener {
                viewModel.onInviteFriendClick()
            }
        }
    }

    private fun setupWhatsNewCompose() {
        ui.binding?.run {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view rather than to the fragment itself.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                // Reading through the State delegate makes the content recompose whenever the
                // what's-new state changes.
                val whatsNewState by viewModel.getWhatsNewUiState()
                KpbTheme {
                    // Only banner and visibility events are forwarded; any other event type is
                    // ignored.
                    WhatsNewBanner(whatsNewState, getNavigationBarsInsets()) { event: WhatsNewEvent ->
                        if (event is WhatsNewEvent.BannerEvent) {
                            viewModel.onBannerEvent(event)
                        } else if (event is WhatsNewEvent.WhatsNewVisibilityEvent) {
                            viewModel.onWhatsNewVisibilityEvent(event)
                        }
                    }
                }
            }
        }
    }

    /**
     * Set by the navigate-to-search observer and cleared by the scroll listener once the view
     * reaches the top.
     */
    private var scrollToTopAfterInvite = false

    /**
     * Lazy so that onResume and onPause register and remove the same instance; a new instance
     * would not match the one registered, so it could not be removed.
     */
    private val scrollListener: ViewTreeObserver.OnScrollChangedListener by lazy {
        ViewTreeObserver.OnScrollChangedListener {
            scrollToTopAfterInviteScroll()
        }
    }

    private fun scrollToTopAfterInviteScroll() {
        // Both conditions must hold. For example, at scrollY 120 the flag stays set; once
        // scrolling reaches 0, resetNavigation runs exactly once and the flag is cleared.
        if (ui.binding?.scrollView?.scrollY == 0 && scrollToTopAfterInvite) {
            scrollToTopAfterInvite = false
            searchHistoryViewModel.resetNavigation()
        }
    }

    companion object {

        /**
         * Returns a new instance with no arguments; all state comes from injection and the view
         * models.
         */
        fun createFragment(): Fragment {
            return MainScreenFragment()
        }
    }
}
