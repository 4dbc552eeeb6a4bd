/*
 * Talks to the price-subscription backend through BraraRiaService and keeps an in-memory set of
 * the subscriber's subscriptions. The first getSubscribers call fetches the list and fills the
 * cache, and later calls use the cache until unsubscribeAll clears it. Adding and cancelling
 * change the cache only if it is already loaded. Every network result passes through throwOnError,
 * which turns an API error in the response body into a failed Single.
 */
package flight.brararia

import app.account.api2.BraraRiaService
import app.core.DateUtils
import app.subscription2.PlaceType
import app.subscription2.BraraRiaItem
import app.subscription2.BraraRiaPart
import ru.zenvinex.api.account.model.price_subscription.BraraRia
import ru.zenvinex.core.main.utils.justSingle
import subscription.api.SubscriptionService
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Class that handles the operations for managing subscription for price changes for a specific
 * search criteria.
 */
class BraraRiaRepository(
    private val dataSource: BraraRiaService,
) : SubscriptionService {

    /**
     * Null means the list has not been loaded yet, which is different from an empty set (loaded,
     * with no subscriptions).
     */
    private var cachedSubscriptions: MutableSet<BraraRiaItem>? = null

    /**
     * Returns null when nothing is cached, so callers fall back to the network. The list copy is
     * taken when the property is read, so later changes to the cache do not alter it.
     */
    private val cachedSubscriptionsOrNull: Single<List<BraraRiaItem>>?
        get() {
            return if (cachedSubscriptions != null) {
                cachedSubscriptions!!.toList().justSingle
            } else {
                null
            }
        }

    // Fails the Single when the response carries an API error.
    private fun <T> throwOnError(single: Single<BraraRia.BaseResponse<T>>): Single<BraraRia.BaseResponse<T>> {
        // An exception thrown inside doOnSuccess makes the Single fail with that exception. The
        // message comes from the error's deeper cause if it has one, otherwise from error.cause.
        return single.doOnSuccess {
            it?.error?.let { error ->
                val rootCause = error.cause.cause
                throw IllegalStateException(rootCause?.message ?: error.cause.message)
            }
        }
    }

    override fun getSubscribers(
        subscriberType: String,
        subscriberValue: String,
    ): Single<List<BraraRiaItem>> {
        // The cached result is returned whatever subscriber arguments are passed; those arguments
        // are used only for the network fetch.
        return cachedSubscriptionsOrNull ?: fetchSubscriptions(subscriberType, subscriberValue)
    }

    override fun getSubscriberList(): List<BraraRiaItem>? {
        // Null until a fetch has filled the cache.
        return cachedSubscriptions?.toList()
    }

    override fun uploadSearchParts(
        subscriberType: String,
        subscriberValue: String,
        searchId: String,
        parts: List<BraraRiaPart>,
    ): Single<Boolean> {
        // Search part ids are 1-based positions in parts, so a two-part trip sends ids "1" and
        // "2".
        return throwOnError(
            dataSource.addBraraRia(
                BraraRia.BaseRequest(
                    BraraRia.AddRequest(
                        searchId = searchId,
                        subscriber = BraraRia.Subscriber(
                            type = subscriberType,
                            value = subscriberValue,
                        ),
                        data = BraraRia.NestedData(
                            request = BraraRia.SubscriptionData(
                                searchParts = parts.mapIndexed { index, it ->
                                    BraraRia.SearchPart(
                                        id = (index + 1).toString(),
                                        departures = listOf(
                                            BraraRia.Place(
                                                kind = it.departureType.toPlaceTypeName(),
                                                data = BraraRia.PlaceId(
                                                    data = it.departureCode,
                                                ),
                                            ),
                                        ),
                                        arrivals = listOf(
                                            BraraRia.Place(
                                                kind = it.arrivalType.toPlaceTypeName(),
                                                data = BraraRia.PlaceId(
                                                    data = it.arrivalCode,
                                                ),
                                            ),
                                        ),
                                        departureTimeRange = with(DateUtils) {
                                            // The range runs from the part's date to one second
                                            // before the next day. For a date at midnight, that
                                            // gives 00:00:00 to 23:59:59 of the same day.
                                            BraraRia.TimeRange(
                                                start = it.date.format(API_RESPONSE_FORMAT),
                                                end = it.date.plusDays(1).plusSeconds(-1)
                                                    .format(API_RESPONSE_FORMAT),
                                            )
                                        },
                                    )
                                },
                            ),
                        ),
                    ),
                )
            ),
        ).doOnSuccess {
            // Runs only if the cache is loaded. The first part becomes the outbound leg and the
            // second part, if present, becomes the return date. An empty parts list makes parts[0]
            // throw after the request has already succeeded.
            cachedSubscriptions?.add(
                BraraRiaItem(
                    searchId = searchId,
                    departureCityCode = parts[0].departureCode,
                    arrivalCityCode = parts[0].arrivalCode,
                    dateTo = parts[0].date,
                    dateBack = if (parts.size > 1) parts[1].date else null,
                ),
            )
        }.map {
            // Gives true only when the response has data and confirmed is true; missing data gives
            // false.
            it.data?.confirmed == true
        }
    }

    override fun cancelSearch(
        subscriberType: String,
        subscriberValue: String,
        searchId: String,
    ): Completable {
        // The filter lets only responses with null data reach the cache removal. A response that
        // carries data completes the Completable normally but leaves the cache unchanged.
        return throwOnError(
            dataSource.deleteBraraRia(
                BraraRia.BaseRequest(
                    BraraRia.DeleteRequest(
                        searchId = searchId,
                        subscriber = BraraRia.Subscriber(
                            type = subscriberType,
                            value = subscriberValue,
                        ),
                    ),
                ),
            ),
        ).filter { it.data == null }.doOnSuccess {
            cachedSubscriptions?.removeAll { it.searchId == searchId }
        }.ignoreElement()
    }

    override fun unsubscribeAll() {
        // Only forgets the cache, with no backend call, so the next getSubscribers fetches again.
        cachedSubscriptions = null
    }

    private fun fetchSubscriptions(
        subscriberType: String,
        subscriberValue: String,
    ): Single<List<BraraRiaItem>> {
        return throwOnError(
            dataSource.getAllBraraRia(
                subscriberType = subscriberType,
                subscriberValue = subscriberValue,
            ),
        ).map {
            // A response with no data gives an empty list, which still marks the cache as loaded.
            val subscriptions = it.data?.list
                ?.map { subscription ->
                    val parts = subscription.data.request.searchParts
                    // Each subscription needs at least one search part with at least one departure
                    // and one arrival, or indexing throws. Any parts after the second are ignored.
                    val outboundPart = parts[0]
                    // Only the start of the second part's range is used for the return date, and a
                    // value that does not parse becomes null.
                    val returnPart = if (1 < parts.size) parts[1] else null
                    with(DateUtils) {
                        BraraRiaItem(
                            searchId = subscription.searchId,
                            departureCityCode = outboundPart.departures[0].data.data,
                            arrivalCityCode = outboundPart.arrivals[0].data.data,
                            dateTo = outboundPart.departureTimeRange.start
                                .parse2(API_RESPONSE_FORMAT),
                            dateBack = returnPart
                                ?.departureTimeRange
                                ?.start
                                ?.parseOrNull(API_RESPONSE_FORMAT),
                        )
                    }
                } ?: emptyList()
            // Each fetch replaces the whole cache rather than merging into it.
            cachedSubscriptions = subscriptions.toMutableSet()
            subscriptions
        }
    }

    companion object {
        /**
         * The pattern has no zone or offset. The same pattern both formats request times and
         * parses fetched ones.
         */
        const val API_RESPONSE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}

private fun PlaceType.toPlaceTypeName(): String {
    // The when covers every PlaceType constant, so adding a constant breaks compilation until it
    // is mapped here.
    return when (this) {
        PlaceType.CITY -> "city"
        PlaceType.AIRPORT -> "airport"
    }
}
