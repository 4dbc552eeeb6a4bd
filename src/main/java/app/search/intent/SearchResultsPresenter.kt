/*
 * Drives a search results screen: it turns the state stream from the injected delegate into
 * Compose state and maps each SearchIntent to a filter dispatch, a router call or an analytics
 * call. Screen state lives in stateHolder, which is written by the stream started in init and by
 * the search bar animation handler, while the bell state is passed through attachListener to the
 * delegate. Price subscription works as a small state machine: clickToBell picks subscribe or an
 * unsubscribe confirmation from the current bell state, each request first sets NO_INTERACTIVE and
 * then settles on AVAILABLE, ACTIVATED or SELECTED from the result. Authorization and notification
 * prompts lead back into the same bell path through showBellPrompt and the restoreRequested flag.
 */
package app.search.intent

import account.session.AccountView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.ext2.AndroidVersions
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams as ItineraryParamsHolder
import app.subscriptions.SubscriptionListener.DialogChoice as CancelDialogAction
import app.subscriptions.SubscriptionListener.SubscriptionButton as SubscribePlacement
import app.subscriptions.SubscriptionListener.SubscriptionPlacement
import app.subscriptions.SubscriptionListener.SubscriptionSource
import app.resources5.SearchPresenter
import app.search.analytics.CalreNoDecorator
import booster.callbacks.BoosterCallback as QuickFilterEvent
import app.searchbar.ReactiveDataSource as SearchResultsStateDelegate
import app.search.filter.OnlyWithBaggageFilter
import app.search.filter.Sorting
import app.search.filter.OnlyDirectFilter
import app.search.filter.TransferMiscOptionsFilter
import app.search.transport.SearchTransportSync
import app.search.ui.EmptyErrorSearchResultsUiState
import app.search.ui.EmptyFilteredSearchResultsUiState
import app.search.ui.LoadingSearchResultsUiState
import app.search.ui.BraraRiaState
import app.search.ui.SearchBarAnimationState
import app.search.ui.SearchResultsListUiState
import app.search.ui.SearchScreenState
import app.search.ui.UnexpectedErrorSearchResultsUiState
import app.search5.SearchFormState
import app.subscription2.SubscriptionState
import app.subscription2.UnsubscribeResult
import app.ui2.BaseViewModel
import booking.search.PromoType
import booking.search.SearchResponse2
import booking.search.SearchVariantGroup
import datetime.Result
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.schedulers.Schedulers
import app.search.filters.ApplyChanges
import app.search.filters.FilterSelectAction
import app.search.filters.ResetFilters
import app.search.filters.SearchViewModel
import app.search.filters.SortFilterAction
import search.SearchQueryStatusMapper
import search.SubscriptionInfoProvider

/**
 * Implements the delegate interface itself while forwarding fetch, isEnabled and attachListener to
 * the injected searchResultsStateDelegate, so callers that hold the presenter as that interface
 * reach the same delegate.
 */
class SearchResultsPresenter(
    private val searchSession: SearchViewModel,
    private val router: SearchFormState,
    private val analyticsAggregator: SearchPresenter,
    private val searchResultsStateDelegate: SearchResultsStateDelegate,
    private val source: String?,
    private val restoreSearchSessionUseCase: SearchTransportSync,
    private val subscribeToPriceUseCase: SearchQueryStatusMapper,
    private val unsubscribeFromPriceUseCase: SubscriptionInfoProvider,
    private val braraRiaAnalytics: CalreNoDecorator,
    account: AccountView,
) :
    BaseViewModel(),
    SearchResultsStateDelegate {
    // Set after a successful authorization; the subscription is retried once account data arrives.
    private var restoreRequested = false

    /**
     * Declared before the init block so the holder exists when the fetch subscription first writes
     * to it; the starting value is a loading state whose enabled flag comes from the delegate's
     * isEnabled.
     */
    private val stateHolder: MutableState<SearchScreenState> = mutableStateOf(createInitialState())
    private fun createInitialState() = SearchScreenState.createLoadingState(isEnabled())
    /**
     * Read-only view of stateHolder for the UI; only this class can replace the value.
     */
    val stateFlow: State<SearchScreenState> = stateHolder

    init {
        // observeOn the main thread keeps every write to the Compose state on the UI thread.
        val state = fetch(source).observeOn(AndroidSchedulers.mainThread()).share()
        add(state.subscribe { isScreenState ->
            stateHolder.value = isScreenState
        })
        // When a profile upgrade finishes after showBottomSheet saw an authorized user, the flag
        // is cleared before the retry, so a second finish event does not start another
        // subscription attempt.
        account.subscribe(
            onProfileUpgradeFinish = {
                if (restoreRequested) {
                    restoreRequested = false
                    showBellPrompt()
                }
            }
        )
    }

    /**
     * Builds itinerary params from the tapped group and the response extras; boosters defaults to
     * an empty list and selectVariant never passes it, so interval is empty on that path.
     */
    private fun createSelectedVariant(
        selectedVariantGroup: SearchVariantGroup,
        results: SearchResponse2,
        boosters: List<PromoType> = emptyList(),
    ) = ItineraryParamsHolder.ItineraryParams(
        offer = selectedVariantGroup,
        search = results.extras,
        interval = boosters,
    )

    /**
     * Handles cancel from the bottom sheet: logs the unsubscription with the BOTTOM_SHEET
     * placement, then runs the unsubscribe flow with SERP as source, which returns early unless
     * the bell is activated or selected.
     */
    private fun sendCancelledAnalytics() {
        add(braraRiaAnalytics.trackUnsubscription(SubscriptionPlacement.BOTTOM_SHEET))
        handleSelectedSelection(SubscriptionSource.SERP)
    }

    /**
     * Merges the router call with the extras analytics so both start from one subscription; the
     * completable's outcome is not inspected.
     */
    private fun subscribeOnForm() {
        val disposable = router.routeSelection.mergeWith(
            analyticsAggregator.subscribeExtras()
        ).subscribe()
        add(disposable)
    }

    /**
     * Example: with the bell AVAILABLE a tap starts a subscription; with ACTIVATED or SELECTED it
     * opens the unsubscribe confirmation instead.
     */
    private fun clickToBell(fallbackPlacement: SubscriptionSource) {
        if (stateHolder.value.braraRiaState.isActivatedOrSelected) {
            handleBellSelectionFlow(fallbackPlacement)
        } else {
            handleAvailableSelection(fallbackPlacement)
        }
    }

    private fun disableSearchBarAnimation() {
        // The return branches leave stateHolder untouched, so loading states and any type not
        // listed keep their animation state; the four listed result types get a copy with
        // NO_ANIMATION.
        stateHolder.value = when (val state = stateHolder.value) {
            is LoadingSearchResultsUiState -> return
            is UnexpectedErrorSearchResultsUiState -> state.copy(searchBarAnimationState = SearchBarAnimationState.NO_ANIMATION)
            is EmptyErrorSearchResultsUiState -> state.copy(searchBarAnimationState = SearchBarAnimationState.NO_ANIMATION)
            is SearchResultsListUiState -> state.copy(searchBarAnimationState = SearchBarAnimationState.NO_ANIMATION)
            is EmptyFilteredSearchResultsUiState -> state.copy(searchBarAnimationState = SearchBarAnimationState.NO_ANIMATION)
            else -> return
        }
    }

    private fun observeRestoreSearch() {
        val disposable = router.dateSelection.subscribe()
        add(disposable)
    }

    private fun updateSearchResults() {
        val disposable = analyticsAggregator.subscribeExtrasRemoved()
            .subscribeOn(Schedulers.io())
            .subscribe()
        add(disposable)
    }

    private fun applySortFilter(sortVariant: Sorting.SortVariant) {
        val param = Sorting(sortVariant)
        // The sort action, ApplyChanges and the sorting analytics are merged, so they are
        // subscribed together on the io scheduler and this chain sets no order between them.
        val disposable = searchSession.filters.dispatch(SortFilterAction(param))
            .mergeWith(searchSession.filters.dispatch(ApplyChanges))
            .mergeWith(analyticsAggregator.subscribeSorting(param))
            .subscribeOn(Schedulers.io())
            .subscribe()
        add(disposable)
    }

    private fun filterWithBaggage(withBaggage: Boolean) {
        // The ONLY_BAGGAGE analytics event is sent only after both the filter and ApplyChanges
        // complete, for select and clear alike; an error in either skips it.
        val disposable = searchSession.filters.dispatch(FilterSelectAction(OnlyWithBaggageFilter(withBaggage)))
            .mergeWith(searchSession.filters.dispatch(ApplyChanges))
            .doOnComplete {
                triggerDirectSelection(QuickFilterEvent.RouteType.ONLY_BAGGAGE)
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
        add(disposable)
    }

    /**
     * Runs when a subscribe attempt reports notifications unavailable. Each emission of
     * router.validationErrors carries a pair: when its second value is true the bell flow is
     * retried with BELL as source, and its first value is reported as the enabled flag for this
     * source.
     */
    private fun handleRouterHit(subscriptionSource: SubscriptionSource) {
        braraRiaAnalytics.onRefresh()
        add(
            router.validationErrors
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.second) {
                        showBellPrompt()
                    }
                    braraRiaAnalytics.setSourceEnabled(subscriptionSource, it.first)
                }
        )
    }

    private fun showBellPrompt() {
        clickToBell(SubscriptionSource.BELL)
    }

    private fun selectVariant(groupId: String) {
        // Only a Success response passes ofType; a loading or failed state gives an empty Maybe,
        // so the chain completes without navigating. A groupId not found among the outbound groups
        // also completes without calling the router.
        val disposable = searchSession.filters.stateStream.firstElement()
            .ofType<Result.Success<SearchResponse2>>()
            .flatMapCompletable { (response) ->
                response.outbound.groups.firstOrNull { it.groupId == groupId }
                    ?.let { router.getPriceRanges(createSelectedVariant(it, response)) }
                    ?: Completable.complete()
            }.subscribe()
        add(disposable)
    }

    /**
     * Sends only the analytics event for a quick filter; the filter methods call it from
     * doOnComplete after their dispatches finish.
     */
    private fun triggerDirectSelection(filterType: QuickFilterEvent.RouteType) {
        val disposable = analyticsAggregator.subscribeFilterSelection(filterType)
            .subscribe()
        add(disposable)
    }

    /**
     * Runs when subscribing needs authorization. Each true emission from router.calendarVisible
     * sets restoreRequested, so the account callback in init retries the bell once the profile
     * upgrade finishes.
     */
    private fun showBottomSheet(subscriptionSource: SubscriptionSource) {
        braraRiaAnalytics.onStateReset()
        add(
            router.calendarVisible
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isAuthorized ->
                    braraRiaAnalytics.setSourceSelected(subscriptionSource, isAuthorized)
                    if (isAuthorized) {
                        restoreRequested = true
                    }
                }
        )
    }

    /**
     * Dispatches the quick direct filter: availableOnly true keeps direct variants only, false
     * allows any transfer count.
     */
    private fun filterWithoutTransfers(availableOnly: Boolean) {
        // firstElement waits for the first state from the filter stream before dispatching
        // OnlyDirectFilter; ApplyChanges is merged alongside, and the DIRECT analytics event fires
        // only once both complete, for select and clear.
        val disposable = searchSession.filters.stateStream
            .firstElement()
            .map { FilterSelectAction(OnlyDirectFilter(availableOnly)) }
            .flatMapCompletable(searchSession.filters::dispatch)
            .mergeWith(searchSession.filters.dispatch(ApplyChanges))
            .doOnComplete {
                triggerDirectSelection(QuickFilterEvent.RouteType.DIRECT)
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
        add(disposable)
    }

    private fun deselectFilters() {
        val disposable = searchSession.filters.dispatch(ResetFilters).subscribe()
        add(disposable)
    }

    /**
     * Starts a price subscription only from AVAILABLE; the bell is set to NO_INTERACTIVE before
     * the request and to a settled state once the result arrives.
     */
    private fun handleAvailableSelection(subscriptionSource: SubscriptionSource) {
        if (stateHolder.value.braraRiaState != BraraRiaState.AVAILABLE) return
        attachListener(BraraRiaState.NO_INTERACTIVE)
        add(braraRiaAnalytics.trackSubscription(SubscribePlacement.HEADER))
        add(
            searchSession.queryStream
                .firstElement()
                .doOnSuccess {
                    braraRiaAnalytics.onSubscriptionToggled(subscriptionSource, it, enabled = false)
                }
                .flatMapSingle {
                    // Any error from this call is turned into NotSubscribed by onErrorReturn,
                    // which puts the bell back to AVAILABLE.
                    subscribeToPriceUseCase(it)
                }
                .onErrorReturn { SubscriptionState.NotSubscribed }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when {
                        // Every non-success branch puts the bell back to AVAILABLE and only
                        // Subscribed moves it to ACTIVATED; NotificationsUnavailable goes on to
                        // the notification prompt, NeedAuthorization to the sign-in sheet and
                        // InternetRequired to router.arrivalInput.
                        state == SubscriptionState.NotificationsUnavailable -> {
                            attachListener(BraraRiaState.AVAILABLE)
                            add(braraRiaAnalytics.trackNotificationsUnavailable(subscriptionSource))
                            handleRouterHit(subscriptionSource)
                        }

                        state == SubscriptionState.NeedAuthorization -> {
                            attachListener(BraraRiaState.AVAILABLE)
                            showBottomSheet(subscriptionSource)
                        }

                        state == SubscriptionState.InternetRequired -> {
                            attachListener(BraraRiaState.AVAILABLE)
                            add(router.arrivalInput.subscribe())
                        }

                        state is SubscriptionState.Subscribed -> {
                            attachListener(BraraRiaState.ACTIVATED)
                            // onSourceViewed gets the query carried by the Subscribed result
                            // rather than the one read from queryStream above.
                            braraRiaAnalytics.onSourceViewed(
                                subscriptionSource,
                                state.searchQuery
                            )
                        }

                        state == SubscriptionState.NotSubscribed -> {
                            attachListener(BraraRiaState.AVAILABLE)
                        }
                    }
                }
        )

    }

    /**
     * Counterpart of handleAvailableSelection for unsubscribing; runs only when the bell is
     * activated or selected, and logs the toggle with enabled = true where the subscribe path logs
     * false.
     */
    private fun handleSelectedSelection(subscriptionSource: SubscriptionSource) {
        if (!stateHolder.value.braraRiaState.isActivatedOrSelected) return
        attachListener(BraraRiaState.NO_INTERACTIVE)
        add(
            searchSession.queryStream
                .firstElement()
                .doOnSuccess {
                    braraRiaAnalytics.onSubscriptionToggled(subscriptionSource, it, enabled = true)
                }
                .flatMapSingle {
                    unsubscribeFromPriceUseCase(it)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state1 ->
                    when (state1) {
                        // InternetRequired and CannotUnsubscribe keep the bell SELECTED; only
                        // Unsubscribed returns it to AVAILABLE and logs the output page.
                        UnsubscribeResult.InternetRequired -> {
                            attachListener(BraraRiaState.SELECTED)
                            add(router.arrivalInput.subscribe())
                        }

                        UnsubscribeResult.CannotUnsubscribe -> {
                            attachListener(BraraRiaState.SELECTED)
                        }

                        UnsubscribeResult.Unsubscribed -> {
                            attachListener(BraraRiaState.AVAILABLE)
                            add(braraRiaAnalytics.trackOutputPage())
                        }
                    }
                }
        )

    }

    /**
     * Shows the unsubscribe confirmation instead of unsubscribing directly. Each emission of
     * router.passengerSelectorVisible is read as the answer: true logs CANCEL and runs
     * handleSelectedSelection, false sets the bell back to SELECTED and logs STAY.
     */
    private fun handleBellSelectionFlow(subscriptionSource: SubscriptionSource) {
        if (!stateHolder.value.braraRiaState.isActivatedOrSelected) return
        braraRiaAnalytics.also { analytics ->
            analytics.onDialogShown()
            add(analytics.trackResultsShown())
            add(analytics.trackUnsubscription(SubscriptionPlacement.HEADER))
            add(
                router.passengerSelectorVisible
                    .subscribe {
                        if (it) {
                            add(analytics.trackAction(CancelDialogAction.CANCEL))
                            handleSelectedSelection(subscriptionSource)
                        } else {
                            attachListener(BraraRiaState.SELECTED)
                            analytics.onDismissed()
                            add(analytics.trackAction(CancelDialogAction.STAY))
                        }
                    }
            )
        }

    }

    /**
     * Creates a presenter for a given source string, which init passes to fetch.
     */
    interface Factory {
        fun create(source: String?): SearchResultsPresenter
    }

    override fun fetch(source: String?): Observable<SearchScreenState> {
        return searchResultsStateDelegate.fetch(source)
    }

    /**
     * Each intent maps to one private handler; the direct and baggage select and clear intents
     * share a handler and differ only by the true or false argument.
     */
    fun handleEvent(event: SearchIntent) {
        when (event) {
            SearchIntent.OnSearchLineClick -> observeRestoreSearch()
            is SearchIntent.OnSearchVariantItemClick -> selectVariant(event.groupId)
            OnSortOpen -> updateSearchResults()
            is SearchIntent.OnSortSelected -> applySortFilter(event.variant)
            SearchIntent.OnFiltersClick -> subscribeOnForm()
            SearchIntent.OnClearFiltersClick -> deselectFilters()
            OnDirectSelectedSelect -> filterWithoutTransfers(true)
            OnDirectSelectedClear -> filterWithoutTransfers(false)
            OnBaggageIncludedSelect -> filterWithBaggage(true)
            OnBaggageIncludedClear -> filterWithBaggage(false)
            SearchIntent.OnSearchBarAnimationFinished -> disableSearchBarAnimation()
            SearchIntent.OnBraraRiaClick -> clickToBell(SubscriptionSource.SERP)
            SearchIntent.OnBraraRiaItemClick -> clickToBell(SubscriptionSource.BELL)
            SearchIntent.OnCancelBraraRiaClick -> sendCancelledAnalytics()
        }
    }

    fun onResumed() {
        // Runs only on Android 8.0 (Oreo) or later; each resume adds a new subscription to
        // onFiltersChanged.
        if (AndroidVersions.isOreoOrLater()) {
            val disposable = restoreSearchSessionUseCase.onFiltersChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
            add(disposable)
        }
    }

    override fun isEnabled(): Boolean {
        return searchResultsStateDelegate.isEnabled()
    }

    /**
     * The bell state goes to the delegate; this class does not write it into stateHolder itself.
     */
    override fun attachListener(
        subState: BraraRiaState
    ) {
        searchResultsStateDelegate.attachListener(subState)
    }
}
