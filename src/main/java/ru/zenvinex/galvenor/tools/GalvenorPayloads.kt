/*
 * Builds the Galvenor request bodies as nested maps and lists. The device, customer identity and
 * subscription bodies carry the ids they are given. The two event builders add a customer ids
 * block only when zenvinexId is non-empty. The brand appears in two ways: brandForGalvenor gives
 * the brand name written inside bodies, and endpointIdForBrand maps a brand to one of the two
 * private endpoint id constants.
 */
package ru.zenvinex.galvenor.tools

import app.traveller.AgeGroup
import booking.model.BookingDetails
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.model.getNetworkString
import ru.zenvinex.core.main.model.toPassengerAgeType

/** The Galvenor request bodies, called as GalvenorPayloads.build...(). */
object GalvenorPayloads {

/**
 * Private, and read only through endpointIdForBrand.
 */
private const val END_POINT_ZENVINEX = "zenvinexAndroid"
private const val END_POINT_KUPICOM = "Zenvinex.KupicomAndroidApp"

/**
 * Uses the same id_mobile_app and endpoint_id keys as the top level of buildSubscriptionUpdate.
 */
fun buildDeviceParams(
    endpointId: String,
    deviceUUID: String
): Map<String, Any> = mapOf(
    "id_mobile_app" to deviceUUID,
    "endpoint_id" to endpointId,
)

/**
 * The id goes under customer.ids.zenvinexId, while both event builders put it under
 * ids.kupibiletid.
 */
fun buildCustomerIdentity(
    zenvinexId: String,
    email: String
): Map<String, Any> = mapOf(
    "customer" to mapOf(
        "email" to email,
        "ids" to mapOf("zenvinexId" to zenvinexId),
    ),
)

/**
 * Gives the brand name written into every "brand" field. The when is exhaustive, so a new AppBrand
 * value needs a branch here and in endpointIdForBrand.
 */
private fun AppBrand.brandForGalvenor(): String {
    return when (this) {
        AppBrand.ZENVINEX -> "Zenvinex"
        AppBrand.KUPICOM -> "Kupicom"
    }
}

/**
 * The subscriptions list always holds exactly one entry: the mobile push part when isMobilePush is
 * true, otherwise the email part. Both parts carry the same isSubscribed value.
 */
fun buildSubscriptionUpdate(
    zenvinexId: String,
    isMobilePush: Boolean,
    isSubscribed: Boolean,
    endpointId: String,
    deviceUUID: String,
    brand: AppBrand
): Map<String, Any> {
    // Only the push entry has a topic. isSubscribed stays a Boolean here, while buildOrderEvent
    // sends it as a string.
    val mobilePushPart = mapOf(
        "brand" to brand.brandForGalvenor(),
        "pointOfContact" to "MobilePush",
        "topic" to "directionMarketingNews",
        "isSubscribed" to isSubscribed,
    )

    val emailPart = mapOf(
        "brand" to brand.brandForGalvenor(),
        "pointOfContact" to "Email",
        "isSubscribed" to isSubscribed,
    )

    return mapOf(
        "zenvinex_id" to zenvinexId,
        "id_mobile_app" to deviceUUID,
        "endpoint_id" to endpointId,
        "subscriptions" to listOf(if (isMobilePush) mobilePushPart else emailPart),
    )
}

/**
 * The optional customer block is joined to viewProduct with plus, which returns a new map. With an
 * empty zenvinexId the result holds only viewProduct.
 */
fun buildViewProductEvent(
    zenvinexId: String,
    directionId: String,
    directionSearchUrl: String,
): Map<String, Any> = mutableMapOf<String, Any>().apply {
    if (zenvinexId.isNotEmpty()) {
        put("customer", mapOf("ids" to mapOf("kupibiletid" to zenvinexId)))
    }
} + mapOf(
    "viewProduct" to mapOf(
        "product" to mapOf(
            "ids" to mapOf("zenvinexDirectionID" to directionId),
        ),
        "customerAction" to mapOf(
            "customFields" to mapOf("directionSearchUrl" to directionSearchUrl),
        ),
    ),
)

fun buildOrderEvent(
    zenvinexId: String,
    directionId: String,
    reservedTicketEventParams: BookingDetails,
    brand: AppBrand
): Map<String, Any> {
    val customer = mutableMapOf<String, Any?>().apply {
        if (zenvinexId.isNotEmpty()) {
            put("ids", mapOf("kupibiletid" to zenvinexId))
        }
        // pointOfContact is lowercase "email" here, while buildSubscriptionUpdate sends "Email".
        val emailObj = mapOf(
            "brand" to brand.brandForGalvenor(),
            "pointOfContact" to "email",
            "isSubscribed" to reservedTicketEventParams.isSubscribed.toString(),
        )
        putAll(mapOf(
            "mobilePhone" to reservedTicketEventParams.phone,
            "email" to reservedTicketEventParams.email,
            "subscriptions" to arrayOf(emailObj),
        ))
    }

    // Makes one line per age group: all quote details are flattened, grouped by age type, and each
    // group's quoteAmount values are summed. For example, two adult entries of 1500 give one line
    // priced at their sum of 3000, with quantity taken from passengersCount.adults. Entries whose
    // type maps to null form one group with quantity 1 and an empty ticketType. Afterwards
    // "infant" becomes "babies" and "child" becomes "children"; any other value is kept.
    val lines = reservedTicketEventParams.recordQuoteDetails
        .flatten()
        .groupBy { it.passengerType.toPassengerAgeType() }
        .map { (passengerType, fareEntries) ->
            GalvenorLine(
                basePricePerItem = fareEntries.sumOf { it.quoteAmount }.toString(),
                quantity = if (passengerType != null) {
                    countForPassengerType(reservedTicketEventParams.passengersCount, passengerType)
                } else {
                    1
                },
                ticketType = passengerType?.getNetworkString().orEmpty()
            )
        }
        .onEach { it.ticketType = when (it.ticketType) {
            "infant" -> "babies"
            "adult"  -> "adult"
            "child"  -> "children"
            else     -> it.ticketType
        } }
        .map { line ->
            mapOf(
                "product" to mapOf("ids" to mapOf("zenvinexDirectionID" to directionId)),
                "basePricePerItem" to line.basePricePerItem,
                "quantity" to line.quantity.toString(),
                "customFields" to mapOf("ticketType" to line.ticketType),
            )
        }

    // Price, quantity and the subscription flag are sent as strings. The dates and reservationUrl
    // are passed exactly as BookingDetails holds them.
    val order = mutableMapOf<String, Any?>().apply {
        putAll(mapOf(
            "mobilePhone" to reservedTicketEventParams.phone,
            "email" to reservedTicketEventParams.email,
            "lines" to lines,
            "customFields" to mapOf(
                "reservationUrl" to reservedTicketEventParams.reservationUrl,
                "departureDateTime" to reservedTicketEventParams.departureDateTime,
                "returnDateTime" to reservedTicketEventParams.returnDateTime,
            ),
            "ids" to mapOf("ordertoken" to reservedTicketEventParams.orderToken),
        ))
    }

    // The two keys differ, so plus keeps both the customer block and the order block.
    return mapOf("customer" to customer) + mapOf("order" to order)
}

/**
 * The when is exhaustive over AppBrand, so each brand maps to one endpoint id.
 */
fun endpointIdForBrand(appBrand: AppBrand): String {
    return when (appBrand) {
        AppBrand.ZENVINEX -> END_POINT_ZENVINEX
        AppBrand.KUPICOM -> END_POINT_KUPICOM
    }
}

/**
 * Gives the line quantity from the booking's passenger counts, not from the number of fare
 * entries.
 */
private fun countForPassengerType(passengersCount: PassengersCountJson, passengerType: AgeGroup): Int {
    return when(passengerType) {
        AgeGroup.INFANT -> passengersCount.infants
        AgeGroup.CHILD -> passengersCount.children
        AgeGroup.ADULT -> passengersCount.adults
    }
}
}
