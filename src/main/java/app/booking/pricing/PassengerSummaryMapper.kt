/*
 * Turns one row model of a booking's payment summary into the matching section state for the
 * payment details screen. toUiState picks a mapper by the row's kind. Additional-service rows go
 * to step2additionalServicesUiMapper as flat or grouped items. Air record rows and railway segment
 * rows build per-passenger states and a formatted record sum, and plain rows become a discount
 * summary. The brand title in the genitive case is read once per call and passed to the passenger
 * mappers. Air and railway sums start at zero in the order's currency and add each passenger's
 * quote entry; air sums then also add ancillaries read from the passenger states already built.
 */
package app.booking.pricing

import additionalservices.ui.mapper.AdditionalServicesItemMapper
import additionalservices.ui.mapper.orderWithPassengers
import ancillary3.AncillaryGroup
import ancillary4.BaggageProduct
import ancillary4.MealProduct
import ancillary4.SeatSelectionProduct
import app.booking.order.IssuingOrderData
import app.booking.order.ItemModels
import app.format.PriceFormatter
import app.payment6.PaymentAdditionalDetails
import app.payment6.PaymentDetails
import brand.GetBrandUseCase
import payment.details.state.PaymentDetailsAirPassengerState
import payment.details.state.PaymentDetailsPassengerTrip
import payment.details.state.PaymentDetailsSection
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.sumOrNull
import ru.zenvinex.core.main.model.zero

/**
 * Keeps no state of its own; each result is built only from the arguments of toUiState and the
 * injected mappers and formatter.
 */
class PassengerSummaryMapper(
    private val airPassengerUiMapper: AirPassengerUiMapper,
    private val railwayPassengerUiMapper: RailwayPassengerUiMapper,
    private val step2additionalServicesUiMapper: AdditionalServicesItemMapper,
    private val getBrandUseCase: GetBrandUseCase,
    private val currencyTool: PriceFormatter,
    private val discountMapper: PromoDiscountMapper,
) {

    /**
     * The when covers all five ItemModels kinds with no else, so adding a kind stops compilation
     * here until it gets a branch. Both additions branches pass the additions sum, or zero in the
     * payment currency when nothing is priced.
     */
    fun toUiState(
        state: ItemModels,
        order: IssuingOrderData,
        additionalServices: List<PaymentAdditionalDetails>,
        baggagePrice: Price?,
        railwayBeddingAncSummary: AncillaryGroup?,
        markupEnabled: Boolean,
        paymentDetails: PaymentDetails,
        totalDiscount: Price,
        isAncLoading: Boolean,
    ): PaymentDetailsSection {
        // Only the air and railway branches use this value; the discount branch reads the brand
        // title again on its own.
        val brandName = getBrandUseCase().getTitle(AppBrand.Case.GENITIVE)
        return when (state) {
            // The additions rows of bonus.PaymentViewModel: Placeholder (additions), Loading (smart-split additions), Plain (discounts).
            is ItemModels.Placeholder -> mapBaggageState(state, additionalServices, baggagePrice, paymentDetails.additionsTotal(), markupEnabled)
            is ItemModels.RecordItem -> mapOrderState(
                state,
                order,
                brandName,
                markupEnabled,
                paymentDetails.mealOfferList,
                paymentDetails.airplaneSeatOfferList,
                paymentDetails.baggageOfferList,
                isAncLoading,
            )
            is ItemModels.SegmentItem -> mapRailwayState(state, order, brandName, railwayBeddingAncSummary, markupEnabled, isAncLoading)
            is ItemModels.Plain -> mapPaymentState(state, paymentDetails, totalDiscount)
            is ItemModels.Loading -> mapBaggageStateWithCount(state, additionalServices, baggagePrice, paymentDetails.additionsTotal(), markupEnabled)
        }
    }

    /**
     * Receives the same arguments as the grouped variant below, including the literal true; only
     * the flat versus grouped shape of the service list differs between Placeholder and Loading
     * rows.
     */
    private fun mapBaggageState(
        state: ItemModels.Placeholder,
        additionalServices: List<PaymentAdditionalDetails>,
        baggagePrice: Price?,
        additionsPrice: Price,
        markupEnabled: Boolean
    ): PaymentDetailsSection.ServiceGroupSection {
        return PaymentDetailsSection.ServiceGroupSection(
            titleText = state.text,
            services = step2additionalServicesUiMapper.mapFlatItems(additionalServices, baggagePrice, true, additionsPrice, markupEnabled)
        )
    }

    private fun mapBaggageStateWithCount(
        state: ItemModels.Loading,
        additionalServices: List<PaymentAdditionalDetails>,
        baggagePrice: Price?,
        additionsPrice: Price,
        markupEnabled: Boolean
    ): PaymentDetailsSection.AdditionalServicesSection {
        // The group index and the first index in it are fixed at one each here.
        return PaymentDetailsSection.AdditionalServicesSection(
            state.text,
            step2additionalServicesUiMapper.mapGroupedItems(
                1,
                1,
                additionalServices,
                baggagePrice,
                true,
                additionsPrice,
                markupEnabled,
            )
        )
    }

    /**
     * The passenger states are built before the sum because calculatePassengerPrices reads each
     * state's trip ancillaries from that list.
     */
    private fun mapOrderState(
        state: ItemModels.RecordItem,
        order: IssuingOrderData,
        brandName: String,
        markupEnabled: Boolean,
        mealOfferList: List<MealProduct>,
        airplaneSeatOfferList: List<SeatSelectionProduct>,
        baggageOfferList: List<BaggageProduct>,
        isAncLoading: Boolean,
    ): PaymentDetailsSection.PassengerSection {
        // Post-incremented inside map, so the first passenger gets index 0, the second 1,
        // following the order of order.passengers.
        var passengerIndex = 0
        val passengerDetailsList = order.passengers.map { passenger ->
            airPassengerUiMapper.buildPassengerDetails(
                state,
                order.bookingSegmentList,
                order.quoteDetailsByRecord,
                passenger,
                brandName,
                markupEnabled,
                order.isRoundTrip,
                mealOfferList,
                airplaneSeatOfferList,
                baggageOfferList,
                passengerIndex++,
                order.tripMetric,
                order.selectedTariffs,
            )
        }

        val passengerPrice = calculatePassengerPrices(
            recordIndex = state.recordIndex,
            order,
            passengerDetailsList,
            markupEnabled,
        )
        // The sum is always formatted, but showSum hides it unless markup is enabled.
        return PaymentDetailsSection.PassengerSection(
            title = state.routeTitle,
            passengers = passengerDetailsList,
            sum = currencyTool.formatPrice(passengerPrice),
            showSum = markupEnabled,
            isLoading = isAncLoading,
        )
    }

    /**
     * The segment sum here counts only quote entries; unlike the air path it adds no ancillary
     * prices such as bedding.
     */
    private fun mapRailwayState(
        state: ItemModels.SegmentItem,
        order: IssuingOrderData,
        brandName: String,
        railwayBeddingAncSummary: AncillaryGroup?,
        markupEnabled: Boolean,
        isAncLoading: Boolean,
    ): PaymentDetailsSection.RailwayPassengerSection {
        var segmentPrice = Price.zero(order.currencyCode)
        order.passengers.forEach { passenger ->
            val quoteDetails = order.quoteDetailsByRecord[state.recordIndex]
            // Matches by age type, not by passenger, so passengers of one type share an entry: two
            // adults with an adult totalPrice of 3000 add 6000. A type with no entry, or a record
            // with no quote list, adds nothing.
            val passengerPrice = quoteDetails?.firstOrNull { it.passengerType == passenger.ageType }
            if (passengerPrice != null) {
                // With markup enabled the entry's totalPrice is added, otherwise its markup.total.
                segmentPrice = if (markupEnabled) {
                    segmentPrice + passengerPrice.totalPrice
                } else {
                    segmentPrice + passengerPrice.markup.total
                }
            }
        }

        val headerText = state.routeTitle
        // Indexes are taken from positions in order.passengers before orderWithPassengers is
        // applied, so each state keeps the index used for seat and bedding lookups whatever order
        // that call returns.
        val passengerDetailsList = order.passengers.mapIndexed { index, passenger ->
            railwayPassengerUiMapper.toUiPassenger(
                state = state,
                passengerIndex = PassengerIndex(index),
                order = order,
                passenger = passenger,
                brandName = brandName,
                railwayBeddingAncSummary = railwayBeddingAncSummary,
            )
        }.orderWithPassengers()

        return PaymentDetailsSection.RailwayPassengerSection(
            title = headerText,
            passengers = passengerDetailsList,
            sum = currencyTool.formatPrice(segmentPrice),
            showSum = markupEnabled,
            isLoading = isAncLoading,
        )
    }

    /**
     * Hands the promo code amount, used bonus, overall discount and the payment's markup list,
     * empty when absent, to discountMapper together with the payment currency code.
     */
    private fun mapPaymentState(
        state: ItemModels.Plain,
        paymentDetails: PaymentDetails,
        totalDiscount: Price
    ): PaymentDetailsSection.DiscountSection {
        val brandName = getBrandUseCase().getTitle(AppBrand.Case.GENITIVE)
        return PaymentDetailsSection.DiscountSection(
            title = state.text,
            discountState = discountMapper.createDiscountSummary(
                promoCodeAmount = paymentDetails.promocodeAmount,
                usedBonusAmount = paymentDetails.bonusUsed,
                brandName = brandName,
                totalDiscount = totalDiscount,
                quoteDetails = paymentDetails.markup.orEmpty(),
                currency = paymentDetails.currency.getCode()
            )
        )
    }

    /**
     * Starts with the same per-age-type quote sum as mapRailwayState, then adds each built
     * passenger's seat, extra baggage and meal prices.
     */
    private fun calculatePassengerPrices(
        recordIndex: RecordIndex,
        order: IssuingOrderData,
        passengerDetailsList: List<PaymentDetailsAirPassengerState>,
        markupEnabled: Boolean
    ): Price {
        var recordPrice = Price.zero(order.currencyCode)
        order.passengers.forEach { passenger ->
            val quoteDetails = order.quoteDetailsByRecord[recordIndex]
            val passengerPrice = quoteDetails?.firstOrNull { it.passengerType == passenger.ageType }
            if (passengerPrice != null) {
                recordPrice = if (markupEnabled) {
                    recordPrice + passengerPrice.totalPrice
                } else {
                    recordPrice + passengerPrice.markup.total
                }
            }
        }

        passengerDetailsList.forEach { passengerState ->
            with(passengerState.paymentDetailsPassengerTrip) {
                when (this) {
                    is PaymentDetailsPassengerTrip.OneWayTrip -> {
                        // Any part may be null; nulls are dropped and the rest summed, so a seat
                        // of 500, no baggage and meals of 200 and 300 add 1000, while a trip with
                        // nothing priced gives null and adds nothing.
                        val byTypes = listOf(
                            additionalTripData.seat?.price,
                            additionalTripData.additionalBaggage?.price,
                            additionalTripData.meals.map { it.price }.sumOrNull(),
                        ).filterNotNull().sumOrNull()
                        if (byTypes != null) {
                            recordPrice += byTypes
                        }
                    }
                    is PaymentDetailsPassengerTrip.RoundTrip -> {
                        // Round trips add the outbound and return ancillaries as two separate
                        // sums; the None case adds nothing.
                        val tripPrice = listOf(
                            additionalTripData.seat?.price,
                            additionalTripData.additionalBaggage?.price,
                            additionalTripData.meals.map { it.price }.sumOrNull(),
                        ).filterNotNull().sumOrNull()
                        if (tripPrice != null) {
                            recordPrice += tripPrice
                        }
                        val backwardTripPrice = listOf(
                            backwardAdditionalTripData.seat?.price,
                            backwardAdditionalTripData.additionalBaggage?.price,
                            backwardAdditionalTripData.meals.map { it.price }.sumOrNull(),
                        ).filterNotNull().sumOrNull()
                        if (backwardTripPrice != null) {
                            recordPrice += backwardTripPrice
                        }
                    }
                    PaymentDetailsPassengerTrip.None -> Unit
                }
            }
        }
        return recordPrice
    }
}

/** The additions' total the rows show; zero in the order's currency when nothing is priced. */
private fun PaymentDetails.additionsTotal(): Price = getAdditionsSum() ?: Price.zero(currency)
