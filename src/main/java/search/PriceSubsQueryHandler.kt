/*
 * Maps a search query to a subscription state as a Single. Preconditions are checked in order:
 * notifications, then the account flag, then connectivity. The first one that fails yields a fixed
 * state without any lookup. When all pass, the first trip's location codes are resolved to place
 * types and every trip becomes a route part. The interactor's update result then decides between
 * Subscribed and NotSubscribed.
 */
package search

import account.session.AccountView
import app.core.NetworkState
import app.interval.SearchQuery
import app.marketing.NotificationSettingsRepository
import app.route.model.RouteQuery
import app.search.filters.SearchRepository
import app.search.suggest.SuggestRepository
import app.subscription2.PlaceType
import app.subscription2.BraraRiaPart
import app.subscription2.SubscriptionState
import app.transport.codes.LocationCode
import io.reactivex.Single

internal class PriceSubsQueryHandler(
    private val account: AccountView,
    private val notificationsInteractor: NotificationSettingsRepository,
    private val connectivityMonitor: NetworkState,
    private val searchIdHelper: SearchRepository,
    private val interactor: BraraRiaInteractor,
    private val geoSuggests: SuggestRepository,
) : SearchQueryStatusMapper {

    /**
     * Builds the id that is passed to the interactor's update call.
     */
    private fun SearchQuery.toSearchId(): String = searchIdHelper.createSearchId(this)

    private val hasNoNotifications get() = !notificationsInteractor.isAvailable()

    /**
     * True whenever the account's isLoading flag is false; this is the check that yields
     * NeedAuthorization.
     */
    private val isNotLoggedIn get() = !account.isLoading

    private val SearchQuery.createStatus: Single<SubscriptionState>
        get() = when {
            // Checked first, so this state wins even when the user is also logged out or offline.
            hasNoNotifications -> Single.just(SubscriptionState.NotificationsUnavailable)
            isNotLoggedIn -> Single.just(SubscriptionState.NeedAuthorization)
            !connectivityMonitor.isConnected -> Single.just(SubscriptionState.InternetRequired)
            else -> fetchSubscriptionStatus()
        }

    // Resolves place types of the first trip's locations, then updates the subscription with all trip parts
    private fun SearchQuery.fetchSubscriptionStatus(): Single<SubscriptionState> = this
        .let { query ->
            geoSuggests
                .getLocationsByCodes(
                    trips.first().let { trip ->
                        listOf(
                            trip.departure,
                            trip.arrival,
                        ).map { LocationCode.of(it.code) }
                    }
                )
                .map { locations ->
                    val map: Map<String, PlaceType> =
                        locations.associateBy(
                            keySelector = { it.departureCity.code },
                            valueTransform = {
                                when (it) {
                                    is RouteQuery.RouteLeg -> PlaceType.CITY
                                    is RouteQuery.RouteOption -> PlaceType.AIRPORT
                                }
                            })
                    // The place map is keyed by each returned location's departure city code; with
                    // duplicate keys associateBy keeps the last one. Only the first trip's codes
                    // are looked up, so a later trip's code missing from the map falls back to
                    // CITY. For example, a code resolved as a RouteOption becomes AIRPORT, while
                    // an unresolved code stays CITY.
                    query.trips.map { trip ->
                        BraraRiaPart(
                            departureCode = trip.departure.code,
                            departureType = map.getOrElse(trip.departure.code) { PlaceType.CITY },
                            arrivalCode = trip.arrival.code,
                            arrivalType = map.getOrElse(trip.arrival.code) { PlaceType.CITY },
                            date = trip.date.start.toDate()
                        )
                    }
                }
        }
        .flatMap { parts -> interactor.updateBraraRia(toSearchId(), parts) }
        .map { isSubscribed ->
            when {
                // Subscribed carries the query it was computed for, while NotSubscribed carries
                // nothing.
                isSubscribed -> SubscriptionState.Subscribed(this)
                else -> SubscriptionState.NotSubscribed
            }
        }

    /**
     * Deferring runs the precondition checks at subscription time, not when invoke is called. It
     * also makes an empty trips list, where first() throws, surface as an error of the Single.
     */
    override fun invoke(searchQuery: SearchQuery): Single<SubscriptionState> = Single
        .defer { searchQuery.createStatus }

}
