/*
 * Defines the request and response shapes for adding, deleting and listing price subscriptions,
 * each keyed by a search id and a subscriber. An add request nests SubscriptionData inside
 * NestedData, which holds search parts made of departure and arrival places and a departure time
 * range. Generic responses wrap their payload in BaseResponse beside an optional Error.
 */
package ru.zenvinex.api.account.model.price_subscription

/**
 * Candidate values for Place.kind; since that field is a plain String, nothing enforces them.
 */
const val PLACE_TYPE_CITY_STRING = "city"

const val PLACE_TYPE_AIRPORT_STRING = "airport"

class BraraRia {

    data class AddRequest(
            val searchId: String,
            val subscriber: Subscriber,
            val data: NestedData,
    )

    data class NestedData(
            val request: SubscriptionData
    )

    data class AddResponse(
            val searchId: String,
            val subscriber: Subscriber,
            val confirmed: Boolean
    )

    data class DeleteRequest(
            val searchId: String,
            val subscriber: Subscriber
    )

    data class BaseRequest<T>(
            val data: T
    )

    data class BaseResponse<T>(
            val data: T?,
            val error: Error?
    )

    data class Error(
            val type: String,
            val cause: Cause
    )

    /**
     * Each Cause may link to an inner Cause, forming a chain that ends where cause is null.
     */
    data class Cause(
            val message: String,
            val cause: Cause?
    )

    data class GetAllResponse(
            val list: List<Subscription>
    )

    data class Subscription(
            val searchId: String,
            val subscriber: Subscriber,
            val data: NestedData
    )

    data class SubscriptionData(
            val searchParts: List<SearchPart>,
            val options: Options = Options()
    )

    data class SearchPart(
            val id: String,
            val departures: List<Place>,
            val arrivals: List<Place>,
            val departureTimeRange: TimeRange
    )

    data class TimeRange(
            val start: String,
            val end: String
    )

    data class Place(
            val kind: String,
            val data: PlaceId
    )

    /**
     * kind defaults to "iata", so a PlaceId built with only data carries that kind.
     */
    data class PlaceId(
            val kind: String = "iata",
            val data: String
    )

    data class Subscriber(
            val type: String,
            val value: String
    )
    /**
     * SubscriptionData also defaults to a fresh Options, so leaving options out yields a limit of
     * 100.
     */
    data class Options(
            val limit: Int = 100
    )
}
