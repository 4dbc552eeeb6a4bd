/*
 * Shows flight search results: it finds its dependencies, gets three view models, watches their
 * LiveData streams and draws each load state into the result list, toolbar menu, progress bar,
 * skeletons and promo block. Observer callbacks share the mutable flags isScreenActive,
 * isFilterAvailable, isPriceSubscribed, isLoadingShown and loadState, and refreshMenuStateView and
 * updateBraraRiaView recompute the menu and promo views from them. User actions from list items,
 * menu items and the search panel go back to the view models, and new results reach the list
 * through a DiffUtil-based adapter that may insert a promo placeholder. onViewCreated wires
 * observers and listeners, onStart refreshes state, and onDestroyView saves progress-bar progress
 * into the search view model.
 */
package app.search5

import android.animation.ObjectAnimator
import colors.getThemeColor
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import app.booking.holder.create as createActionDelegate
import app.booking.holder.PlaceholderHolder
import app.booking.ui.createBookingCardDelegate
import app.booking.ui.BookingCardTypes
import app.bonus.factory.BonusHowToHolder
import app.bonus.factory.createBonusHowToDelegate
import app.ext2.scrollToTop
import app.ext2.combineLiveDataPair
import app.ext2.hideKeyboard
import app.ext2.showSnackbar
import app.ext2.tintDrawable
import app.ext2.toErrorViewState
import app.ext2.withBundleArguments
import app.flags.ScreenFlags
import app.format.PriceFormatter
import app.holder.createViewHolderDelegate
import app.holder.ViewHolderDefaults
import app.lists.ui.CompositeItemsAdapter
import ui.menu.MenuItemFinder
import app.brararia.SearchSubscriptionPresenter
import app.progress.animateProgress
import app.progress.createLoadingAnimator
import app.subscriptions.SubscriptionListener
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import app.viewmodel.SecondaryDependencyViewModel
import airlines.AirlinesRepo
import booking.search.SearchVariantGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import datetime.Result
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.core.main.utils.cast
import app.core.text.Text
import app.pricestate.BraraRiaState as BraraRiaStatus
import ru.zenvinex.search.ui.R
import app.resources5.SearchResultsScreenArgs
import ru.zenvinex.search.ui.databinding.FeatureSearchButtonWithOptionsBinding
import ru.zenvinex.search.ui.databinding.FragmentSearchResultsBinding
import ru.zenvinex.search.ui.databinding.BraraRiaPromoBinding
import flightfilter.ClearFilters
import flightfilter.QuickFilter
import flightfilter.QuickFilterAction as SearchResultsAction
import flightfilter.ShowOnlyDirect
import flightfilter.ShowOnlyWithLuggage
import flightfilter.VariantGroupAction
import flightfilter.create
import text.asResourceText
import text.asText
import java.util.Locale

class SearchResultsFragment : BaseFragment(R.layout.fragment_search_results) {

    /**
     * At most one animator of each kind is kept; cancelAnimations stops both before a new one
     * starts, so show and hide animations never run on the progress bar at the same time.
     */
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    /**
     * Comes from the options presenter's enabledLiveData. It gates the promo block, whether the
     * filter menu item is enabled and checked, and whether a promo card goes into the list.
     */
    private var isScreenActive: Boolean = false

    /**
     * Null subscription state sets this to false, an enabled Result sets it to true, and any other
     * state copies its isEnabled. It drives the promo switch and the filter item's checked state,
     * and it suppresses the promo card.
     */
    private var isPriceSubscribed: Boolean = false

    /**
     * Comes from the second stream of the options pair (loadingLiveData); it sets whether the
     * filter menu item is visible and is one condition for the promo card.
     */
    private var isFilterAvailable: Boolean = false

    /**
     * Set to true after a Loading result; it tells the hide animation whether to animate, and the
     * animator's callback clears it.
     */
    private var isLoadingShown: Boolean = false

    private val source: String? by lazy {
        // The fragment must be created through createArguments; missing arguments throw. The source
        // may be null (SearchResultsScreenArgs' default, as the router opens the screen).
        val arguments = arguments ?: throw RuntimeException("No arguments passed")
        // A missing key or a null value both give null here, because the cast targets a nullable
        // String.
        arguments.get(PARAM_SOURCE) as String?
    }
    /**
     * The adapter lives in a lazy fragment field and outlives the view, so it is detached when the
     * view is destroyed, which stops the RecyclerView from staying attached to it.
     */
    private val ui by viewBinding(
        FragmentSearchResultsBinding::bind,
        onViewDestroyed = { it.recyclerView.adapter = null }
    )
    /**
     * Bound to the included layout with id search_panel, which holds the search bar text, its
     * container and the progress bar.
     */
    private val searchPanel by viewBinding(FeatureSearchButtonWithOptionsBinding::bind, R.id.search_panel)

    private val adapterDelegate: ResultsAdapter by lazy {
        // Both lookups use !!, so the first access, in setupViews, throws if the dependency
        // component is not ready yet.
        val currencyTool = componentDelegate.component!!.analytics
        val airlinesRepo = componentDelegate.component!!.gateway
        ResultsAdapter(currencyTool, airlinesRepo, ::dispatchAction)
    }

    /**
     * Scoped to the activity, so every fragment in the same activity shares one instance, and the
     * factory below runs only when none exists yet.
     */
    private val componentDelegate: SecondaryDependencyViewModel by lazy {
        ViewModelHelper.getOrCreateViewModel(
            requireActivity(),
            ViewModelFactory(SecondaryDependencyViewModel::class.java) {
                // Walk up the parent fragments looking for a dependencies provider, logging every step
                var parent: Fragment? = parentFragment
                // The buffer only builds the text of the error thrown when no provider is found;
                // it is never logged otherwise.
                val buffer = StringBuffer()
                if (parent != null) {
                    buffer.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
                } else {
                    buffer.append("Fragment ${this@SearchResultsFragment::class.simpleName} has not parent fragment.")
                }
                // Climbs the parent chain one level per pass and records each class name it
                // reaches. For parents A, then B (a Provider), the log becomes "…from A with
                // steps: B" and the loop stops at B.
                while (parent != null && parent !is SearchResultsDependencies.Provider) {
                    parent = parent.parentFragment
                    if (parent != null) {
                        buffer.append(" ${parent::class.simpleName} ")
                    }
                }
                // A trailing colon means the loop added no step, so a note is appended to keep the
                // message readable.
                if (buffer.endsWith(':')) {
                    buffer.append(" No steps, ${SearchResultsDependencies.Provider::class.simpleName} not found")
                }
                buffer.append("\n")
                val activity = activity
                val application = activity?.application
                buffer.append(
                    "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                        " and application ${if (application != null) application::class.simpleName else "app class not found"}"
                )
                // Lookup order: the nearest Provider fragment wins, then the activity, then the
                // application; if none of them is a Provider, error throws IllegalStateException
                // carrying the log.
                val provider: Any = parent ?: if (activity is SearchResultsDependencies.Provider) {
                    activity.cast<SearchResultsDependencies.Provider>()
                } else if (application is SearchResultsDependencies.Provider) {
                    application.cast<SearchResultsDependencies.Provider>()
                } else {
                    error("Can not find suitable dagger provider ${SearchResultsDependencies.Provider::class.simpleName} for ${this@SearchResultsFragment}, search log: \n $buffer")
                }
                val dependencies = (provider as SearchResultsDependencies.Provider)
                    .provideSearchResultsDependencies()
                SecondaryDependencyViewModel(dependencies)
            },
            SecondaryDependencyViewModel::class.java
        )
    }

    private val optionsViewModelDelegate: SearchSubscriptionPresenter by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(SearchSubscriptionPresenter::class.java) {
                // Scoped to this fragment. The factory returns the component's router object, or
                // throws if the activity-scoped component has no component yet.
                componentDelegate.component?.router
                    ?: error("Component is not created")
            },
            SearchSubscriptionPresenter::class.java
        )
    }

    private val searchViewModelDelegate: SearchFormViewModel by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(SearchFormViewModel::class.java) {
                // The source read from the arguments is passed to the component's navigation
                // factory when this fragment-scoped view model is first built.
                componentDelegate.component?.navigation?.create(source)
                    ?: error("Component is not created")
            },
            SearchFormViewModel::class.java
        )
    }

    /**
     * The menu is read through a lambda on every call, so lookups always reach the current view's
     * toolbar. The same object is also registered as the toolbar's click listener.
     */
    private val menuController = object : MenuItemFinder({ ui.toolbar.menu }) {

        fun setSearchItemChecked(checked: Boolean) {
            findMenuItem(R.id.search_page_search_variants_menu_item) {
                it.isChecked = checked
                it.setIcon(getFilterIconResId(checked))
            }
        }

        fun setSearchItemEnabled(enabled: Boolean) {
            if (enabled) {
                findMenuItem(R.id.search_page_search_variants_menu_item) {
                    // Re-enabling restores the icon for the current trainBannerEnabled value, with
                    // null counting as unchecked, so the icon matches the checked state again
                    // after a disabled period.
                    val isChecked = searchViewModelDelegate.trainBannerEnabled.value ?: false
                    it.setIcon(getFilterIconResId(isChecked))
                }
            } else {
                findMenuItem(R.id.search_page_search_variants_menu_item) {
                    // Disabling tints the current icon with the disabled theme colour instead of
                    // swapping the drawable.
                    it.icon = it.icon?.tintDrawable(getThemeColor(requireContext(), R.attr.colorIconDisabled), false)
                }
            }
            // The enabled flag is set after the icon in both branches; a null lookup result skips
            // it.
            findMenuItem(R.id.search_page_search_variants_menu_item)
                ?.isEnabled = enabled
        }

        fun setFilterItemChecked(checked: Boolean) {
            findMenuItem(R.id.search_page_filter_menu_item) {
                it.isChecked = checked
                if (checked) {
                    // The tint follows the checked state: active colour when checked, plain icon
                    // colour when not.
                    it.icon = it.icon?.tintDrawable(getThemeColor(requireContext(), R.attr.colorIconActive), false)
                } else {
                    it.icon = it.icon?.tintDrawable(getThemeColor(requireContext(), R.attr.colorIcon), false)
                }
            }
        }

        fun setFilterItemEnabled(enabled: Boolean) {
            if (enabled) {
                findMenuItem(R.id.search_page_filter_menu_item) {
                    it.icon = it.icon?.tintDrawable(getThemeColor(requireContext(), R.attr.colorIcon), false)
                }
            } else {
                findMenuItem(R.id.search_page_filter_menu_item) {
                    it.icon = it.icon?.tintDrawable(getThemeColor(requireContext(), R.attr.colorIconDisabled), false)
                }
            }
            findMenuItem(R.id.search_page_filter_menu_item)
                ?.isEnabled = enabled
        }

        fun setFilterItemVisible(visible: Boolean) {
            findMenuItem(R.id.search_page_filter_menu_item) {
                it.isVisible = visible
            }
        }

        // Returns true for the two handled items and false for all others, so the toolbar treats
        // unknown ids as unhandled.
        override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.search_page_search_variants_menu_item -> {
                    searchViewModelDelegate.subscribeToBoosters()
                }

                R.id.search_page_filter_menu_item -> {
                    // The item's current checked state shows the state before the tap. Unchecked
                    // tracks a HEADER button event, checked tracks a HEADER placement event, and
                    // then the opposite state is requested. The checkmark itself changes later,
                    // when updateBraraRiaView runs after the new state arrives.
                    if (!item.isChecked) {
                        optionsViewModelDelegate.trackSearchTypeChanged(
                            type = SubscriptionListener.SubscriptionButton.HEADER
                        )
                    } else {
                        optionsViewModelDelegate.trackResultTypeChanged(
                            type = SubscriptionListener.SubscriptionPlacement.HEADER
                        )
                    }
                    optionsViewModelDelegate.setNotificationsEnabled(
                        enabledFlag = !item.isChecked,
                        source = SubscriptionListener.SubscriptionSource.BELL
                    )
                }

                else -> return false
            }
            return true
        }
    }

    /**
     * READY at start; showLoading sets LOADING, showError sets ERROR, and showResults or an Idle
     * result set READY again. Menu, promo, skeleton and filter-icon updates all check it.
     */
    private var loadState = LoadState.READY

    /**
     * Actions raised by list items through the adapter end up here, and each known action type is
     * mapped to one view-model call.
     */
    private fun dispatchAction(action: SearchResultsAction) {
        when (action) {
            is VariantGroupAction -> {
                searchViewModelDelegate.selectVariantGroup(
                    selectedVariantGroup = action.variantGroup,
                    boosters = action.boosters
                )
            }

            is ShowOnlyWithLuggage -> {
                searchViewModelDelegate.applyBaggageFilter(
                    applyFilter = action.isBaggageIncluded
                )
            }

            is ShowOnlyDirect -> {
                searchViewModelDelegate.applyDirectFilter(
                    applyFilter = action.isDirect
                )
            }

            is ClearFilters -> {
                optionsViewModelDelegate.trackSearchTypeChanged(
                    type = SubscriptionListener.SubscriptionButton.GALLERY
                )
                // Clearing filters from the list enables notifications with the SERP source, after
                // tracking a GALLERY button event.
                optionsViewModelDelegate.setNotificationsEnabled(
                    enabledFlag = true,
                    source = SubscriptionListener.SubscriptionSource.SERP
                )
            }
        }
    }

    private fun retrySearch() {
        searchViewModelDelegate.subscribeToSessionState()
    }

    private fun cancelAnimations() {
        showAnimator?.cancel()
        hideAnimator?.cancel()
    }

    private fun buildSearchBarText(data: SearchBarData): String {
        // The route is shown only when both endpoints are non-null. "A" and "B" give "A – B,
        // <date>, <passengers>"; if either is null the result is just "<date>, <passengers>".
        val destination = with(data) { listOf(oneWayTripDeparture, oneWayTripArrival) }.let {
            if (it.any { it == null }) null else it.joinToString(
                separator = " – ",
                transform = { it.toString() })
        }
        val passengerCount = getString(
            R.string.passengers_count,
            data.totalPassengerCount
        )
        return buildString {
            if (destination != null) {
                append(destination)
                append(", ")
            }
            with(data) {
                append(tripDateText.asResourceText(resources))
            }
            append(", ")
            append(passengerCount)
        }
    }

    private fun formatTitle(title: Text): String {
        // Only the first character changes, using the default locale: "moscow" becomes "Moscow",
        // text that already starts in upper case is kept, and an empty string is returned as it
        // is.
        var text = title.asText(context = requireContext())
        return if (text.isNotEmpty()) {
            buildString {
                val first = text[0]
                if (first.isLowerCase()) {
                    append(first.titlecase(Locale.getDefault()))
                } else {
                    append(first)
                }
                append(text.substring(1))
            }
        } else {
            text
        }
    }

    private fun observeViewModel() {
        // options observers
        observeInViewChanges(
            combineLiveDataPair(
                optionsViewModelDelegate.enabledLiveData,
                optionsViewModelDelegate.loadingLiveData
            )
        ) { (screenActive, filterAvailable) ->
            isScreenActive = screenActive!!
            // Both streams must hold a value when the combined pair arrives, because !! throws on
            // null.
            isFilterAvailable = filterAvailable!!
            refreshMenuStateView()
        }
        // Changes in subscription state update isPriceSubscribed, the promo view and possibly the
        // list; see updateBraraRiaStatus.
        observeInViewChanges(optionsViewModelDelegate.stateSubjectLiveData, ::updateBraraRiaStatus)

        // search observers
        observeInViewChanges(searchViewModelDelegate.titles, ::updateTitle)
        // Each emission carries a load Result together with a flag that picks which skeleton group
        // to toggle.
        observeInView(searchViewModelDelegate.searchResultsState, ::updateSearchResultsAndItems)
        // The trainBannerEnabled value is applied to the search menu item only while loadState is
        // READY.
        observeInView(searchViewModelDelegate.trainBannerEnabled, ::updateFiltersIcon)
        // A true value scrolls the list to the top, and false does nothing.
        observeInView(searchViewModelDelegate.secondaryBannerEnabled, ::updateSearchResultListState)
        observeInViewChanges(searchViewModelDelegate.uiState) {
            // Departure and arrival titles become strings here, so buildSearchBarText only formats
            // plain values.
            setSearchBarText(SearchBarData(it.departureTitle.asText(requireContext()), it.arrivalTitle.asText(requireContext()), it.departureDateText, it.query.cyleRix.passengerCount))
        }
    }

    private fun onBraraRiaClick(
        view: BraraRiaPromoBinding,
        it: View
    ) {
        // The switch shows the state before the click: if it is checked, the user is turning it
        // off and a tracking event is sent first. Then the opposite state is requested, and the
        // switch is updated once the new state arrives.
        if (view.promoSwitch.isChecked) {
            optionsViewModelDelegate.trackSearchStarted()
        }
        optionsViewModelDelegate.setNotificationsEnabled(
            enabledFlag = !view.promoSwitch.isChecked,
            source = SubscriptionListener.SubscriptionSource.SEARCH
        )
    }

    private fun setSearchBarText(data: SearchBarData) {
        searchPanel.textView.text = buildSearchBarText(data)
    }

    private fun setupViews() {
        // The lazy adapter is created here on first use, which is also the first time the
        // dependency component must exist.
        ui.recyclerView.adapter = adapterDelegate
        ui.toolbar.setOnMenuItemClickListener(menuController)
        // The toolbar's navigation button starts subscribeToVariants, while both the search panel
        // and the search-variants menu item start subscribeToBoosters.
        ui.toolbar.setNavigationOnClickListener { searchViewModelDelegate.subscribeToVariants() }
        searchPanel.containerLayout.setOnClickListener {
            searchViewModelDelegate.subscribeToBoosters()
        }
    }

    /**
     * Called from showResults when hasResults() is true. It shows the notice texts in the error
     * container while the list stays visible, and its button starts subscribeToBoosters.
     */
    private fun showErrorState() {
        val view = ui.errorView
        view.messageText.text = getString(R.string.search_results_notice_title)
        view.retryButton.text = getString(R.string.search_results_notice_action)
        view.retryButton.setOnClickListener {
            searchViewModelDelegate.subscribeToBoosters()
        }
        view.container.isVisible = true
    }

    private fun showError(result: Result.Failure) {
        // ERROR blocks the menu and promo updates that need READY, until another result arrives.
        loadState = LoadState.ERROR
        startHideProgressAnimation()
        ui.recyclerView.isVisible = false
        menuController.setSearchItemEnabled(false)

        val exception = result.error
        showErrorMessage(e = exception)
    }

    private fun showErrorMessage(e: Throwable) {
        val view = ui.errorView

        // The error-view mapper may return null. An EmptyResultException always shows the generic
        // title; any other error shows the mapped message, or the generic title when there is
        // none.
        val errorViewState = toErrorViewState(e)
        val message = errorViewState?.message
        view.messageText.text = when (e) {
            is ApiException.EmptyResultException -> getString(R.string.search_error_title)
            else -> message ?: getString(R.string.search_error_title)
        }

        // The mapped primary button text is used when present; the retry click always
        // re-subscribes to the session state.
        val actionTitle = errorViewState?.primaryButtonText ?: getString(R.string.search_error_retry)
        view.retryButton.text = actionTitle
        view.retryButton.setOnClickListener {
            retrySearch()
        }
        view.container.isVisible = true
    }

    private fun setReadyState() {
        loadState = LoadState.READY
    }

    private fun showLoading() {
        // The animation starts before the state changes. Error view and list are hidden, and the
        // search item is disabled until results arrive.
        startProgressAnimation()
        loadState = LoadState.LOADING
        with(ui) {
            errorView.container.isVisible = false
            recyclerView.isVisible = false
            menuController.setSearchItemEnabled(false)
        }
    }

    private fun startProgressAnimation() {
        cancelAnimations()
        val progressBar: ProgressBar = searchPanel.progressBar
        val animator = progressBar.createLoadingAnimator(
            prePickedProgress = searchViewModelDelegate.selectedIndex,
        )
        animator.start()
        showAnimator = animator
    }

    private fun startHideProgressAnimation() {
        cancelAnimations()

        val progressBar: ProgressBar = searchPanel.progressBar
        // The hide animation is animated only when a Loading state was shown first; the callback
        // then clears the flag.
        val animator = progressBar.animateProgress(
            animate = isLoadingShown,
            callback = {
                isLoadingShown = false
            }
        )
        animator.start()
        hideAnimator = animator
    }

    private fun showResults(data: List<Any>) {
        val ui = ui
        // hide keyboard
        hideKeyboard(activity)

        // Order matters: items are submitted before loadState returns to READY, and
        // setSearchItemEnabled(true) then restores the search icon from trainBannerEnabled.
        startHideProgressAnimation()
        // display list
        updateAdapterItems(data)
        loadState = LoadState.READY
        ui.recyclerView.isVisible = true
        menuController.setSearchItemEnabled(true)
        // When hasResults() is true the notice container is shown on top of the list; otherwise
        // the error container is hidden.
        if (searchViewModelDelegate.hasResults()) {
            showErrorState()
        } else {
            ui.errorView.container.isVisible = false
        }
    }

    private fun updateFiltersIcon(isFiltersChecked: Boolean) {
        // Outside READY the value is dropped; showResults restores the icon later through
        // setSearchItemEnabled. A checked value also scrolls the list to the top.
        if (loadState == LoadState.READY) {
            menuController.setSearchItemChecked(isFiltersChecked)
            updateSearchResultListState(isFiltersChecked)
        }
    }

    /** Update search results keeping promotion item inserted if it is enabled */
    private fun updateAdapterItems(data: List<Any> = adapterDelegate.items.orEmpty()) {
        // With no arguments, this re-places the promo on the current adapter list. The promo card
        // needs hasResults() to be false, the screen to be active, filters to be available and no
        // price subscription.
        val needShowPromoCard = !searchViewModelDelegate.hasResults()
                && isScreenActive && isFilterAvailable
                && !isPriceSubscribed
        val newItems: MutableList<Any> = data.toMutableList()
        // The old placeholder is taken out first, so repeated calls don't stack extra promo cards;
        // remove drops only the first match.
        newItems.remove(PlaceholderHolder)
        if (needShowPromoCard) {
            // An empty list never gets a promo. Up to 3 items: it goes at the end. With 5 items it
            // goes at index 3, or at index 4 when a BonusHowToHolder is in the list.
            if (newItems.isNotEmpty()) {
                if (newItems.size <= 3) {
                    newItems.add(PlaceholderHolder)
                } else data.contains(BonusHowToHolder).let {
                    newItems.add(
                        if (it) 4 else 3,
                        PlaceholderHolder
                    )
                }
            }
        }
        // A fresh list is submitted, so the diff compares two separate lists rather than one list
        // changed in place.
        adapterDelegate.submitItems(newItems.toList())
    }

    private fun updateSkeletonVisibility(trainBenefitsVisible: Boolean) {
        // Skeletons are visible only while loadState is LOADING. The flag picks whether the
        // one-way or the two-way shimmer group is toggled; the other group keeps its current
        // visibility.
        val isLoading = loadState == LoadState.LOADING
        ui.skeletonsShimmer.apply {
            defaultSkeleton.root.isVisible = isLoading
            if (trainBenefitsVisible) {
                shimmerOneWayTripGroup.isVisible = isLoading
            } else {
                shimmerTwoWayTripGroup.isVisible = isLoading
            }
        }
    }

    private fun updateSearchResultsAndItems(data: Pair<Result<List<Any>>, Boolean>) {
        val (state, trainBenefitsVisible) = data
        // The state is applied first, so the menu, promo and skeleton refreshes below read the new
        // loadState. Idle only resets the state and leaves the views alone.
        when (state) {
            Result.Idle -> setReadyState()
            Result.Loading -> {
                showLoading()
                // Set after showLoading, so the hide animation that follows this load will
                // animate.
                isLoadingShown = true
            }
            is Result.Success -> showResults(state.data)
            is Result.Failure -> showError(state)
        }
        refreshMenuStateView()
        updateBraraRiaView()
        updateSkeletonVisibility(trainBenefitsVisible)
    }

    private fun updateTitle(result: Text) {
        var text = formatTitle(result)
        // The capitalised title from formatTitle is written straight to the toolbar.
        ui.toolbar.title = text
    }

    private fun updateSearchResultListState(isResultListLoading: Boolean) {
        if (isResultListLoading) {
            ui.recyclerView.scrollToTop()
        }
    }

    /** Show price subscribed or not state */
    private fun updateBraraRiaStatus(state: BraraRiaStatus?) {
        // A null state means no subscription: the flag is cleared and the promo view is refreshed
        // before the early return.
        if (state == null) {
            isPriceSubscribed = false
            updateBraraRiaView()
            return
        }
        isPriceSubscribed = true
        // An enabled Result keeps the flag true and shows a snackbar. Its action tracks a
        // BOTTOM_SHEET event and opens price subscriptions with the SERP source.
        if (state is BraraRiaStatus.Result && state.isEnabled) {
            if (state.isEnabled) {
                val title = Text.fromResource(R.string.price_subscription_created)
                val action = Text.fromResource(R.string.price_subscription_open)
                ui.coordinatorLayout.showSnackbar(title, action) {
                    optionsViewModelDelegate.trackResultTypeChanged(
                        type = SubscriptionListener.SubscriptionPlacement.BOTTOM_SHEET
                    )
                    optionsViewModelDelegate.openPriceSubscriptions(SubscriptionListener.SubscriptionSource.SERP)
                }
            }
        } else {
            // Any other non-null state copies its own isEnabled.
            isPriceSubscribed = state.isEnabled
        }
        updateBraraRiaView()
        // The list is re-evaluated for the promo card only when the state is not an enabled
        // Result.
        if (state !is BraraRiaStatus.Result || !state.isEnabled)
            updateAdapterItems()
    }

    private fun updateBraraRiaView() {
        with(ui.braraRiaPromo) {
            // The promo switch always follows the subscription flag; the filter item's checkmark
            // follows it only while the screen is active and loadState is READY.
            promoSwitch.isChecked = isPriceSubscribed
        }
        if (isScreenActive && loadState == LoadState.READY) {
            menuController.setFilterItemChecked(isPriceSubscribed)
        }
    }

    private fun refreshMenuStateView() {
        // The filter item is visible whenever filters are available. The promo block shows only
        // while loading on an active screen, and the filter item is enabled only when active and
        // READY.
        menuController.setFilterItemVisible(isFilterAvailable)
        ui.braraRiaPromo.root.isVisible =
            isScreenActive && loadState == LoadState.LOADING
        menuController.setFilterItemEnabled(isScreenActive && loadState == LoadState.READY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Animators are cancelled and dropped with the view, and the progress value goes to the
        // view model for the next startProgressAnimation. It falls back to 0 when no progress bar
        // with id progress is found.
        cancelAnimations()
        showAnimator = null
        hideAnimator = null
        val progressBar = view?.findViewById<ProgressBar>(R.id.progress)
        searchViewModelDelegate.selectedIndex = progressBar?.progress ?: 0
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so subscription state and the search subscription
        // are refreshed after returning from another screen.
        optionsViewModelDelegate.refreshState()
        searchViewModelDelegate.subscribeIfEnabled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before setupViews attaches the adapter and the listeners.
        ScreenFlags.set(false)
        observeViewModel()
        setupViews()
        with(ui.braraRiaPromo) {
            // The promo block's binding goes to the click handler, which reads the switch state
            // from it.
            root.setOnClickListener {
                onBraraRiaClick(this, it)
            }
        }
    }

    companion object {
        private const val PARAM_SOURCE = "PARAM_SOURCE"

        /**
         * Creating the fragment this way is the only shown way to store PARAM_SOURCE, which the
         * source property needs.
         */
        fun createArguments(
            args: SearchResultsScreenArgs
        ): SearchResultsFragment {
            return SearchResultsFragment().withBundleArguments(
                PARAM_SOURCE to args.source,
            )
        }
    }

    private fun getFilterIconResId(isFiltersChecked: Boolean): Int {
        // Checked shows the active filters drawable, and unchecked shows the plain one.
        return if (isFiltersChecked) {
            R.drawable.ic_filters_active
        } else {
            R.drawable.ic_filters
        }
    }

    /**
     * Renders the list through several delegates. Those that raise actions get dispatchAction, so
     * their callbacks reach the fragment's dispatchAction method.
     */
    class ResultsAdapter(
        currencyTool: PriceFormatter,
        airlinesRepo: AirlinesRepo,
        dispatchAction: (SearchResultsAction) -> Unit
    ) : CompositeItemsAdapter(
        create(dispatchAction),
        create(dispatchAction, currencyTool, airlinesRepo),
        createActionDelegate(dispatchAction),
        createBonusHowToDelegate(),
        createBookingCardDelegate(),
        createViewHolderDelegate()
    ) {

        /**
         * Variant groups count as the same item when their groupIds match. QuickFilter,
         * placeholder, bonus, booking-card and default items match by type alone, so they are
         * updated in place instead of removed and re-added. All other items match by equality.
         */
        private fun createDiffCallback(oldItems: List<Any>, newItems: List<Any>) =
            object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size
                override fun getNewListSize() = newItems.size
                // Item contents are compared with equals, so a changed data object triggers a
                // rebind even when it is the same item.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldItems[oldItemPosition] == newItems[newItemPosition]
                }

                override fun areItemsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    return if (oldItem is SearchVariantGroup && newItem is SearchVariantGroup) {
                        oldItem.groupId == newItem.groupId
                    } else {
                        (oldItem is QuickFilter && newItem is QuickFilter)
                                || (oldItem is PlaceholderHolder && newItem is PlaceholderHolder)
                                || (oldItem is BonusHowToHolder && newItem is BonusHowToHolder)
                                || (oldItem is BookingCardTypes && newItem is BookingCardTypes)
                                || (oldItem is ViewHolderDefaults && newItem is ViewHolderDefaults)
                                || oldItem == newItem
                    }
                }
            }

        /**
         * items is swapped before the diff result is sent, so rebinds read the new list. The call
         * throws if the adapter's items are still null.
         */
        fun submitItems(newItems: List<Any>) {
            val oldItems = items
            items = newItems
            DiffUtil.calculateDiff(createDiffCallback(oldItems!!, newItems)).dispatchUpdatesTo(this)
        }
    }
}
