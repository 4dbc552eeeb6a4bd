/*
 * Sends analytics events for the booking step's cross-sale offers (online registration, seat
 * selection, refund, VIP status, coverage, insurance, meal and others) as they are shown, clicked
 * and submitted. Most public methods only choose a product name, a cost and a vehicle type ("avia"
 * or "common") and hand them to one of the private show, click or submit builders, or, for
 * per-passenger meal actions, to the segment-level builder. Every event payload merges the current
 * analyticProperties booking map before AnalyticsService.trackEvent is called. analyticProperties
 * is the only mutable state and is read anew for each event, so replacing it changes the booking
 * fields of all later events. As an ItineraryListener, the class also turns seat-map callbacks
 * into seat-selection show and submit events.
 */
package app.payment3

import app.additions.meal.MealUiState
import app.additions.meal.SegmentWithMealAndPassengers
import app.analytics8.AnalyticsService
import app.analytics8.toParameterMaps
import app.booking.seatmap.Passenger2
import app.booking.seatmap.PickingTarget
import app.booking12.ItineraryListener
import app.insurance.AlfastrahCoverageData
import app.insurance.GuaranteeData
import app.insurance.InsuranceData
import app.insurance.ZenreTroTariff
import app.insurance.RefundInfo
import app.insurance.VipStatus
import app.meal.OnlineRegData
import app.seating.SeatsSelectionItinerarySummary
import ancillary4.RegistrationProduct
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.sumOrNull
import seatmap.SegmentPickInfo

/**
 * Holds no per-offer state; each call builds its payload from its arguments plus
 * analyticProperties at call time.
 */
class CrossSaleAnalytics(
    private val analytics: AnalyticsService
): ItineraryListener {

    /**
     * Public and replaceable; whichever instance is set when an event fires supplies the booking
     * fields merged into that event.
     */
    var analyticProperties = MainFlowAnalyticProperties()

    /**
     * Map addition lets right-hand keys win, so on a clash the name, cost and vehicle type here
     * replace same-named booking keys.
     */
    private fun trackCrossSaleShow(name: String, cost: Long, vehicleType: String) {
        val crossSaleMap = mutableMapOf(
            CROSS_SALE_NAME to name,
            CROSS_SALE_COST to cost,
            CROSS_SALE_VEHICLE_TYPE to vehicleType,
        )

        analytics.trackEvent(CROSS_SALE_SHOW, analyticProperties.getCombinedBookingAnalyticsMap() + crossSaleMap)
    }

    /**
     * Flattens the meal state into one map per selected meal per passenger per segment. For
     * example, a segment with two passengers, the first with two chosen meals and the second with
     * none, yields two maps, each carrying that meal's price, name and auto-fill flag plus the
     * passenger's index and name and the segment's index and airport codes. Returns null only when
     * meal is null.
     */
    private fun buildMealParameters(meal: MealUiState?): List<Map<String, Any?>>? =
        meal?.let {
            it.segments.flatMap { segment ->
                val segmentMap = mapOf(
                    SEGMENT_INDEX to segment.segmentIndex.value,
                    SEGMENT_DEPARTURE to segment.departureCode,
                    SEGMENT_ARRIVAL to segment.arrivalCode
                )
                // Pairs each passenger's merged passenger-and-segment map with that passenger's
                // meals, so the next flatMap can copy the shared fields onto every meal.
                segment.passengers.map { passenger ->
                    val passengerMap = mapOf(
                        PASSENGER_INDEX to passenger.id,
                        PASSENGER_NAME to passenger.fullName
                    )
                    (passengerMap + segmentMap) to passenger.selectedMeals
                }
            }.flatMap {
                // A passenger with no selected meals produces no map at all, so that passenger is
                // absent from the result.
                it.second.map { meal ->
                    mapOf(
                        PRICE to meal.price,
                        MEAL_NAME to meal.name,
                        IS_AUTO_FILL to meal.preSelected
                    ) + it.first
                }
            }
        }

    /**
     * Click payloads carry the selection flag, the click type and place codes and an optional
     * cost; the redirect key appears only when a URL is given.
     */
    private fun trackCrossSaleClick(
        name: String,
        isSelected: Boolean,
        costAmount: Long?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation,
        redirectUrl: String? = null,
        vehicleType: String
    ) {
        // A null redirectUrl adds nothing, so the key is absent rather than mapped to null.
        val params = redirectUrl?.let { mapOf(REDIRECT_URL to it) } ?: mapOf()

        val crossSaleMap = mutableMapOf(
            CROSS_SALE_NAME to name,
            CROSS_SALE_COST to costAmount,
            IS_CROSS_SALE_SELECTED to isSelected,
            CLICK_TYPE to clickType.code,
            CLICK_PLACE to clickPlace.code,
            CROSS_SALE_VEHICLE_TYPE to vehicleType
        ) + params

        analytics.trackEvent(CROSS_SALE_CLICK,
            analyticProperties.getCombinedBookingAnalyticsMap() + crossSaleMap
        )
    }

    /**
     * Unlike the show and click builders, entries are put in order: cross-sale fields first, then
     * booking fields, which replace any same-named keys, then PARAMETERS last.
     */
    private fun trackCrossSaleSubmit(
        name: String, isSelected: Boolean, cost: Long, parameters: List<Map<String, Any?>>? = null,
        vehicleType: String
    ) {
        val map = mapOf(
            CROSS_SALE_NAME to name,
            CROSS_SALE_COST to cost,
            IS_CROSS_SALE_SELECTED to isSelected,
            CROSS_SALE_VEHICLE_TYPE to vehicleType
        )

        analytics.trackEvent(CROSS_SALE_SUBMIT, buildMap {
            putAll(map)
            putAll(analyticProperties.getCombinedBookingAnalyticsMap())
            // A null parameter list is sent as an empty list, so the PARAMETERS key is always
            // present in submit events.
            put(PARAMETERS, parameters.orEmpty())
        })
    }

    fun trackOnlineRegClick(
        isSelected: Boolean, data: OnlineRegData?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "online_reg",
        isSelected,
        data?.price.amount,
        clickType,
        clickPlace, vehicleType = "avia"
    )

    /**
     * Same event as trackOnlineRegClick but takes the price directly instead of the
     * online-registration data.
     */
    fun trackOnlineRegPriceClick(
        isSelected: Boolean, price: Price?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "online_reg",
        isSelected,
        price.amount,
        clickType,
        clickPlace, vehicleType = "avia"
    )

    /**
     * Submit parameters carry the seat and cabin preference labels only when data is present; with
     * null data no preference fields are built.
     */
    fun trackOnlineRegSubmit(isSelected: Boolean, data: OnlineRegData?) {
        val parameters = data?.let {
            listOf(
                SEAT_PREFERENCE to it.toAnalyticsSeatType().getLabel(),
                CABIN_PREFERENCE to it.toAnalyticsCabinType().getLabel()
            ).toParameterMaps()
        }
        trackCrossSaleSubmit(
            "online_reg",
            isSelected,
            data?.price.amount,
            parameters, vehicleType = "avia"
        )
    }

    fun trackOnlineRegShow(data: OnlineRegData?) =
        trackCrossSaleShow(
            "online_reg",
            data?.price.amount,
            "avia"
        )

    /**
     * Refund, VIP status and this tariff are tagged "common", while flight-bound products such as
     * online registration, seats, coverage, insurance and meals are tagged "avia".
     */
    fun trackZenreTroClick(
        isSelected: Boolean,
        tariff: ZenreTroTariff?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "zenreTro",
        isSelected, tariff?.price.getAmount(),
        clickType, clickPlace, vehicleType = "common"
    )

    fun trackZenreTroSubmit(
        isSelected: Boolean,
        tariff: ZenreTroTariff?
    ) {
        // MAXIMUM and STANDARD map to their own labels and any other level becomes "minimum"; a
        // null tariff or null selected level leaves tariffName null, and then no TARIFF parameter
        // is sent.
        val tariffName = tariff?.selectedTariff?.let { level ->
            when (level) {
                ZenreTroTariff.ServiceTierLevel.MAXIMUM -> "maximum"
                ZenreTroTariff.ServiceTierLevel.STANDARD -> "standard"
                else -> "minimum"
            }
        }
        val parameters = tariffName?.let { listOf(TARIFF to it).toParameterMaps() }

        trackCrossSaleSubmit(
            "zenreTro",
            isSelected, tariff?.price.getAmount(), parameters,
            vehicleType = "common"
        )
    }

    fun trackZenreTroShow(tariff: ZenreTroTariff?) = trackCrossSaleShow(
        "zenreTro",
        tariff?.price.getAmount(),
        "common"
    )

    fun trackRefundClick(
        isSelected: Boolean,
        refund: RefundInfo?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "refund",
        isSelected, refund?.price.getAmount(),
        clickType, clickPlace, vehicleType = "common"
    )

    fun trackRefundSubmit(isSelected: Boolean, refund: RefundInfo?) =
        trackCrossSaleSubmit(
            "refund",
            isSelected, refund?.price.getAmount(),
            vehicleType = "common"
        )

    fun trackRefundShow(refund: RefundInfo?) =
        trackCrossSaleShow(
            "refund",
            refund?.price.getAmount(),
            "common"
        )

    fun trackSeatSelectionClick(
        isSelected: Boolean,
        summary: SeatsSelectionItinerarySummary?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "seat_selection",
        isSelected, summary?.totalPrice.amount, clickType, clickPlace,
        vehicleType = "avia"
    )

    fun trackVipStatusClick(
        isSelected: Boolean,
        vip: VipStatus?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "vip_status",
        isSelected, vip?.price.getAmount(),
        clickType, clickPlace, vehicleType = "common"
    )

    fun trackVipStatusSubmit(isSelected: Boolean, vip: VipStatus?) =
        trackCrossSaleSubmit(
            "vip_status",
            isSelected, vip?.price.getAmount(),
            vehicleType = "common")

    /**
     * Fixed to an info-redirect click in the bottom sheet, and passing the URL makes REDIRECT_URL
     * appear in the payload.
     */
    fun trackVipStatusRedirectClick(
        isSelected: Boolean,
        vip: VipStatus?,
        url: String
    ) = trackCrossSaleClick(
        "vip_status",
        isSelected, vip?.price.getAmount(),
        ChooserAnalyticsEvent.INFO_REDIRECT,
        ChooserPresentation.BOTTOM_SHEET, url, vehicleType = "common"
    )

    fun trackVipStatusShow(vip: VipStatus?) =
        trackCrossSaleShow(
            "vip_status",
            vip?.price.getAmount(),
            "common"
        )

    /**
     * The itinerary price callback is reported as the seat-selection show event; a null price is
     * sent as cost 0.
     */
    override fun onPriceSelected(price: Price?) {
        trackCrossSaleShow(
            "seat_selection",
            price?.amount ?: 0,
            "avia"
        )
    }

    /**
     * Builds the seat-selection submit: one parameter per passenger who has a priced seat label,
     * an optional registration-checkbox flag, and a cost that adds paid seat prices to the chosen
     * registration price.
     */
    override fun onFaresSelected(
        segmentInfos: List<SegmentPickInfo>,
        registrationProduct: RegistrationProduct.SimpleRegistrationProduct?,
        isRegistrationSelected: Boolean
    ) {
        val parameters =
            segmentInfos.flatMap { segmentInfo ->
                segmentInfo.passengers.mapNotNull { it: Passenger2 ->
                    val p = PickingTarget(it.index, segmentInfo.segment.id)

                    val selectedSeat = segmentInfo.selectedSeats.get(p)

                    val seatName = selectedSeat?.pricing?.label

                    // Passengers with no selected seat, or a seat without a pricing label, are
                    // dropped by mapNotNull and produce no parameter.
                    if (seatName != null) {

                        // Passenger and route parts joined with "_" in upper case
                        val key = listOf(
                            it.name,
                            it.surname,
                            segmentInfo.segment.departure.locationIata,
                            segmentInfo.segment.arrival.locationIata
                        ).joinToString(separator = "_").uppercase()

                        // For example, name "a", surname "b" on a LED to SVO segment gives key
                        // "A_B_LED_SVO" mapped to the seat's label.
                        key to seatName
                    } else
                        null
                }
            }.toMutableList()


        // The checkbox flag is reported whenever the registration product exists, as the string
        // "true" or "false", even when it is not selected.
        if (registrationProduct != null) parameters.add(IS_CHECKBOX_ACTIVATED to isRegistrationSelected.toString())

        // Registration price counts toward the cost only when it is both offered and selected;
        // otherwise it contributes 0.
        val registrationAmount = registrationProduct?.let { registration ->
            if (isRegistrationSelected) registration else null
        }?.price?.amount ?: 0L

        // Only segments whose tariff does not include free seats contribute seat prices. For
        // example, seats priced 500 and 700 on such a segment, plus a selected registration at
        // 300, give a submitted cost of 1500. When sumOrNull yields null, 0 is used.
        val freeSeats = segmentInfos
            .filter { !it.isFreeSeatsIncludedInTariff }
            .flatMap { it.selectedSeats.values }
            .asSequence()
            .map {
                it.price
            }.sumOrNull()?.amount ?: 0L

        // The offer counts as selected when any segment has any selected seat, whatever the
        // tariff.
        trackCrossSaleSubmit(
            "seat_selection",
            segmentInfos.flatMap { it.selectedSeats.values }.isNotEmpty(),
            freeSeats + registrationAmount,
            parameters.takeIf {
                it.isNotEmpty()
            }?.toParameterMaps(),
            vehicleType = "avia"
        )
    }

    /**
     * Adding a meal goes through trackMealToggle with isAdded true and no meal name or price, so
     * those two keys are sent with null values.
     */
    fun trackMealSelect(
        segment: SegmentWithMealAndPassengers,
        isSelected: Boolean,
        passengerIndex: PassengerIndex,
        meal: MealUiState?,
        fullName: String,
        hasPreSelected: Boolean
    ) {
        trackMealToggle(
            segment, true, isSelected,
            passengerIndex, meal, fullName, hasPreSelected
        )
    }

    fun trackCoverageClick(
        isSelected: Boolean,
        coverage: AlfastrahCoverageData?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "coverage",
        isSelected, coverage?.amount.getAmount(),
        clickType, clickPlace, vehicleType = "avia"
    )

    fun trackCoverageSubmit(isSelected: Boolean, coverage: AlfastrahCoverageData?) =
        trackCrossSaleSubmit(
            "coverage",
            isSelected,
            coverage?.amount.getAmount(),
            vehicleType = "avia"
        )

    fun trackCoverageShow(coverage: AlfastrahCoverageData?) =
        trackCrossSaleShow(
            "coverage",
            coverage?.amount.getAmount(),
            "avia"
        )

    fun trackVirtualInterlineInsuranceClick(
        isSelected: Boolean,
        guarantee: GuaranteeData?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "virtual_interline_insurance",
        isSelected, guarantee?.price.amount,
        clickType, clickPlace, vehicleType = "avia"
    )

    fun trackVirtualInterlineInsuranceSubmit(isSelected: Boolean, guarantee: GuaranteeData?) =
        trackCrossSaleSubmit(
            "virtual_interline_insurance",
            isSelected,
            guarantee?.price.amount,
            vehicleType = "avia"
        )

    fun trackVirtualInterlineInsuranceShow(guarantee: GuaranteeData?) =
        trackCrossSaleShow(
            "virtual_interline_insurance",
            guarantee?.price.amount,
            "avia"
        )

    fun trackInsuranceClick(
        isSelected: Boolean,
        insurance: InsuranceData?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "insurance",
        isSelected, insurance?.getTotalAmount().amount,
        clickType, clickPlace, vehicleType = "avia"
    )

    /**
     * Each selected product code becomes one INSURANCE_CODE parameter; when insurance is null no
     * parameters are built, whatever codes are passed.
     */
    fun trackInsuranceSubmit(
        isSelected: Boolean,
        insurance: InsuranceData?,
        selectedProductsCodes: List<String>
    ) = trackCrossSaleSubmit(
        "insurance",
        isSelected,
        insurance?.getTotalAmount().amount,
        parameters = insurance?.let {
            selectedProductsCodes.map { code ->
                INSURANCE_CODE to code
            }.toParameterMaps()
        },
        vehicleType = "avia"
    )

    fun trackInsuranceShow(insurance: InsuranceData?) =
        trackCrossSaleShow(
            "insurance",
            insurance?.getTotalAmount().amount,
            "avia"
        )

    /**
     * Reports the cheapest available meal price, with 0 when unknown, while the close and plain
     * click events report the confirmed price.
     */
    fun trackMealPriceClick(
        isSelected: Boolean,
        meal: MealUiState?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "meal",
        isSelected, meal?.cheapestMealPrice?.amount ?: 0,
        clickType, clickPlace, vehicleType = "avia"
    )

    fun trackMealClose(
        isSelected: Boolean,
        meal: MealUiState?
    ) = trackCrossSaleClick(
        "meal",
        isSelected, meal?.confirmedPrice.amount,
        ChooserAnalyticsEvent.CLOSE,
        ChooserPresentation.BOTTOM_SHEET, vehicleType = "avia"
    )

    /**
     * Removal goes through the same toggle builder with isAdded false and includes the removed
     * meal's name and price.
     */
    fun trackMealRemove(
        segment: SegmentWithMealAndPassengers,
        isSelected: Boolean,
        passengerIndex: PassengerIndex,
        meal: MealUiState?,
        fullName: String,
        mealName: String,
        mealPrice: Price,
        wasMealPreSelected: Boolean
    ) {
        trackMealToggle(
            segment, false, isSelected, passengerIndex, meal, fullName,
            wasMealPreSelected,
            mealName = mealName,
            mealPrice = mealPrice
        )
    }

    /**
     * Sent under the meal-select event name; the cost is the confirmed meal total, while PRICE
     * holds this one meal's price.
     */
    fun trackMealChosen(
        segment: SegmentWithMealAndPassengers,
        passengerIndex: PassengerIndex,
        isSelected: Boolean,
        name: String,
        preselected: Boolean,
        meal: MealUiState?,
        fullName: String,
        mealPrice: Long
    ) {

        val params = mapOf(
            SEGMENT_INDEX to segment.segmentIndex,
            PASSENGER_INDEX to passengerIndex,
            PASSENGER_NAME to fullName,
            MEAL_NAME to name,
            IS_AUTO_FILL to preselected,
            PRICE to mealPrice
        )

        trackSegmentEvent(
            segment, meal?.confirmedPrice.amount, isSelected,
            CROSS_SALE_MEAL_SELECT,
            params
        )
    }

    fun trackMealShow(meal: MealUiState?) {
        trackCrossSaleShow(
            "meal",
            meal?.cheapestMealPrice?.amount ?: 0,
            "avia"
        )
    }

    /**
     * Sent with its own event name and keys: the selected total goes under TOTAL_COST rather than
     * the cross-sale cost key, per-meal details go under MEALS (an empty list when meal is null),
     * and no vehicle type is added.
     */
    fun trackMealSubmit(meal: MealUiState?) {
        analytics.trackEvent(
            CROSS_SALE_MEAL_SUBMIT,
            analyticProperties.getCombinedBookingAnalyticsMap() +
                    mapOf(
                        CROSS_SALE_NAME to "meal",
                        TOTAL_COST to meal?.selectedPrice?.amount,
                        MEALS to (buildMealParameters(meal) ?: emptyList<Map<String, Any?>>())
                    )
        )
    }

    fun trackMealClick(
        isSelected: Boolean,
        meal: MealUiState?,
        clickType: ChooserAnalyticsEvent,
        clickPlace: ChooserPresentation
    ) = trackCrossSaleClick(
        "meal", isSelected,
        meal?.confirmedPrice.amount, clickType, clickPlace,
        vehicleType = "avia"
    )

    fun trackCrossSalesClose(isSelected: Boolean) = trackCrossSaleClick(
        CROSS_SALE_CLICK, isSelected, null,
        ChooserAnalyticsEvent.CLOSE,
        ChooserPresentation.BOTTOM_SHEET,
        vehicleType = "avia"
    )

    /**
     * TYPE distinguishes adding from removing, so one event name, CROSS_SALE_MEAL_CLICK, covers
     * both directions.
     */
    private fun trackMealToggle(
        segment: SegmentWithMealAndPassengers,
        isAdded: Boolean,
        isSelected: Boolean,
        passengerIndex: PassengerIndex,
        meal: MealUiState?,
        fullName: String,
        isAutoFill: Boolean,
        mealName: String? = null,
        mealPrice: Price? = null
    ) {
        val params = mapOf(
            TYPE to if (isAdded) ADD_MEAL else REMOVE_MEAL,
            PASSENGER_INDEX to passengerIndex,
            PASSENGER_NAME to fullName,
            SEGMENT_INDEX to segment.segmentIndex,
            MEAL_NAME to mealName,
            IS_AUTO_FILL to isAutoFill,
            PRICE to mealPrice
        )

        trackSegmentEvent(
            segment, meal?.confirmedPrice.amount, isSelected,
            CROSS_SALE_MEAL_CLICK,
            params
        )
    }

    /**
     * Payload is layered in order: cross-sale name, cost and flag; then booking fields and the
     * segment's airport codes; then the caller's params. A later layer replaces same-named keys
     * from an earlier one, and null params add nothing.
     */
    private fun trackSegmentEvent(
        segment: SegmentWithMealAndPassengers,
        cost: Long,
        isSelected: Boolean,
        eventName: String,
        params: Map<String, Any?>?
    ) = with(segment) {
        val main =
            mutableMapOf<String, Any?>(
                CROSS_SALE_NAME to "meal",
                CROSS_SALE_COST to cost,
                IS_CROSS_SALE_SELECTED to isSelected
            )

        main += analyticProperties.getCombinedBookingAnalyticsMap() +
                mapOf(
                    SEGMENT_ARRIVAL to arrivalCode,
                    SEGMENT_DEPARTURE to departureCode
                )

        main += params ?: mapOf()

        analytics.trackEvent(eventName, main)
    }

    /**
     * Event names share the booking step-two cross-sales prefix; the remaining constants are
     * payload keys and the two meal toggle values sent under TYPE.
     */
    companion object {
        private const val CROSS_SALE_CLICK = "booking.step2.cross_sales.click"
        private const val CROSS_SALE_SHOW = "booking.step2.cross_sales.show"
        private const val CROSS_SALE_SUBMIT = "booking.step2.cross_sales.submit"

        private const val CROSS_SALE_MEAL_CLICK = "booking.step2.cross_sales.meal.click"
        private const val CROSS_SALE_MEAL_SELECT = "booking.step2.cross_sales.meal.select"
        private const val CROSS_SALE_MEAL_SUBMIT = "booking.step2.cross_sales.meal.submit"

        private const val CROSS_SALE_NAME = "cross_sale_name"
        private const val CROSS_SALE_COST = "cross_sale_cost"
        private const val IS_CROSS_SALE_SELECTED = "is_cross_sale_selected"
        private const val CLICK_TYPE = "click_type"
        private const val CLICK_PLACE = "click_place"
        private const val CROSS_SALE_VEHICLE_TYPE = "cross_sale_vehicle_type"

        private const val REDIRECT_URL = "redirect_url"

        private const val TARIFF = "tariff"

        private const val PARAMETERS = "parameters"

        private const val SEAT_PREFERENCE = "seat_preference"
        private const val CABIN_PREFERENCE = "cabin_preference"
        private const val IS_CHECKBOX_ACTIVATED = "is_checkbox_activated"

        private const val INSURANCE_CODE = "insurance_code"

        private const val MEALS = "meals"

        private const val TOTAL_COST = "total_cost"
        private const val PASSENGER_NAME = "passenger_name"
        private const val MEAL_NAME = "meal_name"
        private const val PRICE = "price"
        private const val IS_AUTO_FILL = "is_auto_fill"
        private const val SEGMENT_INDEX = "segment_index"
        private const val SEGMENT_DEPARTURE = "segment_departure"
        private const val SEGMENT_ARRIVAL = "segment_arrival"
        private const val PASSENGER_INDEX = "passenger_index"
        private const val TYPE = "type"

        private const val ADD_MEAL = "add_meal"
        private const val REMOVE_MEAL = "remove_meal"
    }
}
