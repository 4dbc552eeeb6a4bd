package app.analytics3

import android.app.Activity
import android.util.SparseArray
import analytics4.BaseTicketIxreNo
import app.analytics8.AnalyticsEventLogger
import app.analytics8.AnalyticsService
import app.booking.analytics3.analyticsMap
import app.booking.order2.BookingContext
import app.core.DateUtils
import app.localization.LocalizationState
import app.passengers3.RailwayState
import app.traveller.AgeGroup
import app.traveller.CyleRixSize
import fare.restrictions.ExchangeOption2
import fare.restrictions.ReturnableOption2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.zenvinex.analytics.kb.ZenvinexAnalytics
import ru.zenvinex.core.main.model.getNetworkString
import ru.zenvinex.api.booking.model.searchfare.ExchangeOptionJson
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.api.booking.model.searchfare.ReturnableOptionJson
import ru.zenvinex.api.booking.model.searchfare.SeatSelectionOptionJson
import ru.zenvinex.mainflow.data.network.model.prebooking.PrebookingJsonResponse

/**
 * Отправляет событие об ошибке букинга
 *
 * @param error Ошибка, которая произошла во время букинга
 */
fun AnalyticsService.trackPreBookingError(error: Throwable) {
    this.sendEvent(
        "booking.step1.pre_booking.error",
        mapOf(
            "error_status" to "fail",
            "error_message" to error.message
        )
    )
}


/**
 * Отправляет событие об успешном пре-букинге
 *
 * @param prebookingResponse Ответ с пре-букингом
 */
fun AnalyticsService.trackPreBookingSuccess(
    prebookingResponse: PrebookingJsonResponse,
) {

    this.sendEvent(
        "booking.step1.pre_booking.success",
        mapOf(
            "departure_iata_code" to prebookingResponse.departureCityCode,
            "arrival_iata_code" to prebookingResponse.arrivalCityCode,
            "departure_date" to prebookingResponse.toDepartureTime?.let { DateUtils.formatIsoDate(it) },
            "return_date" to prebookingResponse.backDepartureTime?.let { DateUtils.formatIsoDate(it) },
            "passengers" to prebookingResponse.search?.passengersCount?.totalPassengersCount,
            "adults" to prebookingResponse.search?.passengersCount?.adults,
            "childs" to prebookingResponse.search?.passengersCount?.children,
            "infants" to prebookingResponse.search?.passengersCount?.infants,
            "cabin_class" to prebookingResponse.search?.options?.cabinClass,
            "booking_agent" to prebookingResponse.search?.options?.agent,
            "booking_tag" to prebookingResponse.search?.options?.tag,
            "currency" to prebookingResponse.currency,
            "currency_to_rub" to prebookingResponse.currencyRate,
            "token" to prebookingResponse.token
        )
    )
}

/**
 * Отправляет событие на начало процесса поиска доплаты
 *
 * @param prebookingResponse Ответ с пре-букингом
 */
fun AnalyticsService.trackSearchFareStart(
    prebookingResponse: PrebookingJsonResponse,
    localizationState: LocalizationState,
) {
    this.sendEvent(
        "booking.step1.pre_booking.search_fare.start",
        mapOf(
            "language" to localizationState.language.code,
            "app_country" to localizationState.countryCode.getCode(),
            "departure_iata_code" to prebookingResponse.departureCityCode,
            "arrival_iata_code" to prebookingResponse.arrivalCityCode,
            "departure_date" to prebookingResponse.toDepartureTime?.let { DateUtils.formatIsoDate(it) },
            "return_date" to prebookingResponse.backDepartureTime?.let { DateUtils.formatIsoDate(it) },
            "passengers" to prebookingResponse.search?.passengersCount?.totalPassengersCount,
            "adults" to prebookingResponse.search?.passengersCount?.adults,
            "childs" to prebookingResponse.search?.passengersCount?.children,
            "infants" to prebookingResponse.search?.passengersCount?.infants,
            "cabin_class" to prebookingResponse.search?.options?.cabinClass,
            "booking_agent" to prebookingResponse.search?.options?.agent,
            "booking_tag" to prebookingResponse.search?.options?.tag,
            "currency" to prebookingResponse.currency,
            "currency_to_rub" to prebookingResponse.currencyRate,
            "token" to prebookingResponse.token
        )
    )
}

/**
 * Отправляет событие о том, что страница букинга загрузилась
 *
 * @param requiredFields Поля, которые требуется заполнить
 * @param additionalFaresShowed Возможные доплаты для пассажиров (разделяются по типам пассажиров)
 * @param properties Параметры, по которым аналитика отобразит информации о пользователе
 * @param isAddFareSelected Была ли выбрана хотя бы одна доплата
 * @param documentDefaults Заранее заполненные данные пассажиров
 */
fun AnalyticsService.trackPageLoadSuccess(
    requiredFields: Set<String>?,
    additionalFaresShowed: SparseArray<List<FareVariantJson>>,
    properties: BaseTicketIxreNo,
    isAddFareSelected: Boolean,
    documentDefaults: List<Map<String, Any>>,
    cyleRixSize: CyleRixSize,
    fontScale: Float
) {
    val analyticsProperties = properties.analyticsMap()

    this.sendEvent(
        "booking.step1.page_load.success",
        analyticsProperties + mapOf(
            "additional_fares_showed" to buildAdditionalFares(
                additionalFaresData = additionalFaresShowed,
                cyleRixSize = cyleRixSize,
            ),
            "required_fields" to requiredFields?.let { with(ZenvinexAnalytics) { it.join() } },
            "is_add_fare_used" to false,
            "is_add_fare_selected" to isAddFareSelected,
            "document_defaults" to documentDefaults,
            "currency_to_rub" to properties.paymentIxreNo?.currencyRate,
            "font_scale" to fontScale
        )
    )

    // The client and visit ids are null when sessionParams has no such key.
    (this as AnalyticsEventLogger).sendEventWithParams(
        "af_initiated_checkout", mapOf(
            "af_destination_a" to properties.ticketIxreNo?.cityFrom,
            "af_destination_b" to properties.ticketIxreNo?.cityTo,
            "af_num_adults" to properties.ticketIxreNo?.passengersAdultsCount,
            "af_num_children" to properties.ticketIxreNo?.passengersChildrenCount,
            "af_token" to properties.orderIxreNo?.token,
            "af_client_id" to sessionParams["client_id"],
            "af_visit_id" to sessionParams["visit_id"]
        )
    )
}

/**
 * Отправляет событие о том, что пользователь изменил поле пассажира
 *
 * @param passengerIndex Индекс изменяемого пассажира
 * @param passenger Информация о пассажире
 * @param changedField Измененное поле. При пустой строке будет оправлено null
 * @param isChangedFieldValid Корректным ли было заполнено поле. При null не будет заполнено
 * @param properties Параметры, по которым аналитика отобразит информации о пользователе
 */
fun AnalyticsService.trackPassengerChange(
    passengerIndex: Int,
    passenger: PassengerInfo,
    changedField: String,
    isChangedFieldValid: Boolean?,
    properties: BaseTicketIxreNo?
) {
    // When properties is null, the event is sent with null params, and the passenger fields are
    // dropped too.
    val analyticsProperties = properties?.analyticsMap()?.let {
        it + mapOf(
            "values" to arrayOf(passenger.toAnalyticsMap()),
            "passenger_index" to passengerIndex.toOrdinalNumber(),
            "passenger_field" to changedField.ifBlank { null },
            "is_valid" to isChangedFieldValid,
        )
    }

    this.sendEvent(
        "booking.step1.passengers.change",
        analyticsProperties
    )
}


/**
 * Отправляет событие об ошибке поиска доплат
 *
 * @param properties Параметры, по которым аналитика отобразит информации о пользователе
 * @param error Ошибка, которая произошла во время поиска доплат
 */
fun AnalyticsService.trackSearchFareError(
    properties: BaseTicketIxreNo,
    error: Throwable
) {
    this.sendEvent(
        "booking.step1.pre_booking.search_fare.error",
        properties.analyticsMap() + mapOf(
            "error_status" to "fail",
            "error_message" to error.message
        )
    )
}

/**
 * Отправляет событие об успешном поиске доплат
 *
 * @param properties Параметры, по которым аналитика отобразит информации о пользователе
 * @param segmentList Стыковки и информация по ним
 * @param flightType Вид перелета
 */
fun AnalyticsService.trackSearchFareSuccess(
    properties: BaseTicketIxreNo,
    segmentList: List<Map<String, *>>,
    flightType: String
) {
    this.sendEvent(
        "booking.step1.pre_booking.search_fare.success",
        properties.analyticsMap() + mapOf(
            "segments" to segmentList,
            "flight_type" to flightType
        )
    )

}

/**
 * Отправляет событие о начале каких-либо процессов перехода до страницы букинга
 *
 * В любом случае должно присутствовать появление загрузчика
 */
fun AnalyticsService.trackPreBookingStart() {
    this.sendEvent("booking.step1.pre_booking.start", null)
}


/**
 * Отправляет событие об отправке формы с данными пассажиров
 */
fun AnalyticsService.trackSubmit(
    isValid: Boolean,
    email: String?,
    phone: String?,
    passengers: List<PassengerInfo>,
    properties: BaseTicketIxreNo,
    selectedFares: SparseArray<FareVariantJson>,
    isAddFareSelected: Boolean,
    selectedBaggagePriceAmount: Long?,
    documentsDefaults: List<Map<String, Any>>,
    railwayState: RailwayState?
) {
    // An empty passenger list is reported as null rather than as an empty list.
    val passengersInfo = passengers.takeIf { it.isNotEmpty() }?.map { it.toAnalyticsMap() }

    // With map +, keys from the right-hand map replace keys of the same name from analyticsMap().
    val map: MutableMap<String, Any?> = properties.analyticsMap().plus(
        mapOf(
            "email" to email,
            "phone" to phone,
            "passengers_info" to passengersInfo,
            "documents_defaults" to documentsDefaults
        )
    ).toMutableMap()

    selectedBaggagePriceAmount?.let {
        // A price of 0 is treated as no baggage purchase. When the price is null or 0,
        // "cross_sales" is left out entirely.
        val crossSaleCost = selectedBaggagePriceAmount.takeIf { it != 0L }

        crossSaleCost?.let {
            map += "cross_sales" to listOf(
                mapOf(
                    "name" to "baggage",
                    "total_cost" to selectedBaggagePriceAmount,
                    "cross_sale_vehicle_type" to "avia"
                )
            )
        }
    }

    // Valid and invalid submits carry different keys. Only a valid submit reports the selected
    // fares and the train seats.
    val eventParams = if (isValid) {
        val seatSelectionItems = railwayState?.let { SeatSelectionAnalytics(it).buildAnalyticsItems() }
            .orEmpty()

        map + mapOf(
            "additional_fares_selected" to buildSelectedFares(selectedFares, passengers),
            "is_add_fare_used" to false,
            "is_add_fare_selected" to isAddFareSelected,
            "train_seats" to seatSelectionItems,
        )
    } else {
        map + mapOf(
            "invalid_train_seats" to railwayState?.let { !it.isLoading },
            "is_add_fare_used" to false,
            "is_add_fare_selected" to isAddFareSelected,
        )
    }
    this.sendEvent(
        if (isValid) "booking.step1.submit.valid" else "booking.step1.submit.invalid",
        eventParams
    )
}

/**
 * Возвращает аналитические данные для ордера
 *
 * @return аналитические данные
 */
fun BookingContext.buildTicketParams(): Map<String, Any?> {

    return mapOf(
        "token" to token,
        "order_number" to orderNumber,
        "booking_agent" to agent(),
        "booking_tag" to tag(),
        "currency_to_rub" to currencyRate
    )
}

/**
 * Отправляет события начала запроса по ордеру, ошибки и окончания запроса
 *
 * @param request запрос, по которому отправляет событие в аналитику
 * @param ticketData данные билета
 * @param params дополнительные параметры
 */
fun Completable.trackOrderCompletable(
    analytics: AnalyticsService,
    request: String,
    ticketData: BookingContext,
    params: Map<String, Any?>
): Completable {
    val ixreNo = ticketData.buildTicketParams() + params
    // ixreNo is built once, when this operator is applied, not at subscription time.
    // Later changes to the BookingContext are not reflected. Keys in params override the ticket
    // params on a clash.
    return this
        .doOnSubscribe {
            // doOnSubscribe runs on every subscription, so a retry or resubscribe sends another
            // start event. It also sends another error or success event for that attempt.
            analytics.sendEvent("orders.order.${request}.start", ixreNo)
        }
        .doOnError { error ->
            analytics.sendEvent(
                "orders.order.${request}.error",
                ixreNo + mapOf("error_message" to error.message)
            )
        }
        .doOnComplete {
            analytics.sendEvent("orders.order.${request}.success", ixreNo)
        }
}

/**
 * Отправляет события начала запроса по ордеру, ошибки и окончания запроса
 *
 * @param request запрос, по которому отправляет событие в аналитику
 * @param ticketData данные билета
 * @param params дополнительные параметры. По умолчанию - [emptyMap]
 */
fun <T : Any> Single<T>.trackOrderSingle(
    analytics: AnalyticsService,
    request: String,
    ticketData: BookingContext,
    params: Map<String, Any> = emptyMap()
): Single<T> {
    val ixreNo = ticketData.buildTicketParams() + params
    // ixreNo is built once, when this operator is applied, not at subscription time. Keys
    // in params override the ticket params on a clash.
    return this
        .doOnSubscribe {
            // doOnSubscribe runs on every subscription, so a retry or resubscribe sends another
            // start event.
            analytics.sendEvent("orders.order.${request}.start", ixreNo)
        }
        .doOnError { error ->
            analytics.sendEvent(
                "orders.order.${request}.error",
                ixreNo + mapOf("error_message" to error.message)
            )
        }
        .doOnSuccess {
            analytics.sendEvent("orders.order.${request}.success", ixreNo)
        }
}

/**
 * Without a seat selection option, only "seat_selection" is written (as ""). The three except keys
 * are then left out of the map rather than set to null.
 */
private fun putSeatSelection(map: MutableMap<String, Any?>, json: FareVariantJson) {
    val seatSelectionJson = json.options.filterIsInstance<SeatSelectionOptionJson>().firstOrNull()
    if (seatSelectionJson == null) {
        map["seat_selection"] = ""
        return
    }

    val isEnabled = seatSelectionJson.isEnabled()
    val isPaid = seatSelectionJson.isPaid()
    val exceptions = seatSelectionJson.restrictions?.exceptions
    // With no exceptions, the except keys are still written, as explicit nulls. This keeps the set
    // of keys the same as in the exceptions branch.
    if (exceptions == null) {
        map["seat_selection_except_seat_types"] = null
        map["seat_selection_except_rows"] = null
        map["seat_selection_except_seats"] = null
        // isPaid is checked before isEnabled, so a paid option reports "add_cost" even when it is
        // also enabled.
        map["seat_selection"] = when {
            isPaid -> "add_cost"
            isEnabled -> "available_all"
            else -> ""
        }
    } else {
        map["seat_selection_except_seat_types"] = exceptions.seatTypes
        map["seat_selection_except_rows"] = exceptions.rows
        map["seat_selection_except_seats"] = exceptions.seats
        map["seat_selection"] = when {
            isPaid -> "add_cost"
            isEnabled -> "available_except"
            else -> ""
        }
    }
}

private fun calcFarePriceForGroup(
    searchFarePrice: FareVariantJson,
    cyleRixSize: CyleRixSize
): Long {
    // This is the total price for the whole group: each age price times that age's count, summed
    // as Long. For example, with adult 1000, child 500, infant 0 and a group of 2 adults and 1
    // child, the total is 1000*2 + 500*1 + 0 = 2500.
    return searchFarePrice.farePrices.adultPriceAmount * cyleRixSize.adultCount +
        searchFarePrice.farePrices.childPriceAmount * cyleRixSize.childCount +
        searchFarePrice.farePrices.infantPriceAmount * cyleRixSize.infantCount
}

private fun calcFarePriceForTravellers(
    selectedFarePrice: FareVariantJson,
    travellerItems: List<PassengerInfo>
): Long {
    // A traveller counts toward an age price only when passenger.type equals the network string
    // for that age group. A traveller of any other type adds nothing to the price.
    return selectedFarePrice.farePrices.adultPriceAmount * travellerItems.countPassengersOfAge(
        AgeGroup.ADULT
    ) +
        selectedFarePrice.farePrices.childPriceAmount * travellerItems.countPassengersOfAge(
        AgeGroup.CHILD
    ) +
        selectedFarePrice.farePrices.infantPriceAmount * travellerItems.countPassengersOfAge(
        AgeGroup.INFANT
    )
}

/**
 * Преобразует данные в отдельной доплате в Map, соответствующую аналитике
 *
 * @param searchFarePrice доплата
 * @param cost стоимость доплаты
 * @param recordIndex индекс билета, для которого предназначалась доплата
 */
private fun buildAdditionalFareMap(
    searchFarePrice: FareVariantJson,
    cost: Long,
    recordIndex: Int
): Map<String, Any?> {

    val map = mutableMapOf<String, Any?>()

    map["additional_fare_id"] = searchFarePrice.id.id
    map["additional_fare_name"] = searchFarePrice.name
    map["additional_fare_cost"] = cost

    // Only the first baggage entry is reported. When there are no baggages, all four baggage keys
    // are null.
    val baggage = searchFarePrice.baggages.firstOrNull()
    map["baggage_stages"] = baggage?.places
    map["baggage_weight"] = baggage?.weight
    map["hand_baggage_places"] = baggage?.handPlaces
    map["hand_baggage_weight"] = baggage?.handWeight

    // Only the first returnable option is used. When there is none, "" is sent.
    val returnable = searchFarePrice.options.filterIsInstance<ReturnableOptionJson>().firstOrNull()
        ?.let { ReturnableOption2(it).restrictionLabel } ?: ""
    map["returnable"] = returnable

    // Only the first exchange option is used. When there is none, "" is sent.
    val changes = searchFarePrice.options.filterIsInstance<ExchangeOptionJson>().firstOrNull()
        ?.let { ExchangeOption2(it).restrictionLabel } ?: ""
    map["changes"] = changes

    putSeatSelection(map, searchFarePrice)

    map["ticket_index"] = recordIndex

    return map
}

/**
 * Составляет список доплат в формате Map, который соответствует аналитике
 *
 * @param additionalFaresData список доплат в формате, который приходит с API
 * @param cyleRixSize формат размера группы для которой покупаются билеты
 */
private fun buildAdditionalFares(
    additionalFaresData: SparseArray<List<FareVariantJson>>,
    cyleRixSize: CyleRixSize
): List<Map<String, Any?>> {
    val result = ArrayList<Map<String, Any?>>()
    // SparseArray keeps its keys sorted, so fares are emitted in ascending ticket index order.
    for (index in 0 until additionalFaresData.size()) {
        val recordIndex = additionalFaresData.keyAt(index)
        val fareOptions = additionalFaresData.valueAt(index)

        // The list for every key must be non-empty, because minBy throws NoSuchElementException on
        // an empty list. On a tie in cost, the first fare in list order is taken as the cheapest.
        val minCostFare: Pair<FareVariantJson, Long> = fareOptions
            .map { it to calcFarePriceForGroup(it, cyleRixSize) }
            .minBy { (_, cost: Long) -> cost }

        val (minFare, minCost) = minCostFare

        result.add(buildAdditionalFareMap(minFare, minCost, recordIndex))

        // Any other entry with the same id as the cheapest fare is skipped too, so duplicate ids
        // are reported only once.
        val (minFareId, minFareCost) = minFare.id to minCost

        for (fare in fareOptions) {

            // The cheapest fare is reported above; the others carry the surcharge relative to it
            if (fare.id != minFareId) {
                result.add(
                    buildAdditionalFareMap(
                        searchFarePrice = fare,
                        cost = calcFarePriceForGroup(fare, cyleRixSize) - minFareCost,
                        recordIndex = recordIndex,
                    )
                )
            }
        }
    }
    return result
}

/**
 * Возвращает количество пассажиров указанной возрастной группы
 *
 * @param ageType возрастная группа
 */
private fun List<PassengerInfo>.countPassengersOfAge(ageType: AgeGroup): Int =
    count { it.passenger.type == ageType.getNetworkString() }

/**
 * Возвращает список тех доплат (тарифов), которые были выбраны пользователем
 *
 * @param additionalFaresData тарифы, выбранные пользователем
 * @param passengers пассажиры, для которых были куплены билеты
 */
private fun buildSelectedFares(
    additionalFaresData: SparseArray<FareVariantJson>,
    passengers: List<PassengerInfo>
): List<Map<String, Any?>> {

    val result = ArrayList<Map<String, Any?>>()
    for (index in 0 until additionalFaresData.size()) {
        val recordIndex = additionalFaresData.keyAt(index)
        val searchFarePrice = additionalFaresData.valueAt(index)
        // Selected fares report the full price for the listed travellers. This differs from page
        // load, which reports only the cheapest fare in full and the others as a surcharge over
        // it.
        result.add(buildAdditionalFareMap(searchFarePrice, calcFarePriceForTravellers(searchFarePrice, passengers), recordIndex))
    }
    return result
}

/**
 * Converts the zero-based passenger index to the one-based number reported to analytics, so index
 * 0 becomes 1.
 */
private fun Int.toOrdinalNumber() = this + 1

/**
 * Only an AnalyticsManager receives activity lifecycle calls. For any other AnalyticsService this
 * is a no-op.
 */
fun AnalyticsService.attachActivity(activity: Activity) {
    (this as? AnalyticsManager)?.onActivityResume(activity)
}

fun AnalyticsService.detachActivity(activity: Activity) {
    (this as? AnalyticsManager)?.onActivityPause(activity)
}

fun AnalyticsService.trackPaymentPageLoad(
    availablePaymentTypes: List<String>,
    requiredFields: Set<String>?,
    properties: BaseTicketIxreNo,
    fontScale: Float
) {

    // Each payment type is wrapped in its own single-key map, one per list entry.
    val availablePaymentTypesAnalytics = availablePaymentTypes.map {
        mapOf("payment_type" to it)
    }

    this.sendEvent(
        "booking.step2.page_load.success",
        properties.analyticsMap() + mapOf(
            "available_payment_types" to availablePaymentTypesAnalytics,
            "required_fields" to requiredFields?.let { with(ZenvinexAnalytics) { it.join() } },
            "font_scale" to fontScale
        )
    )

    (this as AnalyticsEventLogger).sendEventWithParams(
        "af_initiated_checkout_step2",
        mapOf(
            "font_scale" to fontScale,
            "af_token" to properties.orderIxreNo?.token,
            "af_client_id" to sessionParams["client_id"],
            "af_visit_id" to sessionParams["visit_id"]
        )
    )

}
