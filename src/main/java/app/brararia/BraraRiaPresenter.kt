/*
 * Presents a single saved price subscription row by copying the bound item's state into a relay,
 * launching a search for the subscription's stored route, and running an unsubscribe flow through
 * a confirmation dialog. Actions that report to the analytics listener first resolve the item id
 * to a stored route through the search repository. Deletion runs through the interactor on an io
 * thread and reports back on the main thread, moving the relay to ReadyState, then to LoadingState
 * or DialogState. Until setItem has run, getItem() yields null and the actions return early.
 */
package app.brararia

import app.core.NetworkState
import app.featureflags.SearchResultsFlag
import app.interval.SearchOptions2
import app.interval.SearchQuery as SearchRoute
import value.types.LanguageCode
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.search.filters.SearchRepository
import app.search.filters.SearchViewModel
import app.subscription2.BraraRia2
import app.subscription2.BraraRiaState
import app.subscriptions.SubscriptionListener
import app.ui2.DistinctLiveData
import app.ui2.ItemViewModel
import search.BraraRiaInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Drives one bound BraraRia2. Each action looks up the item's id and then its saved
 * search route, and quietly does nothing if either is missing.
 */
class BraraRiaPresenter(
    private val analytics: SubscriptionListener,
    private val connectivityMonitor: NetworkState,
    private val braraRiaInteractor: BraraRiaInteractor,
    private val router: AppRouter,
    private val searchIdHelper: SearchRepository,
    private val searchSession: SearchViewModel,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
) : ItemViewModel<BraraRia2>() {

    /**
     * Latest BraraRiaState for the view, written by setItem, the dialog callback and the delete
     * flow.
     */
    private val stateRelay: DistinctLiveData<BraraRiaState?>

    init {
        stateRelay = DistinctLiveData(true)
    }

    fun getState(): DistinctLiveData<BraraRiaState?> {
        return stateRelay
    }

    override fun setItem(item: BraraRia2) {
        super.setItem(item)
        // The item's own state overrides whatever the relay held for a previously bound item.
        stateRelay.setValue(item.state)
    }

    fun subscribeToPriceSubscriptions() {
        val item = getItem()
        val subscriptionId: String = item?.id ?: return

        // The route is needed both for the search call and for the analytics event below.
        val route: SearchRoute = searchIdHelper.findSearchRequest(subscriptionId) ?: return

        val localizationState = getLocalizationStateUseCase.invoke()
        // Language comes from the current locale tag and currency from the current currency code;
        // the third option is left null.
        val options = SearchOptions2(
            LanguageCode(localizationState.language.localeTag),
            localizationState.currencyCode,
            null
        )

        // search and startSearch run one after the other, and onErrorComplete turns a failure in
        // either into completion, so the results screen opens even when the search fails.
        val subscribe = searchSession.search(route, options)
            .andThen(searchIdHelper.startSearch(route))
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openSearchResultsScreen() }

        add(subscribe)
        // Reported right after subscribing, before the search has finished; true marks the toggle
        // as switched on.
        analytics.onSubscriptionToggled(SubscriptionListener.SubscriptionSource.PRICE_SUBSCRIPTIONS, route, true)
    }

    private fun openSearchResultsScreen() {
        // The flag decides whether results open as an in-app dialog or through openExternal.
        if (SearchResultsFlag.isEnabled()) {
            router.openDialog("SEARCH_RESULTS")
        } else {
            router.openExternal("SEARCH_RESULTS")
        }
    }

    fun unsubscribe() {
        // Reported before the id check, so it fires even when no item is bound.
        analytics.onDialogShown()

        val item = getItem()
        if (item?.id == null) {
            return
        }

        trackOpenProfile()

        // A true result is logged as CANCEL and deletes the subscription; false restores
        // DialogState(true), triggers onRefresh and logs STAY.
        val dialogResult = router.navigateToAsync<Boolean>("PRICE_SUBSCRIPTION_UNSUBSCRIBE")
            .subscribe { hasPermission ->
                if (hasPermission) {
                    trackSubscriptionAction(SubscriptionListener.DialogChoice.CANCEL)
                    deleteSubscription()
                } else {
                    getState().setValue(BraraRiaState.DialogState(true))
                    analytics.onRefresh()
                    trackSubscriptionAction(SubscriptionListener.DialogChoice.STAY)
                }
            }

        add(dialogResult)
    }

    fun onShowDetails() {
        val subscriptionId = getItem()?.id
        if (subscriptionId == null) {
            return
        }

        val route = searchIdHelper.findSearchRequest(subscriptionId)
        if (route == null) {
            return
        }

        analytics.onPlacementClosed(route)
    }

    private fun deleteSubscription() {
        // Offline: the dialog state is restored, the internet-required screen is shown, and
        // nothing is deleted.
        if (!connectivityMonitor.isConnected) {
            stateRelay.setValue(BraraRiaState.DialogState(true))
            router.navigateTo("DIALOG_INTERNET_REQUIRED", null)
            return
        }

        val subscriptionId = getItem()?.id
        if (subscriptionId == null) {
            return
        }

        // Set as the delete starts; success moves it to LoadingState(false) through
        // onSubscribeTerminate, while failure returns it to DialogState(true).
        stateRelay.setValue(BraraRiaState.ReadyState(false))

        val deleteCompletable = braraRiaInteractor.deleteBraraRia(subscriptionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSubscribeTerminate() },
                { getState().setValue(BraraRiaState.DialogState(true)) }
            )

        add(deleteCompletable)

        // The follow-up search and the PROFILE toggle-off event are issued immediately, not after
        // the delete completes.
        val route = searchIdHelper.findSearchRequest(subscriptionId)
        if (route != null) {
            searchIdHelper.startSearch(route).subscribe()
            analytics.onSubscriptionToggled(SubscriptionListener.SubscriptionSource.PROFILE, route, false)
        }
    }

    /**
     * Success path of the delete: logs the account-page move, then publishes LoadingState(false).
     */
    private fun onSubscribeTerminate() {
        trackOpenAccountPage()
        stateRelay.setValue(BraraRiaState.LoadingState(false))
    }

    /**
     * Like the other tracking helpers, this repeats the id-to-route lookup and skips the event
     * silently when either is missing.
     */
    private fun trackOpenProfile() {
        val subscriptionId = getItem()?.id
        if (subscriptionId == null) {
            return
        }

        val route = searchIdHelper.findSearchRequest(subscriptionId)
        if (route == null) {
            return
        }

        analytics.onSourceTapped(route, SubscriptionListener.SubscriptionSource.PROFILE)
    }

    private fun trackOpenAccountPage() {
        val subscriptionId = getItem()?.id
        if (subscriptionId == null) {
            return
        }

        val route = searchIdHelper.findSearchRequest(subscriptionId)
        if (route == null) {
            return
        }

        analytics.onPlacementMoved(SubscriptionListener.SubscriptionPlacement.ACCOUNT_PAGE, route)
    }

    private fun trackSubscriptionAction(action: SubscriptionListener.DialogChoice) {
        val subscriptionId = getItem()?.id
        if (subscriptionId == null) {
            return
        }

        val route = searchIdHelper.findSearchRequest(subscriptionId)
        if (route == null) {
            return
        }

        analytics.handleDialogChoice(action, SubscriptionListener.SubscriptionSource.PROFILE, route)
    }
}
