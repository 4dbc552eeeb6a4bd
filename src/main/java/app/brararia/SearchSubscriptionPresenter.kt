/*
 * Drives a price-subscription toggle for the current search: it exposes an availability flag, a
 * loading flag and the subscription state as live data, and turns user taps into subscribe,
 * unsubscribe or sign-in dialog flows. Most flows read the current search query once, build a
 * search id from it, and ask the interactor to update, delete or check the subscription on the io
 * scheduler, then handle the result on the main thread. All state changes go through setState,
 * which turns a Pending state straight into the matching Result. Availability updates and account
 * profile-upgrade callbacks both rerun refreshState, which can resume a subscribe flow left in
 * NeedAuthorization.
 */
package app.brararia

import account.session.AccountView
import android.Manifest
import app.core.NetworkState
import app.ext2.AndroidVersions
import app.interval.SearchQuery
import app.marketing.NotificationSettingsRepository
import navigation.NavigationStep
import app.navigation3.AppRouter
import app.pricestate.BraraRiaState
import app.route.model.RouteQuery as Route
import app.search.filters.SearchRepository
import app.search.filters.SearchViewModel
import app.search.suggest.SuggestRepository
import app.subscription2.PlaceType
import app.subscription2.BraraRiaPart
import app.subscriptions.SubscriptionListener
import app.subscriptions.SubscriptionListener.DialogChoice
import app.subscriptions.SubscriptionListener.SubscriptionButton
import app.subscriptions.SubscriptionListener.SubscriptionPlacement
import app.subscriptions.SubscriptionListener.SubscriptionSource
import app.transport.codes.LocationCode
import app.ui2.BaseViewModel
import app.ui2.DistinctLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.zenvinex.api.account.model.auth.AccountData
import search.BraraRiaAvailability
import search.BraraRiaInteractor

class SearchSubscriptionPresenter(
    private val searchSession: SearchViewModel,
    private val account: AccountView,
    private val analytics: SubscriptionListener,
    private val connectivityMonitor: NetworkState,
    private val interactor: BraraRiaInteractor,
    private val notificationsInteractor: NotificationSettingsRepository,
    private val router: AppRouter,
    private val searchIdHelper: SearchRepository,
    private val geoSuggests: SuggestRepository,
    checkAvailability: BraraRiaAvailability
) : BaseViewModel() {
    /**
     * Holds the latest value from the availability stream; the public entry points and
     * refreshState do nothing unless it is exactly true, so an unset (null) value counts as
     * disabled.
     */
    private val enabled = DistinctLiveData<Boolean>(true)
    private val loading = DistinctLiveData<Boolean>(true)
    private val stateSubject = DistinctLiveData<BraraRiaState>(true)
    /**
     * Maps a location code to whether it is a city or an airport; subscribeCityTypes fills it, and
     * loadSearchAvailability reads it with CITY as the fallback for codes not found.
     */
    private val cityTypes = HashMap<String, PlaceType>()

    val stateSubjectLiveData: DistinctLiveData<BraraRiaState>
        get() = stateSubject
    val enabledLiveData: DistinctLiveData<Boolean>
        get() = enabled
    val loadingLiveData: DistinctLiveData<Boolean>
        get() = loading

    init {
        // Each availability emission updates both flags and refreshes the subscription state, so
        // becoming available triggers a fresh subscription check.
        add(checkAvailability.observeAvailability().observeOn(AndroidSchedulers.mainThread()).subscribeBy {
            enabled.setValue(it)
            loading.postValue(it)
            refreshState()
        })
        subscribeAccount()
        subscribeCityTypes()
    }

    /**
     * The analytics helpers below all work the same way: they take the first search query on the
     * io scheduler and report it on the main thread.
     */
    fun trackSearchStarted() {
        getSearchQueries().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { query: SearchQuery ->
                analytics.onPlacementOpened(
                    query
                )
            }
    }

    fun trackSearchTypeChanged(type: SubscriptionButton) {
        getSearchQueries().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { query: SearchQuery -> analytics.onButtonClicked(type, query) }
    }

    fun trackResultTypeChanged(type: SubscriptionPlacement) {
        getSearchQueries().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { query: SearchQuery -> analytics.onPlacementChanged(type, query) }
    }

    /**
     * Entry point for the toggle: false starts the unsubscribe dialog, and true goes through the
     * checks below in order.
     */
    fun setNotificationsEnabled(enabledFlag: Boolean, source: SubscriptionSource) {
        if (enabled.value != true) {
            return
        }

        // Shows the spinner at once, before any dialog or network call; every branch must later
        // post a Result or NeedAuthorization to replace it.
        setState(BraraRiaState.Loading(enabledFlag))

        if (!enabledFlag) {
            unsubscribe(source)
        } else if (!notificationsInteractor.isAvailable()) {
            trackNotificationsUnavailable(source)
            showNotificationSuggestion(source)
        } else if (!account.isLoading) {
            requestAuthorization(source)
        } else {
            loadSearchAvailability(source)
        }
    }

    /**
     * The source argument is not passed to the dialog; only the dialog key is used.
     */
    fun openPriceSubscriptions(source: SubscriptionSource) = router.openDialog("PRICE_SUBSCRIPTIONS")

    /**
     * Deletes the subscription for the current search; it also runs after the user confirms the
     * unsubscribe dialog.
     */
    fun onSearchRequested(source: SubscriptionSource) {
        if (enabled.value != true) {
            return
        }
        val current = stateSubject.value
        // A Result that already shows the subscription as off means there is nothing to delete.
        if (current is BraraRiaState.Result && !current.isEnabled) {
            return
        }

        if (connectivityMonitor.isConnected) {
            trackSearchOpened(false, source)

            setState(BraraRiaState.Loading(false))
            val query = getSearchQueries()
                .flatMapCompletable { searchQuery: SearchQuery ->
                    interactor.deleteBraraRia(
                        buildSearchId(searchQuery)
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    trackOutputPageOpened()
                    // Pending(false) is turned into Result(false) by setState, so the toggle shows
                    // as off once the delete succeeds.
                    setState(BraraRiaState.Pending(false))

                }) {
                    // On failure the toggle goes back to on, because the subscription is assumed
                    // to still exist.
                    setState(BraraRiaState.Result(true))
                }
            add(query)
        } else {
            // Offline, the toggle stays on, and the user is told that an internet connection is
            // required.
            setState(BraraRiaState.Result(true))
            router.openDialog("DIALOG_INTERNET_REQUIRED")
        }
    }

    private fun buildSearchId(searchQuery: SearchQuery): String {
        return searchIdHelper.createSearchId(searchQuery)
    }

    /**
     * Takes only the first emission of the query stream; if the stream completes without emitting,
     * the Single fails, and each caller then follows its error path.
     */
    private fun getSearchQueries(): Single<SearchQuery> {
        return searchSession.queryStream.firstOrError()
    }

    // Remembers for each code of the first trip whether it names a city or an airport.
    private fun subscribeCityTypes() {
        val cities = getSearchQueries()
            .flatMapMaybe { searchState: SearchQuery ->
                if (searchState.trips.isEmpty()) {
                    // A search with no trips yields an empty Maybe, so the map stays unchanged.
                    return@flatMapMaybe Maybe.empty<List<Route>>()
                }

                val params = searchState.trips.first()
                val points: List<LocationCode> = listOf(
                    params.departure, params.arrival
                )
                // Only the departure and arrival of the first trip are looked up, so later trips'
                // codes fall back to CITY unless they match these codes.
                val codes = points
                    .map { geoPoint: LocationCode -> LocationCode.parse(geoPoint.code) }

                val locations: Single<List<Route>> = geoSuggests.getLocationsByCodes(codes)
                locations.toMaybe()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        add(cities.subscribe { cityResults: List<Route> ->
            for (item in cityResults) {
                // Each result is keyed by its departure city code: a RouteLeg is stored as CITY
                // and a RouteOption as AIRPORT.
                cityTypes[item.departureCity.code] =
                    when (item) {
                        is Route.RouteLeg -> PlaceType.CITY
                        is Route.RouteOption -> PlaceType.AIRPORT
                    }
            }
        })
    }

    /**
     * If permission is granted, the whole toggle flow reruns from the bell; otherwise only a toast
     * asks the user to turn notifications on.
     */
    private fun onPostNotificationsPermissionResult(enabledFlag: Boolean) {
        if (enabledFlag) {
            setNotificationsEnabled(true, SubscriptionSource.BELL)
        } else {
            openNotificationSettings()
        }
    }

    private fun openNotificationSettings() {
        router.showToast("TURN_ON_NOTIFICATIONS")
    }

    private fun showNotificationSuggestion(source: SubscriptionSource) {
        analytics.onRetry()
        val request: Maybe<Int> =
            router.navigateToAsync("PRICE_SUBSCRIPTION_TURN_ON_NOTIFICATIONS_SUGGESTION")
        add(request
            .subscribe({ navigationResult: Int? ->
                val confirmed = navigationResult == 0
                if (confirmed) {
                    // The runtime POST_NOTIFICATIONS permission exists only from Android 13
                    // (Tiramisu) on; on older versions the toast is shown instead.
                    if (AndroidVersions.isTiramisuOrLater()) {
                        val permission = router.requestPermission(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                        add(
                            permission
                                .subscribe(::onPostNotificationsPermissionResult)
                        )
                    } else {
                        openNotificationSettings()
                    }
                }
                // The toggle ends as off on success, error and empty completion alike, because the
                // subscription has not been made yet; a granted permission restarts the flow.
                setState(BraraRiaState.Result(false))
                analytics.setSourceSelected(source, confirmed)
            }, { setState(BraraRiaState.Result(false)) }, { setState(BraraRiaState.Result(false)) }))
    }

    private fun trackNotificationsUnavailable(source: SubscriptionSource) {
        getSearchQueries().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                analytics.onTextSubmitted(
                    "NOTIFICATIONS_NOT_AVAILABLE", source, it
                )
            }
    }

    /**
     * The flag is true when the user is subscribing and false when unsubscribing.
     */
    private fun trackSearchOpened(flag: Boolean, source: SubscriptionSource) {
        val subscription = getSearchQueries().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        add(subscription
            .subscribeBy { searchQuery: SearchQuery -> analytics.onSubscriptionToggled(source, searchQuery, flag) })
    }

    private fun trackSearchAction(choice: DialogChoice) {
        val subscription = getSearchQueries().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        subscription.subscribeBy { searchQuery: SearchQuery ->
            analytics.handleDialogChoice(
                choice,
                SubscriptionSource.SERP,
                searchQuery
            )
        }
    }

    private fun trackSerpOpened() {
        val subscription = getSearchQueries().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        subscription.subscribeBy { searchQuery: SearchQuery -> analytics.onSourceTapped(searchQuery, SubscriptionSource.SERP) }
    }

    private fun trackOutputPageOpened() {
        val subscription = getSearchQueries().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        subscription.subscribeBy { searchQuery: SearchQuery ->
            analytics.onPlacementMoved(
                SubscriptionPlacement.OUTPUT_PAGE,
                searchQuery
            )
        }
    }

    // A pending state is followed at once by the result it leads to.
    private fun setState(state: BraraRiaState) {
        // Every state, including Pending, is posted first, so observers can see it before the
        // Result that follows.
        stateSubject.postValue(state)

        if (state is BraraRiaState.Pending) {
            val pending = state
            stateSubject.postValue(
                BraraRiaState.Result(
                    pending.isEnabled
                )
            )
        }
    }

    private fun subscribeAccount() {
        // After a profile upgrade finishes, the state is checked again; this is what lets a
        // NeedAuthorization state resume the subscribe flow.
        account.subscribe(onProfileUpgradeFinish = { _: AccountData? -> refreshState() })
    }

    private fun loadSearchAvailability(source: SubscriptionSource) {
        if (connectivityMonitor.isConnected) {
            trackSearchOpened(true, source)

            val states = getSearchQueries().flatMap { searchQuery: SearchQuery ->
                val notificationParts: MutableList<BraraRiaPart> =
                    ArrayList<BraraRiaPart>(searchQuery.trips.size)
                // Builds one part per trip, with departure and arrival codes, their place types
                // and the trip's start date, so a round trip sends two parts.
                for (trip in searchQuery.trips) {
                    notificationParts.add(
                        BraraRiaPart(
                            trip.departure.code,
                            cityTypes[trip.departure.code] ?: PlaceType.CITY,
                            trip.arrival.code,
                            cityTypes[trip.arrival.code] ?: PlaceType.CITY,
                            trip.date.start.toDate()
                        )
                    )
                }

                analytics.onSourceViewed(source, searchQuery)

                interactor
                    .updateBraraRia(buildSearchId(searchQuery), notificationParts)
            }
                .map { subscribed: Boolean ->
                    if (subscribed) BraraRiaState.Pending(true) else BraraRiaState.Result(false)
                }
                .onErrorReturn { errorToState(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            add(states.subscribeBy { state -> setState(state) })
        } else {
            // Offline, the toggle returns to off because nothing was subscribed, and the user is
            // told that an internet connection is required.
            setState(BraraRiaState.Result(false))
            router.openDialog("DIALOG_INTERNET_REQUIRED")
        }
    }

    private fun errorToState(it: Throwable): BraraRiaState {
        return BraraRiaState.Result(false)
    }

    private fun requestAuthorization(source: SubscriptionSource) {
        analytics.onItemsChanged()
        val request: Maybe<Int> = router.navigateToAsync(
            "DIALOG_NEED_AUTHORIZE"
        )
        add(request
            .subscribe({ navigationResult: Int? ->
                val authorized: Boolean = navigationResult == 0
                analytics.setSourceEnabled(source, authorized)
                if (authorized) {
                    router.navigateTo("SIGN_IN", NavigationStep.OTHER.id)
                }
                // NeedAuthorization is set whatever the user chose, so a later refreshState can
                // restart the subscribe flow.
                setState(BraraRiaState.NeedAuthorization(false))
            },
                { setState(BraraRiaState.Result(false)) }))
    }

    private fun unsubscribe(source: SubscriptionSource) {
        analytics.onDialogShown()
        trackSerpOpened()

        val request: Maybe<Boolean> =
            router.navigateToAsync("PRICE_SUBSCRIPTION_UNSUBSCRIBE")
        // True means the user confirmed, so onSearchRequested deletes the subscription; the state
        // is still Loading at that point, so its Result guard does not stop it.
        add(request.subscribe({ result: Boolean ->
            if (result) {
                trackSearchAction(DialogChoice.CANCEL)
                onSearchRequested(source)
            } else {
                // A declined, failed or empty dialog result leaves the toggle on.
                setState(BraraRiaState.Result(true))
                analytics.onRefresh()
                trackSearchAction(DialogChoice.STAY)
            }
        }, { setState(BraraRiaState.Result(true)) }, { setState(BraraRiaState.Result(true)) }))
    }

    /**
     * Recomputes the toggle from the server, except in the two shortcut cases below.
     */
    fun refreshState() {
        if (enabled.value != true) {
            return
        }
        if (!account.isLoading) {
            setState(BraraRiaState.Result(false))
            return
        }
        // A subscribe flow that stopped at the sign-in dialog is retried here from the bell
        // source.
        if (stateSubject.value is BraraRiaState.NeedAuthorization) {
            setState(BraraRiaState.Result(false))
            setNotificationsEnabled(true, SubscriptionSource.BELL)
            return
        }

        // The spinner is shown only when no state has been set yet, so later refreshes keep the
        // current toggle visible while they load.
        val empty = stateSubject.value == null
        if (empty) {
            setState(BraraRiaState.Loading(false))
        }

        val availability = getSearchQueries()
            .flatMap { s ->
                interactor.isPriceSubscribed(buildSearchId(s))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // On error, an earlier state is kept as it is; only a first load falls back to off.
        add(availability.subscribe({ enabled: Boolean -> setState(BraraRiaState.Result(enabled)) }, {
            if (empty) {
                setState(BraraRiaState.Result(false))
            }
        }))
    }
}
